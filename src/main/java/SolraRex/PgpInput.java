package SolraRex;

/**
 * Where PgpPacketParser.readPackets reads a packet stream from.
 */
interface PgpInput {
    /** The next byte, or -1 at the end. */
    int read();

    /** Reads up to length bytes into data; returns how many, or -1 at the end. */
    int read(byte[] data, int length);
}
