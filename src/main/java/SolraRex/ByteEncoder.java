package SolraRex;

/**
 * Byte helpers of the cache.
 */
final class ByteEncoder {
    private ByteEncoder() {
    }

    /**
     * The bytes to build a key from: a copy when copy is set, so later changes to the caller's
     * array leave the key alone; null gives no bytes.
     */
    static byte[] encode(byte[] data, boolean copy) {
        if (data == null) {
            // Null gives the shared Constants.EMPTY_BYTES even when copy is set, so callers must
            // not write to it.
            return Constants.EMPTY_BYTES;
        }
        return copy ? data.clone() : data;
    }
}
