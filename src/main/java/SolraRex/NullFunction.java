package SolraRex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The state of LAG over a partition: the values of the rows so far, in order; its value is the
 * value of the row offset rows before the current one, or the default when there is none. It
 * starts with the value given (null).
 * <p>
 * applyBackward looks back into the values kept; applyForward hands each value on to the row
 * offset rows later, keeping only the values not yet handed on. Both give the same values.
 */
public class NullFunction extends AggregateState {
    private final List<Object> history = new ArrayList<Object>();
    private final Map<Integer, Object> pending = new HashMap<Integer, Object>();
    private int position;

    public NullFunction(Object value) {
        super(value, java.sql.Types.NULL);
    }

    /**
     * The current row has value v: the state's value becomes the value offset rows back.
     */
    public void applyBackward(Object v, int offset, Object defaultValue) {
        history.add(v);
        int back = history.size() - 1 - offset;
        setValue(back >= 0 ? history.get(back) : defaultValue);
        position++;
    }

    /**
     * The current row has value v: v is handed on to the row offset rows later, and the state's
     * value becomes the value handed on to the current row.
     */
    public void applyForward(Object v, int offset, Object defaultValue) {
        pending.put(Integer.valueOf(position + offset), v);
        Integer current = Integer.valueOf(position);
        setValue(pending.containsKey(current) ? pending.remove(current) : defaultValue);
        position++;
    }
}
