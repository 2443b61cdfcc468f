package SolraRex;
import java.util.List;

/**
 * Catalog entries are kept as flat string arrays, one array per view, rather than as typed
 * objects.
 */
public class InternalViewCatalog {

    // Adds the definitions of the read-only NetSuite views to the given list.
    private static void addViewDefinitions4(List<String[]> rows) {

        // Rows are appended after whatever the list already holds, in the order written here.
        // Nothing is cleared or checked for duplicates, so a second call adds every view again. A
        // null list fails with NullPointerException on the first add.
        rows.add(new String[]{"VIEW", "title", "BudgetExchangeRate", "description", "Retrieves the budget expense rate from NetSuite.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
rows.add(new String[]{"VIEW", "title", "CustomFields", "description", "Returns information about the custom fields in NetSuite. CustomFields may be retrieved by CustomFieldType, or by a combination of CustomFieldType and InternalId. If no CustomFieldType is specified, all custom fields will be returned.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
rows.add(new String[]{"VIEW", "title", "CustomRecords", "description", "Returns information about the custom records in NetSuite.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
rows.add(new String[]{"VIEW", "title", "CustomSegments", "description", "Returns information about the custom segments in NetSuite.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
rows.add(new String[]{"VIEW", "title", "CustomTransactions", "description", "Returns information about the custom fields in NetSuite. CustomFields may be retrieved by CustomFieldType, or by a combination of CustomFieldType and InternalId. If no CustomFieldType is specified, all custom fields will be returned.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
rows.add(new String[]{"VIEW", "title", "EnumerationValues", "description", "Retrieves enumeration values for a given table. Will only return values if the TableName is specified. Only available for native tables within NetSuite and not Custom tables.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
rows.add(new String[]{"VIEW", "title", "MyRoles", "description", "Returns the roles available for the authenticated user. This may include information for additional accounts the user is authorized to access.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
rows.add(new String[]{"VIEW", "title", "PostingTransactionSummary", "description", "Retrieves a posting transaction summary from NetSuite. This is the reporting mechanism available from NetSuite. All record reference columns may be used in filter using either either the = or IN operator. Other operator types are not available. For NetSuite OneWorld customers, ConvertToSubsidiary may also be specified as the subsidiary all response values should be converted to.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
rows.add(new String[]{"VIEW", "title", "SavedSearches", "description", "Returns the saved searches in NetSuite. A SearchType must be specified in order to retrieve saved searches.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
rows.add(new String[]{"VIEW", "title", "SavedSearchRawXML", "description", "Returns the raw XML from a saved search.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
rows.add(new String[]{"VIEW", "title", "Transactions", "description", "A view for transactions on NetSuite. The transactions view is designed to provide a simple listing of commonly available values for transactions. Many fields may be null depending on the specific transaction type retrieved. It is recommended to use individual transaction tables such as JournalEntry, PurchaseOrder, or Invoice for more granular details.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});

    }
}
