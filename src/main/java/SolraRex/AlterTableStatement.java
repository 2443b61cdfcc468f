package SolraRex;

/**
 * ALTER TABLE table followed by one alteration, built in code (the parser reads no ALTER
 * statement). A dialect writes it as SQL text.
 */
public class AlterTableStatement extends Query {
    private final Alteration alteration;

    public AlterTableStatement(ColumnDef2 table, Alteration alteration) {
        this.table = table;
        this.alteration = alteration;
    }

    public Alteration getAlteration() {
        return alteration;
    }

    @Override
    public Object clone() {
        // The table is set by copyFrom; the alteration is shared with the original, not cloned.
        AlterTableStatement copy = new AlterTableStatement(null, alteration);
        copy.copyFrom(this);
        return copy;
    }
}
