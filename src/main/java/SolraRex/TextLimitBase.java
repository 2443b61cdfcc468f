package SolraRex;

/**
 * Base of a setting that caps a text at a number of characters.
 */
abstract class TextLimitBase {
    /**
     * 0 until a subclass sets it.
     */
    private int maxLength = 0;

    protected void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
