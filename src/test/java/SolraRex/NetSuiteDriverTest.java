/*
 * Drives the jdbc:netsuite: driver only through java.sql.DriverManager. It covers
 * connection-string parsing and defaults, refusal of empty, malformed or inconsistent strings, the
 * property-info rows, and the table lists from database metadata. TOKEN holds a complete
 * token-scheme credential set, so a test can append further settings to it.
 */
package SolraRex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class NetSuiteDriverTest {
    static final String TOKEN = "AccountId=123_SB1;AuthScheme=Token;OAuthClientId=ck;OAuthClientSecret=cs;"
            + "OAuthAccessToken=tk;OAuthAccessTokenSecret=ts";

    @Test
    void connectGivesTheRuntimeConnectionWithTableDefaults() throws SQLException {
        // Values in single quotes keep their ";" and "=" characters; the backslash in C:\My Data=1
        // is a single character once the Java escape is read.
        try (Connection connection = DriverManager.getConnection("jdbc:netsuite:" + TOKEN + ";Location='C:\\My Data=1';Password='a;b'")) {
            Configuration configuration = connection.unwrap(NetSuiteConnection.class).getConfiguration();
            // The key is asked for in lower case and still found, so property names match without
            // regard to case; Schema, version and Timeout are not in the string and come back as
            // defaults.
            assertEquals("123_SB1", configuration.getProperty("accountid"));
            assertEquals("SuiteTalk", configuration.getProperty("Schema"));
            assertEquals("2025_2", configuration.getProperty("version"));
            assertEquals(300, configuration.getIntProperty("Timeout", 0));
            assertEquals("SuiteTalk", connection.getSchema());
            assertEquals("C:\\My Data=1", configuration.getProperty("Location"));
            assertEquals("a;b", configuration.getProperty("Password"));
        }
    }

    @Test
    void emptyConnectionStringIsRefused() {
        SQLException e = assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:netsuite:"));
        assertTrue(e.getMessage().contains("connection string cannot be empty"), e.getMessage());
        // The error is the driver's own SQLException subtype.
        assertTrue(e instanceof NetSuiteSqlException);
    }

    @Test
    void authSchemeChecksRunAtConnect() {
        SQLException e = assertThrows(SQLException.class,
                () -> DriverManager.getConnection("jdbc:netsuite:AccountId=1;AuthScheme=OAuth;Schema=SuiteTalk"));
        assertEquals("Only the Token and Basic auth schemes are allowed for SuiteTalk.", e.getMessage());
        e = assertThrows(SQLException.class,
                () -> DriverManager.getConnection("jdbc:netsuite:AccountId=1;OAuthClientId=ck;OAuthClientSecret=cs;OAuthAccessToken=tk"));
        assertTrue(e.getMessage().contains("oauthaccesstokensecret"), e.getMessage());
    }

    @Test
    void malformedConnectionStringIsRefused() {
        // An unclosed quote, then a key with no "=" value; both fail at connect.
        assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:netsuite:AccountId='open"));
        assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:netsuite:AccountId;Schema=SuiteQL"));
    }

    @Test
    void propertyInfoListsTheDocumentedRows() throws SQLException {
        Driver driver = DriverManager.getDriver("jdbc:netsuite:");
        DriverPropertyInfo[] rows = driver.getPropertyInfo("jdbc:netsuite:Schema=SuiteQL", new Properties());
        // The full table of 104 property rows comes back; Schema takes its value, SuiteQL, from
        // the URL and offers two choices.
        assertEquals(104, rows.length);
        DriverPropertyInfo schema = find(rows, "Schema");
        assertEquals("SuiteQL", schema.value);
        assertEquals(Arrays.asList("SuiteTalk", "SuiteQL"), Arrays.asList(schema.choices));
        assertTrue(find(rows, "AccountId").required);
        assertFalse(find(rows, "Timeout").required);
        assertEquals("300", find(rows, "Timeout").value);
    }

    private static DriverPropertyInfo find(DriverPropertyInfo[] rows, String name) {
        for (DriverPropertyInfo row : rows) {
            if (row.name.equals(name)) {
                return row;
            }
        }
        // A missing row fails the test with the property name as its message.
        throw new AssertionError(name);
    }

    @Test
    void suiteQlViewsAreListed() throws SQLException {
        try (Connection connection = DriverManager.getConnection("jdbc:netsuite:" + TOKEN + ";Schema=SuiteQL")) {
            DatabaseMetaData metaData = connection.getMetaData();
            // With Schema=SuiteQL, "%" lists 1271 views; asking for type TABLE gives none, because
            // every row is a view.
            assertEquals(1271, names(metaData.getTables(null, null, "%", null)).size());
            assertEquals(Arrays.asList("customer"), names(metaData.getTables(null, null, "customer", new String[] {"VIEW"})));
            assertEquals(0, names(metaData.getTables(null, null, "%", new String[] {"TABLE"})).size());
        }
    }

    @Test
    void suiteTalkSpecialViewsAreListed() throws SQLException {
        try (Connection connection = DriverManager.getConnection("jdbc:netsuite:" + TOKEN)) {
            List<String> names = names(connection.getMetaData().getTables(null, null, "%", new String[] {"VIEW"}));
            assertEquals(11, names.size());
            assertTrue(names.contains("CustomFields"));
        }
    }

    /**
     * Each row must have type VIEW; the result set is closed after it has been read.
     */
    private static List<String> names(ResultSet rs) throws SQLException {
        List<String> names = new ArrayList<String>();
        while (rs.next()) {
            assertEquals("VIEW", rs.getString("TABLE_TYPE"));
            names.add(rs.getString("TABLE_NAME"));
        }
        rs.close();
        return names;
    }
}
