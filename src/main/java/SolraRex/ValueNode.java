package SolraRex;

/**
 * A select-list entry that stands for a value written out as it is, not one the parser makes; no
 * statement the parser gives holds one. A generator (TableQueryBuilder) makes one for a column it
 * writes its own way: the text, and the column it stands for, whose alias it keeps.
 */
public class ValueNode extends Clause {
    private final boolean literal;
    private final ColumnRef2 column;

    protected ValueNode(String name, String alias) {
        super(name, alias);
        this.literal = false;
        this.column = null;
    }

    /**
     * @param text the text of the value
     * @param literal true when the text is a string value (written quoted), false when it is SQL
     *        written as it is
     * @param column the column the value stands for, or null
     */
    public ValueNode(String text, boolean literal, ColumnRef2 column) {
        super(text, column == null ? null : column.getAlias());
        this.literal = literal;
        this.column = column;
    }

    /**
     * The column the value stands for, or null.
     */
    public ColumnRef2 getColumn() {
        return column;
    }

    @Override
    public ValueNode clone() {
        return copyNames(new ValueNode(name, literal, column == null ? null : column.clone()));
    }

    @Override
    public String toString() {
        return withAlias(literal ? SqlText.quoteString(name) : name);
    }
}
