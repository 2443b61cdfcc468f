package SolraRex;

/**
 * One table of the SuiteTalk catalog while TableCatalogBuilder collects it: its name (and the name
 * in lower case, by which the catalog is sorted), where its record is defined, how it is searched,
 * and its join lists. Each field becomes one attribute of the table's row.
 */
public class TableEntry {
    /** The table name; a duplicate gets 2, 3, ... appended. */
    public String name;
    /** The name in lower case. */
    public String lowerName;
    /** The internal id of a custom record type or custom list. */
    public String internalId;
    /** The script id of a custom record type or custom list. */
    public String scriptId;
    /** A custom record table or a custom list. */
    public boolean isCustom;
    /** Left out of listings: a child list table while IncludeChildTables is off. */
    public boolean isHidden;
    /** The schema file and the namespace of the record type. */
    public String schemaFile;
    public String namespaceUri;
    /** The search record the table is read with, such as CustomerSearchAdvanced or GetAll. */
    public String searchName;
    /** The record type the search is restricted to; empty until one is found. */
    public String searchType = "";
    /** The item subtype and costing method of an item table. */
    public String subtype;
    public String costingMethod;
    /** The list a child table stands for, such as currencyList of Customer_currencyList. */
    public String listName;
    /** The search joins: column names and types, criteria names and types, each comma-separated. */
    public String joinColumnNames;
    /**
     * Each join list is one comma-separated string, so it fits a single attribute of the table's
     * row.
     */
    public String joinColumnTypes;
    public String joinCriteriaNames;
    public String joinCriteriaTypes;
    /** The record type is one of DeletedRecordType, so getDeleted can read it. */
    public boolean supportsGetDeleted;
}
