package SolraRex;

/**
 * A column of a CREATE or ALTER TABLE statement: name, SQL type name with its size and scale
 * (0 when not given), and constraints. autoIncrement holds the identity specification as
 * written; null or empty means none. defaultValue is the DEFAULT expression as SQL text.
 */
public class ColumnDefinition {
    public String name;
    public String dataType;
    public int size;
    public int scale;
    /**
     * The column starts nullable. Size and scale start at 0, which means not given.
     */
    public boolean nullable = true;
    public boolean primaryKey;
    public boolean unique;
    public String autoIncrement;
    public String defaultValue;
}
