package SolraRex;

/**
 * A statement as the operations get it: the parsed statement and the SQL text it came from.
 */
public class QueryContext {
    private final Query query;
    private final String text;

    public QueryContext(Query query) {
        // Without given text, the text is rebuilt from the query; a null query gives null text.
        this(query, query == null ? null : query.toString());
    }

    public QueryContext(Query query, String text) {
        this.query = query;
        this.text = text;
    }

    /**
     * Parses the SQL text.
     */
    public static QueryContext parse(String sql) throws OperationException {
        // Keeps the caller's SQL as written rather than text rebuilt from the parse.
        return new QueryContext(SqlParser.parse(sql), sql);
    }

    public Query getQuery() {
        return query;
    }

    /**
     * The SQL text of the statement.
     */
    public String getText() {
        return text;
    }

    public OperationType getOperationType() {
        // Needs a query; a context built with null has none to ask.
        return query.getOperationType();
    }
}
