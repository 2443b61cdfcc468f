package SolraRex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.NetSuiteStandIn;

/**
 * SuiteTalk metadata and sign-in through JDBC against the stand-in for NetSuite.
 */
class SuiteTalkMetadataTest {
    static NetSuiteStandIn netsuite;
    static String token;
    static String basic;

    @BeforeAll
    static void start() throws Exception {
        netsuite = NetSuiteStandIn.start();
        // One temporary folder is the metadata folder for both URLs and also holds the session
        // file.
        Path metadata = Files.createTempDirectory("nsmeta");
        String common = "jdbc:netsuite:AccountId=TSTDRV1234567;WebServiceHost=" + netsuite.getBaseUrl()
                + ";NetsuiteMetadataFolder='" + metadata + "'";
        token = common + ";AuthScheme=Token;OAuthClientId=standin-consumer-key;OAuthClientSecret=standin-consumer-secret"
                + ";OAuthAccessToken=standin-token-id;OAuthAccessTokenSecret=standin-token-secret";
        // Without Password or Version, signInIsCheckedByTheService and the session test can supply
        // their own.
        basic = common + ";AuthScheme=Basic;User=admin@example.com;RoleId=3;SessionFile='" + metadata.resolve("session") + "'";
    }

    @AfterAll
    static void stop() {
        netsuite.stop();
    }

    /**
     * Maps each table name to its TABLE_TYPE; the LinkedHashMap keeps catalog order, and a
     * repeated name would keep the later type.
     */
    static Map<String, String> tables(String url) throws SQLException {
        Map<String, String> tables = new LinkedHashMap<String, String>();
        try (Connection connection = DriverManager.getConnection(url);
             ResultSet rs = connection.getMetaData().getTables(null, null, "%", null)) {
            while (rs.next()) {
                tables.put(rs.getString("TABLE_NAME"), rs.getString("TABLE_TYPE"));
            }
        }
        return tables;
    }

    @Test
    void tablesComeFromTheSchemaAndTheCustomizations() throws SQLException {
        Map<String, String> tables = tables(token);
        // Standard record types and the custom record Shipment all show as TABLE.
        for (String name : new String[] {"Account", "Contact", "Currency", "Customer", "Shipment"}) {
            assertEquals("TABLE", tables.get(name), name);
        }
        assertEquals("VIEW", tables.get("CustomFields"));
        // The default catalog has exactly 11 views, CustomFields among them.
        assertEquals(11, tables.values().stream().filter("VIEW"::equals).count());
        // Custom list tables such as Region, and child tables such as Customer_currencyList, stay
        // out until the flags below turn them on.
        assertEquals(null, tables.get("Region"));
        tables = tables(token + ";IncludeChildTables=true;IncludeCustomListTables=true");
        assertEquals("TABLE", tables.get("Customer_currencyList"));
        assertEquals("TABLE", tables.get("Region"));
    }

    @Test
    void columnsCarryTheirTypesAndTheCustomFields() throws SQLException {
        Map<String, Integer> columns = new LinkedHashMap<String, Integer>();
        // Pattern '%' asks for every column of Customer.
        try (Connection connection = DriverManager.getConnection(token);
             ResultSet rs = connection.getMetaData().getColumns(null, null, "Customer", "%")) {
            while (rs.next()) {
                assertEquals("Customer", rs.getString("TABLE_NAME"));
                columns.put(rs.getString("COLUMN_NAME"), rs.getInt("DATA_TYPE"));
            }
        }
        assertEquals(Types.VARCHAR, columns.get("InternalId"));
        assertEquals(Types.VARCHAR, columns.get("CompanyName"));
        assertEquals(Types.TIMESTAMP, columns.get("LastModifiedDate"));
        assertEquals(Types.BOOLEAN, columns.get("IsInactive"));
        // Loyalty_Points, a custom field column, maps to BIGINT.
        assertEquals(Types.BIGINT, columns.get("Loyalty_Points"));
        // The currency reference appears as a Currency_InternalId column.
        assertTrue(columns.containsKey("Currency_InternalId"), columns.toString());
    }

    @Test
    void extraTableAndColumnInfo() throws SQLException {
        try (Connection connection = DriverManager.getConnection(token); Statement statement = connection.createStatement()) {
            int rows = 0;
            // GetExtraColumnInfo gives rows tagged with the named table; Customer is expected to
            // give more than 10.
            try (ResultSet rs = statement.executeQuery("EXEC GetExtraColumnInfo TableName='Customer'")) {
                while (rs.next()) {
                    assertEquals("Customer", rs.getString("tablename"));
                    rows++;
                }
            }
            assertTrue(rows > 10, "rows: " + rows);
            Map<String, String> tables = new LinkedHashMap<String, String>();
            try (ResultSet rs = statement.executeQuery("EXEC GetExtraTableInfo")) {
                while (rs.next()) {
                    // Each table maps to the value of its other:searchname column; Customer's is
                    // CustomerSearchAdvanced.
                    tables.put(rs.getString("tablename"), rs.getString("other:searchname"));
                }
            }
            assertEquals("CustomerSearchAdvanced", tables.get("Customer"), tables.toString());
            // Without TableName the whole message is compared, not just a substring.
            SQLException e = assertThrows(SQLException.class, () -> statement.executeQuery("EXEC GetExtraColumnInfo"));
            assertEquals("A tablename must be specified to retrieve extra column information.", e.getMessage());
        }
    }

    @Test
    void signInIsCheckedByTheService() {
        // A wrong token secret makes tables throw, either while connecting or at the catalog call.
        SQLException e = assertThrows(SQLException.class, () -> tables(token.replace("standin-token-secret", "wrong")));
        assertTrue(e.getMessage().contains("Invalid login attempt"), e.getMessage());
        // At 2019_2 the service refuses a wrong password.
        e = assertThrows(SQLException.class, () -> tables(basic + ";Password=wrong;Version=2019_2"));
        assertTrue(e.getMessage().contains("invalid email address or password"), e.getMessage());
        // At 2020_2 even the right password is refused, with a message that starts with the
        // discontinued notice.
        e = assertThrows(SQLException.class, () -> tables(basic + ";Password=Secret#2025;Version=2020_2"));
        assertTrue(e.getMessage().startsWith("User/password authentication has been discontinued"), e.getMessage());
    }

    @Test
    void passwordSignInBeforeVersion2020_2UsesASessionUntilClose() throws SQLException {
        try (Connection connection = DriverManager.getConnection(basic + ";Password=Secret#2025;Version=2019_2")) {
            try (ResultSet rs = connection.getMetaData().getTables(null, null, "Customer", null)) {
                assertTrue(rs.next());
            }
            // Exactly one session exists while the connection is open.
            assertEquals(1, netsuite.getStore().sessionCount());
        }
        // Closing the connection ends the session; the count of 0 relies on no other test leaving
        // a session open.
        assertEquals(0, netsuite.getStore().sessionCount());
    }
}
