package SolraRex;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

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
        if (query instanceof ExecQuery) {
            return executeProcedure(connection.getConfiguration(), (ExecQuery) query, maxRows);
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

    /**
     * The operation of BaseCustomizer.createOperation that each procedure of SERVER_OPERATIONS and
     * OAUTH_OPERATIONS runs, by procedure name (compared without regard to case): a procedure X
     * runs netsuiteX, the OAuth procedures the operation of their own name, the job procedures
     * the asynchronous-job operations and SubmitSoapRequest the operation that sends a SOAP call
     * as the caller writes it. GetExtraColumnInfo runs ColumnInfoRetriever and GetExtraTableInfo
     * the table catalog (TableCatalogBuilder), which the registry does not hold.
     */
    private static final TreeMap<String, String> PROCEDURES = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
    static {
        PROCEDURES.put("Attach", "netsuiteAttach");
        PROCEDURES.put("AttachRelationship", "netsuiteAttachRelationship");
        PROCEDURES.put("Detach", "netsuiteDetach");
        PROCEDURES.put("DetachRelationship", "netsuiteDetachRelationship");
        PROCEDURES.put("DownloadFile", "netsuiteDownloadFile");
        PROCEDURES.put("UploadFile", "netsuiteUploadFile");
        PROCEDURES.put("GetRoles", "netsuiteGetRoles");
        PROCEDURES.put("InitializeVendorBill", "netsuiteInitializeVendorBill");
        PROCEDURES.put("CreateExpenseReport", "netsuiteCreateExpenseReport");
        PROCEDURES.put("CheckJobStatus", "netsuiteCheckAsyncStatus");
        PROCEDURES.put("GetJobResults", "netsuiteGetAsyncResults");
        PROCEDURES.put("SubmitSoapRequest", "netsuiteExecuteSoapRequest");
        PROCEDURES.put("GetOAuthAccessToken", "GetOAuthAccessToken");
        PROCEDURES.put("GetOAuthAuthorizationURL", "GetOAuthAuthorizationURL");
        PROCEDURES.put("RefreshOAuthAccessToken", "RefreshOAuthAccessToken");
    }

    /**
     * The procedures of SERVER_OPERATIONS whose operation the driver does not have:
     * CreateSavedSearchSchema and CreateRestletSchema (SavedSearchSchemaWriter and
     * RestletSchemaBuilder, which are not built yet) and CreateSchema (no operation of the code
     * names it).
     */
    private static final String[] UNAVAILABLE_PROCEDURES = {"CreateRestletSchema", "CreateSavedSearchSchema", "CreateSchema"};

    /**
     * A fresh operation for the procedure, or null when the driver has none for it.
     */
    static ColumnListener createProcedure(String name) {
        if ("GetExtraColumnInfo".equalsIgnoreCase(name)) {
            return new ColumnInfoRetriever();
        }
        if ("GetExtraTableInfo".equalsIgnoreCase(name)) {
            return new TableCatalogBuilder();
        }
        String operation = PROCEDURES.get(name);
        return operation == null ? null : new BaseCustomizer().createOperation(operation);
    }

    /**
     * Runs EXEC procedure name = value, ...: the procedure's operation runs with the named values
     * as its inputs (names in lower case) and the connection as the request's "connection". An
     * operation of BaseCustomizer prepares its request itself; any other runs with the
     * connection's parameters (NetSuiteProperties2.applyProperties) under the inputs, a SOAP
     * operation through BaseCustomizer.execute (sign-in, sessions and retries). Each row the
     * operation outputs is a row of the result, its values in the columns of their names, in the
     * order the names first come; every column is VARCHAR.
     */
    private static ResultSet executeProcedure(Configuration connection, ExecQuery query, int maxRows) throws Exception {
        String name = query.getTable().getName();
        ColumnListener operation = createProcedure(name);
        if (operation == null) {
            if (StringUtil.contains(UNAVAILABLE_PROCEDURES, name, true)) {
                throw ErrorFactory.createMessageException(0, "The procedure {0} is not available in this driver.", ErrorCategory.SQL, name);
            }
            throw ErrorFactory.createMessageException(0, "The procedure {0} does not exist.", ErrorCategory.SQL, name);
        }
        SearchResult inputs = new SearchResult();
        ExpressionList<Clause> entries = query.getColumnEntries();
        for (int i = 0; i < entries.size(); i++) {
            Clause input = entries.get(i);
            if (input.getName() == null) {
                throw ErrorFactory.createMessageException(0, "The input {0} of the procedure {1} has no name: inputs are given as name = value.",
                        ErrorCategory.SQL, i + 1, name);
            }
            SqlLiteral value = input.getValue();
            if (value == null) {
                throw ErrorFactory.createMessageException(0, "The input {0} of the procedure {1} must be a value or a parameter.",
                        ErrorCategory.SQL, input.getName(), name);
            }
            if (!value.isNull()) {
                inputs.set(input.getName().toLowerCase(), value.getString());
            }
        }

        final Map<String, String> columns = new LinkedHashMap<String, String>();
        final List<SearchResult> rows = new ArrayList<SearchResult>();
        ConnectorOperation sink = row -> {
            for (String column : row.getNames()) {
                if (!columns.containsKey(column.toLowerCase())) {
                    columns.put(column.toLowerCase(), column);
                }
            }
            rows.add(row);
        };
        ConnectorRequest request = new ConnectorRequest(inputs, null);
        request.setAttribute("connection", connection);
        request.setAttribute("query", new QueryContext(query));
        if (operation instanceof BaseCustomizer) {
            request.executeWithReader(operation, inputs, sink);
        } else {
            BaseCustomizer customizer = new BaseCustomizer();
            customizer.prepare(request);
            if (operation instanceof NetSuiteSoapConfig) {
                customizer.execute(operation, request, customizer.params, sink);
            } else {
                request.executeWithReader(operation, customizer.params, sink);
            }
        }

        Column[] resultColumns = new Column[columns.size()];
        int n = 0;
        for (String column : columns.values()) {
            resultColumns[n++] = new Column(column, Types.VARCHAR);
        }
        Vector<Vector> data = new Vector<Vector>();
        for (SearchResult row : rows) {
            if (maxRows > 0 && data.size() >= maxRows) {
                break;
            }
            Vector<Object> cells = new Vector<Object>();
            for (String column : columns.values()) {
                cells.add(row.get(column));
            }
            data.add(cells);
        }
        VectorResultSet result = new VectorResultSet(null, resultColumns, data);
        result.reload();
        return result;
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
