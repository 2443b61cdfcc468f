package SolraRex;

/**
 * The table types a connection reports, split into the types of tables and the types of views.
 */
public class TableTypeSet {
    private final String[] tableTypes;
    private final String[] viewTypes;

    public TableTypeSet(String[] tableTypes, String[] viewTypes) {
        // Copied in and out so no caller can change the arrays held here; a null array throws
        // NullPointerException.
        this.tableTypes = tableTypes.clone();
        this.viewTypes = viewTypes.clone();
    }

    public String[] getTableTypes() {
        return tableTypes.clone();
    }

    public String[] getViewTypes() {
        return viewTypes.clone();
    }
}
