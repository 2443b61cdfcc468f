package SolraRex;

/**
 * An AES-XTS engine: its initial tweak and data unit length can be set.
 */
public interface XtsEngine extends CipherEngine {
    /**
     * In XTS this tweak belongs to the first data unit, and each following data unit takes the
     * next tweak.
     */
    void setInitialTweak(long tweak);

    void setDataUnitLength(int length);
}
