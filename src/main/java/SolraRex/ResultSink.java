/*
 * Receives a result in pieces: status and message, flag arrays, headers, typed values, ranges,
 * blobs, a name, a count and byte chunks at a position.
 */
package SolraRex;

public interface ResultSink {
    void setStatus(int status);

    void setStatusMessage(int status, String message);

    void setFlags(int index, int count, boolean[] flags);

    void setHeader(String name, String value);

    void setTypedValue(int type, String name, String value);

    void setRange(int index, long start, long end, int flags);

    void setBlob(byte[] data, String name, String type, String encoding, boolean[] flags);

    void setName(String name);

    void setCount(int count);

    void setBytes(int index, long position, int length, byte[] data);
}
