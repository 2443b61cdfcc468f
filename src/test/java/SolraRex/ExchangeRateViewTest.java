package SolraRex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.NetSuiteStandIn;

/**
 * The views of exchange rates against the stand-in for NetSuite: PostingTransactionSummary (with
 * currency conversion) and BudgetExchangeRate of the SuiteTalk schema, consolidatedexchangerate of
 * the SuiteQL schema.
 */
class ExchangeRateViewTest {
    static NetSuiteStandIn netsuite;
    static String url;

    @BeforeAll
    static void start() throws Exception {
        netsuite = NetSuiteStandIn.start();
        // The connection URL for the NetSuite server started above, with token authentication.
        url = SuiteTalkSearchTest.tokenUrl(netsuite);
    }

    @AfterAll
    static void stop() {
        netsuite.stop();
    }

    /** The rows of SELECT * ..., each the values of the named columns joined with "|". */
    static List<String> rows(String properties, String sql, String... columns) throws SQLException {
        // properties are appended to the URL, e.g. ";Schema=SuiteQL", so they need their leading
        // semicolon.
        return ProcedureTest.rows(url + properties, sql, columns);
    }

    @Test
    void postingTransactionSummaryFiltersByPeriodAndConverts() throws SQLException {
        String[] columns = {"period_internalid", "account_internalid", "subsidiary_internalid", "amount"};
        // Within each subsidiary the lines balance: 320.5 on account 2 against -320.5 on account
        // 3.
        assertEquals(List.of("5|2|1|320.5", "5|3|1|-320.5", "5|1|2|250.0", "5|3|2|-250.0"),
                rows("", "SELECT * FROM PostingTransactionSummary WHERE Period_InternalId = '5'", columns));
        assertEquals(List.of("4|3|1|-1500.0", "4|3|1|-500.0", "4|3|2|-400.0", "6|3|1|-750.0"),
                rows("", "SELECT * FROM PostingTransactionSummary WHERE Period_InternalId IN ('4', '6') AND Account_InternalId = '3'", columns));
        // Europe B.V. (subsidiary 2, EUR) to Parent Company (1, USD) at the consolidated rates of Jan 2025
        String[] converted = {"subsidiary_internalid", "amount", "convertedamount", "originalcurrency", "convertedcurrency", "converttoratetype"};
        // Subsidiary 1 is already in USD, so its amounts stay unchanged. Subsidiary 2 uses the
        // current consolidated rate 1.03 by default: 400 × 1.03 = 412.
        assertEquals(List.of("1|1500.0|1500.0|1|1|Current", "1|-1500.0|-1500.0|1|1|Current", "1|500.0|500.0|1|1|Current",
                "1|-500.0|-500.0|1|1|Current", "2|400.0|412.0|2|1|Current", "2|-400.0|-412.0|2|1|Current"),
                rows("", "SELECT * FROM PostingTransactionSummary WHERE Period_InternalId = '4' AND ConvertToSubsidiary = '1'", converted));
        // The average rate for Jan 2025 is 1.04: 400 × 1.04 = 416.
        assertEquals(List.of("2|400.0|416.0|2|1|average", "2|-400.0|-416.0|2|1|average"),
                rows("", "SELECT * FROM PostingTransactionSummary WHERE Period_InternalId = '4' AND Subsidiary_InternalId = '2'"
                        + " AND ConvertToSubsidiary = '1' AND ConvertToRateType = 'average'", converted));
        // The Feb average rate 1.04 gives 250 × 1.04 = 260. Conversion uses consolidated rates,
        // not the budget rates (1.11) of the same period.
        assertEquals(List.of("2|250.0|260.0|2|1|average", "2|-250.0|-260.0|2|1|average"),
                rows("", "SELECT * FROM PostingTransactionSummary WHERE Period_InternalId = '5' AND Subsidiary_InternalId = '2'"
                        + " AND ConvertToSubsidiary = '1' AND ConvertToRateType = 'average'", converted));
    }

    @Test
    void postingTransactionSummaryReadsEveryPage() throws SQLException {
        // 1001 lines of period 7: NetSuite answers in pages of 1000, the second named by the rows' rows@next.
        for (int entity = 0; entity < 1001; entity++) {
            // These rows stay in the shared server's store for the other tests in this class. No
            // other query here reads period 7.
            netsuite.getStore().rows.get("posting").add(new HashMap<String, String>(Map.of("period", "7", "account", "2",
                    "subsidiary", "1", "entity", String.valueOf(1000 + entity), "amount", "1.0")));
        }
        // A count of 1001 shows the second page was read. Its one line is entity 2000.
        assertEquals(List.of("1001|1000|2000"), rows("", "SELECT COUNT(*) AS n, MIN(entity_internalid) AS low, MAX(entity_internalid) AS high"
                + " FROM PostingTransactionSummary WHERE Period_InternalId = '7'", "n", "low", "high"));
    }

    @Test
    void budgetExchangeRateOfAPeriod() throws SQLException {
        String[] columns = {"period_name", "fromsubsidiary_name", "tosubsidiary_name", "currentrate", "averagerate", "historicalrate"};
        // Budget rates of a period differ from its consolidated rates, e.g. 1.1 here against 1.03.
        assertEquals(List.of("Jan 2025|Europe B.V.|Parent Company|1.1|1.09|1.1"),
                rows("", "SELECT * FROM BudgetExchangeRate WHERE Period = '4'", columns));
        assertEquals(List.of("Feb 2025|Europe B.V.|Parent Company|1.12|1.11|1.1"),
                rows("", "SELECT * FROM BudgetExchangeRate WHERE Period = '5' AND FromSubsidiary = '2' AND ToSubsidiary = '1'", columns));
    }

    @Test
    void consolidatedExchangeRateOfTheSuiteQlSchema() throws SQLException {
        String[] columns = {"period_name", "fromsubsidiary", "tosubsidiary", "currentrate", "averagerate", "historicalrate"};
        assertEquals(List.of("Jan 2025|Europe B.V.|Parent Company|1.03|1.04|1.1"),
                rows(";Schema=SuiteQL", "SELECT * FROM consolidatedexchangerate WHERE periodname = 'Jan 2025'", columns));
        assertEquals(List.of("Feb 2025|Europe B.V.|Parent Company|1.05|1.04|1.1"),
                rows(";Schema=SuiteQL", "SELECT * FROM consolidatedexchangerate WHERE periodname = 'Feb 2025'", columns));
        // without a period: the months of every fiscal year
        assertEquals(List.of("Dec 2024", "Jan 2025", "Feb 2025", "Mar 2025"),
                rows(";Schema=SuiteQL", "SELECT * FROM consolidatedexchangerate", "period_name"));

        // The catalog has the columns of the view's rows.
        List<String> catalog = new ArrayList<String>();
        try (Connection connection = DriverManager.getConnection(url + ";Schema=SuiteQL");
             ResultSet rs = connection.getMetaData().getColumns(null, null, "consolidatedexchangerate", null)) {
            while (rs.next()) {
                catalog.add(rs.getString("COLUMN_NAME"));
            }
        }
        // The filter columns periodname and startyear come after the columns of the view's rows.
        assertEquals(List.of("period_name", "period_internalid", "fromsubsidiary", "tosubsidiary", "currentrate", "averagerate",
                "historicalrate", "periodname", "startyear"), catalog);
        assertEquals(List.of("4|1.03"), rows(";Schema=SuiteQL", "SELECT period_internalid, currentrate FROM consolidatedexchangerate"
                + " WHERE periodname = 'Jan 2025'", "period_internalid", "currentrate"));
        // A criterion on period_internalid asks for that period.
        assertEquals(List.of("Jan 2025"), rows(";Schema=SuiteQL", "SELECT * FROM consolidatedexchangerate WHERE period_internalid = '4'", "period_name"));
    }

    @Test
    void anUnknownOrMissingPeriodIsRefused() {
        // No period 99 exists in the store, so looking up the key fails.
        SQLException unknown = assertThrows(SQLException.class, () -> rows("", "SELECT * FROM BudgetExchangeRate WHERE Period = '99'"));
        assertTrue(unknown.getMessage().contains("Invalid period reference key 99."), unknown.getMessage());
        // BudgetExchangeRate needs a Period criterion. Without one the query is refused before any
        // request is made.
        SQLException missing = assertThrows(SQLException.class, () -> rows("", "SELECT * FROM BudgetExchangeRate"));
        assertTrue(missing.getMessage().contains("Input period is required."), missing.getMessage());
    }
}
