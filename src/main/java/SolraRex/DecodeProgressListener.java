package SolraRex;

/**
 * Told of each piece a decoder puts out: the bytes, a name, the input bytes read so far and the
 * percent of the input done.
 */
interface DecodeProgressListener {
    /**
     * Called once per piece; bytesRead counts input bytes, not the bytes of data.
     */
    void onProgress(byte[] data, String name, long bytesRead, int percent);
}
