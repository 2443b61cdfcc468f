package SolraRex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.NetSuiteStandIn;

/**
 * INSERT, UPSERT, UPDATE and DELETE on SuiteTalk record tables, JDBC batches and async jobs,
 * against the stand-in for NetSuite (a stand-in of its own: the tests change its records).
 */
class SuiteTalkWriteTest {
    /**
     * Records persist between tests, so each test works on its own ids (103, 106, 105 and 108,
     * 109) or its own names.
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

    static List<String> rows(String sql) throws SQLException {
        return SuiteTalkSearchTest.query(url, sql);
    }

    /**
     * properties is appended unchanged; an empty string keeps the default settings.
     */
    static int update(String properties, String sql) throws SQLException {
        try (Connection connection = DriverManager.getConnection(url + properties); Statement statement = connection.createStatement()) {
            return statement.executeUpdate(sql);
        }
    }

    @Test
    void insertGivesTheNewInternalId() throws SQLException {
        try (Connection connection = DriverManager.getConnection(url); Statement statement = connection.createStatement()) {
            // A single-row insert reports an update count of 1.
            assertEquals(1, statement.executeUpdate("INSERT INTO Customer (CompanyName, Email) VALUES ('Zenith Labs', 'z@example.com')"));
            // The generated keys come from the same statement after executeUpdate, with the new
            // record's id in column internalid.
            ResultSet keys = statement.getGeneratedKeys();
            assertTrue(keys.next());
            String id = keys.getString("internalid");
            // Reading back by company name checks the id and the written email together.
            assertEquals(List.of(id + "|z@example.com"), rows("SELECT InternalId, Email FROM Customer WHERE CompanyName = 'Zenith Labs'"));
        }
    }

    @Test
    void updateChangesRecordsAndReportsAnUnknownId() throws SQLException {
        // Customer 103 is updated and reports one row, and the new phone reads back.
        assertEquals(1, update("", "UPDATE Customer SET Phone = '555-1111' WHERE InternalId = '103'"));
        assertEquals(List.of("103|555-1111"), rows("SELECT InternalId, Phone FROM Customer WHERE InternalId = '103'"));
        // An unknown id throws an exception rather than returning an update count of 0.
        SQLException error = assertThrows(SQLException.class, () -> update("", "UPDATE Customer SET Phone = '1' WHERE InternalId = '999'"));
        assertTrue(error.getMessage().contains("Invalid customer reference key 999"), error.getMessage());
    }

    @Test
    void deleteRemovesTheRecord() throws SQLException {
        // Customer 106 is deleted, and a SELECT by its id then finds no rows.
        assertEquals(1, update("", "DELETE FROM Customer WHERE InternalId = '106'"));
        assertEquals(List.of(), rows("SELECT InternalId FROM Customer WHERE InternalId = '106'"));
    }

    @Test
    void upsertAddsOrUpdatesByExternalId() throws SQLException {
        // Of the two VALUES rows, CUST-NEW1 is new and gets added while CUST-ATLAS exists and gets
        // updated; the count is 2, one per row.
        assertEquals(2, update("", "UPSERT INTO Customer (ExternalId, CompanyName) VALUES ('CUST-NEW1', 'Upserted Co'), ('CUST-ATLAS', 'Atlas Renamed')"));
        assertEquals(List.of("CUST-ATLAS|Atlas Renamed", "CUST-NEW1|Upserted Co"),
                rows("SELECT ExternalId, CompanyName FROM Customer WHERE ExternalId IN ('CUST-NEW1', 'CUST-ATLAS') ORDER BY ExternalId"));
        // With UseUpserts an INSERT is an upsert too.
        assertEquals(1, update(";UseUpserts=true", "INSERT INTO Customer (ExternalId, CompanyName) VALUES ('CUST-ATLAS', 'Atlas Again')"));
        // CUST-ATLAS keeps internal id 107, so the INSERT updated the existing record instead of
        // adding another.
        assertEquals(List.of("107|Atlas Again"), rows("SELECT InternalId, CompanyName FROM Customer WHERE ExternalId = 'CUST-ATLAS'"));
    }

    @Test
    void insertIntoAChildListAddsALine() throws SQLException {
        // Child tables must be turned on to write Customer_currencyList; InternalId names the
        // parent customer, and the row adds a currency line to it.
        assertEquals(1, update(";IncludeChildTables=true",
                "INSERT INTO Customer_currencyList (InternalId, CurrencyList_Currency_InternalId, CurrencyList_OverdueBalance) VALUES ('101', '3', '5.00')"));
        // Customer 101 already had currencies 1 and 2; the new line comes third in ListId order,
        // and its balance reads back as the text 5.00 that was written.
        assertEquals(List.of("1|0.0", "2|120.0", "3|5.00"), SuiteTalkSearchTest.query(url + ";IncludeChildTables=true",
                "SELECT CurrencyList_Currency_InternalId, CurrencyList_OverdueBalance FROM Customer_currencyList WHERE InternalId = '101' ORDER BY ListId"));
    }

    @Test
    void insertSelectWritesTheSelectedRows() throws SQLException {
        // The SELECT matches only customer 109, so one record is inserted, its name prefixed with
        // 'Copy of '.
        assertEquals(1, update("", "INSERT INTO Customer (CompanyName, Phone) SELECT 'Copy of ' + CompanyName, Phone FROM Customer WHERE InternalId = '109'"));
        assertEquals(1, rows("SELECT InternalId FROM Customer WHERE CompanyName LIKE 'Copy of %'").size());
    }

    @Test
    void insertIntoACustomRecordTable() throws SQLException {
        // Shipment, a custom record table, takes INSERT the same way a standard table does.
        assertEquals(1, update("", "INSERT INTO Shipment (Name, Carrier) VALUES ('SHP-0009', 'UPS')"));
        assertEquals(List.of("UPS"), rows("SELECT Carrier FROM Shipment WHERE Name = 'SHP-0009'"));
    }

    @Test
    void batchGoesAsOneAddList() throws SQLException {
        // Baseline of addList calls before the batch.
        int before = netsuite.getStore().calls.getOrDefault("addList", 0);
        try (Connection connection = DriverManager.getConnection(url);
             PreparedStatement statement = connection.prepareStatement("INSERT INTO Customer (CompanyName, Phone) VALUES (?, ?)")) {
            // The statement has two ? markers.
            assertEquals(2, statement.getParameterMetaData().getParameterCount());
            // Three parameter sets are queued, and executeBatch sends them together.
            for (int i = 1; i <= 3; i++) {
                statement.setString(1, "Batch Co " + i);
                statement.setString(2, "555-000" + i);
                statement.addBatch();
            }
            // One update count comes back per queued row.
            assertArrayEquals(new int[] {1, 1, 1}, statement.executeBatch());
        }
        // Exactly one addList call covers all three rows.
        assertEquals(before + 1, netsuite.getStore().calls.get("addList"));
        assertEquals(List.of("Batch Co 1|555-0001", "Batch Co 2|555-0002", "Batch Co 3|555-0003"),
                rows("SELECT CompanyName, Phone FROM Customer WHERE CompanyName LIKE 'Batch Co%' ORDER BY CompanyName"));
    }

    @Test
    void batchRuleRefusesANonKeyWhere() throws SQLException {
        try (Connection connection = DriverManager.getConnection(url);
             PreparedStatement keyed = connection.prepareStatement("UPDATE Customer SET Phone = ? WHERE InternalId = ?");
             PreparedStatement byName = connection.prepareStatement("UPDATE Customer SET Phone = ? WHERE CompanyName = ?")) {
            // In the keyed batch, WHERE names InternalId, and each entry changes one record.
            for (String id : new String[] {"105", "108"}) {
                keyed.setString(1, "555-3333");
                keyed.setString(2, id);
                keyed.addBatch();
            }
            assertArrayEquals(new int[] {1, 1}, keyed.executeBatch());
            byName.setString(1, "1");
            byName.setString(2, "ACME Corporation");
            byName.addBatch();
            // A batch whose WHERE names a non-key column is refused only when executed, not when
            // prepared or added.
            SQLException error = assertThrows(SQLException.class, byName::executeBatch);
            assertTrue(error.getMessage().contains("WHERE CompanyName = ? is not supported"), error.getMessage());
        }
        // Only the keyed batch changed phones, so 105 and 108 carry the new value.
        assertEquals(List.of("105|555-3333", "108|555-3333"), rows("SELECT InternalId, Phone FROM Customer WHERE InternalId IN ('105', '108') ORDER BY InternalId"));
    }

    @Test
    void asyncBatchGivesAJobThatTheProceduresFollow() throws SQLException {
        String job;
        // With UseAsyncServices the generated keys hold a JobId instead of an internal id.
        try (Connection connection = DriverManager.getConnection(url + ";UseAsyncServices=true");
             PreparedStatement statement = connection.prepareStatement("INSERT INTO Customer (CompanyName) VALUES (?)")) {
            statement.setString(1, "Async Co");
            statement.addBatch();
            statement.executeBatch();
            ResultSet keys = statement.getGeneratedKeys();
            assertTrue(keys.next());
            job = keys.getString("JobId");
            // The job id must be neither null nor empty, since the procedures below take it.
            assertFalse(job == null || job.isEmpty());
        }
        // A plain connection without the async flag follows the job by its id.
        try (Connection connection = DriverManager.getConnection(url); Statement statement = connection.createStatement()) {
            ResultSet status = statement.executeQuery("EXEC CheckJobStatus JobId = '" + job + "'");
            assertTrue(status.next());
            // The job reads as finished here, so the test does not poll.
            assertEquals("finished", status.getString("status"));
            ResultSet results = statement.executeQuery("EXEC GetJobResults JobId = '" + job + "'");
            assertTrue(results.next());
            // The job results give the new record's internal id, which must match a SELECT by the
            // name that was inserted.
            String id = results.getString("baseref_internalid");
            assertEquals(List.of(id), rows("SELECT InternalId FROM Customer WHERE CompanyName = 'Async Co'"));
        }
    }

    @Test
    void nullAndEmptyValueHandlingFlags() {
        // ConnectionPropertyMap is used through Configuration, with settings passed by name.
        Configuration properties = new ConnectionPropertyMap();
        properties.set("NullValueHandling", "IGNOREININSERT");
        properties.set("EmptyValueHandling", "INSERTASNULL");
        // Flags are computed from both settings together with the second argument, 1 here and 2
        // below.
        int flags = BatchSupport.getNullHandlingFlags(properties, 1);
        // With IGNOREININSERT and INSERTASNULL, both null and empty become null, while other text
        // passes unchanged.
        assertEquals(null, BatchSupport.applyNullHandling(null, flags));
        assertEquals(null, BatchSupport.applyNullHandling("", flags));
        assertEquals("x", BatchSupport.applyNullHandling("x", flags));
        properties.set("NullValueHandling", "UPDATETOEMPTY");
        properties.set("EmptyValueHandling", "IGNOREINUPDATE");
        flags = BatchSupport.getNullHandlingFlags(properties, 2);
        // With UPDATETOEMPTY and IGNOREINUPDATE, null becomes "" and empty becomes null.
        assertEquals("", BatchSupport.applyNullHandling(null, flags));
        assertEquals(null, BatchSupport.applyNullHandling("", flags));
        // With flags 0, null is turned into a SqlLiteral object rather than being returned as
        // null.
        assertTrue(BatchSupport.applyNullHandling(null, 0) instanceof SqlLiteral);
    }
}
