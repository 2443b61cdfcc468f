package SolraRex;

import java.io.IOException;
import java.io.InputStream;
import org.xerial.snappy.Snappy;

/**
 * Decodes one raw Snappy block, handed on to the snappy-java library.
 */
class RawDecompressor {
    private final InputStream source;
    private byte[] block;
    private int length;

    RawDecompressor(InputStream source) {
        this.source = source;
    }

    /**
     * Reads the whole block and the uncompressed length at its start.
     */
    public void readHeader() throws IOException {
        // Reads the entire stream into memory; decoding needs the whole block at once.
        block = source.readAllBytes();
        try {
            // The length comes from the block's own header and fits an int.
            length = Snappy.uncompressedLength(block);
        } catch (IOException e) {
            throw new StreamException("Snappy format error, " + e.getMessage());
        }
    }

    public long uncompressedLength() {
        return length;
    }

    public int read(byte[] out) throws IOException {
        try {
            // Needs readHeader first; out must hold uncompressedLength bytes, and each call
            // decodes the whole block again.
            return Snappy.uncompress(block, 0, block.length, out, 0);
        } catch (IOException e) {
            throw new StreamException("Snappy format error, " + e.getMessage());
        }
    }
}
