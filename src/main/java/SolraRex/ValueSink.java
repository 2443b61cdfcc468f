package SolraRex;

/**
 * Interface for adding named strings and properties to a value set.
 */
public interface ValueSink {

    void addNamedString(String name, int length, String value);

    void addNamedStringLine(String name, int length, String value);

    void addNamedStringTab(String name, int length, String value);

    /**
     * bits gives how many entries of flags are written.
     */
    void addNamedFlags(String name, int bits, boolean[] flags);

    /**
     * Only bytes from start up to start + length are read from the array.
     */
    void addNamedBytes(String name, byte[] bytes, int start, int length);

    void addNamedBytesRaw(String name, byte[] bytes, int start, int length);

    void addObjectName(Object object, String name);
}
