package SolraRex;

import java.math.BigDecimal;
import java.util.List;

/**
 * The path of a statement: parse the SQL, bind the parameter values, run the rewriters, then hand
 * the statement to what executes it.
 */
public class StatementDispatcher {
    private static final QueryRewriter[] REWRITERS = {new ConvertRewriter(), new UtcDateRewriter()};

    /**
     * Runs one SQL statement; returns the engine result set of a query or the count of a write.
     */
    public static Object execute(NetSuiteConnection connection, String sql, List<Object> parameters, int maxRows) throws Exception {
        Query query = SqlParser.parse(sql);
        bind(query, parameters);
        rewrite(query);
        if (query instanceof SelectQuery && isLocal((SelectQuery) query)) {
            return new RowEvaluator(connection.getConfiguration()).select((SelectQuery) query, maxRows);
        }
        throw ErrorFactory.createMessageException(393220, "Unsupported request: {0}.", ErrorCategory.SQL, new Object[] {sql});
    }

    /**
     * A SELECT without FROM, or a UNION of such SELECTs, runs on the driver alone.
     */
    private static boolean isLocal(SelectQuery query) {
        if (query instanceof CompoundQuery) {
            CompoundQuery compound = (CompoundQuery) query;
            return compound.getLeft() instanceof SelectQuery && isLocal((SelectQuery) compound.getLeft())
                    && compound.getRight() instanceof SelectQuery && isLocal((SelectQuery) compound.getRight());
        }
        return query.getTable() == null && query.getJoins().isEmpty();
    }

    private static void bind(Query query, List<Object> values) throws OperationException {
        for (SqlValue parameter : query.getParameters()) {
            int index = parameter.getParameterIndex();
            if (values == null || index < 1 || index > values.size()) {
                throw new OperationException("Parameter", "No value is set for the parameter " + parameter.getParameterName() + " " + index + ".");
            }
            Object value = values.get(index - 1);
            SqlLiteral literal;
            if (value == null) {
                literal = SqlLiteral.nullValue();
            } else if (value instanceof Number) {
                literal = new SqlLiteral(SqlType.NUMBER, value instanceof BigDecimal ? ((BigDecimal) value).toPlainString() : value.toString());
            } else if (value instanceof Boolean) {
                literal = new SqlLiteral(SqlType.BOOLEAN, value.toString());
            } else if (value instanceof java.util.Date) {
                literal = new SqlLiteral(SqlType.DATETIME, value.toString());
            } else {
                literal = new SqlLiteral(SqlType.STRING, value.toString());
            }
            parameter.setValue(literal);
        }
    }

    /**
     * Replaces each select-list entry and function argument that a rewriter matches.
     */
    private static void rewrite(Query query) throws Exception {
        if (query instanceof CompoundQuery) {
            rewrite(((CompoundQuery) query).getLeft());
            rewrite(((CompoundQuery) query).getRight());
            return;
        }
        ExpressionList<Clause> entries = query.getColumnEntries();
        for (int i = 0; i < entries.size(); i++) {
            entries.set(i, (Clause) rewrite(entries.get(i)));
        }
    }

    private static Expression rewrite(Expression expression) throws Exception {
        if (expression instanceof FunctionCall) {
            ExpressionList<Expression> arguments = ((FunctionCall) expression).getArguments();
            for (int i = 0; i < arguments.size(); i++) {
                arguments.set(i, rewrite(arguments.get(i)));
            }
        } else if (expression instanceof NamedCondition) {
            NamedCondition named = (NamedCondition) expression;
            Expression inner = rewrite(named.getExpression());
            if (inner != named.getExpression()) {
                return new NamedCondition(named.getName(), inner, named.hasAlias());
            }
        } else if (expression instanceof BinaryExpression) {
            BinaryExpression binary = (BinaryExpression) expression;
            Expression left = rewrite(binary.getLeft());
            Expression right = rewrite(binary.getRight());
            if (left != binary.getLeft() || right != binary.getRight()) {
                return new BinaryExpression(binary.getOperator(), left, right);
            }
        }
        if (expression instanceof Clause) {
            for (QueryRewriter rewriter : REWRITERS) {
                if (rewriter.matches((Clause) expression)) {
                    return rewriter.rewrite((Clause) expression);
                }
            }
        }
        return expression;
    }
}
