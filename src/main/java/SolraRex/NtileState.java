package SolraRex;

import java.sql.Types;

/**
 * The state of NTILE over a partition: the number of the current row (from the value given,
 * 1); its value is the bucket of the row.
 */
public class NtileState extends AggregateState {
    private long row;

    public NtileState(long row) {
        super(null, Types.BIGINT);
        this.row = row;
    }

    /**
     * Puts the current row into its bucket and moves on to the next row. The rows of the
     * partition (positions start to end, end excluded) are spread over the buckets in order; the
     * first (rows mod buckets) buckets have one row more than the others.
     */
    public void setup(long buckets, int start, int end) {
        long rows = Math.max(end - start, 1);
        long k = row - 1;
        long size = rows / buckets;
        long larger = rows % buckets;
        long bucket;
        if (k < larger * (size + 1)) {
            bucket = k / (size + 1) + 1;
        } else {
            bucket = larger + (k - larger * (size + 1)) / Math.max(size, 1) + 1;
        }
        setValue(Long.valueOf(bucket));
        row++;
    }
}
