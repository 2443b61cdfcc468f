package SolraRex;

import java.sql.Types;

/**
 * The state of an average: a sum and a count of values; its value is the sum divided by the count
 * (NULL while the count is 0), cut to a whole number when the values are whole numbers.
 */
public class DoubleState extends AggregateState {
    private double sum;
    private long count;
    private boolean integral;

    /**
     * count starts at 0, so the state is empty and its value NULL until set is called.
     */
    public DoubleState(double sum) {
        super(null, Types.DOUBLE);
        this.sum = sum;
    }

    /**
     * @param integral true when the values are whole numbers, so the average is cut toward 0
     */
    public void set(double sum, long count, boolean integral) {
        this.sum = sum;
        this.count = count;
        this.integral = integral;
        setType(integral ? Types.BIGINT : Types.DOUBLE);
    }

    @Override
    public Object getValue() {
        if (count == 0) {
            return null;
        }
        double average = sum / count;
        // The cast to long cuts toward zero: a sum of 7 over a count of 2 gives 3, and -7 over 2
        // gives -3.
        return integral ? (Object) Long.valueOf((long) average) : (Object) Double.valueOf(average);
    }

    @Override
    public boolean isEmpty() {
        return count == 0;
    }
}
