package SolraRex;

/**
 * An expression that can stand as an entry of a select list or an assignment list: it has a
 * name and may have an alias. The output name of an entry is its alias when it has one, else its
 * name.
 */
public abstract class Clause extends Expression implements NamedNode {
    protected String name;
    protected String alias;
    protected boolean hasAlias;

    protected Clause(String name, String alias) {
        this.name = name;
        this.alias = alias;
        // hasAlias follows alias on every set, so a null alias means no AS is written.
        this.hasAlias = alias != null;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public boolean hasAlias() {
        return hasAlias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
        this.hasAlias = alias != null;
    }

    /**
     * The table this entry belongs to, when it names one (t.col, t.*); otherwise null.
     */
    public ColumnDef2 getTable() {
        return null;
    }

    /**
     * The table qualifier as written (the t of t.col), or null.
     */
    public String getQualifier() {
        ColumnDef2 table = getTable();
        return table == null ? null : table.getName();
    }

    /**
     * Copies only the alias. The name comes from the copy's own constructor.
     */
    protected <T extends Clause> T copyNames(T copy) {
        copy.alias = alias;
        copy.hasAlias = hasAlias;
        return copy;
    }

    protected String withAlias(String sql) {
        // For example, the text "a + b" with alias x becomes "a + b AS " followed by the quoted x.
        return hasAlias ? sql + " AS " + SqlText.quoteName(alias) : sql;
    }
}
