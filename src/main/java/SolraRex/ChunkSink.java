package SolraRex;

/**
 * Takes the filled buffers of a BufferedChunkOutputStream: the first count bytes of data.
 */
interface ChunkSink {
    /**
     * Bytes of data past count are not part of the chunk.
     */
    void writeChunk(byte[] data, int count);
}
