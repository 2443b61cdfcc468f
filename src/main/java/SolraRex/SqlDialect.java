package SolraRex;

/**
 * The way a SQL dialect writes names and DDL: how identifiers are escaped and quoted, how a
 * column definition and a primary key are written, and the text of ALTER statements.
 */
public abstract class SqlDialect {

    /**
     * The ALTER statement as SQL text in this dialect, or null when the dialect does not write
     * this kind of statement.
     */
    public abstract String renderAlterSql(Query statement) throws Exception;

    /**
     * A column of a CREATE TABLE statement: its quoted name, type and constraints.
     */
    public abstract String renderColumnDefinition(ColumnDefinition column) throws Exception;

    /**
     * The PRIMARY KEY clause of a CREATE TABLE statement over the given columns, or null when
     * no clause is written: the base dialect writes none.
     */
    public String renderPrimaryKey(ExpressionList<ColumnDefinition> columns) throws Exception {
        return null;
    }

    /**
     * The RENAME clause of ALTER TABLE for a renamed column, or null when the alteration is not
     * a column rename or the dialect writes none (the base dialect writes none).
     */
    public String renderRenameColumn(Alteration alteration) throws Exception {
        return null;
    }

    /**
     * The identifier with every occurrence of the closing quote character escaped, ready to be
     * put between startChar and endChar.
     */
    public abstract String quoteIdentifier(String identifier, String startChar, String endChar);

    /**
     * These settings are applied by SqlFormatter.create to the formatter that buildExpression
     * writes with, so a dialect's expression quoting comes from here.
     */
    public abstract QuoteSettings getQuoteSettings();

    /**
     * The name a name token of a DDL statement stands for: its text, a quoted name without its
     * quotes.
     */
    public String parseName(Token token) {
        return token.text;
    }

    /**
     * An expression of a DDL statement as SQL text in this dialect.
     */
    public String buildExpression(Expression expression) throws Exception {
        // A new formatter is made on each call with this dialect's quote settings applied, so
        // settings never carry over from one dialect to another.
        return SqlFormatter.create(this).format(expression);
    }
}
