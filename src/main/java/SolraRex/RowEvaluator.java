package SolraRex;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Evaluates a SELECT on the driver: the select list, WHERE, GROUP BY with aggregates, HAVING,
 * window functions (these three through the row engine, RowEngine), UNION, ORDER BY, LIMIT and
 * OFFSET over rows of values, calling the function library for each function.
 */
public class RowEvaluator {
    private final EvalContext context;

    public RowEvaluator(Configuration connection) {
        this.context = new DefaultEvalContext(connection);
    }

    /**
     * The rows of a statement: the output columns and their values. sources, when present, holds
     * for each row the row of the SELECT's input it was made from (for ORDER BY expressions that
     * are not output columns).
     */
    static class Rows {
        final String[] names;
        final int[] types;
        final List<Object[]> values;
        final List<Object[]> sources;

        Rows(String[] names, int[] types, List<Object[]> values) {
            this(names, types, values, null);
        }

        Rows(String[] names, int[] types, List<Object[]> values, List<Object[]> sources) {
            this.names = names;
            this.types = types;
            this.values = values;
            this.sources = sources;
        }
    }

    /**
     * The rows the SELECT being evaluated reads (a name of null marks a column the row engine has
     * added), and the SELECT; null outside one.
     */
    private Rows input;
    private SelectQuery scope;

    /**
     * The expressions of the SELECT being evaluated whose values the row engine has computed
     * (aggregate and window function calls), by identity: the column of the rows holding them.
     */
    private IdentityHashMap<Expression, Integer> computed = new IdentityHashMap<Expression, Integer>();

    /**
     * Runs the SELECT and gives its rows as an engine result set.
     */
    public ResultSet select(SelectQuery query, int maxRows) throws Exception {
        return toResultSet(evaluate(query), maxRows);
    }

    /**
     * The engine result set of the rows, cut to maxRows when it is above 0.
     */
    static ResultSet toResultSet(Rows rows, int maxRows) throws Exception {
        List<Object[]> values = rows.values;
        // A maxRows of 0 or less means no cut.
        if (maxRows > 0 && values.size() > maxRows) {
            values = values.subList(0, maxRows);
        }
        Column[] columns = new Column[rows.names.length];
        for (int i = 0; i < columns.length; i++) {
            // A column that never received a typed value is still NULL here and is reported as
            // VARCHAR.
            columns[i] = new Column(rows.names[i], rows.types[i] == Types.NULL ? Types.VARCHAR : rows.types[i]);
        }
        Vector<Vector> data = new Vector<Vector>();
        for (Object[] row : values) {
            Vector cells = new Vector();
            Collections.addAll(cells, row);
            data.add(cells);
        }
        VectorResultSet result = new VectorResultSet(null, columns, data);
        result.reload();
        return result;
    }

    /**
     * The rows of a SELECT or UNION whose FROM (if any) is a derived table the driver evaluates.
     */
    Rows evaluate(SelectQuery query) throws Exception {
        Rows rows;
        if (query instanceof CompoundQuery) {
            CompoundQuery compound = (CompoundQuery) query;
            Rows left = evaluate((SelectQuery) compound.getLeft());
            Rows right = evaluate((SelectQuery) compound.getRight());
            if (left.names.length != right.names.length) {
                throw new OperationException("UNION", "All queries combined using a UNION must have an equal number of expressions in their target lists.");
            }
            List<Object[]> values = new ArrayList<Object[]>(left.values);
            values.addAll(right.values);
            int[] types = left.types.clone();
            for (int i = 0; i < types.length; i++) {
                types[i] = mergeType(types[i], right.types[i]);
            }
            // Column names come from the left query. Without ALL, duplicates are removed across
            // both sides.
            rows = new Rows(left.names, types, compound.isAll() ? values : distinct(values));
            // The combined rows carry no sources, so ORDER BY on a UNION can only name output
            // columns.
            sort(query, rows);
        } else {
            rows = run(query, source(query));
        }
        // OFFSET and LIMIT apply after the sort, so they select from the ordered rows.
        return limit(query, rows);
    }

    /**
     * The rows of a SELECT over the given rows (inputNames: the names of their columns, as its
     * column references name them; the types are taken from the values). This is how the rows
     * of a table read from the service are given to the SELECT; a SELECT without FROM reads one
     * row of no columns.
     */
    Rows evaluate(SelectQuery query, List<Object[]> inputRows, String[] inputNames) throws Exception {
        int[] types = new int[inputNames.length];
        for (Object[] row : inputRows) {
            // The check on row.length allows short rows. A column's type is that of its first
            // non-null value and stays NULL if every value is null.
            for (int i = 0; i < types.length && i < row.length; i++) {
                if (types[i] == Types.NULL && row[i] != null) {
                    types[i] = CellValue.typeOf(row[i]);
                }
            }
        }
        return limit(query, run(query, new Rows(inputNames, types, inputRows)));
    }

    /**
     * The rows the SELECT reads: one row of no columns without FROM, the rows of the query of a
     * derived table.
     */
    private Rows source(SelectQuery query) throws Exception {
        ColumnDef2 table = query.getTable();
        if (table == null) {
            List<Object[]> one = new ArrayList<Object[]>();
            // One row of no columns makes a SELECT without FROM produce exactly one output row.
            one.add(new Object[0]);
            return new Rows(new String[0], new int[0], one);
        }
        // Only a derived table whose query is a SELECT is evaluated here; any other table throws.
        if (table.isDerived() && table.getSubquery() instanceof SelectQuery) {
            return evaluate((SelectQuery) table.getSubquery());
        }
        throw new OperationException("SELECT", "The rows of the table " + table.getName() + " are not available to the driver.");
    }

    /**
     * OFFSET, then LIMIT.
     */
    private static Rows limit(SelectQuery query, Rows rows) {
        int offset = query.getOffset();
        int limit = query.getLimit();
        List<Object[]> values = rows.values;
        if (offset > 0) {
            // An OFFSET at or past the end gives no rows rather than failing in subList.
            values = offset >= values.size() ? new ArrayList<Object[]>() : values.subList(offset, values.size());
        }
        // A negative limit means none, and LIMIT 0 gives no rows.
        if (limit >= 0 && values.size() > limit) {
            values = values.subList(0, limit);
        }
        // The rows are copied because subList returns a view of the list it cuts; the copy is
        // independent of it.
        return new Rows(rows.names, rows.types, new ArrayList<Object[]>(values));
    }

    /**
     * A SELECT over its input rows: WHERE, then the row engine (GROUP BY and aggregates, HAVING,
     * window functions), then the select list, DISTINCT and ORDER BY.
     */
    private Rows run(SelectQuery query, Rows source) throws Exception {
        // The state is saved because evaluate recurses (derived tables, both sides of a UNION),
        // and each nested run replaces input, scope and computed. The finally block puts the outer
        // values back even when an exception is thrown; without it, column references in the outer
        // SELECT would resolve against the inner rows.
        Rows savedInput = input;
        SelectQuery savedScope = scope;
        IdentityHashMap<Expression, Integer> savedComputed = computed;
        input = source;
        scope = query;
        computed = new IdentityHashMap<Expression, Integer>();
        try {
            RowEngine engine = new RowEngine(this, context, query, new PlanContext(this, false));
            // WHERE runs over the input before grouping, so it cannot see aggregate columns.
            Rows rows = filter(source, query.getCondition());
            if (engine.isGrouped()) {
                rows = engine.group(rows);
                // From here on, column references and the computed map resolve against the grouped
                // rows, so HAVING and the select list read aggregate values from the columns the
                // engine added.
                input = rows;
                rows = filter(rows, query.getHaving());
            }
            if (engine.hasWindows()) {
                rows = engine.window(rows);
                input = rows;
            }
            rows = project(query, rows);
            if (query.isDistinct()) {
                rows = new Rows(rows.names, rows.types, distinct(rows.values));
            }
            // Sorting comes after DISTINCT. DISTINCT builds Rows without sources, so after it
            // every ORDER BY item must name an output column or outputColumn throws.
            sort(query, rows);
            return rows;
        } finally {
            input = savedInput;
            scope = savedScope;
            computed = savedComputed;
        }
    }

    /**
     * The rows for which the condition holds (all of them for no condition).
     */
    private Rows filter(Rows rows, LiteralNode condition) throws Exception {
        if (condition == null) {
            return rows;
        }
        List<Object[]> kept = new ArrayList<Object[]>();
        for (Object[] row : rows.values) {
            if (isTrue(condition, row)) {
                kept.add(row);
            }
        }
        return new Rows(rows.names, rows.types, kept);
    }

    /**
     * Tells value() that the values of the expression are in a column of the rows (see computed).
     */
    void compute(Expression expression, int column) {
        // The map is by identity, so two equal-looking calls at different places in the query are
        // separate entries.
        computed.put(expression, Integer.valueOf(column));
    }

    /**
     * The value of an expression over a row of the SELECT being evaluated; type[0] receives its
     * java.sql.Types code.
     */
    Object valueOf(Expression expression, Object[] row, int[] type) throws Exception {
        return value(expression, row, type);
    }

    /**
     * The input column an expression reads: a column the row engine computed for it, or the
     * column a column reference names; -1 for none.
     */
    private int inputColumn(Expression expression) throws OperationException {
        // Computed columns are checked first, so an aggregate or window call reads its column
        // instead of being evaluated again.
        Integer column = computed.get(expression);
        if (column != null) {
            return column.intValue();
        }
        if (!(expression instanceof ColumnRef2) || input == null) {
            return -1;
        }
        ColumnRef2 reference = (ColumnRef2) expression;
        String qualifier = reference.getQualifier();
        // A qualifier must name a table of the current SELECT, even when an unqualified column of
        // that name exists.
        if (qualifier != null && (scope == null || scope.findTable(qualifier) == null)) {
            throw new OperationException("SELECT", "The multi-part identifier \"" + qualifier + "." + reference.getName() + "\" could not be bound.");
        }
        int found = -1;
        for (int i = 0; i < input.names.length; i++) {
            // The inputs of a SELECT with joins are named table.column.
            String name = input.names[i];
            int dot = name == null ? -1 : name.indexOf('.');
            // The table prefix is only stripped when the SELECT has joins; otherwise the whole
            // name, dot included, must match.
            if (dot >= 0 && scope != null && scope.hasJoins()) {
                if (qualifier != null && !name.substring(0, dot).equalsIgnoreCase(scope.findTable(qualifier).getName())) {
                    continue;
                }
                name = name.substring(dot + 1);
            }
            if (name != null && name.equalsIgnoreCase(reference.getName())) {
                // Two matches, for example a.id and b.id under an unqualified id, are an error
                // rather than a pick.
                if (found >= 0) {
                    throw new OperationException("SELECT", "Ambiguous column name '" + reference.getName() + "'.");
                }
                found = i;
            }
        }
        return found;
    }

    /**
     * The type that holds the values of two types: for two numeric types the one CodeTable gives,
     * otherwise the first (the second when the first is NULL).
     */
    static int mergeType(int first, int second) {
        // -99 is the unknown type ArgumentNode gives for NULL, so it yields to the other type just
        // like NULL.
        if (first == Types.NULL || first == -99) {
            return second;
        }
        if (second == Types.NULL || second == -99 || first == second) {
            return first;
        }
        if (isNumericType(first) && isNumericType(second)) {
            return CodeTable.lookup(first, second);
        }
        return first;
    }

    private static boolean isNumericType(int type) {
        switch (type) {
            case Types.TINYINT:
            case Types.SMALLINT:
            case Types.INTEGER:
            case Types.BIGINT:
            case Types.NUMERIC:
            case Types.DECIMAL:
            case Types.FLOAT:
            case Types.DOUBLE:
                return true;
            default:
                return false;
        }
    }

    /**
     * The select list over each row; * stands for the columns of the input (t.* for those of the
     * table t). The type of a column is that of its first value that is not NULL (numeric types
     * of later values are merged in); without rows the entries are evaluated over a row of NULLs
     * for their types.
     */
    private Rows project(SelectQuery query, Rows rows) throws Exception {
        List<String> names = new ArrayList<String>();
        List<Expression> expressions = new ArrayList<Expression>();
        List<Integer> columns = new ArrayList<Integer>();
        for (Clause entry : query.getColumnEntries()) {
            if (entry instanceof AllColumns) {
                ColumnDef2 table = entry.getTable();
                // No input columns means there is no FROM, so * has nothing to expand.
                if (input.names.length == 0 || (table != null && query.findTable(table.getName()) == null)) {
                    throw new OperationException("SELECT", table == null ? "SELECT * needs a table." : "The table " + table.getName() + " is not in FROM.");
                }
                for (int i = 0; i < input.names.length; i++) {
                    String name = input.names[i];
                    int dot = name == null ? -1 : name.indexOf('.');
                    if (table != null && dot >= 0 && query.hasJoins()
                            && !name.substring(0, dot).equalsIgnoreCase(query.findTable(table.getName()).getName())) {
                        continue;
                    }
                    // Columns the row engine added have null names, so * never outputs them.
                    if (input.names[i] != null) {
                        names.add(input.names[i]);
                        expressions.add(null);
                        columns.add(Integer.valueOf(i));
                    }
                }
                continue;
            }
            // The output name is the alias, else the column's name, else the expression's text.
            names.add(entry.hasAlias() ? entry.getAlias() : entry instanceof ColumnRef2 ? entry.getName() : entry.toString());
            expressions.add(entry);
            columns.add(Integer.valueOf(-1));
        }
        int[] types = new int[names.size()];
        List<Object[]> values = new ArrayList<Object[]>();
        for (Object[] source : rows.values) {
            Object[] row = new Object[types.length];
            for (int i = 0; i < row.length; i++) {
                int column = columns.get(i).intValue();
                int[] type = new int[] {Types.NULL};
                if (column >= 0) {
                    row[i] = column < source.length ? source[column] : null;
                    type[0] = input.types[column];
                } else {
                    row[i] = value(expressions.get(i), source, type);
                }
                // A NULL value does not change a type that is already set; it only fills in a type
                // that is still NULL. For example, INTEGER then NULL stays INTEGER, and a later
                // DECIMAL is merged through mergeType.
                if (row[i] != null || types[i] == Types.NULL) {
                    types[i] = mergeType(types[i], type[0]);
                }
            }
            values.add(row);
        }
        // With no rows, each expression is evaluated over a row of NULLs only to learn its type.
        // If that evaluation throws, the type stays NULL, which toResultSet reports as VARCHAR.
        if (rows.values.isEmpty()) {
            Object[] nulls = new Object[input.names.length];
            for (int i = 0; i < types.length; i++) {
                int column = columns.get(i).intValue();
                if (column >= 0) {
                    types[i] = input.types[column];
                    continue;
                }
                int[] type = new int[] {Types.NULL};
                try {
                    value(expressions.get(i), nulls, type);
                    types[i] = type[0];
                } catch (Exception e) {
                    types[i] = Types.NULL;
                }
            }
        }
        // sources is the projection's input list, kept index for index with values, so sort can
        // evaluate ORDER BY expressions that are not output columns over the row each output row
        // came from.
        return new Rows(names.toArray(new String[0]), types, values, rows.values);
    }

    /**
     * ORDER BY: an item is an output column (by position, alias or name) or else an expression
     * over the row the output row was made from.
     */
    private void sort(SelectQuery query, final Rows rows) throws Exception {
        ExpressionList<SubqueryNode> orderBy = query.getOrderBy();
        if (orderBy == null || orderBy.isEmpty()) {
            return;
        }
        final int count = rows.values.size();
        final int[] keys = new int[orderBy.size()];
        final boolean[] descending = new boolean[orderBy.size()];
        final Object[][] extra = new Object[count][orderBy.size()];
        for (int k = 0; k < keys.length; k++) {
            SubqueryNode item = orderBy.get(k);
            // A missing source row is only allowed when sources exist. For a UNION or after
            // DISTINCT (sources null) the item must name an output column.
            keys[k] = outputColumn(rows, item.getCondition(), rows.sources == null);
            descending[k] = item.getSortOrder() == SortDirection.Desc;
            if (keys[k] < 0) {
                for (int r = 0; r < count; r++) {
                    // Expression keys are evaluated once per row before sorting, not in every
                    // comparison. input is still this SELECT's rows here, so column references
                    // resolve against them.
                    extra[r][k] = value(item.getCondition(), rows.sources.get(r), new int[1]);
                }
            }
        }
        List<Integer> order = new ArrayList<Integer>();
        for (int r = 0; r < count; r++) {
            order.add(Integer.valueOf(r));
        }
        // Collections.sort is stable, so rows equal on every key keep the order they had before
        // sorting.
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                for (int k = 0; k < keys.length; k++) {
                    Object x = keys[k] >= 0 ? rows.values.get(a.intValue())[keys[k]] : extra[a.intValue()][k];
                    Object y = keys[k] >= 0 ? rows.values.get(b.intValue())[keys[k]] : extra[b.intValue()][k];
                    int c = compareValues(x, y);
                    if (c != 0) {
                        return descending[k] ? -c : c;
                    }
                }
                return 0;
            }
        });
        List<Object[]> sorted = new ArrayList<Object[]>(count);
        List<Object[]> sortedSources = rows.sources == null ? null : new ArrayList<Object[]>(count);
        for (Integer r : order) {
            sorted.add(rows.values.get(r.intValue()));
            if (sortedSources != null) {
                sortedSources.add(rows.sources.get(r.intValue()));
            }
        }
        // The results are written back into the same lists because callers hold this Rows object.
        // values and sources are reordered together so that index r still pairs an output row with
        // its source row.
        for (int r = 0; r < count; r++) {
            rows.values.set(r, sorted.get(r));
            if (sortedSources != null) {
                rows.sources.set(r, sortedSources.get(r));
            }
        }
    }

    /**
     * The output column an ORDER BY item names: a position, an alias or a column name; -1 for none
     * when not required.
     */
    private static int outputColumn(Rows rows, Expression item, boolean required) throws OperationException {
        SqlLiteral literal = item.getValue();
        if (literal != null && literal.getType() == SqlType.NUMBER) {
            // Positions are 1-based, so ORDER BY 2 sorts on output index 1.
            int position = literal.toInt(0);
            if (position < 1 || position > rows.names.length) {
                throw new OperationException("ORDER BY", "The ORDER BY position number " + position + " is out of range of the number of items in the select list.");
            }
            return position - 1;
        }
        String name = item instanceof ColumnRef2 ? ((ColumnRef2) item).getName() : null;
        for (int i = 0; name != null && i < rows.names.length; i++) {
            if (name.equalsIgnoreCase(rows.names[i])) {
                return i;
            }
        }
        // Matching on the item's text lets an expression such as an aggregate call match the
        // output column named after it.
        for (int i = 0; i < rows.names.length; i++) {
            if (item.toString().equalsIgnoreCase(rows.names[i])) {
                return i;
            }
        }
        if (!required) {
            return -1;
        }
        throw new OperationException("ORDER BY", "Invalid column name '" + (name != null ? name : item.toString()) + "' in the ORDER BY clause.");
    }

    private static List<Object[]> distinct(List<Object[]> values) {
        List<Object[]> kept = new ArrayList<Object[]>();
        Set<List<Object>> seen = new HashSet<List<Object>>();
        for (Object[] row : values) {
            List<Object> key = new ArrayList<Object>();
            for (Object value : row) {
                // Numbers are keyed by their stripped BigDecimal so that equal values of different
                // kinds count as duplicates. For example, Integer 1, Long 1 and BigDecimal 1.0 all
                // become 1.
                key.add(value instanceof Number ? new BigDecimal(value.toString()).stripTrailingZeros() : value);
            }
            if (seen.add(key)) {
                kept.add(row);
            }
        }
        return kept;
    }

    /**
     * The value of an expression over a row (null for no row); type[0] receives its java.sql.Types
     * code.
     */
    private Object value(Expression expression, Object[] row, int[] type) throws Exception {
        if (expression instanceof NamedCondition) {
            return value(((NamedCondition) expression).getExpression(), row, type);
        }
        int column = inputColumn(expression);
        if (column >= 0) {
            type[0] = input.types[column];
            // No row, or a row too short for the column, gives NULL while still reporting the
            // column's type.
            return row == null || column >= row.length ? null : row[column];
        }
        if (expression instanceof SqlValue) {
            SqlLiteral literal = ((SqlValue) expression).getValue();
            type[0] = literal.getTypeCode();
            return literal(literal);
        }
        if (expression instanceof FunctionCall) {
            return call((FunctionCall) expression, row, type);
        }
        if (expression instanceof BinaryExpression) {
            return arithmetic((BinaryExpression) expression, row, type);
        }
        if (expression instanceof LiteralNode) {
            type[0] = Types.BOOLEAN;
            return Boolean.valueOf(isTrue((LiteralNode) expression, row));
        }
        // A clause that resolved to no column is reported as an unknown column name.
        if (expression instanceof Clause) {
            throw new OperationException("SELECT", "Invalid column name '" + ((Clause) expression).getName() + "'.");
        }
        throw new OperationException("SELECT", "The expression " + expression + " is not supported here.");
    }

    private static Object literal(SqlLiteral literal) {
        switch (literal.getTypeCode()) {
            case Types.NULL:
                return null;
            case Types.INTEGER:
                return Integer.valueOf(literal.getString());
            case Types.BIGINT:
                return Long.valueOf(literal.getString());
            case Types.DECIMAL:
                return new BigDecimal(literal.getString());
            case Types.BOOLEAN:
                return Boolean.valueOf(literal.getString());
            default:
                return literal.getString();
        }
    }

    /**
     * Calls a function through its expression node: the node evaluates the arguments, resolves the
     * function under the connection's profile (RowContext.findFunction, FunctionResolver) and
     * invokes it; the result type is the node's.
     */
    private Object call(FunctionCall call, Object[] row, int[] type) throws Exception {
        // CASE is evaluated here rather than through the function library so that only the chosen
        // branch is evaluated.
        if (call.getName().equalsIgnoreCase("CASE")) {
            return caseValue(call, row, type);
        }
        List<SqlExpression> arguments = new ArrayList<SqlExpression>();
        for (Expression argument : call.getArguments()) {
            // ArgumentNode defers each argument's evaluation until the call node asks for it.
            arguments.add(new ArgumentNode(argument, row));
        }
        FunctionCallExpression expression = new FunctionCallExpression(call, call.getName(), arguments);
        Object result = expression.evaluate(rowContext(), null);
        type[0] = expression.resolveType(rowContext()).dataType;
        // A date-only result becomes java.sql.Date; any other SmallDateTimeValue becomes a
        // TIMESTAMP.
        if (result instanceof SmallDateTimeValue) {
            if (type[0] == Types.DATE) {
                return java.sql.Date.valueOf(((SmallDateTimeValue) result).format("yyyy-MM-dd"));
            }
            type[0] = Types.TIMESTAMP;
            return ((SmallDateTimeValue) result).toTimestamp();
        }
        // When the resolved type is unknown or generic, the type is taken from the result value.
        if (type[0] == -99 || type[0] == Types.NULL || type[0] == Types.OTHER) {
            type[0] = CellValue.typeOf(result);
        }
        return result;
    }

    private RowContext rowContext;

    /**
     * The context function calls are evaluated in: the connection with the settings of its
     * query-engine profile.
     */
    private RowContext rowContext() {
        // Created on first use and reused for every later call of this evaluator.
        if (rowContext == null) {
            Configuration connection = context.getConnection();
            ExecutionContext execution = (connection instanceof ExecutionContext) ? (ExecutionContext) connection
                    : StatementDispatcher.executionContext(connection);
            rowContext = new RowContext(execution, null, null);
        }
        return rowContext;
    }

    /**
     * An argument of a call as an expression node: value() gives its value over the row and its
     * type, which is unknown (-99) for NULL.
     */
    private final class ArgumentNode extends AbstractSqlExpression {
        private final Expression expression;
        private final Object[] row;
        private int type = -99;

        ArgumentNode(Expression expression, Object[] row) {
            this.expression = expression;
            this.row = row;
        }

        @Override
        public Object evaluate(RowContext rowContext, ResultSet resultSet) throws Exception {
            int[] valueType = new int[] {Types.NULL};
            Object result = value(expression, row, valueType);
            // NULL is reported as -99 so that function resolution treats it as unknown.
            type = (valueType[0] == Types.NULL) ? -99 : valueType[0];
            return result;
        }

        @Override
        public TypeInfo resolveType(RowContext rowContext) {
            // The type is only meaningful after evaluate; until then it is -99.
            return new TypeInfo(type, -1, -1, -1);
        }
    }

    /**
     * CASE [operand] WHEN w THEN t ... [ELSE e] END, held as the arguments operand (or null),
     * then the WHEN/THEN pairs, then the ELSE value when present.
     */
    private Object caseValue(FunctionCall call, Object[] row, int[] type) throws Exception {
        ExpressionList<Expression> arguments = call.getArguments();
        Expression operand = arguments.get(0);
        // The operand of a simple CASE is evaluated once, not once per WHEN.
        Object operandValue = operand == null ? null : value(operand, row, new int[1]);
        int i = 1;
        // Arguments are taken in WHEN/THEN pairs starting at index 1, and a single argument left
        // over is the ELSE. For example, [null, w1, t1, w2, t2, e] (size 6) tests pairs at 1 and 3
        // and then returns e from index 5. Without e (size 5) the result is null.
        for (; i + 1 < arguments.size(); i += 2) {
            boolean matched;
            if (operand == null) {
                Expression when = arguments.get(i);
                // A searched WHEN that is not a condition matches only when its value is Boolean
                // TRUE.
                matched = when instanceof LiteralNode ? isTrue((LiteralNode) when, row) : Boolean.TRUE.equals(value(when, row, new int[1]));
            } else {
                Object whenValue = value(arguments.get(i), row, new int[1]);
                // A NULL operand or WHEN value never matches, so CASE NULL WHEN NULL falls through
                // to the next WHEN or the ELSE.
                matched = operandValue != null && whenValue != null
                        && CONDITIONS.evaluate(operand(operandValue), operand(whenValue), ComparisonOperator.EQUAL);
            }
            if (matched) {
                return value(arguments.get(i + 1), row, type);
            }
        }
        return i < arguments.size() ? value(arguments.get(i), row, type) : null;
    }

    private Object arithmetic(BinaryExpression expression, Object[] row, int[] type) throws Exception {
        int[] leftType = new int[1];
        int[] rightType = new int[1];
        Object left = value(expression.getLeft(), row, leftType);
        Object right = value(expression.getRight(), row, rightType);
        if (expression.getOperator() == BinaryOperator.CONCAT) {
            type[0] = Types.VARCHAR;
            // Concatenation with NULL gives NULL.
            return left == null || right == null ? null : String.valueOf(left) + right;
        }
        if (left == null || right == null) {
            // The type of a NULL result is taken from whichever side has a known type.
            type[0] = leftType[0] == Types.NULL ? rightType[0] : leftType[0];
            return null;
        }
        // ADD concatenates when either side is text that is not a number, or when both sides are
        // strings. For example, '1' + 2 gives 3, 'a' + 2 gives "a2", and '1' + '2' gives "12".
        if (expression.getOperator() == BinaryOperator.ADD && (left instanceof String || right instanceof String)
                && (!(isNumber(left) && isNumber(right)) || (left instanceof String && right instanceof String))) {
            type[0] = Types.VARCHAR;
            return String.valueOf(left) + right;
        }
        BigDecimal a = number(left);
        BigDecimal b = number(right);
        // Only Java integer kinds count as integral. A numeric string such as '4' takes part in
        // arithmetic but makes the result DECIMAL.
        boolean integral = isIntegral(left) && isIntegral(right);
        BigDecimal result;
        switch (expression.getOperator()) {
            case ADD:
                result = a.add(b);
                break;
            case SUBTRACT:
                result = a.subtract(b);
                break;
            case MULTIPLY:
                result = a.multiply(b);
                break;
            case DIVIDE:
            case MODULO:
                if (b.signum() == 0) {
                    throw new OperationException("SELECT", "Divide by zero error encountered.");
                }
                if (expression.getOperator() == BinaryOperator.MODULO) {
                    result = a.remainder(b);
                } else if (integral) {
                    // Integer division truncates toward zero: 7 / 2 gives 3 and -7 / 2 gives -3.
                    // remainder takes the sign of the dividend: -7 % 2 gives -1.
                    result = a.divideToIntegralValue(b);
                } else {
                    // DECIMAL64 keeps 16 significant digits, so 1.0 / 3 gives 0.3333333333333333.
                    result = a.divide(b, java.math.MathContext.DECIMAL64);
                }
                break;
            default:
                throw new OperationException("SELECT", "The operator " + expression.getOperator().getSymbol() + " is not supported here.");
        }
        if (integral) {
            long value = result.longValue();
            // The result is INTEGER when it fits in an int, else BIGINT. For example, 2147483647 +
            // 1 gives BIGINT 2147483648.
            type[0] = value == (int) value ? Types.INTEGER : Types.BIGINT;
            return type[0] == Types.INTEGER ? (Object) Integer.valueOf((int) value) : (Object) Long.valueOf(value);
        }
        // A Float or Double operand makes the result a Double.
        if (left instanceof Double || right instanceof Double || left instanceof Float || right instanceof Float) {
            type[0] = Types.DOUBLE;
            return Double.valueOf(result.doubleValue());
        }
        type[0] = Types.DECIMAL;
        return result;
    }

    /**
     * Whether a condition holds over a row; a comparison with NULL does not hold.
     */
    private boolean isTrue(LiteralNode condition, Object[] row) throws Exception {
        if (condition instanceof ListNode) {
            ListNode list = (ListNode) condition;
            boolean left = isTrue((LiteralNode) list.getLeft(), row);
            if (list.getOperator() == BooleanOperator.And) {
                // AND and OR short-circuit. Any operator other than And is taken as OR.
                return left && isTrue((LiteralNode) list.getRight(), row);
            }
            return left || isTrue((LiteralNode) list.getRight(), row);
        }
        if (condition instanceof GroupNode) {
            return !isTrue((LiteralNode) ((GroupNode) condition).getCondition(), row);
        }
        if (condition instanceof ComparisonCondition) {
            ComparisonCondition comparison = (ComparisonCondition) condition;
            Object left = value(comparison.getLeft(), row, new int[1]);
            switch (comparison.getOperator()) {
                case IS:
                case IS_NOT:
                    // IS and IS NOT test only the left value; the right side is not evaluated.
                    return CONDITIONS.evaluate(left, null, comparison.getOperator());
                case IN:
                case NOT_IN:
                    // A NULL left side never matches, for IN as well as NOT IN.
                    if (left == null) {
                        return false;
                    }
                    List<Object> values = new ArrayList<Object>();
                    for (Expression item : ((SqlExprList) comparison.getRight()).getValues()) {
                        Object value = value(item, row, new int[1]);
                        if (value != null) {
                            values.add(operand(value));
                        } else if (comparison.getOperator() == ComparisonOperator.NOT_IN) {
                            return false;
                        }
                    }
                    return CONDITIONS.evaluate(operand(left), values.toArray(), comparison.getOperator());
                default:
                    break;
            }
            Object right = value(comparison.getRight(), row, new int[1]);
            if (left == null || right == null) {
                return false;
            }
            if (comparison.getOperator() == ComparisonOperator.LIKE) {
                // LIKE compares the values as text, whatever their kind.
                return CONDITIONS.evaluate(String.valueOf(left), String.valueOf(right), ComparisonOperator.LIKE);
            }
            return CONDITIONS.evaluate(operand(left), operand(right), comparison.getOperator());
        }
        throw new OperationException("SELECT", "The condition " + condition + " is not supported here.");
    }

    /**
     * Compares two values under an SQL operator (the conditions of WHERE, HAVING and CASE).
     */
    private static final ConditionEvaluator CONDITIONS = new ConditionEvaluator();

    /**
     * A value as ConditionEvaluator compares it: a BigDecimal as a whole number (Long) when it has
     * no fraction, else as a Double; a date as a SmallDateTimeValue; anything else as it is.
     */
    private static Object operand(Object value) throws OperationException {
        if (value instanceof BigDecimal) {
            BigDecimal number = ((BigDecimal) value).stripTrailingZeros();
            // A whole number under 64 bits goes to ConditionEvaluator as a Long, anything else as
            // a Double. For example, 3.00 gives Long 3, 1E+3 (scale -3) gives Long 1000, and 2.50
            // gives Double 2.5.
            if (number.scale() <= 0 && number.toBigInteger().bitLength() < 64) {
                return Long.valueOf(number.longValue());
            }
            return Double.valueOf(number.doubleValue());
        }
        if (value instanceof java.util.Date) {
            return IntArgConverter.toDate(value, value instanceof java.sql.Date);
        }
        return value;
    }

    /**
     * Orders two values: NULL first, numbers by value, dates by time, text by its characters.
     */
    static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            // NULL orders before any value. Since DESC negates the result, NULLs come last in
            // descending order.
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        // Numeric strings compare as numbers, so "10" orders after 9 and after "9".
        if (isNumber(a) && isNumber(b)) {
            return number(a).compareTo(number(b));
        }
        if (a instanceof java.util.Date && b instanceof java.util.Date) {
            return ((java.util.Date) a).compareTo((java.util.Date) b);
        }
        if (a instanceof Boolean && b instanceof Boolean) {
            return ((Boolean) a).compareTo((Boolean) b);
        }
        // Values of mixed kinds, and text, compare by their string forms char by char, which is
        // case-sensitive.
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    private static boolean isNumber(Object value) {
        if (value instanceof Number) {
            return true;
        }
        if (value instanceof String) {
            try {
                // Surrounding blanks are trimmed, so " 12 " counts as a number.
                new BigDecimal(((String) value).trim());
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }

    private static boolean isIntegral(Object value) {
        return value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte;
    }

    private static BigDecimal number(Object value) {
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof Number && !(value instanceof Double || value instanceof Float)) {
            return BigDecimal.valueOf(((Number) value).longValue());
        }
        // Double and Float go through toString, so 0.1 becomes exactly 0.1 rather than its binary
        // expansion.
        return new BigDecimal(value.toString().trim());
    }
}
