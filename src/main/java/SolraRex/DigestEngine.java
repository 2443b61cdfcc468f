package SolraRex;

/**
 * Base of the digest and HMAC engines. update feeds data; updateFinal feeds the last chunk, keeps
 * the result for getHash and starts the engine over.
 */
public abstract class DigestEngine implements Cloneable {
    /**
     * Starts as an empty array, so getHash does not return null before the first updateFinal.
     */
    private byte[] hash = new byte[0];

    public abstract void reset();

    /**
     * Feeds data. The output arguments are not used by these engines; callers pass null and 0.
     */
    public abstract void update(byte[] data, int offset, int length, byte[] out, int outOffset);

    /**
     * Ends the input and returns the result.
     */
    protected abstract byte[] finish();

    public void updateFinal(byte[] data, int offset, int length) {
        update(data, offset, length, null, 0);
        // The result is taken before reset starts the engine over. getHash then keeps returning it
        // until the next updateFinal.
        hash = finish();
        reset();
    }

    public byte[] getHash() {
        return hash;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the clone shares the hash array.
        return super.clone();
    }
}
