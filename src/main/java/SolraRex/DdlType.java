package SolraRex;

/**
 * A SQL type as written in DDL: its name and its numeric arguments, e.g. DECIMAL(10,2) gives
 * DECIMAL and {10, 2}.
 */
public class DdlType {
    private final String typeName;
    private final int[] args;

    public DdlType(String typeName, int[] args) {
        this.typeName = typeName;
        // The array is kept as given and getArgs returns that same array.
        this.args = args;
    }

    public String getTypeName() {
        return typeName;
    }

    public int[] getArgs() {
        return args;
    }
}
