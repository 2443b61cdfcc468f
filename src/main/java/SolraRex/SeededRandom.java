/*
 * Random byte source backed by a SecureRandom that is created lazily. The constructor records the
 * nonce flag, the algorithm name and an optional seed, and the first fill builds the generator
 * from them. scrub builds on fill to produce buffers with no zero bytes.
 */
package SolraRex;

import java.security.SecureRandom;

public class SeededRandom extends RandomSource {
  private byte[] seed = null;
  private boolean useNonce = false;
  private String algorithm = "";
  private SecureRandom random = null;

  public SeededRandom() {
    this(false, "", null);
  }

  public SeededRandom(boolean useNonce, String algorithm, byte[] seed) {
    this.useNonce = useNonce;
    this.seed = seed;
    if (algorithm == null) algorithm = "";
    this.algorithm = algorithm;
  }

  public void fill(byte[] buffer) {
    synchronized(this) {
      // Creation is synchronized so that concurrent first calls build one generator; nextBytes
      // runs outside the lock.
      if (random == null) random = createRandom();
    }
    random.nextBytes(buffer);
  }

  // Fills the buffer with random bytes, none of which is zero.
  @Override
  public void scrub(byte[] buffer) {
    if (buffer == null || buffer.length == 0) return;

    fill(buffer);

    // j tracks the last position that can still give up a nonzero byte. Each zero at i is swapped
    // with the last nonzero byte after it, which pushes the zeros toward the tail.
    int j = buffer.length - 1;
    for (int i = 0; i < buffer.length; i++) {
      if (buffer[i] != 0) continue;
      while (j > i && buffer[j] == 0) j--;
      if (j <= i) break;
      buffer[i] = buffer[j];
      buffer[j] = 0;
    }

    // The tail from j onward is replaced with a recursively scrubbed array. Example: [5, 0, 7, 0]
    // becomes [5, 7, 0, 0] with j = 2, so the last two bytes are refilled.
    if (j != buffer.length - 1 || buffer[j] == 0) {
      byte[] temp = new byte[buffer.length - j];
      scrub(temp);
      System.arraycopy(temp, 0, buffer, j, temp.length);
    }
  }

  private SecureRandom createRandom() {
    SecureRandom rnd = null;
    try {
      // "BCFIPS" selects that provider, with the NONCEANDIV generator when useNonce is set; an
      // empty algorithm uses the default SecureRandom constructor.
      if (algorithm.equals("BCFIPS")) {
        if (useNonce)
          rnd = SecureRandom.getInstance("NONCEANDIV", "BCFIPS");
        else rnd = SecureRandom.getInstance("DEFAULT", "BCFIPS");
      }
      else if (algorithm.length() > 0) {
        String[] ary = { "NativePRNGNonBlocking", "Windows-PRNG", "SHA1PRNG" };
        for (int i = 0; i < ary.length; i++) {
          try {
            rnd = SecureRandom.getInstance(algorithm);
            break;
          }
          catch (Exception ex) {
            if (i == ary.length - 1) throw new KeyException(ex);
          }
        }
      }
      else rnd = new SecureRandom();

      if (rnd == null) throw new KeyException("Cannot create SecureRandom.");
      // A non-empty seed is passed to setSeed, and any failure in this method surfaces as a
      // KeyException.
      if (seed != null && seed.length > 0) rnd.setSeed(seed);
    }
    catch (Exception ex) {
      throw new KeyException(ex);
    }
    return rnd;
  }
}
