/*
 * Checks the SQL dialects and the DDL text they are given. Column text is parsed by
 * ColumnDdlBuilder, rendered back, and run against in-memory H2 and Derby databases.
 * JdbcDriver.forConnectionString picks the dialect from a driver class name. The dialect then
 * quotes identifiers, converts values and connects. A last test checks that CacheEntryInfo copies
 * the state of its FileSource when it is built.
 */
package SolraRex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Properties;

import org.junit.jupiter.api.Test;

/**
 * The database dialects (JdbcDriver and its registry) against embedded H2 and Derby databases,
 * with tables made from ColumnDdlBuilder's column text.
 */
class DialectTest {

    /**
     * Parses one column definition, such as "NAME VARCHAR(20) NOT NULL", into the ColumnDefinition
     * the builder renders.
     */
    private static ColumnDefinition column(String ddl) throws Exception {
        return new ColumnDdlBuilder().parseColumn(new TokenStream(ddl));
    }

    @Test
    void columnDdlText() throws Exception {
        ColumnDdlBuilder ddl = new ColumnDdlBuilder();
        ColumnDefinition id = column("ID DECIMAL(10,2) PRIMARY KEY");
        ExpressionList<ColumnDefinition> columns = new ExpressionList<ColumnDefinition>();
        columns.add(id);
        columns.add(column("NAME VARCHAR(20) NOT NULL"));
        // The PRIMARY KEY of the column text is not repeated inline. It comes back as NOT NULL,
        // with the name quoted and a leading space for joining.
        assertEquals(" \"ID\" DECIMAL(10,2) NOT NULL", ddl.renderColumnDefinition(id));
        // Of the two columns, only ID carries PRIMARY KEY, so the clause lists just that one.
        assertEquals("PRIMARY KEY(\"ID\")", ddl.renderPrimaryKey(columns));
        ExpressionList<ColumnDefinition> altered = new ExpressionList<ColumnDefinition>();
        altered.add(column("NAME VARCHAR(40)"));
        assertEquals(" ALTER COLUMN \"NAME\" SET DATA TYPE VARCHAR(40)",
                ddl.renderAlterSql(new AlterTableStatement(null, new AlterColumnAlteration(altered))));
        // An already quoted name keeps its doubled inner quote when rendered again.
        assertEquals(" \"my\"\"col\" INT", ddl.renderColumnDefinition(column("\"my\"\"col\" INT")));
        ExpressionList<Expression> five = new ExpressionList<Expression>();
        five.add(new SqlValue(SqlType.NUMBER, "5"));
        // NEGATE applied to the single argument 5 renders as a plain prefix minus.
        assertEquals("-5", ddl.buildExpression(new FunctionCall("NEGATE", five)));
    }

    @Test
    void renderSqlWritesTheStatement() throws Exception {
        assertEquals("SELECT a, b FROM t WHERE a = 1", JdbcDriver.forConnectionString("org.h2.Driver").renderSql(QueryContext.parse("SELECT a, b FROM t WHERE a = 1")));
    }

    @Test
    void quotingFollowsTheDialect() throws Exception {
        // The ODBC bridge brackets names, Databricks uses backticks, and Oracle upper-cases the
        // name inside double quotes.
        assertEquals("[order]", JdbcDriver.forConnectionString("sun.jdbc.odbc.JdbcOdbcDriver").formatIdentifier("order"));
        assertEquals("`order`", JdbcDriver.forConnectionString(JdbcDriver.BUNDLED_PREFIX + "databricks.DatabricksDriver").formatIdentifier("order"));
        assertEquals("\"ORDER\"", JdbcDriver.forConnectionString("oracle.jdbc.OracleDriver").formatIdentifier("order"));
    }

    /**
     * Picks the dialect by driver class, connects, makes and alters a table from
     * ColumnDdlBuilder's text, and writes and reads back a row with a converted value.
     */
    private static void roundTrip(String driverClass, String url, Class<?> dialectClass) throws Exception {
        // The dialect is chosen by driver class alone; the url only matters at connect.
        JdbcDriver dialect = JdbcDriver.forConnectionString(driverClass);
        assertInstanceOf(dialectClass, dialect);
        ColumnDdlBuilder ddl = new ColumnDdlBuilder();
        ExpressionList<ColumnDefinition> columns = new ExpressionList<ColumnDefinition>();
        columns.add(column("ID INT PRIMARY KEY"));
        columns.add(column("NAME VARCHAR(5)"));
        columns.add(column("SEEN TIMESTAMP"));
        ExpressionList<ColumnDefinition> altered = new ExpressionList<ColumnDefinition>();
        altered.add(column("NAME VARCHAR(40)"));
        String table = dialect.formatIdentifier("dialect_t");
        Timestamp seen = Timestamp.valueOf("2024-05-06 07:08:09");
        try (Connection conn = dialect.connect(url, null, new Properties())) {
            // Each rendered column already starts with a space and is followed by a comma. The
            // comma after the last column separates it from the PRIMARY KEY clause appended next.
            StringBuilder create = new StringBuilder("CREATE TABLE " + table + " (");
            for (ColumnDefinition c : columns) {
                create.append(ddl.renderColumnDefinition(c)).append(',');
            }
            create.append(' ').append(ddl.renderPrimaryKey(columns)).append(')');
            conn.createStatement().execute(create.toString());
            // Widens NAME from VARCHAR(5) to VARCHAR(40) through the rendered ALTER text. Without
            // it, the 16-character value inserted below would not fit.
            conn.createStatement().execute("ALTER TABLE " + table
                    + ddl.renderAlterSql(new AlterTableStatement(null, new AlterColumnAlteration(altered))));
            try (PreparedStatement insert = conn.prepareStatement("INSERT INTO " + table + " VALUES (?, ?, ?)")) {
                insert.setInt(1, 1);
                insert.setString(2, "longer than five");
                insert.setObject(3, dialect.convertValue(seen, Types.TIMESTAMP));
                insert.executeUpdate();
            }
            try (ResultSet rs = conn.createStatement().executeQuery("SELECT " + dialect.formatIdentifier("NAME") + ", "
                    + dialect.formatIdentifier("SEEN") + " FROM " + table)) {
                assertTrue(rs.next());
                assertEquals("longer than five", rs.getString(1));
                assertEquals(seen, rs.getTimestamp(2));
            }
        }
    }

    @Test
    void h2ThroughTheGenericDialect() throws Exception {
        roundTrip("org.h2.Driver", "jdbc:h2:mem:dialect", GenericJdbcDriver.class);
    }

    @Test
    void derbyThroughTheDerbyDialect() throws Exception {
        // Sends Derby's log file under target. The property has to be set before the embedded
        // driver starts in this JVM.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        roundTrip("org.apache.derby.jdbc.EmbeddedDriver", "jdbc:derby:memory:dialect;create=true", DerbyDialect.class);
    }

    @Test
    void unknownDriverClassIsRefused() throws Exception {
        // An unknown class is not refused when the dialect is picked; the failure only comes at
        // connect.
        JdbcDriver dialect = JdbcDriver.forConnectionString("com.example.NoSuchDriver");
        DriverException e = assertThrows(DriverException.class,
                () -> dialect.connect("jdbc:nosuch:db", null, new Properties()));
        // The message names the class once in its text and once more as the details of the load
        // failure.
        assertEquals("Unable to load the appropriate driver [com.example.NoSuchDriver]. Details: com.example.NoSuchDriver", e.getMessage());
    }

    @Test
    void cacheEntryInfoKeepsTheSourceStateOfItsTime() {
        boolean[] hidden = {true};
        FileSource file = new FileSource() {
            public long getTimestamp() { return 1700000000000L; }
            public int getKind() { return 2; }
            public boolean isReadOnly() { return true; }
            public boolean isHidden() { return hidden[0]; }
        };
        // Flipping hidden after construction must not show in info, since its fields keep the
        // values read at this point.
        CacheEntryInfo info = new CacheEntryInfo(file, 7);
        hidden[0] = false;
        assertEquals(1700000000000L, info.timestamp);
        assertEquals(2, info.kind);
        assertEquals(true, info.readOnly && info.hidden && info.isFileSource());
    }
}
