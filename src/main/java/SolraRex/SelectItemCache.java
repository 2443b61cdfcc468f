package SolraRex;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * What a SELECT through SearchRunner works out once and keeps for its later pages (in the
 * statement's StateStore under "selectitem"): the search options built from the statement, the
 * columns and metadata of the table, the tables of a join, and the columns indexed by the names
 * their values have in a response (custom fields by script id, search values by response name, per
 * table; the date columns whose values are cut to the date).
 */
public class SelectItemCache {
    /**
     * Worked out once for the statement and read again by its later pages, so any change here is
     * seen by every later page.
     */
    public SearchQueryConverter options;
    public Column[] columns;
    public RecordMetadata recordMetadata;
    public ArrayList<JoinItem> joinItems;
    /**
     * The outer key is the table; the inner key is the name the value carries in a response
     * (script id here, response name in searchValueFields).
     */
    public Hashtable<String, Hashtable<String, FieldInfo>> scriptIdFields;
    public Hashtable<String, Hashtable<String, FieldInfo>> searchValueFields;
    public List<FieldInfo> dateFields;
}
