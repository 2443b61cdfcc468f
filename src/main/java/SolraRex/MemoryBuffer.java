package SolraRex;

import java.util.Arrays;

/**
 * A growing byte array; array() is the backing array, valid up to size().
 */
class MemoryBuffer {
    private byte[] bytes = new byte[1024];
    private int size = 0;

    public int size() {
        return size;
    }

    public byte[] array() {
        return bytes;
    }

    public void clear() {
        size = 0;
    }

    public void removeRange(int from, int to) {
        System.arraycopy(bytes, to, bytes, from, size - to);
        size -= to - from;
    }

    public void append(byte[] data, int offset, int length) {
        if (size + length > bytes.length) {
            bytes = Arrays.copyOf(bytes, Math.max(bytes.length * 2, size + length));
        }
        System.arraycopy(data, offset, bytes, size, length);
        size += length;
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(bytes, size);
    }

    public void appendAll(byte[] data) {
        append(data, 0, data.length);
    }
}
