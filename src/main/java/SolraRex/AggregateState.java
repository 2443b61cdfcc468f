package SolraRex;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * The state a processor keeps for one group or partition: a value (what the state stands for so
 * far) and the values collected.
 */
public class AggregateState implements Attribute {
    private Object value;
    private int type;
    private final List<Attribute> values = new ArrayList<Attribute>();

    public AggregateState() {
        // Starts with no value and type Types.NULL, so isEmpty is true.
        this(null, Types.NULL);
    }

    public AggregateState(Object value, int type) {
        this.value = value;
        this.type = type;
    }

    /**
     * Collects a value.
     */
    public void add(Attribute attribute) {
        values.add(attribute);
    }

    /**
     * The values collected, in order.
     */
    protected List<Attribute> getValues() {
        return values;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public void setInitialValue(Object value) {
        this.value = value;
        // Unlike setValue, this also drops the values collected.
        values.clear();
    }

    /**
     * True while the state has no value and has collected none.
     */
    @Override
    public boolean isEmpty() {
        // A state whose value is null but which has collected values is not empty.
        return value == null && values.isEmpty();
    }

    @Override
    public int compare(Attribute attribute, PlanContext ctx) {
        // Compares values through the context; a null attribute is compared as a null value.
        return ctx.compare(getValue(), attribute == null ? null : attribute.getValue());
    }

    @Override
    public int getType() {
        return type;
    }

    protected void setType(int type) {
        this.type = type;
    }

    /**
     * The number of values collected.
     */
    @Override
    public int getSize() {
        // Counts the values collected, not the value.
        return values.size();
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
