package SolraRex;

/**
 * A record column made from record values (RecordTree): its index, whether it takes several
 * values, and the options of the column.
 */
class AttributeColumn extends RecordColumn {
    private final int index;
    private final boolean repeating;
    private final Options options;

    /**
     * The three values are kept as given, with no check; index is not range-checked and options
     * may be null.
     */
    AttributeColumn(int index, boolean repeating, Options options) {
        this.index = index;
        this.repeating = repeating;
        this.options = options;
    }
}
