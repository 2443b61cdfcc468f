package SolraRex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Every query uses only literals, parameters and derived tables built from them.
 */
class LocalSelectTest {
    private Connection connection;

    @BeforeEach
    void connect() throws SQLException {
        // Each test gets a new connection, closed after it, so tests share no state.
        connection = DriverManager.getConnection("jdbc:netsuite:" + NetSuiteDriverTest.TOKEN + ";Schema=SuiteQL");
    }

    @AfterEach
    void close() throws SQLException {
        connection.close();
    }

    @Test
    void functionsReturnTheirValues() throws SQLException {
        try (Statement statement = connection.createStatement();
             ResultSet rs = statement.executeQuery("SELECT ABS(-5), SQRT(16), ACOS(1), DATEFROMPARTS(2024,2,29), "
                     + "SMALLDATETIMEFROMPARTS(2024,2,29,10,30), ISNULL(NULL,'x'), XML_ESCAPE('<a&b>'), CONVERT(VARCHAR, 12), UTC_DATE()")) {
            assertTrue(rs.next());
            assertEquals(5, rs.getInt(1));
            assertEquals(4.0, rs.getDouble(2));
            assertEquals(0.0, rs.getDouble(3));
            // 2024 is a leap year, so February 29 is valid.
            assertEquals(java.sql.Date.valueOf("2024-02-29"), rs.getDate(4));
            assertEquals(Timestamp.valueOf("2024-02-29 10:30:00"), rs.getTimestamp(5));
            assertEquals("x", rs.getString(6));
            assertEquals("&lt;a&amp;b&gt;", rs.getString(7));
            assertEquals("12", rs.getString(8));
            assertEquals(java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString(), rs.getString(9));
            assertFalse(rs.next());
        }
    }

    @Test
    void wrongArgumentCountGivesTheFunctionsError() throws SQLException {
        try (Statement statement = connection.createStatement()) {
            SQLException e = assertThrows(SQLException.class, () -> statement.executeQuery("SELECT ABS()"));
            // A wrong argument count and an unknown function give different messages.
            assertEquals("Invalid ABS expression.", e.getMessage());
            e = assertThrows(SQLException.class, () -> statement.executeQuery("SELECT NOPE(1)"));
            assertEquals("The function 'NOPE' is not supported.", e.getMessage());
        }
    }

    @Test
    void syntaxErrorGivesAParseError() throws SQLException {
        try (Statement statement = connection.createStatement()) {
            SQLException e = assertThrows(SQLException.class, () -> statement.executeQuery("SELECT FROM WHERE"));
            // "SELECT " is 7 characters, so FROM starts at position 8 when counting from 1.
            assertTrue(e.getMessage().startsWith("Syntax error at position 8"), e.getMessage());
        }
    }

    @Test
    void unionIsSortedDistinctAndLimited() throws SQLException {
        assertEquals(List.of("1", "2"), column("SELECT 2 AS n UNION SELECT 1 ORDER BY n"));
        // UNION drops the repeated 2. UNION ALL keeps all three rows in the order given.
        assertEquals(List.of("2", "1"), column("SELECT 2 AS n UNION SELECT 1 UNION SELECT 2 ORDER BY 1 DESC"));
        assertEquals(List.of("2", "1", "2"), column("SELECT 2 AS n UNION ALL SELECT 1 UNION ALL SELECT 2"));
        // Sorted, the values are 1, 2, 3. OFFSET 1 LIMIT 1 leaves only "2".
        assertEquals(List.of("2"), column("SELECT 3 AS n UNION SELECT 1 UNION SELECT 2 ORDER BY n LIMIT 1 OFFSET 1"));
        assertEquals(List.of(), column("SELECT 1 AS n WHERE 1 > 2"));
    }

    @Test
    void expressionsAndConditionsAreEvaluated() throws SQLException {
        try (Statement statement = connection.createStatement();
             ResultSet rs = statement.executeQuery("SELECT 1+2*3 AS x, 7/2 AS d, 7.0/2 AS q, 'a' + 'b' AS s, "
                     + "CASE WHEN 1 < 2 THEN 'yes' ELSE 'no' END AS c WHERE 1 IN (1,2) AND 'abc' LIKE 'A%' AND NOT NULL IS NOT NULL")) {
            assertTrue(rs.next());
            assertEquals(7, rs.getInt("x"));
            // 7/2 is integer division and gives 3. 7.0/2 gives 3.5, compared with compareTo so the
            // scale does not matter.
            assertEquals(3, rs.getInt("d"));
            assertEquals(0, new BigDecimal("3.5").compareTo(rs.getBigDecimal("q")));
            assertEquals("ab", rs.getString("s"));
            assertEquals("yes", rs.getString("c"));
        }
        // + between strings joins them, giving "12", not 3.
        assertEquals(List.of("12"), column("SELECT '1' + '2'"));
        // Comparing with NULL is unknown, so NOT IN returns no row.
        assertEquals(List.of(), column("SELECT 1 AS n WHERE 3 NOT IN (1, NULL)"));
        try (Statement statement = connection.createStatement()) {
            SQLException e = assertThrows(SQLException.class, () -> statement.executeQuery("SELECT 1/0"));
            assertEquals("Divide by zero error encountered.", e.getMessage());
        }
    }

    @Test
    void groupsAggregatesAndWindowsRunOverRows() throws SQLException {
        String rows = "(SELECT 'a' AS g, 1 AS n UNION ALL SELECT 'a', 2 UNION ALL SELECT 'b', 4 UNION ALL SELECT 'b', NULL) t";
        // The rows hold n values 1, 2, 4 and NULL. The aggregates skip NULL, so COUNT is 3, SUM is
        // 7 and AVG is 7/3, which gives 2 as integers.
        assertEquals(List.of("3|7|4|2|1"), rows("SELECT COUNT(n), SUM(n), MAX(n), AVG(n), MIN(n) FROM " + rows));
        // Group a sums to 3 and is filtered out. COUNT(*) gives 2 for b because it counts the NULL
        // row.
        assertEquals(List.of("b|2|4"), rows("SELECT g, COUNT(*), SUM(n) FROM " + rows + " GROUP BY g HAVING SUM(n) > 3 ORDER BY g"));
        // Over 1, 2, 4, NTILE(2) gives the extra row to the first bucket: 1, 1, 2.
        assertEquals(List.of("1|null|1|1", "2|1|1|2", "4|2|2|3"),
                rows("SELECT n, LAG(n) OVER (ORDER BY n), NTILE(2) OVER (ORDER BY n), ROW_NUMBER() OVER (ORDER BY n) FROM " + rows
                        + " WHERE n IS NOT NULL ORDER BY n"));
        try (Statement statement = connection.createStatement()) {
            // Aggregates are refused in WHERE, and NTILE needs a positive count.
            assertThrows(SQLException.class, () -> statement.executeQuery("SELECT n FROM " + rows + " WHERE COUNT(n) > 1"));
            assertThrows(SQLException.class, () -> statement.executeQuery("SELECT NTILE(0) OVER (ORDER BY n) FROM " + rows));
        }
    }

    @Test
    void preparedStatementBindsItsParameters() throws SQLException {
        try (PreparedStatement statement = connection.prepareStatement("SELECT ISNULL(?, 'none') AS v, ? + 1 AS n")) {
            statement.setString(1, "given");
            statement.setInt(2, 41);
            try (ResultSet rs = statement.executeQuery()) {
                assertTrue(rs.next());
                assertEquals("given", rs.getString("v"));
                assertEquals(42, rs.getInt("n"));
            }
            // A NULL parameter falls through to the ISNULL default.
            statement.setNull(1, java.sql.Types.VARCHAR);
            try (ResultSet rs = statement.executeQuery()) {
                assertTrue(rs.next());
                assertEquals("none", rs.getString("v"));
            }
            statement.clearParameters();
            // After clearParameters, the unbound markers make execution fail.
            assertThrows(SQLException.class, statement::executeQuery);
        }
    }

    private List<String> rows(String sql) throws SQLException {
        List<String> values = new ArrayList<String>();
        try (Statement statement = connection.createStatement(); ResultSet rs = statement.executeQuery(sql)) {
            while (rs.next()) {
                StringBuilder row = new StringBuilder();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    // getString returns null for SQL NULL, and append writes it as "null".
                    row.append(i > 1 ? "|" : "").append(rs.getString(i));
                }
                values.add(row.toString());
            }
        }
        return values;
    }

    private List<String> column(String sql) throws SQLException {
        List<String> values = new ArrayList<String>();
        try (Statement statement = connection.createStatement(); ResultSet rs = statement.executeQuery(sql)) {
            while (rs.next()) {
                values.add(rs.getString(1));
            }
        }
        return values;
    }
}
