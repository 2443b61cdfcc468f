/*
 * Computes an HMAC through whichever of two back ends its constructor set up: a JDK Mac found by
 * algorithm name, or a Bouncy Castle HMac over a given digest. Exactly one of mac and hmac is
 * non-null, and reset, update and finish test mac to choose between them.
 */
package SolraRex;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * An HMAC engine handed on to javax.crypto.Mac, or to Bouncy Castle's HMac for the digests the JDK
 * lacks.
 */
public class KeyedHashEngine extends DigestEngine {
    private Mac mac;
    private org.bouncycastle.crypto.macs.HMac hmac;

    protected KeyedHashEngine(String macName, byte[] key) {
        try {
            mac = Mac.getInstance(macName);
            mac.init(new SecretKeySpec(key, macName));
        } catch (java.security.GeneralSecurityException e) {
            // An unknown algorithm name or an unusable key surfaces as KeyException from the
            // constructor.
            throw new KeyException(e);
        }
    }

    protected KeyedHashEngine(org.bouncycastle.crypto.Digest digest, byte[] key) {
        hmac = new org.bouncycastle.crypto.macs.HMac(digest);
        hmac.init(new org.bouncycastle.crypto.params.KeyParameter(key));
    }

    @Override
    public void reset() {
        if (mac != null)
            mac.reset();
        else
            hmac.reset();
    }

    @Override
    public void update(byte[] data, int offset, int length, byte[] out, int outOffset) {
        // The out arguments are not used.
        if (mac != null)
            mac.update(data, offset, length);
        else
            hmac.update(data, offset, length);
    }

    @Override
    protected byte[] finish() {
        if (mac != null)
            return mac.doFinal();
        // HMac writes into a caller buffer sized by its MAC length; both back ends reset
        // themselves after producing the result.
        byte[] out = new byte[hmac.getMacSize()];
        hmac.doFinal(out, 0);
        return out;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Neither back end is copied, so cloning is refused.
        throw new CloneNotSupportedException();
    }
}
