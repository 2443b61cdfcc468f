/*
 * Wraps one or more java.security MessageDigest instances behind DigestEngine. Each algorithm name
 * is looked up first in the installed providers, then in a shared Bouncy Castle provider. Every
 * update feeds all of the digests. finish concatenates their outputs in the order the names were
 * given. clone copies each digest so that the copy and the original can diverge.
 */
package SolraRex;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

/**
 * A digest handed on to java.security.MessageDigest: the JDK's own algorithms first, Bouncy Castle
 * for the rest (MD4, RIPEMD-160, Keccak, BLAKE2). With several names the results are joined.
 */
public class ProvidedDigest extends DigestEngine {
    /**
     * Created once on first need and shared by all instances, through the synchronized
     * bouncyCastle().
     */
    private static Provider bouncyCastle;
    private MessageDigest[] digests;

    protected ProvidedDigest(String... names) {
        select(names);
    }

    /**
     * Switches to other algorithms; the input so far is dropped.
     */
    protected void select(String... names) {
        // The new array replaces digests only after every name resolves. If a name fails, the old
        // digests stay in use, or stay null in the constructor.
        MessageDigest[] list = new MessageDigest[names.length];
        for (int i = 0; i < names.length; i++)
            list[i] = lookup(names[i]);
        this.digests = list;
    }

    private static MessageDigest lookup(String name) {
        try {
            return MessageDigest.getInstance(name);
        } catch (NoSuchAlgorithmException e) {
            try {
                return MessageDigest.getInstance(name, bouncyCastle());
            } catch (NoSuchAlgorithmException e2) {
                // Thrown only when neither the installed providers nor Bouncy Castle offer the
                // name.
                throw new KeyException(e2);
            }
        }
    }

    private static synchronized Provider bouncyCastle() {
        if (bouncyCastle == null)
            bouncyCastle = new org.bouncycastle.jce.provider.BouncyCastleProvider();
        return bouncyCastle;
    }

    @Override
    public void reset() {
        for (MessageDigest d : digests)
            d.reset();
    }

    @Override
    public void update(byte[] data, int offset, int length, byte[] out, int outOffset) {
        for (MessageDigest d : digests)
            d.update(data, offset, length);
    }

    /**
     * Each digest() call also resets that digest. For example, MD5 then SHA-1 gives 16 + 20 = 36
     * bytes, with the MD5 bytes first.
     */
    @Override
    protected byte[] finish() {
        byte[][] parts = new byte[digests.length][];
        int total = 0;
        for (int i = 0; i < digests.length; i++) {
            parts[i] = digests[i].digest();
            total += parts[i].length;
        }
        byte[] result = new byte[total];
        int pos = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, result, pos, part.length);
            pos += part.length;
        }
        return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        ProvidedDigest copy = (ProvidedDigest) super.clone();
        // A new array of cloned digests is needed, because super.clone would share the same array.
        // A digest whose provider cannot clone it throws CloneNotSupportedException.
        copy.digests = new MessageDigest[digests.length];
        for (int i = 0; i < digests.length; i++)
            copy.digests[i] = (MessageDigest) digests[i].clone();
        return copy;
    }
}
