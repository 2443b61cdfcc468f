package SolraRex;

/**
 * What the expression nodes see while they evaluate the rows of a statement: the connection with
 * the settings of its query-engine profile, the statement, the columns of the rows, the functions
 * the profile resolves calls to, and the value converter.
 */
public class RowContext {
    private final ExecutionContext context;
    private final Query query;
    private final Column[] columns;
    private final FunctionResolver resolver;
    private final ResultContext resultContext = new ResultContext();
    private final FunctionLibrary functions = new FunctionLibrary();

    /**
     * @param query the statement the rows belong to, or null for expressions outside a statement
     * @param columns the columns of the rows evaluated, or null when the rows have none
     */
    public RowContext(ExecutionContext context, Query query, Column[] columns) {
        this.context = context;
        this.query = query;
        // An empty array lets findColumn loop without a null check.
        this.columns = (columns == null) ? new Column[0] : columns;
        // The resolver is bound to the query once, null outside a statement.
        this.resolver = new FunctionResolver(context).withQuery(query);
    }

    /**
     * The column of the rows an entry of the statement stands for, by its alias when it has one,
     * else by its name (and by table when the entry names one and the column has one), without
     * regard to case; null when there is none.
     */
    public Column findColumn(Clause column) {
        String name = column.hasAlias() ? column.getAlias() : column.getName();
        // An aliased entry is matched by alias alone; its qualifier is not used.
        String table = column.hasAlias() ? null : column.getQualifier();
        // A column without a table name matches any qualifier, and an entry without one matches
        // any table; the first match wins, so equal names in two tables resolve to the earlier
        // column.
        for (Column candidate : columns) {
            if (StringUtil.equalsIgnoreCase(name, candidate.getName())
                    && (table == null || candidate.getTableName() == null || StringUtil.equalsIgnoreCase(table, candidate.getTableName()))) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * The function a call resolves to under the connection's profile, or null when there is none.
     * A statement that reads no table runs on the driver alone unless the profile says the source
     * can evaluate such statements (OptionKey.SupportNoTableQuery), so its calls resolve to local
     * functions only.
     */
    public Function findFunction(FunctionCall call) throws Exception {
        // A null query counts as reading no table.
        boolean noTable = query == null || query.getTable() == null;
        if (noTable && !context.getBooleanSetting(OptionKey.SupportNoTableQuery, false)) {
            // Unless the setting is true, such a call never reaches resolveCall.
            return FunctionResolver.lookupFunction(resolver, null, query, call, "Disable");
        }
        return resolver.resolveCall(call, false);
    }

    /**
     * The connection, with the settings of its profile.
     */
    public Configuration getConnection() {
        return context;
    }

    /**
     * True: a text value of a column passed where a function expects a TIMESTAMP is read as a date.
     */
    public boolean convertsDateStrings() {
        return true;
    }

    public ResultContext getResultContext() {
        return resultContext;
    }

    public FunctionLibrary getFunctions() {
        return functions;
    }
}
