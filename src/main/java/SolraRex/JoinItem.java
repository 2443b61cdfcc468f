package SolraRex;

/**
 * A table of a join query as its rows come back from the search: the table's name in the catalog
 * and as a parameter name, the prefix of its fields in the response (its join name, "basic" for
 * the main table), its search name and search type, and the name it has in the statement.
 */
public class JoinItem {
    /**
     * Plain fields set by whoever builds the item; nothing here checks them.
     */
    public String tableName;
    public String normalizedName;
    public String prefix;
    public String searchName;
    public String searchType;
    public String alias;
}
