/*
 * Runs SELECT and GETDELETED with Schema=SuiteQL through JDBC against a NetSuiteStandIn started
 * once for the class. url leaves out OAuthAccessToken, so each test adds it, or Basic sign-in
 * settings, through the properties that rows appends before handing the query to
 * SuiteTalkSearchTest.query.
 */
package SolraRex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.sql.SQLException;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.NetSuiteStandIn;

/**
 * SELECT and GETDELETED with Schema=SuiteQL, through the SuiteQL REST service of the stand-in.
 */
class SuiteQlSelectTest {
    static NetSuiteStandIn netsuite;
    static String url;

    @BeforeAll
    static void start() throws Exception {
        netsuite = NetSuiteStandIn.start();
        // NetsuiteMetadataFolder points at a fresh temporary directory, so each run starts with an
        // empty metadata folder.
        url = "jdbc:netsuite:AccountId=TSTDRV1234567;Schema=SuiteQL;WebServiceHost=" + netsuite.getBaseUrl()
                + ";NetsuiteMetadataFolder='" + Files.createTempDirectory("nsmeta") + "'"
                + ";AuthScheme=Token;OAuthClientId=standin-consumer-key;OAuthClientSecret=standin-consumer-secret"
                + ";OAuthAccessTokenSecret=standin-token-secret";
    }

    @AfterAll
    static void stop() {
        netsuite.stop();
    }

    static List<String> rows(String properties, String sql) throws SQLException {
        return SuiteTalkSearchTest.query(url + properties, sql);
    }

    @Test
    void selectRunsOnTheServerAcrossPages() throws SQLException {
        // Pagesize=2 forces several pages: six matches take at least three, and after ORDER BY the
        // first row is ACME Corporation.
        List<String> rows = rows(";OAuthAccessToken=standin-token-id;Pagesize=2",
                "SELECT id, companyname FROM customer WHERE companyname LIKE 'A%' ORDER BY companyname");
        assertEquals("[101|ACME Corporation]", rows.subList(0, 1).toString(), rows.toString());
        assertEquals(6, rows.size(), rows.toString());
    }

    @Test
    void whatSuiteQlCannotDoRunsOnTheDriver() throws SQLException {
        // XML_ESCAPE runs in the driver; the name holds no character to escape, so it comes back
        // unchanged.
        List<String> rows = rows(";OAuthAccessToken=standin-token-id",
                "SELECT XML_ESCAPE(companyname) FROM customer WHERE id = 101");
        assertEquals("[ACME Corporation]", rows.toString());
    }

    @Test
    void withoutAnAccessTokenSuiteQlIsRefused() {
        // The URL already names AuthScheme=Token; with the appended Basic settings and no access
        // token, SuiteQL is refused with the OAuth message.
        SQLException e = assertThrows(SQLException.class, () -> rows(";AuthScheme=Basic;User=admin@example.com;Password=Secret#2025;RoleId=3;Version=2019_2", "SELECT id FROM customer"));
        assertTrue(e.getMessage().contains("SuiteQL requires OAuth authentication."), e.getMessage());
    }

    @Test
    void getDeletedReadsTheDeletedRecords() throws SQLException {
        // Only Kramerica Industries was deleted after the given date.
        assertEquals("[Kramerica Industries]", rows(";OAuthAccessToken=standin-token-id",
                "GETDELETED FROM customer WHERE LastModifiedDate > '2025-02-01'").toString());
    }
}
