package SolraRex;

/**
 * The change an ALTER TABLE statement makes to its table.
 */
public abstract class Alteration {

    /**
     * Tells which of the AlterationType changes this is.
     */
    public abstract AlterationType getType();
}
