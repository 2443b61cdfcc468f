package SolraRex;

/**
 * How many rows a planned search fetches: the kind of limit and its count (-1 for no count).
 */
public class FetchLimit {
    public enum Kind {
        /** The last limit: no later plan changes it. */
        Ultimate
    }

    private final Kind kind;
    /**
     * -1 when the limit carries no row count and only the kind applies.
     */
    private final int count;

    /**
     * Both values are stored as given; the count is not checked against the kind.
     */
    public FetchLimit(Kind kind, int count) {
        this.kind = kind;
        this.count = count;
    }

    public Kind getKind() {
        return kind;
    }

    public int getCount() {
        return count;
    }
}
