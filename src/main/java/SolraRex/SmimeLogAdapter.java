/*
 * Forwards S/MIME log messages, prefixed with "SMIME: ", to whichever of the two log types it was
 * built with; event and event-data callbacks are accepted and ignored.
 */
package SolraRex;

class SmimeLogAdapter implements SmimeEventListener {
    private LevelLogSink rxLog = null;
    private LogTarget sxLog = null;

    public SmimeLogAdapter(LevelLogSink newLog) {
        this.rxLog = newLog;
        this.sxLog = null;
    }

    public SmimeLogAdapter(LogTarget newLog) {
        this.rxLog = null;
        this.sxLog = newLog;
    }

    @Override
    public void log(int level, String msg) {
        // Each constructor sets only one sink, so only one of these branches can run.
        if (this.rxLog != null) {
            this.rxLog.log(level, "SMIME: " + msg);
        }

        if (this.sxLog != null) {
            this.sxLog.log(level, "SMIME: " + msg);
        }

    }

    @Override
    public void onEvent(String subsystem, String category, String subcategory, String info) {
    }

    @Override
    public void onEventData(String subsystem, String category, String subcategory, byte[] info) {
    }
}
