package SolraRex;

/**
 * One column of a SuiteTalk table while ColumnMetadataLoader collects it: the name it is reported
 * under, the field it stands for (internalName, a path of element names joined with ',' and of
 * attribute names joined with '.'), its types and size, and how the search reads it. Each field
 * becomes one value of the column's row.
 */
public class ColumnDef {
    /** The column name, and its key for clash checks: the name in lower case. */
    public String name = "";
    /**
     * The fields are public and set directly, so key falls out of step with name until computeKey
     * runs.
     */
    public String key = "";
    /** The field path in the record. */
    public String internalName = "";
    /** The XSD type of the field (or the custom field type, such as _freeFormText). */
    public String internalType = "";
    /** The reported type: string, long, int, decimal, double, boolean, date, datetime or time. */
    public String dataType = "string";
    /** The length of a string column, as text; empty for the default. */
    public String columnSize = "";
    /** The search field type and the criteria field it is filtered with. */
    public String criteriaType = "";
    public String criteriaColumnName = "";
    /** The search column type and the search row field it is read from. */
    public String selectType = "";
    public String searchColumn = "";
    /** The allowed values of an enumeration field, comma-separated. */
    public String values = "";
    /** The maxOccurs of the field. */
    public String maxOccurs = "";
    /** The table.column a key of a child table refers to. */
    public String references = "";
    /** The internal id and script id of a custom field; origScriptId keeps a custom segment's full id. */
    public String internalId = "";
    public String scriptId = "";
    public String origScriptId = "";
    /** The custom field list a custom field of a child list is read from. */
    public String customFieldListName = "";
    public boolean isKey = false;
    /**
     * The defaults describe a plain standard field: nullable, writable, visible, not a key and not
     * custom.
     */
    public boolean nullable = true;
    public boolean readOnly = false;
    public boolean hidden = false;
    public boolean custom = false;
    public boolean standardColumn = true;
    public boolean normalized = true;
    public boolean isList = false;

    /**
     * Sets key from the name.
     */
    public void computeKey() {
        // A null name gives an empty key. For example, "AccountId" gives "accountid".
        key = name == null ? "" : name.toLowerCase();
    }

    /**
     * Makes child a column derived from this one (such as the internal id of a reference): it
     * takes this column's name, field path, types, size and settings, which the caller then
     * extends.
     */
    public void addChild(ColumnDef child) {
        // Every field of the child is overwritten, name and key included. Until the caller renames
        // the child and recomputes its key, the two clash under the same key.
        child.name = name;
        child.key = key;
        child.internalName = internalName;
        child.internalType = internalType;
        child.dataType = dataType;
        child.columnSize = columnSize;
        child.criteriaType = criteriaType;
        child.criteriaColumnName = criteriaColumnName;
        child.selectType = selectType;
        child.searchColumn = searchColumn;
        child.values = values;
        child.maxOccurs = maxOccurs;
        child.references = references;
        child.internalId = internalId;
        child.scriptId = scriptId;
        child.origScriptId = origScriptId;
        child.customFieldListName = customFieldListName;
        child.isKey = isKey;
        child.nullable = nullable;
        child.readOnly = readOnly;
        child.hidden = hidden;
        child.custom = custom;
        child.standardColumn = standardColumn;
        child.normalized = normalized;
        child.isList = isList;
    }
}
