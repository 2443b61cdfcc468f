package SolraRex;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * Evaluates a SELECT on the driver: the select list, WHERE, UNION, ORDER BY, LIMIT and OFFSET over
 * rows of values, calling the function library for each function.
 */
public class RowEvaluator {
    private final EvalContext context;

    public RowEvaluator(Configuration connection) {
        this.context = new DefaultEvalContext(connection);
    }

    /**
     * The rows of a statement: the output columns and their values.
     */
    static class Rows {
        final String[] names;
        final int[] types;
        final List<Object[]> values;

        Rows(String[] names, int[] types, List<Object[]> values) {
            this.names = names;
            this.types = types;
            this.values = values;
        }
    }

    /**
     * Runs the SELECT and gives its rows as an engine result set.
     */
    public ResultSet select(SelectQuery query, int maxRows) throws Exception {
        Rows rows = evaluate(query);
        List<Object[]> values = rows.values;
        if (maxRows > 0 && values.size() > maxRows) {
            values = values.subList(0, maxRows);
        }
        Column[] columns = new Column[rows.names.length];
        for (int i = 0; i < columns.length; i++) {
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
                if (types[i] == Types.NULL) {
                    types[i] = right.types[i];
                }
            }
            rows = new Rows(left.names, types, compound.isAll() ? values : distinct(values));
        } else {
            rows = project(query);
            if (query.isDistinct()) {
                rows = new Rows(rows.names, rows.types, distinct(rows.values));
            }
        }
        sort(query, rows);
        int offset = query.getOffset();
        int limit = query.getLimit();
        List<Object[]> values = rows.values;
        if (offset > 0) {
            values = offset >= values.size() ? new ArrayList<Object[]>() : values.subList(offset, values.size());
        }
        if (limit >= 0 && values.size() > limit) {
            values = values.subList(0, limit);
        }
        return new Rows(rows.names, rows.types, new ArrayList<Object[]>(values));
    }

    /**
     * The select list over the one row of a SELECT without FROM, kept when WHERE holds.
     */
    private Rows project(SelectQuery query) throws Exception {
        ExpressionList<Clause> entries = query.getColumnEntries();
        String[] names = new String[entries.size()];
        int[] types = new int[entries.size()];
        Object[] row = new Object[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            Clause entry = entries.get(i);
            if (entry instanceof AllColumns) {
                throw new OperationException("SELECT", "SELECT * needs a table.");
            }
            names[i] = entry.hasAlias() ? entry.getAlias() : entry instanceof ColumnRef2 ? entry.getName() : entry.toString();
            int[] type = new int[] {Types.NULL};
            row[i] = value(entry, null, type);
            types[i] = type[0];
        }
        List<Object[]> values = new ArrayList<Object[]>();
        if (query.getCondition() == null || isTrue(query.getCondition(), null)) {
            values.add(row);
        }
        return new Rows(names, types, values);
    }

    private void sort(SelectQuery query, final Rows rows) throws Exception {
        ExpressionList<SubqueryNode> orderBy = query.getOrderBy();
        if (orderBy == null || orderBy.isEmpty()) {
            return;
        }
        final int[] keys = new int[orderBy.size()];
        final boolean[] descending = new boolean[orderBy.size()];
        for (int k = 0; k < keys.length; k++) {
            SubqueryNode item = orderBy.get(k);
            keys[k] = outputColumn(rows, item.getCondition());
            descending[k] = item.getSortOrder() == SortDirection.Desc;
        }
        Collections.sort(rows.values, new Comparator<Object[]>() {
            @Override
            public int compare(Object[] a, Object[] b) {
                for (int k = 0; k < keys.length; k++) {
                    int c = compareValues(a[keys[k]], b[keys[k]]);
                    if (c != 0) {
                        return descending[k] ? -c : c;
                    }
                }
                return 0;
            }
        });
    }

    /**
     * The output column an ORDER BY item names: a position, an alias or a column name.
     */
    private static int outputColumn(Rows rows, Expression item) throws OperationException {
        SqlLiteral literal = item.getValue();
        if (literal != null && literal.getType() == SqlType.NUMBER) {
            int position = literal.toInt(0);
            if (position < 1 || position > rows.names.length) {
                throw new OperationException("ORDER BY", "The ORDER BY position number " + position + " is out of range of the number of items in the select list.");
            }
            return position - 1;
        }
        String name = item instanceof Clause ? ((Clause) item).getName() : null;
        for (int i = 0; name != null && i < rows.names.length; i++) {
            if (name.equalsIgnoreCase(rows.names[i])) {
                return i;
            }
        }
        for (int i = 0; i < rows.names.length; i++) {
            if (item.toString().equalsIgnoreCase(rows.names[i])) {
                return i;
            }
        }
        throw new OperationException("ORDER BY", "Invalid column name '" + (name != null ? name : item.toString()) + "' in the ORDER BY clause.");
    }

    private static List<Object[]> distinct(List<Object[]> values) {
        List<Object[]> kept = new ArrayList<Object[]>();
        Set<List<Object>> seen = new HashSet<List<Object>>();
        for (Object[] row : values) {
            List<Object> key = new ArrayList<Object>();
            for (Object value : row) {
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

    private Object call(FunctionCall call, Object[] row, int[] type) throws Exception {
        if (call.getName().equalsIgnoreCase("CASE")) {
            return caseValue(call, row, type);
        }
        ExpressionList<Expression> arguments = call.getArguments();
        Object[] values = new Object[arguments.size()];
        int firstType = Types.NULL;
        for (int i = 0; i < values.length; i++) {
            int[] argumentType = new int[] {Types.NULL};
            values[i] = value(arguments.get(i), row, argumentType);
            if (i == 0) {
                firstType = argumentType[0];
            }
        }
        Object result = FunctionRegistry.invoke(context, call.getName(), values);
        Function function = FunctionRegistry.get(call.getName());
        int resultType = function.resolveResultType(values);
        type[0] = resultType == -99 ? firstType : resultType;
        if (result instanceof SmallDateTimeValue) {
            if (type[0] == Types.DATE) {
                return java.sql.Date.valueOf(((SmallDateTimeValue) result).format("yyyy-MM-dd"));
            }
            type[0] = Types.TIMESTAMP;
            return ((SmallDateTimeValue) result).toTimestamp();
        }
        if (type[0] == Types.NULL || type[0] == Types.OTHER) {
            type[0] = typeOf(result);
        }
        return result;
    }

    /**
     * CASE [operand] WHEN w THEN t ... [ELSE e] END, held as the arguments operand (or null),
     * then the WHEN/THEN pairs, then the ELSE value when present.
     */
    private Object caseValue(FunctionCall call, Object[] row, int[] type) throws Exception {
        ExpressionList<Expression> arguments = call.getArguments();
        Expression operand = arguments.get(0);
        Object operandValue = operand == null ? null : value(operand, row, new int[1]);
        int i = 1;
        for (; i + 1 < arguments.size(); i += 2) {
            boolean matched;
            if (operand == null) {
                Expression when = arguments.get(i);
                matched = when instanceof LiteralNode ? isTrue((LiteralNode) when, row) : Boolean.TRUE.equals(value(when, row, new int[1]));
            } else {
                Object whenValue = value(arguments.get(i), row, new int[1]);
                matched = operandValue != null && whenValue != null && compareValues(operandValue, whenValue) == 0;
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
            return left == null || right == null ? null : String.valueOf(left) + right;
        }
        if (left == null || right == null) {
            type[0] = leftType[0] == Types.NULL ? rightType[0] : leftType[0];
            return null;
        }
        if (expression.getOperator() == BinaryOperator.ADD && (left instanceof String || right instanceof String)
                && !(isNumber(left) && isNumber(right))) {
            type[0] = Types.VARCHAR;
            return String.valueOf(left) + right;
        }
        BigDecimal a = number(left);
        BigDecimal b = number(right);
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
                    result = a.divideToIntegralValue(b);
                } else {
                    result = a.divide(b, java.math.MathContext.DECIMAL64);
                }
                break;
            default:
                throw new OperationException("SELECT", "The operator " + expression.getOperator().getSymbol() + " is not supported here.");
        }
        if (integral) {
            long value = result.longValue();
            type[0] = value == (int) value ? Types.INTEGER : Types.BIGINT;
            return type[0] == Types.INTEGER ? (Object) Integer.valueOf((int) value) : (Object) Long.valueOf(value);
        }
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
                    return left == null;
                case IS_NOT:
                    return left != null;
                case IN:
                case NOT_IN:
                    if (left == null) {
                        return false;
                    }
                    boolean found = false;
                    for (Expression item : ((SqlExprList) comparison.getRight()).getValues()) {
                        Object value = value(item, row, new int[1]);
                        if (value != null && compareValues(left, value) == 0) {
                            found = true;
                            break;
                        }
                    }
                    return comparison.getOperator() == ComparisonOperator.IN ? found : !found;
                default:
                    break;
            }
            Object right = value(comparison.getRight(), row, new int[1]);
            if (left == null || right == null) {
                return false;
            }
            switch (comparison.getOperator()) {
                case LIKE:
                    return Pattern.compile(StringUtil.likeToPattern(String.valueOf(right)), Pattern.CASE_INSENSITIVE | Pattern.DOTALL)
                            .matcher(String.valueOf(left)).matches();
                case EQUAL:
                    return compareValues(left, right) == 0;
                case NOT_EQUAL:
                    return compareValues(left, right) != 0;
                case BIGGER:
                    return compareValues(left, right) > 0;
                case BIGGER_EQUAL:
                    return compareValues(left, right) >= 0;
                case SMALLER:
                    return compareValues(left, right) < 0;
                case SMALLER_EQUAL:
                    return compareValues(left, right) <= 0;
                default:
                    throw new OperationException("SELECT", "The operator " + comparison.getOperator().getSymbol() + " is not supported here.");
            }
        }
        throw new OperationException("SELECT", "The condition " + condition + " is not supported here.");
    }

    /**
     * Orders two values: NULL first, numbers by value, dates by time, text by its characters.
     */
    static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (isNumber(a) && isNumber(b)) {
            return number(a).compareTo(number(b));
        }
        if (a instanceof java.util.Date && b instanceof java.util.Date) {
            return ((java.util.Date) a).compareTo((java.util.Date) b);
        }
        if (a instanceof Boolean && b instanceof Boolean) {
            return ((Boolean) a).compareTo((Boolean) b);
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    private static boolean isNumber(Object value) {
        if (value instanceof Number) {
            return true;
        }
        if (value instanceof String) {
            try {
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
        return new BigDecimal(value.toString().trim());
    }

    private static int typeOf(Object value) {
        if (value == null) {
            return Types.VARCHAR;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return Types.INTEGER;
        }
        if (value instanceof Long) {
            return Types.BIGINT;
        }
        if (value instanceof BigDecimal) {
            return Types.DECIMAL;
        }
        if (value instanceof Double) {
            return Types.DOUBLE;
        }
        if (value instanceof Float) {
            return Types.REAL;
        }
        if (value instanceof Boolean) {
            return Types.BOOLEAN;
        }
        if (value instanceof java.sql.Timestamp) {
            return Types.TIMESTAMP;
        }
        if (value instanceof java.sql.Date) {
            return Types.DATE;
        }
        return Types.VARCHAR;
    }
}
