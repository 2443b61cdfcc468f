package SolraRex;

import java.sql.Types;

/**
 * Base of the row engine's processors: the part of an aggregate or window function call that
 * folds the values of the rows of a group or partition. A processor keeps one state per group or
 * partition, in a cell of the group's or partition's state row:
 * <pre>
 *   processor.start(states, i);                 // a new group or partition
 *   processor.apply(states, i, value);          // each row, in order
 *   Object v = processor.result(states, i).getValue();
 * </pre>
 * A window function gives the value of the current row from apply.
 */
public abstract class AggregateBase {
    private final ExecContext context;
    private final Column column;
    private final PlanContext queryContext;
    /**
     * False unless the four-argument constructor is used, so NULL rows are passed over by default.
     */
    private final boolean keepsEmptyValues;

    /**
     * @param context the call
     * @param column the column of the call's values
     * @param queryContext the context of the statement's rows
     */
    public AggregateBase(ExecContext context, Column column, PlanContext queryContext) {
        this(context, column, queryContext, false);
    }

    /**
     * @param keepsEmptyValues true when rows whose value is NULL are applied too; false when they
     *        are passed over, as aggregates do
     */
    public AggregateBase(ExecContext context, Column column, PlanContext queryContext, boolean keepsEmptyValues) {
        this.context = context;
        this.column = column;
        this.queryContext = queryContext;
        this.keepsEmptyValues = keepsEmptyValues;
    }

    /**
     * The state in cell index of the state row, or a new state when the row has no such cell yet.
     *
     * @param first true when the state is asked for at the start of a group or partition
     */
    protected abstract AggregateState getState(Row states, int index, boolean first);

    /**
     * Applies the value of one row to the state; gives the new state (for a window function, the
     * state holds the value of the row). This base collects the value.
     */
    protected Attribute accumulate(AggregateState state, Attribute value) throws Exception {
        // Every value is kept, so the state grows with the group unless a subclass overrides this.
        state.add(value);
        return state;
    }

    /**
     * The value of the group or partition once every row is applied; this base gives the state.
     */
    protected Attribute finish(AggregateState state) throws Exception {
        return state;
    }

    /**
     * Checks a call as it is bound: it must have an argument, no DISTINCT and stand where it may.
     *
     * @param functionName the name of the function called
     * @param parent the node the call stands under (a ScopeNode when it is an entry by itself)
     * @param expression the node of the call
     * @param arguments the node of the first argument, or null when the call has none
     * @param distinct true when the call has DISTINCT
     */
    public void checkArguments(String functionName, TreeNode2 parent, TreeNode2 expression, TreeNode2 arguments, boolean distinct) throws Exception {
        // Each check throws, so only the first failure is reported: a missing argument, then
        // DISTINCT, then the place of the call.
        if (arguments == null) {
            failMissingArgument(functionName);
        }
        if (distinct) {
            failDistinct(functionName);
        }
        // A restricted context means the call stands outside the select list, HAVING and ORDER BY.
        if (getContext().isRestricted()) {
            failInScope(functionName);
        }
    }

    protected void failMissingArgument(String functionName) throws OperationException {
        // All three failures carry the same code, 393217; only the message tells them apart.
        throw ConnectorException.create(new ErrorBuilder(393217, "The function '" + functionName + "' requires an argument."));
    }

    protected void failDistinct(String functionName) throws OperationException {
        throw ConnectorException.create(new ErrorBuilder(393217, "DISTINCT is not allowed in the function '" + functionName + "'."));
    }

    protected void failInScope(String functionName) throws OperationException {
        throw ConnectorException.create(new ErrorBuilder(393217, "The function '" + functionName
                + "' is not allowed here: only the select list, HAVING and ORDER BY may have aggregates, and only the select list and ORDER BY window functions."));
    }

    /**
     * Puts a new state in cell index of the state row: a group or partition starts.
     */
    public void start(Row states, int index) {
        // A fresh empty row has no cell to read, so the state is always new and replaces whatever
        // cell index held.
        AggregateState state = getState(new Row(), index, true);
        states.setAt(index, state);
    }

    /**
     * Applies the value of a row to the state in cell index; gives what accumulate gives.
     */
    public Attribute apply(Row states, int index, Attribute value) throws Exception {
        // The cell takes what accumulate gives, which may be another Attribute than the state; the
        // next getState reads that.
        Attribute result = accumulate(getState(states, index, false), value);
        states.setAt(index, result);
        return result;
    }

    /**
     * The value of the state in cell index, after the rows applied so far.
     */
    public Attribute result(Row states, int index) throws Exception {
        // The cell is left as it is, so the result may be asked for in the middle of a group, as a
        // window function does.
        return finish(getState(states, index, false));
    }

    public ExecContext getContext() {
        return context;
    }

    /**
     * The column of the call's values.
     */
    public Column getColumn() {
        return column;
    }

    public PlanContext getQueryContext() {
        return queryContext;
    }

    /**
     * True when rows whose value is NULL are applied too.
     */
    public boolean keepsEmptyValues() {
        return keepsEmptyValues;
    }

    /**
     * The most characters (or bytes) of a value, -1 when there is no limit: the column's length.
     */
    public int getSize() {
        // -1 from the column passes through as no limit.
        return column.getLength();
    }

    /**
     * True when the processor folds numbers only.
     */
    public boolean isNumeric() {
        return false;
    }

    /**
     * True when the function needs OVER (ORDER BY ...).
     */
    public boolean requiresOrder() {
        return false;
    }

    /**
     * True when OVER may have a frame (ROWS or RANGE ...).
     */
    public boolean allowsFrame() {
        return true;
    }

    /**
     * The java.sql.Types code (an Integer) the values of the column have: the column's type, or,
     * when that is not known and orArgument is true, the type of the call's first argument.
     */
    protected Object getArgumentValue(Column column, boolean orArgument) {
        int type = column.getSqlType();
        // Type -99 counts as not known, like Types.NULL; the argument's type is used only when
        // orArgument is true.
        if ((type == Types.NULL || type == -99) && orArgument) {
            type = context.getArgumentType();
        }
        // Boxed, e.g. Integer.valueOf(Types.INTEGER).
        return Integer.valueOf(type);
    }
}
