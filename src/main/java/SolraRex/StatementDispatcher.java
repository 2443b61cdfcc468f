package SolraRex;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The path of a statement: parse the SQL, bind the parameter values, run the rewriters and the
 * normalizer rules of the connection's query-engine profile, then hand the statement to what
 * executes it.
 */
public class StatementDispatcher {

    /**
     * Runs one SQL statement; returns the engine result set of a query or the count of a write.
     */
    public static Object execute(NetSuiteConnection connection, String sql, List<Object> parameters, int maxRows) throws Exception {
        Query query = SqlParser.parse(sql);
        bind(query, parameters);
        DriverExecutionContext context = executionContext(connection.getConfiguration());
        rewrite(query, context.getRewriters());
        normalize(query, context);
        if (query instanceof SelectQuery && isLocal((SelectQuery) query)) {
            return new RowEvaluator(context).select((SelectQuery) query, maxRows);
        }
        throw ErrorFactory.createMessageException(393220, "Unsupported request: {0}.", ErrorCategory.SQL, new Object[] {sql});
    }

    /**
     * The execution context of a connection's statements: the connection's properties with the
     * settings of its query-engine profile. NetSuiteDriverConfig, which selects a connection's
     * profile, is not in the build, so every connection has the profile of Defaults.
     */
    static DriverExecutionContext executionContext(Configuration connection) {
        OptionMap profile = new OptionMap();
        Defaults.applyTo(profile);
        return new DriverExecutionContext(connection, profile);
    }

    /**
     * Runs the normalizer rules that the profile turns on (OptionKey.NormalizationOptions) on the
     * statement; the first failure of a rule is raised.
     */
    private static void normalize(Query query, DriverExecutionContext context) throws Exception {
        List<Exception> errors = new ArrayList<Exception>();
        RuleContext rules = new RuleContext(context.getNormalizationFlags());
        ExpressionVisitor[] visitors = {new TransformLikeToEqualsRule(rules, errors)};
        for (ExpressionVisitor visitor : visitors) {
            if (visitor.matches(query)) {
                visitor.apply(query, null);
            }
        }
        if (!errors.isEmpty()) {
            throw errors.get(0);
        }
    }

    /**
     * A SELECT without FROM, or from a derived table whose query runs on the driver alone, or a
     * UNION of such SELECTs, runs on the driver alone.
     */
    private static boolean isLocal(SelectQuery query) {
        if (query instanceof CompoundQuery) {
            CompoundQuery compound = (CompoundQuery) query;
            return compound.getLeft() instanceof SelectQuery && isLocal((SelectQuery) compound.getLeft())
                    && compound.getRight() instanceof SelectQuery && isLocal((SelectQuery) compound.getRight());
        }
        ColumnDef2 table = query.getTable();
        boolean localTable = table == null
                || (table.isDerived() && table.getSubquery() instanceof SelectQuery && isLocal((SelectQuery) table.getSubquery()));
        return localTable && query.getJoins().isEmpty();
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
     * Replaces each select-list entry and function argument that one of the rewriters matches.
     */
    private static void rewrite(Query query, List<QueryRewriter> rewriters) throws Exception {
        if (query instanceof CompoundQuery) {
            rewrite(((CompoundQuery) query).getLeft(), rewriters);
            rewrite(((CompoundQuery) query).getRight(), rewriters);
            return;
        }
        ExpressionList<Clause> entries = query.getColumnEntries();
        for (int i = 0; i < entries.size(); i++) {
            entries.set(i, (Clause) rewrite(entries.get(i), rewriters));
        }
        if (query.getTable() != null && query.getTable().isDerived()) {
            rewrite(query.getTable().getSubquery(), rewriters);
        }
    }

    private static Expression rewrite(Expression expression, List<QueryRewriter> rewriters) throws Exception {
        if (expression instanceof FunctionCall) {
            ExpressionList<Expression> arguments = ((FunctionCall) expression).getArguments();
            for (int i = 0; i < arguments.size(); i++) {
                arguments.set(i, rewrite(arguments.get(i), rewriters));
            }
        } else if (expression instanceof NamedCondition) {
            NamedCondition named = (NamedCondition) expression;
            Expression inner = rewrite(named.getExpression(), rewriters);
            if (inner != named.getExpression()) {
                return new NamedCondition(named.getName(), inner, named.hasAlias());
            }
        } else if (expression instanceof BinaryExpression) {
            BinaryExpression binary = (BinaryExpression) expression;
            Expression left = rewrite(binary.getLeft(), rewriters);
            Expression right = rewrite(binary.getRight(), rewriters);
            if (left != binary.getLeft() || right != binary.getRight()) {
                return new BinaryExpression(binary.getOperator(), left, right);
            }
        }
        if (expression instanceof Clause) {
            for (QueryRewriter rewriter : rewriters) {
                if (rewriter.matches((Clause) expression)) {
                    return rewriter.rewrite((Clause) expression);
                }
            }
        }
        return expression;
    }
}
