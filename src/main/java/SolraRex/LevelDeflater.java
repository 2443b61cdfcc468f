package SolraRex;

/**
 * A DeflaterEngine whose compression level (0 to 9) can be set.
 */
class LevelDeflater extends DeflaterEngine {
    public void setCompressionLevel(int level) {
        // The level is passed straight to the deflater.
        deflater.setLevel(level);
    }
}
