package SolraRex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.SQLException;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.NetSuiteStandIn;

/**
 * Saved searches against the stand-in for NetSuite: the SavedSearches view (SOAP getSavedSearch),
 * a SELECT whose WHERE names a SearchType and a SavedSearchId (SavedSearchDataSource: search with
 * savedSearchId, then searchMoreWithId), and the procedures CreateSavedSearchSchema and
 * CreateRestletSchema, which the licence check refuses.
 */
class SavedSearchTest {
    /**
     * One server serves every test, and its calls map counts operations across the whole class, so
     * tests read a baseline first.
     */
    static NetSuiteStandIn netsuite;
    static String url;

    @BeforeAll
    static void start() throws Exception {
        netsuite = NetSuiteStandIn.start();
        url = SuiteTalkSearchTest.tokenUrl(netsuite);
    }

    @AfterAll
    static void stop() {
        netsuite.stop();
    }

    /**
     * properties is appended to url unchanged, so it must be empty or start with ';'.
     */
    static List<String> rows(String properties, String sql) throws SQLException {
        return SuiteTalkSearchTest.query(url + properties, sql);
    }

    static String error(String properties, String sql) {
        return assertThrows(SQLException.class, () -> rows(properties, sql)).getMessage();
    }

    @Test
    void savedSearchesViewListsTheSavedSearchesOfASearchType() throws SQLException {
        // The customer search type lists three saved searches, 501 to 503, each reporting
        // totalrecords 3.
        assertEquals(List.of("501|customsearch_active_customers|Active Customers|3",
                "502|customsearch_customers_over_500|Active Customers with a Balance over 500|3",
                "503|customsearch_all_customers|All Customers|3"),
                rows("", "SELECT recordref_internalid, recordref_scriptid, name, totalrecords FROM SavedSearches WHERE SearchType = 'customer'"));
        assertEquals(List.of("511|Sales Orders and Invoices", "512|Journal Entries"),
                rows("", "SELECT recordref_internalid, name FROM SavedSearches WHERE SearchType = 'transaction'"));
        // A valid search type with no saved searches gives no rows rather than an error.
        assertEquals(List.of(), rows("", "SELECT * FROM SavedSearches WHERE SearchType = 'contact'"));

        // The search type is a value of NetSuite's SearchRecordType enum, whose case counts.
        String wrongType = error("", "SELECT * FROM SavedSearches WHERE SearchType = 'Customer'");
        // The failure shows up as the Java exception class name inside the SQLException message.
        assertTrue(wrongType.contains("java.lang.IllegalArgumentException"), wrongType);
        // With no SearchType at all, the view asks for searchtype.
        String noType = error("", "SELECT * FROM SavedSearches");
        assertTrue(noType.contains("Input searchtype is required."), noType);
    }

    @Test
    void savedSearchRunsItsCriteriaAndColumnsAndPages() throws SQLException {
        // The expected order 101, 109, 113 is not sorted by id, so the rows keep the order the
        // saved search returns.
        assertEquals(List.of("101|ACME Corp|1250.5|1", "109|Beacon Retail|3100.0|3", "113|Anchor Marine|1875.0|2"),
                rows("", "SELECT basic_internalid_internalid, basic_entityid, basic_balance, basic_custentity_region_internalid FROM Customer"
                        + " WHERE SearchType = 'Customer' AND SavedSearchId = '502'"));
        // The table named in FROM does not limit the rows: search 511 also returns an invoice
        // alongside the sales orders.
        assertEquals(List.of("401|SO-1001|_salesOrder", "402|SO-1002|_salesOrder", "403|INV-2001|_invoice"),
                rows("", "SELECT basic_internalid_internalid, basic_tranid, basic_type FROM SalesOrder"
                        + " WHERE SearchType = 'Transaction' AND SavedSearchId = '511'"));

        // All customers in pages of 10: the second page comes through searchMoreWithId.
        int more = netsuite.getStore().calls.getOrDefault("searchMoreWithId", 0);
        // 12 customers at page size 10 take two pages; COUNT gives 12, and MIN and MAX span both
        // pages (101 and 113).
        assertEquals(List.of("12|101|113"), rows(";Pagesize=10", "SELECT COUNT(*), MIN(basic_internalid_internalid), MAX(basic_internalid_internalid)"
                + " FROM Customer WHERE SearchType = 'Customer' AND SavedSearchId = '503'"));
        // Exactly one searchMoreWithId call is made, for the second page; get is used rather than
        // getOrDefault because the key must exist by now.
        assertEquals(more + 1, netsuite.getStore().calls.get("searchMoreWithId"));

        // A SavedSearchId without a SearchType is refused.
        String noType = error("", "SELECT * FROM Customer WHERE SavedSearchId = '502'");
        assertTrue(noType.contains("Both a SearchType and a SavedSearchId must be specified to execute a saved search."), noType);
        String unknown = error("", "SELECT * FROM Customer WHERE SearchType = 'Customer' AND SavedSearchId = '999'");
        assertTrue(unknown.contains("A saved search with the internal ID 999 does not exist."), unknown);
        // 511 is a transaction search, so asking for it as a Customer search is refused.
        String otherType = error("", "SELECT * FROM Customer WHERE SearchType = 'Customer' AND SavedSearchId = '511'");
        assertTrue(otherType.contains("is a transaction search, not a customer search"), otherType);
    }

    @Test
    void savedSearchRawXmlGivesEachRecordsXml() throws SQLException {
        // One XML row comes back per record of search 502.
        List<String> xml = rows("", "SELECT ResponseXML FROM SavedSearchRawXML WHERE SearchType='Customer' AND SavedSearchId='502'");
        assertEquals(3, xml.size(), xml.toString());
        assertTrue(xml.get(0).contains("<searchValue>ACME Corp</searchValue>"), xml.get(0));
        // In pages of 10 the view reads the second page its rows name; the paging values are no columns.
        List<String> paged = rows(";Pagesize=10", "SELECT * FROM SavedSearchRawXML WHERE SearchType='Customer' AND SavedSearchId='503'");
        assertEquals(12, paged.size(), paged.toString());
        // After the XML, the last row carries Customer, 503, 12 and true as its remaining columns.
        assertTrue(paged.get(11).endsWith("</basic>|Customer|503|12|true"), paged.get(11));
    }

    @Test
    void schemaProceduresAreRefusedByTheLicenceCheck() {
        // Baseline of search calls, compared at the end.
        int searches = netsuite.getStore().calls.getOrDefault("search", 0);
        // CreateSavedSearchSchema fails with the licence message even with every parameter given.
        String savedSearch = error("", "EXEC CreateSavedSearchSchema SavedSearch = 'Active Customers', SavedSearchId = '501', SearchType = 'Customer'");
        assertTrue(savedSearch.contains("CreateSavedSearchSchema is not available: the driver has no license for it"), savedSearch);
        // CreateRestletSchema is refused the same way.
        String restlet = error("", "EXEC CreateRestletSchema TableName = 'Orders', ScriptId = 'customscript_orders', DeploymentNum = '1',"
                + " SearchId = 'customsearch_orders'");
        assertTrue(restlet.contains("CreateRestletSchema is not available: the driver has no license for it"), restlet);
        // The check comes first: nothing is searched.
        assertEquals(searches, netsuite.getStore().calls.getOrDefault("search", 0));
    }
}
