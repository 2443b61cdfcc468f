/*
 * Exercises three pieces without opening any window. UserDefinedViewTask handles ViewRequests over
 * a real driver connection to a NetSuiteStandIn server. UserDefinedViewWriter's file lock and JSON
 * output are tested with two writers on one file. ItemTableModel is checked over the driver's
 * property info. The connection test starts the server and stops it in a finally block, so a
 * failing assertion never leaves it running.
 */
package SolraRex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import stubs.NetSuiteStandIn;

/**
 * The new-view dialog's path (without its window), UserDefinedViewWriter, and the property
 * editor's table model over the driver's properties.
 */
class ViewDialogTest {
    static final String NL = StringUtil.NEWLINE;

    @Test
    void newViewIsCheckedThroughTheDriverAndWritten() throws Exception {
        NetSuiteStandIn netsuite = NetSuiteStandIn.start();
        // Each run gets its own empty metadata folder, and the single quotes keep the temporary
        // path as one value of the connection string.
        String url = "jdbc:netsuite:AccountId=TSTDRV1234567;Schema=SuiteQL;WebServiceHost=" + netsuite.getBaseUrl()
                + ";NetsuiteMetadataFolder='" + Files.createTempDirectory("nsmeta") + "'"
                + ";AuthScheme=Token;OAuthClientId=standin-consumer-key;OAuthClientSecret=standin-consumer-secret"
                + ";OAuthAccessToken=standin-token-id;OAuthAccessTokenSecret=standin-token-secret";
        // The views file does not exist yet; the successful request below is what creates it.
        Path file = Files.createTempDirectory("views").resolve("views.json");
        try (Connection connection = DriverManager.getConnection(url)) {
            // What the dialog's worker does on OK: the task handles the request, then the dialog reads its outcome.
            UserDefinedViewTask task = new UserDefinedViewTask(connection, file.toString());
            ViewRequest request = new ViewRequest("Customers", "SELECT id, companyname FROM customer");
            task.handle(request);
            assertTrue(request.isSuccessful(), request.getErrorMessage());
            // The expected JSON uses tab indentation and NL line breaks, and each view is an
            // object holding only its query.
            assertEquals("{" + NL + "\t\"Customers\":{" + NL + "\t\t\"query\":\"SELECT id, companyname FROM customer\"" + NL + "\t}" + NL + "}",
                    Files.readString(file));

            ViewRequest wrong = new ViewRequest("Missing", "SELECT id FROM nosuchtable");
            task.handle(wrong);
            assertFalse(wrong.isSuccessful());
            // The driver's error must name the unknown table; comparing in lower case ignores how
            // it is capitalised.
            assertTrue(wrong.getErrorMessage().toLowerCase().contains("nosuchtable"), wrong.getErrorMessage());
        } finally {
            netsuite.stop();
        }
    }

    @Test
    void writerHoldsTheLockUntilCloseAndWritesTheViewsAsJson() throws Exception {
        Path file = Files.createTempDirectory("views").resolve("views.json");
        UserDefinedViewWriter first = new UserDefinedViewWriter(file.toString(), null);
        first.open();
        first.writeEntry("Big \"Customers\"", "SELECT id FROM customer WHERE companyname LIKE 'A%'");
        first.writeEntry("Vendors", "SELECT id FROM vendor");
        UserDefinedViewWriter second = new UserDefinedViewWriter(file.toString(), null);
        // The second open runs on its own thread because it blocks while the first writer holds
        // the lock. A Runnable cannot throw a checked OperationException, so it is rethrown
        // unchecked.
        Thread waiting = new Thread(() -> {
            try {
                second.open();
            } catch (OperationException e) {
                throw new IllegalStateException(e);
            }
        });
        waiting.start();
        waiting.join(300);
        // Still alive after 300 ms means the second open is waiting, not failing.
        assertTrue(waiting.isAlive());
        first.close();
        waiting.join(5000);
        // Once the first writer closes, the waiting open must finish within five seconds.
        assertFalse(waiting.isAlive());
        // Quotes in a view name are escaped as \", entries are separated by commas, and they keep
        // the order in which they were written.
        assertEquals("{" + NL + "\t\"Big \\\"Customers\\\"\":{" + NL + "\t\t\"query\":\"SELECT id FROM customer WHERE companyname LIKE 'A%'\"" + NL + "\t},"
                + NL + "\t\"Vendors\":{" + NL + "\t\t\"query\":\"SELECT id FROM vendor\"" + NL + "\t}" + NL + "}", Files.readString(file));

        // A write that fails (the path is now a folder that can't be deleted) is reported and gives the lock back.
        Files.delete(file);
        Files.createFile(Files.createDirectory(file).resolve("busy"));
        // The second writer now holds the lock, so this write only fails at close.
        second.writeEntry("Vendors", "SELECT id FROM vendor");
        assertThrows(OperationException.class, second::close);
        // A new writer's open finishing within five seconds shows the failed close still released
        // the lock.
        assertTimeoutPreemptively(Duration.ofSeconds(5), () -> new UserDefinedViewWriter(file.toString(), null).open());

        // DEFAULT asks for no encryption, so the file is plain JSON; the hidden default key is never decoded.
        assertFalse(CryptoKeyConfig.DEFAULT.encrypted);
        // An encrypted config built with a null key keeps that null key.
        assertNull(new CryptoKeyConfig(null, true).key);
    }

    @Test
    void propertyTableEditsAValueThatStandsInTheConnectionString() throws Exception {
        ArrayList<Item> items = Item.fromPropertyInfo(
                DriverManager.getDriver("jdbc:netsuite:").getPropertyInfo("jdbc:netsuite:AccountId=123456", new Properties()));
        ItemTableModel model = new ItemTableModel(items);
        int schema = 0;
        // Rows are searched by name because the position of Schema in the property info is not
        // fixed. An absent row would run past the end of the table.
        while (!"Schema".equals(model.getValueAt(schema, 0))) {
            schema++;
        }
        // The URL names no Schema, so the row shows the driver's default.
        assertEquals("SuiteTalk", model.getValueAt(schema, 1));
        assertFalse(model.isCellEditable(schema, 0));
        assertTrue(model.isCellEditable(schema, 1));
        model.setValueAt("SuiteQL", schema, 1);
        // The parsed pairs use lower-case keys, and the AccountId from the URL is carried through
        // as an item's value.
        Hashtable pairs = SearchParamsFactory.parseConnectionString(Item.toConnectionString(items));
        assertEquals("SuiteQL", pairs.get("schema"));
        assertEquals("123456", pairs.get("accountid"));
    }
}
