/*
 * Keeps minimum, latest, smoothed and variance estimates from round-trip samples and derives a
 * probe timeout from them. Until a nonzero estimate exists, the getters return 333 and 166.
 */
package SolraRex;

class RttEstimator {

  private int minRtt = Integer.MAX_VALUE;
  private int smoothedRtt = 0;
  private int rttVar;
  private int latestRtt;
  private long sampleTime = 0;

  /**
   * Example: samples 100 and then 140 with ackDelay 20. The first sets smoothed to 100 and
   * variance to 50. The second is reduced to 120, which gives smoothed 102 and variance (150+18)/4
   * = 42.
   */
  public void addSample(int rtt, int ackDelay) {
    if (this.sampleTime == 0) {
      this.sampleTime = System.currentTimeMillis();
    }

    this.latestRtt = rtt;
    if (rtt < this.minRtt) {
      this.minRtt = rtt;
    }

    // A zero smoothed value counts as no sample yet, so after a first sample of 0 the next sample
    // initializes the estimates again.
    if (this.smoothedRtt == 0) {
      smoothedRtt = rtt;
      rttVar = rtt / 2;
    }
    else {
      // The ack delay is subtracted only when the result stays above the minimum RTT.
      if (this.minRtt + ackDelay < this.latestRtt) {
        rtt = this.latestRtt - ackDelay;
      }

      smoothedRtt = (7 * smoothedRtt + rtt) / 8;
      int rttVarSample = Math.abs(smoothedRtt - rtt);
      rttVar = (3 * rttVar + rttVarSample) / 4;
    }
  }

  /**
   * With the example state and maxAckDelay 25: 102 + max(168, 1) + 25 = 295.
   */
  public long probeTimeout(long maxAckDelay) {
    return getSmoothedRtt() + Math.max(4 * getRttVar(), 1) + maxAckDelay;
  }

  public int getSmoothedRtt() {
    return smoothedRtt == 0 ? 333 : smoothedRtt;
  }

  public int getRttVar() {
    return rttVar == 0 ? 166 : rttVar;
  }

  public int getLatestRtt() {
    return latestRtt;
  }

  public long getSampleTime() {
    return sampleTime;
  }

  @Override
  public String toString() {
    return "[RTT]: min_rtt(" + minRtt + "), smoothed_rtt(" + smoothedRtt +
        "), rttvar(" + rttVar + "), latest_rtt(" + latestRtt + ")";
  }

}
