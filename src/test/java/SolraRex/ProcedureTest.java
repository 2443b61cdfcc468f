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
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.NetSuiteStandIn;

/**
 * The stored procedures (EXEC) and the SuiteTalk special views that run an operation of their own,
 * against the stand-in for NetSuite.
 */
class ProcedureTest {
    /**
     * Shared by every test in the class and started once in start, so records and attachments left
     * by one test stay in the store the others read.
     */
    static NetSuiteStandIn netsuite;
    static String url;
    /**
     * Basic-scheme URL without User, Password or RoleId; rolesOfTheSignedInUser appends those per
     * case.
     */
    static String basic;

    @BeforeAll
    static void start() throws Exception {
        netsuite = NetSuiteStandIn.start();
        url = SuiteTalkSearchTest.tokenUrl(netsuite);
        // Version=2019_2 is fixed here because password sign-in at 2020_2 is refused, as
        // SuiteTalkMetadataTest checks.
        basic = "jdbc:netsuite:AccountId=TSTDRV1234567;WebServiceHost=" + netsuite.getBaseUrl() + ";AuthScheme=Basic;Version=2019_2";
    }

    @AfterAll
    static void stop() {
        netsuite.stop();
    }

    /**
     * The rows of a statement, each as the values of the named columns joined with '|'.
     */
    static List<String> rows(String url, String sql, String... columns) throws SQLException {
        // Rows keep the result-set order; a SQL NULL value comes out as the text "null", since
        // StringBuilder.append of a null String appends "null".
        List<String> rows = new ArrayList<String>();
        // Connection, statement and result set are all closed on return or on an exception; with
        // no columns named, each row becomes the empty string, which suits callers that only want
        // the statement run.
        try (Connection connection = DriverManager.getConnection(url); Statement statement = connection.createStatement();
             ResultSet rs = statement.executeQuery(sql)) {
            while (rs.next()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < columns.length; i++) {
                    // The separator goes before every value but the first: values a, b and c give
                    // "a|b|c".
                    row.append(i > 0 ? "|" : "").append(rs.getString(columns[i]));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    /**
     * Passes no columns, so only execution matters; the test fails if no SQLException is thrown,
     * and the message is returned for substring checks.
     */
    static String error(String url, String sql) {
        return assertThrows(SQLException.class, () -> rows(url, sql)).getMessage();
    }

    @Test
    void uploadAndDownloadFiles() throws Exception {
        // A real temporary file feeds the LocalFile form of UploadFile.
        Path local = Files.createTempFile("upload", ".txt");
        Files.writeString(local, "local content");
        // The first column of the first row holds the new file's internal id, reused by
        // DownloadFile below.
        String data = rows(url, "EXEC UploadFile FolderId='10', FileName='a.txt', FileData='aGVsbG8='", "baseref_internalid").get(0);
        String fromFile = rows(url, "EXEC UploadFile FolderId='11', LocalFile='" + local + "'", "baseref_internalid").get(0);
        // Downloading the inline upload gives back the name, type _PLAINTEXT, and FileData exactly
        // as it was sent.
        assertEquals(List.of("a.txt|_PLAINTEXT|aGVsbG8="), rows(url, "EXEC DownloadFile FileId='" + data + "'", "FileName", "FileType", "FileData"));
        // The target name carries the new id and sits beside the temporary upload file.
        Path target = local.resolveSibling("download-" + fromFile + ".txt");
        // With LocalFile the content goes to disk; the returned rows are ignored and only the file
        // is checked.
        rows(url, "EXEC DownloadFile FileId='" + fromFile + "', LocalFile='" + target + "'");
        assertEquals("local content", Files.readString(target));
        // Error cases follow: an unknown folder, a missing FolderId and an unknown file id, each
        // checked by a substring of its message.
        assertTrue(error(url, "EXEC UploadFile FolderId='999', FileName='b.txt', FileData='aGVsbG8='").contains("Invalid folder reference key 999"));
        assertTrue(error(url, "EXEC UploadFile FileName='b.txt', FileData='aGVsbG8='").contains("FolderId is required"));
        assertTrue(error(url, "EXEC DownloadFile FileId='999'").contains("That record does not exist"));
    }

    @Test
    void initializeVendorBillFromAPurchaseOrder() throws SQLException {
        // Each purchase order yields one initialized bill row whose entity and total come from
        // that order: 381 gives entity 61 and 275.0.
        assertEquals(List.of("61|275.0"), rows(url, "EXEC InitializeVendorBill PurchaseOrderInternalId='381'", "entity_internalid", "usertotal"));
        assertEquals(List.of("62|1200.0"), rows(url, "EXEC InitializeVendorBill PurchaseOrderInternalId='382'", "entity_internalid", "usertotal"));
        assertTrue(error(url, "EXEC InitializeVendorBill PurchaseOrderInternalId='999'").contains("invalid reference 999"));
        // Without the parameter, the message names it.
        assertTrue(error(url, "EXEC InitializeVendorBill").contains("PurchaseOrderInternalId"));
    }

    @Test
    void rolesOfTheSignedInUser() throws SQLException {
        // RoleId picks the role, and GetRoles returns exactly that one role row for the admin.
        String admin = basic + ";User=admin@example.com;Password=Secret#2025;RoleId=3";
        assertEquals(List.of("3|Administrator"), rows(admin, "EXEC GetRoles", "role_internalId", "role_name"));
        // The MyRoles view gives the same columns as GetRoles for the signed-in user.
        assertEquals(List.of("1001|A/P Clerk"), rows(basic + ";User=clerk@example.com;Password=Clerk#2025;RoleId=1001", "SELECT * FROM MyRoles",
                "role_internalId", "role_name"));
        assertTrue(error(basic + ";User=admin@example.com;Password=wrong;RoleId=3", "EXEC GetRoles").contains("invalid email address or password"));
        // url carries no User or Password, so GetRoles fails with a message asking for them.
        assertTrue(error(url, "EXEC GetRoles").contains("User and Password"));
    }

    @Test
    void createExpenseReport() throws SQLException {
        // Expenses is a JSON array inside a SQL string literal; the backslashes escape the double
        // quotes for Java only, and the single quotes delimit the SQL value.
        String expenses = "Expenses='[{\"amount\":12.5,\"category\":{\"id\":\"1\"}}]'";
        assertEquals(List.of("true"), rows(url, "EXEC CreateExpenseReport ExternalId='ER-7', EntityId='5', TranDate='2025-03-01', " + expenses, "successful"));
        // The successful flag alone does not prove a write, so the store is searched for an
        // ExpenseReport with that external id.
        assertTrue(netsuite.getStore().records.stream().anyMatch(r -> r.type.equals("ExpenseReport") && "ER-7".equals(r.externalId)));
        // An unknown EntityId of 999 is reported against the field entity.
        assertTrue(error(url, "EXEC CreateExpenseReport ExternalId='ER-8', EntityId='999', TranDate='2025-03-01', " + expenses)
                .contains("Invalid Field Value 999 for the following field: entity"));
        // With only EntityId given, the message asks for externalid.
        assertTrue(error(url, "EXEC CreateExpenseReport EntityId='5'").contains("Input externalid is required"));
    }

    @Test
    void submitSoapRequest() throws SQLException {
        // RequestXml is sent with SoapAction, and the ResponseXml column holds the raw reply.
        String response = rows(url, "EXEC SubmitSoapRequest SoapAction='getServerTime', RequestXml='<getServerTime xmlns=\"urn:messages_2025_2.platform.webservices.netsuite.com\"/>'",
                "ResponseXml").get(0);
        // The response is passed as the assertion message, so a failure prints it.
        assertTrue(response.contains("getServerTimeResult"), response);
        // SoapAction is required even when RequestXml is given.
        assertTrue(error(url, "EXEC SubmitSoapRequest RequestXml='<getServerTime/>'").contains("SoapAction"));
    }

    @Test
    void attachAndDetachProcedures() throws SQLException {
        try (Connection connection = DriverManager.getConnection(url); Statement statement = connection.createStatement()) {
            ResultSet attached = statement.executeQuery("EXEC Attach AttachToInternalId='101', AttachToRecordType='customer', AttachedRecordInternalId='201', AttachedRecordType='contact'");
            assertTrue(attached.next());
            // The row reports the record attached to (101), not the contact.
            assertEquals("101", attached.getString("baseref_internalid"));
            statement.executeQuery("EXEC AttachRelationship AttachToInternalId='102', AttachToRecordType='customer', ContactInternalId='202', ContactRoleInternalId='-10'");
            // The count includes both Attach and AttachRelationship, so it relies on no attachment
            // existing before this test.
            assertEquals(2, netsuite.getStore().attachments.size());
            statement.executeQuery("EXEC Detach DetachFromInternalId='101', DetachFromRecordType='customer', DetachedRecordInternalId='201', DetachedRecordType='contact'");
            statement.executeQuery("EXEC DetachRelationship DetachFromInternalId='102', DetachFromRecordType='customer', ContactInternalId='202'");
            // Detach and DetachRelationship each remove their own pair, and DetachRelationship
            // takes no role id.
            assertEquals(0, netsuite.getStore().attachments.size());
            SQLException unknown = assertThrows(SQLException.class, () -> statement.executeQuery(
                    "EXEC Attach AttachToInternalId='999', AttachToRecordType='customer', AttachedRecordInternalId='201', AttachedRecordType='contact'"));
            // The message names the record type and the key 999.
            assertTrue(unknown.getMessage().contains("Invalid customer reference key 999"), unknown.getMessage());
            SQLException missing = assertThrows(SQLException.class, () -> statement.executeQuery("EXEC Attach AttachToInternalId='101'"));
            // With only the id given, the message names the missing AttachToRecordType.
            assertTrue(missing.getMessage().contains("AttachToRecordType"), missing.getMessage());
        }
    }

    @Test
    void enumerationValuesOfATable() throws SQLException {
        // TableName and ColumnName both filter the view; Account.AcctType has 7 values here.
        List<String> values = rows(url, "SELECT * FROM EnumerationValues WHERE TableName='Account' AND ColumnName='AcctType'", "value");
        assertEquals(7, values.size(), values.toString());
        assertTrue(values.contains("_bank"));
        // Without a TableName in the WHERE, the view refuses to run.
        assertTrue(error(url, "SELECT * FROM EnumerationValues").contains("A tablename must be specified"));
    }

    @Test
    void customRecordAndTransactionTypes() throws SQLException {
        // One custom record type, given as RecordName and ScriptId.
        assertEquals(List.of("Shipment|customrecord_shipment"), rows(url, "SELECT * FROM CustomRecords", "RecordName", "ScriptId"));
        // ORDER BY Name fixes the order of the two custom transaction types.
        assertEquals(List.of("Commission Payout", "Deposit Transfer"), rows(url, "SELECT Name FROM CustomTransactions ORDER BY Name", "Name"));
    }

    @Test
    void viewColumnsAreKnownToTheCatalog() throws SQLException {
        List<String> columns = new ArrayList<String>();
        // A null catalog and schema with a null column pattern ask for every column of the view.
        try (Connection connection = DriverManager.getConnection(url);
             ResultSet rs = connection.getMetaData().getColumns(null, null, "EnumerationValues", null)) {
            while (rs.next()) {
                columns.add(rs.getString("COLUMN_NAME"));
            }
        }
        // The catalog gives the columns in lower case and in this order, while queries name them
        // in mixed case such as TableName.
        assertEquals(List.of("tablename", "columnname", "value"), columns);
        // A view's columns stand in its result even when it has no rows.
        assertEquals(List.of(), rows(url, "SELECT ColumnName FROM EnumerationValues WHERE TableName='Customer' AND ColumnName='none'", "ColumnName"));
    }
}
