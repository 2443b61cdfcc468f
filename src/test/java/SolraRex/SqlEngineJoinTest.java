/*
 * Runs SQL through the JDBC driver against a local NetSuite test server and compares each result
 * with a list of rows, each row being its column values joined by "|". The server starts once for
 * the whole class, and every test reuses it and the same connection URL. Other tests call the
 * comparison, criteria and join classes directly, with hand-built rows and keys, so their output
 * can be checked without any server.
 */
package SolraRex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.NetSuiteStandIn;

/**
 * INNER JOIN of SuiteTalk tables through the join and pushdown classes (JoinedRecordList,
 * CriteriaSet, ConditionEvaluator), against the stand-in for NetSuite; and those classes' jobs on
 * their own.
 */
class SqlEngineJoinTest {
    /**
     * Shared by every test and set once in start(), so no test may stop or replace it.
     */
    static NetSuiteStandIn netsuite;
    static String url;

    @BeforeAll
    static void start() throws Exception {
        netsuite = NetSuiteStandIn.start();
        // Each run points the metadata folder at a new empty temporary directory, so no metadata
        // is left over from an earlier run.
        url = SuiteTalkSearchTest.tokenUrl(netsuite) + ";NetsuiteMetadataFolder='" + Files.createTempDirectory("nsmeta") + "'";
    }

    @AfterAll
    static void stop() {
        netsuite.stop();
    }

    @Test
    void innerJoinGivesEachCustomerItsCurrency() throws SQLException {
        List<String> rows = SuiteTalkSearchTest.query(url,
                "SELECT c.CompanyName, s.Name FROM Customer c INNER JOIN Currency s ON c.Currency_InternalId = s.InternalId");
        List<String> customers = SuiteTalkSearchTest.query(url, "SELECT CompanyName, Currency_InternalId FROM Customer");
        // Both queries must return the customers in the same order, because the loop below pairs
        // the rows by position.
        assertEquals(customers.size(), rows.size(), rows.toString());
        for (int i = 0; i < rows.size(); i++) {
            String[] customer = customers.get(i).split("\\|");
            // Currency id "1" is expected to join to "USA" and any other id to "Euro". For
            // example, a customer row "ACME Corporation|1" must come back from the join as "ACME
            // Corporation|USA".
            assertEquals(customer[0] + "|" + (customer[1].equals("1") ? "USA" : "Euro"), rows.get(i));
        }
        assertEquals("ACME Corporation|USA", rows.get(0));
        assertEquals("Globex Corporation|Euro", rows.get(1));
    }

    @Test
    void joinOnAColumnNoRowMatchesGivesNoRows() throws SQLException {
        // No Email is equal to a currency Name, so the join matches no pair and the result is an
        // empty list, not an error.
        assertEquals(List.of(), SuiteTalkSearchTest.query(url,
                "SELECT c.CompanyName, s.Name FROM Customer c INNER JOIN Currency s ON c.Email = s.Name"));
    }

    @Test
    void innerJoinTakesTheWhereOfEachTableAndTheFilterOfTheKeys() throws SQLException {
        // The Symbol condition applies only to Currency and the LIKE only to Customer, yet
        // together they leave only customer 106.
        assertEquals(List.of("106|Apex Tools Ltd|EUR"), SuiteTalkSearchTest.query(url,
                "SELECT c.InternalId, c.CompanyName, s.Symbol FROM Customer c JOIN Currency s ON s.InternalId = c.Currency_InternalId "
                + "WHERE s.Symbol = 'EUR' AND c.CompanyName LIKE 'A%' ORDER BY c.CompanyName DESC"));
        // Three ids are asked for but only two rows come back, so a customer with no matching
        // contact is dropped by the inner join.
        assertEquals(List.of("ACME Corporation|wile@acme.example", "Globex Corporation|hank@globex.example"), SuiteTalkSearchTest.query(url,
                "SELECT c.CompanyName, t.Email FROM Customer c INNER JOIN Contact t ON t.Company_InternalId = c.InternalId "
                + "WHERE c.InternalId IN ('101', '102', '103')"));
        // Counts rows per currency over the joined rows, giving 8 and 4. ORDER BY 2 sorts by the
        // second select column, the count.
        assertEquals(List.of("USA|8", "Euro|4"), SuiteTalkSearchTest.query(url,
                "SELECT s.Name, COUNT(*) FROM Customer c INNER JOIN Currency s ON c.Currency_InternalId = s.InternalId GROUP BY s.Name ORDER BY 2 DESC"));
        // s.* must give exactly the columns and values of a plain SELECT * on Currency for the
        // currency that customer 106 joins to.
        assertEquals(SuiteTalkSearchTest.query(url, "SELECT * FROM Currency WHERE InternalId = '2'"), SuiteTalkSearchTest.query(url,
                "SELECT s.* FROM Customer c INNER JOIN Currency s ON c.Currency_InternalId = s.InternalId WHERE c.InternalId = '106'"));
    }

    @Test
    void orderByWithLimitOnARecordTableReadsEveryPage() throws SQLException {
        List<String> all = SuiteTalkSearchTest.query(url, "SELECT InternalId, CompanyName FROM Customer ORDER BY CompanyName DESC");
        // The 12 customers (8 + 4 above) fill more than one page of 10. LIMIT 3 must still equal
        // the first three rows of the full sorted list, so the sort must see every page before the
        // limit cuts the rows.
        assertEquals(all.subList(0, 3), SuiteTalkSearchTest.query(url + ";Pagesize=10",
                "SELECT InternalId, CompanyName FROM Customer ORDER BY CompanyName DESC LIMIT 3"));
        assertEquals(List.of("Initech LLC|USA", "Globex Corporation|Euro"), SuiteTalkSearchTest.query(url + ";Pagesize=10",
                "SELECT c.CompanyName, s.Name FROM Customer c INNER JOIN Currency s ON c.Currency_InternalId = s.InternalId "
                + "ORDER BY c.CompanyName DESC LIMIT 2"));
    }

    @Test
    void conditionEvaluatorComparesUnderEachOperator() throws Exception {
        ConditionEvaluator evaluator = new ConditionEvaluator();
        // Text equality ignores case.
        assertTrue(evaluator.evaluate("Acme", "ACME", ComparisonOperator.EQUAL));
        assertTrue(evaluator.evaluate(Long.valueOf(1), Double.valueOf(1.0), ComparisonOperator.EQUAL));
        // When one side is a number, "10" is compared as the number 10, so it is bigger than 9.
        assertTrue(evaluator.evaluate("10", Long.valueOf(9), ComparisonOperator.BIGGER));
        // With two strings the comparison is by text, and "1" sorts before "9".
        assertFalse(evaluator.evaluate("10", "9", ComparisonOperator.BIGGER));
        assertTrue(evaluator.evaluate(Double.valueOf(2.5), Long.valueOf(3), ComparisonOperator.SMALLER_EQUAL));
        assertTrue(evaluator.evaluate("b", "a", ComparisonOperator.NOT_EQUAL));
        assertTrue(evaluator.evaluate(Boolean.TRUE, "true", ComparisonOperator.EQUAL));
        assertTrue(evaluator.evaluate("2", new Object[] {"1", "2"}, ComparisonOperator.IN));
        assertTrue(evaluator.evaluate("3", new Object[] {"1", "2"}, ComparisonOperator.NOT_IN));
        assertTrue(evaluator.evaluate("Atlas Freight", "a%FREIGHT", ComparisonOperator.LIKE));
        // LIKE must match the whole value. "_tlas" matches only five characters, so it fails on
        // the longer name, while the leading % in the line above matches anything.
        assertFalse(evaluator.evaluate("Atlas Freight", "_tlas", ComparisonOperator.LIKE));
        assertTrue(evaluator.evaluate("Atlas Freight", "s F", ComparisonOperator.CONTAINS));
        assertTrue(evaluator.evaluate(null, null, ComparisonOperator.IS));
        // An empty string is a value, not NULL.
        assertFalse(evaluator.evaluate("", null, ComparisonOperator.IS));
        assertTrue(evaluator.evaluate("x", null, ComparisonOperator.IS_NOT));
        SmallDateTimeValue day = SmallDateTimeValue.parse("2025-03-01", false, true);
        // A parsed date equals the same date written as a string, and a later date string compares
        // as bigger.
        assertTrue(evaluator.evaluate(day, "2025-03-01", ComparisonOperator.EQUAL));
        assertTrue(evaluator.evaluate("2025-03-02", day, ComparisonOperator.BIGGER));
        // A NULL compared with a date is false under every comparison, not an error.
        assertFalse(evaluator.evaluate(null, day, ComparisonOperator.EQUAL));
        assertFalse(evaluator.evaluate(null, day, ComparisonOperator.BIGGER_EQUAL));
        assertFalse(evaluator.evaluate(null, day, ComparisonOperator.SMALLER));
    }

    @Test
    void whereAndCaseCompareThroughConditionEvaluator() throws SQLException {
        // Each CASE goes through the same comparisons: 'abc' = 'ABC' holds because case is
        // ignored. NULL = NULL gives 0 here, unlike IS on two nulls above.
        assertEquals(List.of("1|1|0|1"), SuiteTalkSearchTest.query(url, "SELECT CASE WHEN 'abc' = 'ABC' THEN 1 ELSE 0 END,"
                + " CASE 'x' WHEN 'X' THEN 1 ELSE 0 END, CASE WHEN NULL = NULL THEN 1 ELSE 0 END, CASE WHEN 2.5 < 3 THEN 1 ELSE 0 END"));
        assertEquals(List.of("105|Alpha Traders Inc"), SuiteTalkSearchTest.query(url,
                "SELECT InternalId, CompanyName FROM Customer WHERE CompanyName LIKE 'alpha%' AND InternalId NOT IN ('101', '102')"));
    }

    @Test
    void criteriaSetCombinesChunksWithAndOrNot() throws Exception {
        // Each set takes a pushdown flag, the SQL text and an optional constant truth value.
        CriteriaContext context = new CriteriaContext(null, null);
        CriteriaSet a = new CriteriaSet(true, "a = 1", null, null, context);
        CriteriaSet b = new CriteriaSet(true, "b = 2", null, null, context);
        // Each combination wraps the two sides in parentheses with the operator between them.
        assertEquals("(a = 1 AND b = 2)", a.andWith(b).toString());
        assertEquals("(a = 1 OR b = 2)", new CriteriaSet(true, "a = 1", null, null, context).orWith(b).toString());
        CriteriaSet either = new CriteriaSet(true, "a = 1", null, null, context).orWith(new CriteriaSet(true, "c = 3", null, null, context));
        // After simplify, this OR set is shown as the whole group under a single NOT.
        assertEquals("NOT ((a = 1 OR c = 3))", either.simplify().toString());
        // NOT of the chunks a OR c: each chunk negated, joined with AND.
        List<CriteriaChunk> chunks = new ArrayList<CriteriaChunk>();
        chunks.add(new CriteriaChunk(true, "a = 1", null, false, null));
        chunks.add(new CriteriaChunk(true, "c = 3", null, false, null));
        // The flag marks the chunk list as negated, so simplify rewrites it by De Morgan.
        assertEquals("(NOT (a = 1) AND NOT (c = 3))", new CriteriaSet(chunks, true, context).simplify().toString());
        // A chunk that can't go to NetSuite (not valid) leaves the other side unrestricted under AND,
        // and makes an OR unrestricted.
        CriteriaSet local = new CriteriaSet(false, "a.x = b.y", null, null, context);
        // A side that can't be pushed down becomes 1=1, so the filter sent is wider and the rows
        // are checked locally later.
        assertEquals("(b = 2 AND 1=1)", new CriteriaSet(true, "b = 2", null, null, context).andWith(local).toString());
        assertEquals("(b = 2 OR 1=1)", new CriteriaSet(true, "b = 2", null, null, context).orWith(local).toString());
        // Three-valued logic: false AND x is false, false OR x is x, true AND x is x.
        CriteriaSet never = new CriteriaSet(true, "1=0", Boolean.FALSE, null, context);
        CriteriaSet both = never.andWith(new CriteriaSet(true, "b = 2", null, null, context));
        // finalizeCriteria runs before the constant is read back.
        both.finalizeCriteria();
        assertTrue(both.isConstantFalse());
        // A known false under OR and a known true under AND drop out, leaving only the other
        // side's text.
        assertEquals("b = 2", new CriteriaSet(true, "1=0", Boolean.FALSE, null, context).orWith(b).toString());
        assertEquals("b = 2", new CriteriaSet(true, "1=1", Boolean.TRUE, null, context).andWith(b).toString());
        // The same clause twice under AND is kept once.
        assertEquals("b = 2", b.andWith(new CriteriaSet(true, "B  =  2", null, null, context)).toString());
    }

    @Test
    void joinedRecordListIndexesRowsAndBuildsTheKeyFilter() throws Exception {
        CriteriaContext context = new CriteriaContext(null, null);
        ColumnDef2 customer = new ColumnDef2("Customer");
        ColumnDef2 currency = new ColumnDef2("Currency");
        Column[] customerColumns = {new Column("CompanyName", Types.VARCHAR), new Column("Currency_InternalId", Types.VARCHAR)};
        Column[] currencyColumns = {new Column("InternalId", Types.VARCHAR), new Column("Name", Types.VARCHAR)};
        // Column 0 of the Currency columns is the detail key that the master value is matched to.
        KeyRange detailKey = new KeyRange(currency, "InternalId", 0, null);
        CriteriaGroup keys = new CriteriaGroup(CriteriaGroup.Operator.AND, context);
        // Ties customer column 1, the currency id, to Currency.InternalId. Master rows give the
        // values, and matching detail rows are joined back to them.
        keys.put(new KeyRef(new KeyRange(customer, "Currency_InternalId", 1, null)),
                new Criterion("InternalId", null).add(new RowGroup().add(new KeyPart(new KeyRef(detailKey)))));

        JoinedRecordList one = new JoinedRecordList(keys, customerColumns, currencyColumns);
        one.addWithinLimit(new Row(new Object[] {"ACME", "1"}, null));
        one.addWithinLimit(new Row(new Object[] {"Initech", new BigDecimal("1")}, null));
        // "1" and BigDecimal 1 count as one key, so a single value gives a plain equality, not an
        // IN list.
        assertEquals("(InternalId = ('1'))", one.buildJoinFilter(-1, null, null, SilentLogger.INSTANCE));

        JoinedRecordList index = new JoinedRecordList(keys, customerColumns, currencyColumns);
        Row acme = new Row(new Object[] {"ACME", "1"}, null);
        Row globex = new Row(new Object[] {"Globex", "2"}, null);
        Row initech = new Row(new Object[] {"Initech", "1"}, null);
        index.addWithinLimit(acme);
        index.addWithinLimit(globex);
        index.addWithinLimit(initech);
        assertEquals(3, index.count());
        String filter = index.buildJoinFilter(-1, null, null, SilentLogger.INSTANCE);
        // Two different keys, '1' and '2', give an IN list. The order of the keys isn't fixed, so
        // both orders are accepted.
        assertTrue(filter.equals("((InternalId) IN (('1'), ('2')))") || filter.equals("((InternalId) IN (('2'), ('1')))"), filter);
        // The filter must parse back as an IN condition with two values.
        ComparisonCondition parsed = (ComparisonCondition) SqlParser.parse("SELECT * FROM Currency WHERE " + filter).getCondition();
        assertEquals(ComparisonOperator.IN, parsed.getOperator());
        assertEquals(2, ((SqlExprList) parsed.getRight()).getValues().length);
        // No filter past maxDetails different keys.
        assertNull(index.buildJoinFilter(1, null, null, SilentLogger.INSTANCE));

        // A detail row with key "1" pairs with every master row that has that key, in the order
        // they were added: acme, then initech.
        index.addRecord(new Row(new Object[] {"1", "USA"}, null));
        List<Row> usa = new ArrayList<Row>();
        for (Row row = index.next(); row != null; row = index.next()) {
            usa.add(row);
        }
        assertEquals(List.of(acme, initech), usa);
        index.addRecord(new Row(new Object[] {"3", "Yen"}, null));
        // Key "3" matches no master row, so next() returns null at once.
        assertNull(index.next());
        // "Aa" and "BB" have the same hash code but are different keys.
        JoinedRecordList collide = new JoinedRecordList(keys, customerColumns, currencyColumns);
        collide.addWithinLimit(new Row(new Object[] {"Alpha", "Aa"}, null));
        collide.addRecord(new Row(new Object[] {"BB", "Beta"}, null));
        assertNull(collide.next());
    }

    @Test
    void weekdayCountsFromMonday() throws Exception {
        // Days count from Monday as 0. A Monday gives 0, and the Sunday before it, read with the
        // MM/dd/yyyy pattern, gives 6.
        assertEquals("0", new WeekdayFunction().evaluate("2025-01-06", new String[0]));
        assertEquals("6", new WeekdayFunction().evaluate("01/05/2025", new String[] {"MM/dd/yyyy"}));
    }
}
