package SolraRex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import stubs.NetSuiteStandIn;

/**
 * The columns of a SuiteQL view, found by the row scan and the custom-field query against the
 * stand-in's SuiteQL service.
 */
class SuiteQlMetadataTest {
    @Test
    void columnsComeFromTheRowScanAndTheCustomFields() throws Exception {
        List<String> names = columns("account");
        assertTrue(names.contains("acctnumber"), names.toString());
        assertTrue(names.contains("custrecord_reporting_note"), names.toString());
        // With labels for customizations, the scanned columns keep their names.
        List<String> labelled = columns("account", ";UseInternalNamesForCustomizations=TablesAndColumns");
        assertTrue(labelled.contains("acctnumber"), labelled.toString());
    }

    /** customer is an ENTITY view: its custom fields are asked of the customization request at WebServiceHost. */
    @Test
    void entityViewColumns() throws Exception {
        List<String> names = columns("customer");
        assertTrue(names.contains("companyname"), names.toString());
        // The custom field only shows up if the customization request at WebServiceHost was
        // answered.
        assertTrue(names.contains("custentity_loyalty_points"), names.toString());
    }

    private static List<String> columns(String table) throws Exception {
        return columns(table, "");
    }

    private static List<String> columns(String table, String properties) throws Exception {
        NetSuiteStandIn netsuite = NetSuiteStandIn.start();
        // Each call starts with a new, empty metadata folder, so no stored metadata from another
        // call is present.
        try (Connection connection = DriverManager.getConnection("jdbc:netsuite:AccountId=TSTDRV1234567;Schema=SuiteQL"
                + ";WebServiceHost=" + netsuite.getBaseUrl() + ";NetsuiteMetadataFolder='" + Files.createTempDirectory("nsmeta") + "'"
                + ";AuthScheme=Token;OAuthClientId=standin-consumer-key;OAuthClientSecret=standin-consumer-secret"
                + ";OAuthAccessToken=standin-token-id;OAuthAccessTokenSecret=standin-token-secret" + properties);
             ResultSet rs = connection.getMetaData().getColumns(null, null, table, null)) {
            List<String> names = new ArrayList<String>();
            while (rs.next()) {
                // COLUMN_NAME is the standard JDBC getColumns column.
                names.add(rs.getString("COLUMN_NAME"));
            }
            return names;
        } finally {
            netsuite.stop();
        }
    }
}
