package SolraRex;

/**
 * The type of a value in the SQL engine: a java.sql.Types code (or -99 for "as the argument")
 * with its length, precision and scale, each -1 when unknown.
 */
public class TypeInfo {

    public final int dataType;

    public final int length;

    public final int precision;

    public final int scale;

    /**
     * Immutable: all four fields are final and set only here.
     */
    public TypeInfo(int dataType, int length, int precision, int scale) {
        this.dataType = dataType;
        this.length = length;
        this.precision = precision;
        this.scale = scale;
    }
}
