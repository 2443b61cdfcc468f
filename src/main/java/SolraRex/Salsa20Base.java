package SolraRex;

/**
 * Base of the Salsa20 algorithm: its variant and the mode handed to the engines it makes.
 */
public abstract class Salsa20Base extends KeyedCipher {
    protected int variant;
    /**
     * This is the mode handed to the engines, and it starts at 1.
     */
    protected int state = 1;
}
