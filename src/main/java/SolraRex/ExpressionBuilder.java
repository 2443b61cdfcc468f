package SolraRex;

/**
 * Builds a column reference from another one, with another table or alias.
 */
public class ExpressionBuilder {
    private ColumnRef2 source;
    private ColumnDef2 table;
    private String alias;

    /**
     * This must be called before build. It also takes the source's table, which a later
     * withContext replaces.
     */
    public ExpressionBuilder from(ColumnRef2 source) {
        this.source = source;
        this.table = source.getTable();
        return this;
    }

    /**
     * The table the column belongs to.
     */
    public ExpressionBuilder withContext(ColumnDef2 table) {
        this.table = table;
        return this;
    }

    public ExpressionBuilder withAlias(String alias) {
        this.alias = alias;
        return this;
    }

    public ColumnRef2 build() {
        // The column name always comes from the source. The alias stays null unless withAlias was
        // called.
        return new ColumnRef2(table, source.getName(), alias);
    }
}
