package SolraRex;

/**
 * A key that criteria are kept under (CriteriaGroup): the key range whose value a row gives.
 */
public class KeyRef {
    private final KeyRange range;

    public KeyRef(KeyRange range) {
        this.range = range;
    }

    public KeyRange getRange() {
        return range;
    }

    @Override
    public String toString() {
        // Needs a non-null range; prints only the column name.
        return range.getColumnName();
    }
}
