package SolraRex;

/**
 * A column as the rows of a search response are read into it: the column's name, its NetSuite
 * type ("other:internaltype", such as "_date" or "_multipleSelect") and its java.sql.Types code.
 */
public class FieldInfo {
    public String name;
    public String internalType;
    /**
     * A java.sql.Types constant such as Types.DATE; it stays 0 until something sets it.
     */
    public int dataType;
}
