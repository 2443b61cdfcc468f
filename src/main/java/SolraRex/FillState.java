package SolraRex;

/**
 * How much of a metadata cache is filled: nothing, some entries, or everything the source has.
 */
public enum FillState
{
    Empty,
    /**
     * Only some entries are loaded, so a name missing here may still exist at the source.
     */
    Partial,
    Full
}
