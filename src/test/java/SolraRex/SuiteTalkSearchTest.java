package SolraRex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.NetSuiteStandIn;

/**
 * SELECT on SuiteTalk record tables through SOAP search, against the stand-in for NetSuite.
 */
class SuiteTalkSearchTest {
    static NetSuiteStandIn netsuite;
    static String url;

    @BeforeAll
    static void start() throws Exception {
        netsuite = NetSuiteStandIn.start();
        // A new temporary folder for each run, quoted inside the URL.
        url = tokenUrl(netsuite) + ";NetsuiteMetadataFolder='" + Files.createTempDirectory("nsmeta") + "'";
    }

    /**
     * The URL of a token-based connection to the stand-in.
     */
    static String tokenUrl(NetSuiteStandIn netsuite) {
        // Properties are ';'-separated key=value pairs, so callers can append more of them after a
        // leading ';'.
        return "jdbc:netsuite:AccountId=TSTDRV1234567;WebServiceHost=" + netsuite.getBaseUrl()
                + ";AuthScheme=Token;OAuthClientId=standin-consumer-key;OAuthClientSecret=standin-consumer-secret"
                + ";OAuthAccessToken=standin-token-id;OAuthAccessTokenSecret=standin-token-secret";
    }

    @AfterAll
    static void stop() {
        netsuite.stop();
    }

    static List<String> rows(String properties, String sql) throws SQLException {
        // properties must be empty or start with ';' to extend the URL.
        return query(url + properties, sql);
    }

    /**
     * The rows of a query over a connection of the URL, each as its values joined with '|'.
     */
    static List<String> query(String url, String sql) throws SQLException {
        List<String> rows = new ArrayList<String>();
        try (Connection connection = DriverManager.getConnection(url);
             Statement statement = connection.createStatement(); ResultSet rs = statement.executeQuery(sql)) {
            while (rs.next()) {
                StringBuilder row = new StringBuilder();
                // Column indexes are 1-based, and a SQL null is appended as "null".
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    row.append(i > 1 ? "|" : "").append(rs.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    @Test
    void selectRunsTheSearchAndSortsLocally() throws SQLException {
        List<String> rows = rows("", "SELECT InternalId, CompanyName FROM Customer WHERE CompanyName LIKE 'A%' ORDER BY CompanyName");
        // Six customers have names starting with 'A', and ORDER BY puts ACME first.
        assertEquals(6, rows.size(), rows.toString());
        assertEquals("101|ACME Corporation", rows.get(0));
        assertEquals(List.of("101|ACME Corporation"), rows("", "SELECT InternalId, CompanyName FROM Customer WHERE InternalId = '101'"));
        // Both bounds are 500, so only a Balance of exactly 500 matches (record 105); the literal
        // stands on the left of each comparison.
        assertEquals(List.of("105"), rows("", "SELECT InternalId FROM Customer WHERE 500 >= Balance AND 500 <= Balance"));
    }

    @Test
    void pagesAreFollowedAndGroupedLocally() throws SQLException {
        // Pagesize=10 forces several pages; the result must equal the default-page result and hold
        // more than 10 rows, so every page is followed.
        List<String> all = rows(";Pagesize=10", "SELECT InternalId FROM Customer ORDER BY InternalId");
        assertEquals(rows("", "SELECT InternalId FROM Customer ORDER BY InternalId"), all);
        assertEquals(true, all.size() > 10, all.toString());
        List<String> groups = rows("", "SELECT IsInactive, COUNT(*) AS n FROM Customer GROUP BY IsInactive ORDER BY IsInactive");
        int total = 0;
        for (String group : groups) {
            // Each group row reads "IsInactive|n"; the counts after '|' are summed and must add up
            // to every row.
            total += Integer.parseInt(group.substring(group.indexOf('|') + 1));
        }
        assertEquals(all.size(), total);
    }

    @Test
    void leftJoinRunsAsAJoinedSearch() throws SQLException {
        List<String> rows = rows("", "SELECT c.CompanyName, t.FirstName FROM Customer c LEFT JOIN Contact t "
                + "ON t.Company_InternalId = c.InternalId WHERE c.InternalId IN ('101', '102', '103') ORDER BY c.InternalId");
        // Initech LLC has no contact, so its FirstName is null.
        assertEquals(List.of("ACME Corporation|Wile", "Globex Corporation|Hank", "Initech LLC|null"), rows);
        String all = "SELECT c.InternalId, t.FirstName FROM Customer c LEFT JOIN Contact t ON t.Company_InternalId = c.InternalId ORDER BY c.InternalId";
        // Paging must not change the joined result.
        assertEquals(rows("", all), rows(";Pagesize=10", all));
    }

    @Test
    void childListsGetAllAndCustomListsAreRead() throws SQLException {
        String tables = ";IncludeChildTables=true;IncludeCustomListTables=true";
        // Customer 101's currency list holds two entries, returned in ListId order.
        assertEquals(List.of("101|USA|1250.5", "101|Euro|300.0"), rows(tables,
                "SELECT InternalId, CurrencyList_Currency_Name, CurrencyList_Balance FROM Customer_currencyList WHERE InternalId = '101' ORDER BY ListId"));
        assertEquals(List.of("1|USA", "2|Euro"), rows(tables, "SELECT InternalId, Name FROM Currency ORDER BY InternalId"));
        assertEquals(List.of("North", "South", "East"), rows(tables, "SELECT Value FROM Region"));
    }

    @Test
    void getDeletedPagesThroughTheDeletedRecords() throws SQLException {
        // The later date leaves only 114, and the comparison gives the same result with the
        // literal on either side.
        assertEquals(List.of("104", "114"), column(rows("", "GETDELETED FROM Customer WHERE LastModifiedDate > '2025-01-01'")));
        assertEquals(List.of("114"), column(rows("", "GETDELETED FROM Customer WHERE LastModifiedDate > '2025-02-01'")));
        assertEquals(List.of("114"), column(rows("", "GETDELETED FROM Customer WHERE '2025-02-01' < LastModifiedDate")));
    }

    @Test
    void specialViewsTakeTheirInputsFromWhere() throws SQLException {
        // The CustomFieldType condition in WHERE supplies the view's input.
        assertEquals(List.of("11", "12"), rows("",
                "SELECT Internalid FROM CustomFields WHERE CustomFieldType = 'entityCustomField' ORDER BY Internalid"));
        assertEquals(List.of("15|cseg_sales_channel"), rows("", "SELECT internalid, scriptid FROM CustomSegments"));
    }

    @Test
    void transactionsViewSearchesEveryTransactionType() throws SQLException {
        String sql = "SELECT TranId, Type, Amount FROM Transactions WHERE SearchName = 'TransactionSearchAdvanced'";
        assertEquals(List.of("SO-1001|_salesOrder|1500.0", "SO-1002|_salesOrder|320.5", "INV-2001|_invoice|320.5",
                "JE-3001|_journal|750.0"), rows("", sql));
        // With RequestMemorizedTransactions=true the same query returns no rows.
        assertEquals(List.of(), rows(";RequestMemorizedTransactions=true", sql));
        assertEquals(4, rows("", "SELECT TranId, Type, Amount FROM Transactions").size());
        // Two of the four transactions are sales orders.
        assertEquals(List.of("2"), rows("", "SELECT COUNT(*) FROM Transactions WHERE SearchName = 'TransactionSearchAdvanced' AND Type = '_salesOrder'"));
    }

    private static List<String> column(List<String> rows) {
        List<String> first = new ArrayList<String>();
        for (String row : rows) {
            // split takes a regular expression, so the '|' must be escaped.
            first.add(row.split("\\|")[0]);
        }
        return first;
    }

    @Test
    void unknownTableOrColumnIsRefused() {
        SQLException e = assertThrows(SQLException.class, () -> rows("", "SELECT Foo FROM Customer"));
        // The driver's messages are compared exactly.
        assertEquals("Invalid column name 'Foo'.", e.getMessage());
        e = assertThrows(SQLException.class, () -> rows("", "SELECT * FROM NoSuchTable"));
        assertEquals("A table could not be found that matches NoSuchTable.", e.getMessage());
    }
}
