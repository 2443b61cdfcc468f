package SolraRex;

import java.sql.Types;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One call of an aggregate or window function as the row engine runs it: the call, the function
 * of the library (none for a window function), where the call stands, its window, the parameters
 * after its first argument, the bounds of the current partition and the running sum and count of
 * the current group or partition.
 */
public class ExecContext {
    private final FunctionCall call;
    private final Function function;
    private final boolean restricted;
    private final Map<String, Object> options = new HashMap<String, Object>();
    /**
     * Empty, not null, until setArguments is called.
     */
    private List<Attribute> arguments = Collections.emptyList();
    private int argumentType = Types.NULL;
    private boolean newPartition;
    private int start;
    private int end;
    private double sum;
    private long count;

    /**
     * @param function the aggregate function of the library, or null
     * @param restricted true when the call stands where it may not: in WHERE, GROUP BY or a join
     *        condition, or inside the argument of an aggregate
     */
    public ExecContext(FunctionCall call, Function function, boolean restricted) {
        this.call = call;
        this.function = function;
        this.restricted = restricted;
        // ignore_nulls is fixed from the call's modifiers when the context is built; it is the
        // only option set here.
        options.put("ignore_nulls", Boolean.valueOf(call.getModifiers().isIgnoreNulls()));
    }

    public FunctionCall getCall() {
        return call;
    }

    public Function getFunction() {
        return function;
    }

    public boolean isRestricted() {
        return restricted;
    }

    /**
     * True when the call has OVER (... ORDER BY ...).
     */
    public boolean hasOrderBy() {
        // A call without OVER, or with OVER but no ORDER BY, gives false.
        return call.getModifiers().isWindowed() && !call.getModifiers().getOrderBy().isEmpty();
    }

    /**
     * The options of the call by name: "ignore_nulls" (Boolean).
     */
    public Map<String, Object> getOptions() {
        return options;
    }

    /**
     * The values of the parameters after the first argument (LAG's offset and default, the
     * separator of STRING_AGG) for the current row.
     */
    public List<Attribute> getArguments() {
        return arguments;
    }

    public void setArguments(List<Attribute> arguments) {
        this.arguments = arguments;
    }

    /**
     * The java.sql.Types code of the first argument's values, NULL while none has been seen.
     */
    public int getArgumentType() {
        return argumentType;
    }

    public void setArgumentType(int argumentType) {
        this.argumentType = argumentType;
    }

    /**
     * Starts a group or partition whose rows have the positions start (included) to end
     * (excluded): the running sum and count start again at 0.
     */
    public void beginPartition(int start, int end) {
        // end is excluded: rows 3 to 7 are start 3 and end 8, five rows.
        this.start = start;
        this.end = end;
        // Stays true until nextRow is called after the first row.
        this.newPartition = true;
        // Sum and count reset only here, not in nextRow, so they run across all rows of one group
        // or partition.
        this.sum = 0;
        this.count = 0;
    }

    /**
     * True for the first row of a group or partition.
     */
    public boolean isNewPartition() {
        return newPartition;
    }

    /**
     * The next row of the group or partition follows.
     */
    public void nextRow() {
        newPartition = false;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    /**
     * Adds a value that is not NULL to the running sum and count.
     */
    public void add(Object value) {
        count++;
        sum += IntArgConverter.toDouble(value, 0.0);
    }

    public double getSum() {
        return sum;
    }

    public long getCount() {
        return count;
    }

    /**
     * 1 when the values are whole numbers (the argument is of an integer type), so an average is
     * a whole number too; else 0.
     */
    public int getMode() {
        // NUMERIC, DECIMAL and the floating types give 0, as does NULL before any value has been
        // seen.
        switch (argumentType) {
            case Types.TINYINT:
            case Types.SMALLINT:
            case Types.INTEGER:
            case Types.BIGINT:
                return 1;
            default:
                return 0;
        }
    }
}
