package SolraRex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.NetSuiteStandIn;

/**
 * The SQL engine's rewriters, rules and function resolution through the driver against the
 * stand-in for NetSuite, and the engine's and the operation scripts' library parts directly.
 */
class SqlEngineTest {
    /**
     * Shared by every test of the class; it is started in start and stopped in stop.
     */
    static NetSuiteStandIn netsuite;
    /**
     * A token-based URL with no metadata folder property, unlike the URL that SuiteTalkSearchTest
     * builds for itself.
     */
    static String url;

    @BeforeAll
    static void start() throws Exception {
        netsuite = NetSuiteStandIn.start();
        // Reuses SuiteTalkSearchTest.tokenUrl, so both test classes connect with the same token
        // properties.
        url = SuiteTalkSearchTest.tokenUrl(netsuite);
    }

    @AfterAll
    static void stop() {
        netsuite.stop();
    }

    /**
     * Opens a fresh connection for each call and returns each row as its values joined with '|'.
     */
    private static List<String> query(String sql) throws SQLException {
        return SuiteTalkSearchTest.query(url, sql);
    }

    private static Configuration configuration() throws SQLException {
        // The connection is opened only to reach its Configuration, and try-with-resources closes
        // it before the Configuration is returned.
        try (Connection connection = DriverManager.getConnection(url)) {
            return connection.unwrap(NetSuiteConnection.class).getConfiguration();
        }
    }

    /** The first entry of a SELECT's list. */
    private static Clause entry(String sql) throws Exception {
        // Callers pass a single-entry SELECT, or an UPDATE whose first entry is its SET
        // assignment.
        return SqlParser.parse(sql).getColumnEntries().get(0);
    }

    // ---- function resolution

    @Test
    void countBigCountsTheRecords() throws Exception {
        assertEquals(List.of("12"), query("SELECT COUNT_BIG(*) FROM Customer"));
        // Resolved without the planner (precedence Disable) for a statement that reads a table,
        // COUNT_BIG is the aggregate read from the call's result column, as COUNT is.
        FunctionResolver resolver = new FunctionResolver(StatementDispatcher.executionContext(configuration()));
        resolver.initialize();
        Query statement = SqlParser.parse("SELECT COUNT_BIG(*), COUNT(*) FROM Customer");
        Function countBig = FunctionResolver.lookupFunction(resolver, null, statement, (FunctionCall) statement.getColumnEntries().get(0), "Disable");
        Function count = FunctionResolver.lookupFunction(resolver, null, statement, (FunctionCall) statement.getColumnEntries().get(1), "Disable");
        // The test expects COUNT_BIG to resolve to BigCountFunction and both aggregates to report
        // a nullable result.
        assertTrue(countBig instanceof BigCountFunction);
        assertTrue(countBig.isNullableResult());
        assertTrue(count.isNullableResult());
    }

    // ---- the rewriters of RewriterRegistry, on the statement path

    @Test
    void functionAliasRewriterCallsTheLibrarysFunction() throws Exception {
        List<String> rows = query("SELECT GETUTCDATE() AS d, CompanyName FROM Customer WHERE InternalId = '101'");
        assertEquals(1, rows.size());
        // Only the leading ISO date is compared, taken in UTC, because the time part differs
        // between runs; the company name follows the '|' separator.
        assertTrue(rows.get(0).startsWith(java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString()), rows.get(0));
        assertTrue(rows.get(0).endsWith("|ACME Corporation"), rows.get(0));
    }

    @Test
    void constantFoldingRewriterFoldsWholeNumberArithmetic() throws Exception {
        QueryRewriter rewriter = new ConstantFoldingRewriter();
        // Worked example: multiplication binds first, so 2 * 3 = 6 and then 1 + 6 = 7, and the
        // alias survives the fold.
        assertEquals("7 AS n", rewriter.rewrite(entry("SELECT 1 + 2 * 3 AS n")).toString());
        // The test expects a division such as 7 / 2 not to match, so rewrite is never applied to
        // it.
        assertFalse(rewriter.matches(entry("SELECT 7 / 2 AS n")));
        // For an UPDATE the first entry is the SET assignment; folding keeps the column name and
        // turns 550 + 5 into 555.
        Clause assignment = (Clause) rewriter.rewrite(entry("UPDATE Customer SET Phone = 550 + 5"));
        assertEquals("Phone", assignment.getName());
        assertEquals("555", assignment.getValue().getString());
        // The same fold checked end to end through the driver, with the folded value next to a
        // real column.
        assertEquals(List.of("7|ACME Corporation"), query("SELECT 1 + 2 * 3 AS n, CompanyName FROM Customer WHERE InternalId = '101'"));
    }

    @Test
    void operatorRewriterEvaluatesExprCalls() throws Exception {
        // EXPR takes the operator as a string and then its operands, so '*' applied to 6 and 7
        // gives 42.
        assertEquals(List.of("42|ACME Corporation"), query("SELECT EXPR('*', 6, 7) AS e, CompanyName FROM Customer WHERE InternalId = '101'"));
    }

    @Test
    void typeCastRewriterDropsACastThatChangesNothing() throws Exception {
        QueryRewriter rewriter = new TypeCastRewriter();
        // A string literal cast to VARCHAR is dropped, which leaves only the literal and its
        // alias.
        assertEquals("'abc' AS c", rewriter.rewrite(entry("SELECT CAST('abc' AS VARCHAR) AS c")).toString());
        // A cast that changes the type, from the string '12' to INTEGER, is not matched.
        assertFalse(rewriter.matches(entry("SELECT CAST('12' AS INTEGER) AS c")));
    }

    @Test
    void orderByRewriterDropsTheOrderOfAScalarSubquery() throws Exception {
        QueryRewriter rewriter = new OrderByRewriter();
        assertEquals("(SELECT CompanyName FROM Customer) AS v",
                rewriter.rewrite(entry("SELECT (SELECT CompanyName FROM Customer ORDER BY CompanyName) AS v")).toString());
        // With LIMIT 1 the ORDER BY decides which row is returned, so the rewriter must not match
        // it.
        assertFalse(rewriter.matches(entry("SELECT (SELECT CompanyName FROM Customer ORDER BY CompanyName LIMIT 1) AS v")));
    }

    @Test
    void pushdownMapsTheColumnsOfANamedExpressionOntoTheDerivedTable() throws Exception {
        Clause named = entry("SELECT c.CompanyName + 'x' AS n FROM Customer AS c");
        // Maps a qualified column of the outer query onto its name inside the derived table; the
        // result wraps the mapped arithmetic in parentheses and keeps the alias.
        java.util.Hashtable<String, String> names = new java.util.Hashtable<String, String>();
        names.put("c.CompanyName", "CompanyName");
        assertEquals("(CompanyName + 'x') AS n", PushdownStrategy.rewriteCondition(named, names).toString());
    }

    @Test
    void joinRewriterWritesARightJoinAsALeftJoin() throws Exception {
        // The two tables swap sides, so Contact becomes the left side of a LEFT JOIN; the ON
        // condition is unchanged and the implicit aliases are written with AS.
        assertEquals("(SELECT c.Email FROM Contact AS c LEFT JOIN Customer AS k ON c.Company = k.InternalId) AS v",
                new JoinRewriter().rewrite(entry("SELECT (SELECT c.Email FROM Customer k RIGHT JOIN Contact c ON c.Company = k.InternalId) AS v"))
                        .toString());
    }

    @Test
    void subqueryRewriterUnnestsAScalarValue() throws Exception {
        assertEquals(List.of("1|ACME Corporation"), query("SELECT (SELECT 1) AS x, CompanyName FROM Customer WHERE InternalId = '101'"));
    }

    @Test
    void limitRewriterGivesNullForASubqueryOfNoRow() throws Exception {
        // LIMIT 0 leaves the scalar subquery with no row, so its value is SQL null, which the '|'
        // join prints as "null".
        assertEquals(List.of("null|ACME Corporation"), query("SELECT (SELECT 'a' LIMIT 0) AS z, CompanyName FROM Customer WHERE InternalId = '101'"));
    }

    @Test
    void booleanRewriterNegatesABooleanLiteral() throws Exception {
        // The values come in select-list order: NOT TRUE is false and NOT FALSE is true.
        assertEquals(List.of("false|true"), query("SELECT NOT TRUE AS t, NOT FALSE AS f FROM Customer WHERE InternalId = '101'"));
    }

    // ---- the WrapSubExpr rule and its generator

    @Test
    void tableQueryBuilderWritesColumnsAndOrderByAsNames() throws Exception {
        QueryContext context = new QueryContext(SqlParser.parse("SELECT k.CompanyName, k.Phone AS p FROM Customer k ORDER BY k.CompanyName"));
        // The k qualifiers are removed, the alias k is written with AS, and ORDER BY gets an
        // explicit ASC.
        assertEquals("SELECT CompanyName, Phone AS p FROM Customer AS k ORDER BY CompanyName ASC", new TableQueryBuilder().build(context));
    }

    @Test
    void subExprWrapperRuleRunsWhereTheProfileTurnsItOn() throws Exception {
        List<Exception> errors = new ArrayList<Exception>();
        Query statement = SqlParser.parse("SELECT k.CompanyName FROM Customer k");
        // A null profile sets no normalization flags, so the rule does not match; the profile
        // "WrapSubExpr" makes it match.
        assertFalse(new SubExprWrapperVisitor(new RuleContext(NormalizationFlags.parse(null)), errors).matches(statement));
        SubExprWrapperVisitor rule = new SubExprWrapperVisitor(new RuleContext(NormalizationFlags.parse("WrapSubExpr")), errors);
        assertTrue(rule.matches(statement));
        // Failures are collected into errors rather than thrown, so the empty list below shows the
        // rule ran without error; the statement text changes only by gaining AS.
        rule.apply(statement, null);
        assertEquals(List.of(), errors);
        assertEquals("SELECT k.CompanyName FROM Customer AS k", statement.toString());
    }

    // ---- script functions and formatters of the operation scripts

    @Test
    void iifPicksAValueByTheCondition() throws Exception {
        // In this form the condition is passed on its own: "true" picks the first value and "0"
        // picks the second.
        assertEquals("x", new IifFunction().evaluate("true", new String[] {"x", "y"}));
        assertEquals("y", new IifFunction().evaluate("0", new String[] {"x", "y"}));
        // In the array-only form the condition is the first element; "no" counts as false here and
        // picks "b".
        assertEquals("b", new IifFunction().evaluate(new String[] {"no", "a", "b"}));
    }

    @Test
    void leftGivesTheFirstCharacters() throws Exception {
        // The array form holds both the text and the count as strings, while the other form takes
        // the text first and only the count in the array.
        assertEquals("ACME", new LeftFunction().evaluate(new String[] {"ACME Corporation", "4"}));
        assertEquals("AC", new LeftFunction().evaluate("ACME", new String[] {"2"}));
        // Passing only the text throws the message checked below.
        OperationException e = assertThrows(OperationException.class, () -> new LeftFunction().evaluate(new String[] {"ACME"}));
        assertEquals("Two parameters are required.", e.getMessage());
    }

    @Test
    void flattenXmlLiftsTheLeavesOfAPath() throws Exception {
        String xml = "<customer><name>A</name><currencyList><currency><id>1</id><balance>5</balance></currency></currencyList></customer>";
        // Each leaf under /customer/currencyList becomes a direct child of the root, named by its
        // path joined with '_'; for example currencyList/currency/id becomes
        // currencyList_currency_id, and name, which lies outside the path, stays as it was.
        assertEquals("<customer><name>A</name><currencyList_currency_id>1</currencyList_currency_id>"
                + "<currencyList_currency_balance>5</currencyList_currency_balance></customer>",
                new FlattenXmlFunction().evaluate(new String[] {xml, "/customer/currencyList"}));
        // Without the path argument evaluation throws.
        assertThrows(OperationException.class, () -> new FlattenXmlFunction().evaluate(new String[] {xml}));
    }

    @Test
    void richTemplatesAreNotSupported() {
        // The constructor itself throws, so no template object is ever created.
        OperationException e = assertThrows(OperationException.class, () -> new UnsupportedTemplate("a", "b"));
        assertEquals("Not supported in this edition.", e.getMessage());
    }

    // ---- engine library parts

    @Test
    void regexAppliesItsOptions() {
        // With option 4 the pattern matches the upper-case text; with no options it does not.
        assertTrue(new Regex("acme.*", 4).matches("ACME Corporation"));
        assertFalse(new Regex("acme.*").matches("ACME Corporation"));
        // The $ anchor restricts the replacement to the trailing "rporation".
        assertEquals("ACME Co", Regex.replaceFirst("ACME Corporation", "rporation$", ""));
    }

    @Test
    void iteratorCursorReadsTheItems() {
        IteratorCursor cursor = new IteratorCursor(List.of("a", "b").iterator());
        // Before the first advance there is no current item.
        assertNull(cursor.getCurrent());
        assertTrue(cursor.advance());
        assertTrue(cursor.advance());
        assertEquals("b", cursor.getCurrent());
        // advance returns false once the iterator is exhausted.
        assertFalse(cursor.advance());
    }

    @Test
    void itemListKeepsItsItemsInOrder() {
        ItemList list = new ItemList();
        // add creates and returns the new item, and get indexes items in insertion order.
        ListItem first = list.add();
        ListItem second = list.add();
        assertEquals(2, list.size());
        assertSame(first, list.get(0));
        assertSame(second, list.get(1));
    }

    @Test
    void decimalColumnHandlerGivesTheLiteralsNumber() throws Exception {
        // RowContext takes an execution context built from a live configuration; its other two
        // arguments are null here.
        RowContext context = new RowContext(StatementDispatcher.executionContext(configuration()), null, null);
        DecimalColumnHandler literal = new DecimalColumnHandler(new SqlLiteral(SqlType.NUMBER, "12.50"));
        // BigDecimal.equals also compares scale, so this checks that the two decimal places of
        // "12.50" are kept.
        assertEquals(new BigDecimal("12.50"), literal.evaluate(context, null));
        assertEquals(Types.DECIMAL, literal.resolveType(context).dataType);
        // The shared INSTANCE has no literal and evaluates to null.
        assertNull(DecimalColumnHandler.INSTANCE.evaluate(context, null));
    }

    @Test
    void decimalDigitsResolverReadsTheScaleOfTheMetadata() throws Exception {
        Configuration connection = configuration();
        // Each row holds a DataType code and a NumericScale string; the resolver reads whichever
        // row the result set is on.
        Vector<Vector> rows = new Vector<Vector>();
        rows.add(new Vector<Object>(Arrays.asList(Integer.valueOf(Types.DECIMAL), "2")));
        rows.add(new Vector<Object>(Arrays.asList(Integer.valueOf(Types.INTEGER), "0")));
        rows.add(new Vector<Object>(Arrays.asList(Integer.valueOf(Types.DECIMAL), null)));
        VectorResultSet metadata = new VectorResultSet(null, new Column[] {new Column("DataType", Types.INTEGER), new Column("NumericScale", Types.VARCHAR)}, rows);
        // reload is called before next walks the rows.
        metadata.reload();
        DecimalDigitsResolver resolver = new DecimalDigitsResolver();
        List<Object> digits = new ArrayList<Object>();
        while (metadata.next()) {
            digits.add(resolver.getDecimalDigits(() -> connection, metadata));
        }
        // A DECIMAL with scale "2" gives 2, INTEGER gives 0, and a DECIMAL with a null scale gives
        // null.
        assertEquals(Arrays.asList(2, 0, null), digits);
    }

    @Test
    void treeNodeAndOperationHandlerCollectTheTablesByLevel() throws Exception {
        TreeNode<String> root = new PlanNode("root", SqlParser.parse("SELECT * FROM Customer"), null);
        // The child is linked twice, through its parent argument and by being added to the root's
        // children.
        TreeNode<String> child = new PlanNode("child", SqlParser.parse("SELECT * FROM Contact"), root);
        root.getChildren().add(child);
        List<String> processed = new ArrayList<String>();
        // accept visits children before their parent, so processed lists child and then root.
        root.accept((node, payload) -> processed.add(payload));
        assertEquals(List.of("child", "root"), processed);

        QueryContext context = new QueryContext(SqlParser.parse("SELECT * FROM Customer"));
        DefaultOperationHandler handler = new DefaultOperationHandler(context);
        handler.initialize(context);
        // The root's table is collected at level 0 and the child's at level 1, and the collector
        // then reports itself done.
        handler.handleFilterObject(root, context);
        handler.handleRequestObject(child, context);
        OperationNodeCollector collected = (OperationNodeCollector) handler.getOperation();
        assertEquals("Customer", collected.getLevel(0).get(0).getName());
        assertEquals("Contact", collected.getLevel(1).get(0).getName());
        assertTrue(collected.isDone());
    }

    /**
     * A minimal concrete TreeNode whose visitLevel does nothing, so only accept and the handler's
     * calls are exercised.
     */
    private static final class PlanNode extends TreeNode<String> {
        PlanNode(String payload, Query query, ChildNode2<String> parent) {
            super(payload, query, parent);
        }

        @Override
        protected void visitLevel(int vlevel, NodeCollector collector) {
        }
    }

    @Test
    void recordTreeCollectsTheValuesOfEachKey() throws Exception {
        // The column supplier returns one record column of type OTHER whatever the position and
        // depth.
        QueryTreeReader reader = new RecordTree(null, null).newRecordReader((position, depth) -> new Column("record", Types.OTHER), null);
        ResultRow row = reader.createRow(new Row(), 0, false);
        reader.applyRecord(row, new BindList(new CellValue("Email", Types.VARCHAR), new CellValue("a@example.com", Types.VARCHAR)));
        // Keys are matched ignoring case, so "email" joins "Email"; the record ends with 2
        // columns, Email holding two values and Phone.
        reader.applyRecord(row, new BindList(new CellValue("email", Types.VARCHAR), new CellValue("b@example.com", Types.VARCHAR)));
        reader.applyRecord(row, new BindList(new CellValue("Phone", Types.VARCHAR), new CellValue("555", Types.VARCHAR)));
        RecordColumns record = (RecordColumns) row.getRecord();
        assertEquals(2, record.size());
        // A lookup by "EMAIL" also finds the key, and its values keep the order in which they were
        // applied.
        RecordColumn email = record.get(OptionsUtil.fromAttribute(new CellValue("EMAIL", Types.VARCHAR)));
        assertEquals("[a@example.com, b@example.com]", email.getValues().toString());
    }

    @Test
    void sessionCacheHandsOutCopies() throws Exception {
        SessionCache cache = new SessionCache();
        SearchResult record = new SearchResult();
        record.set("CompanyName", "ACME Corporation");
        // The key carries the test class name as a prefix because the store is shared between
        // cache instances, as the check below shows.
        cache.put("SqlEngineTest.101", record);
        // get hands out a copy, so changing it leaves the cached record unchanged.
        SearchResult copy = cache.get("SqlEngineTest.101");
        copy.set("CompanyName", "changed");
        // A new SessionCache instance still sees the entry, and the field is found under its
        // lower-case name.
        assertEquals("ACME Corporation", new SessionCache().get("SqlEngineTest.101").get("companyname"));
        // Putting null removes the entry.
        cache.put("SqlEngineTest.101", null);
        assertNull(cache.get("SqlEngineTest.101"));
    }

    @Test
    void sessionFactoryGivesItsOneSession() throws Exception {
        SessionFactory factory = new SessionFactory(new Settings(), null);
        // The factory returns the same session object whatever arguments it is given.
        assertSame(factory.connect("a", "u", "p", null), factory.connect("b", "v", "q", "o"));
    }

    @Test
    void sessionCommandAttachesToItsHost() {
        final List<SessionBase> registered = new ArrayList<SessionBase>();
        // A local host that records each registered session, so the test can check what attach
        // did.
        class Host extends SessionHost implements SessionScope {
            @Override
            public void register(SessionBase session, Object[] values) {
                registered.add(session);
            }
        }
        Host host = new Host();
        host.handle = "handle";
        AbstractSessionCommand command = new AbstractSessionCommand("command");
        command.attach(host);
        assertTrue(command.isAttached());
        // The host's session map keys the command by its id as a string.
        assertSame(command, host.getSessionMap().get("" + command.getId()));
        assertEquals(List.of(command), registered);
        command.detach();
        assertFalse(command.isAttached());
    }

    @Test
    void deferredCallReplaysTheLastCall() throws Exception {
        final List<String> fired = new ArrayList<String>();
        // Each fire method records its call, so the test can see which one the deferred call ran.
        ComponentConnection connection = new ComponentConnection() {
            void fireToken(String token) { fired.add("token " + token); }
            void fireData(byte[] data, String fileName, String encoding, String token, boolean[] flags) { fired.add("data " + fileName); }
            void fireEvent(DriverException error) { fired.add("event " + error.getMessage()); }
            void fireAlternate(DriverException error) { fired.add("alternate"); }
            void firePair(DriverException error, Object first, Object second) { fired.add("pair"); }
            void fireNamed(String name, DriverException error) { fired.add("named " + name); }
            void fireReset(DriverException error) { fired.add("reset"); }
        };
        DeferredCall call = new DeferredCall(connection);
        call.deferKey("k1");
        // The later deferNamed replaces the earlier deferKey, so run fires only the named event
        // and the second run fires nothing more.
        call.deferNamed("n", new DriverException("failed"));
        assertFalse(call.isIdle());
        call.run();
        call.run();
        assertTrue(call.isIdle());
        assertEquals(List.of("named n"), fired);
    }

    @Test
    void ownedRequestIsActiveWhileItsOwnerIsOpen() {
        OwnedRequest request = new OwnedRequest(null);
        // With a null owner the request is inactive.
        assertFalse(request.isActive());
        final boolean[] closed = {false};
        // The lambda reads closed[0] on each call, so setting it below turns isActive false.
        request.setOwner(() -> closed[0]);
        assertTrue(request.isActive());
        closed[0] = true;
        assertFalse(request.isActive());
    }

    @Test
    void recordContextForwardsProgressAndKeepsItsParameters() {
        final List<String> events = new ArrayList<String>();
        ProgressListener listener = new ProgressListener() {
            public void onProgress(int records, int current, boolean[] status) { events.add(records + "/" + current); }
            public void onRecord(int length, String tagClass, String seq, long id, String end, String serialNo, String value) { events.add(value); }
        };
        NetSuiteRecordContext context = new NetSuiteRecordContext(listener, null);
        context.onProgress(10, 3, null);
        context.onRecord(1, "", "", 7L, "", "", "record");
        // Progress and record events reach the listener in the order they were sent; a record is
        // logged by its value argument.
        assertEquals(List.of("10/3", "record"), events);
        // A non-get request for OAuthAuthorization returns an empty string and keeps its value; a
        // later get with the name in another case returns that value.
        assertEquals("", context.resolveParameter(parameter("OAuthAuthorization", false, "Bearer abc")));
        assertEquals("Bearer abc", context.resolveParameter(parameter("oauthauthorization", true, null)));
        // A get for any other name throws KeyException.
        assertThrows(KeyException.class, () -> context.resolveParameter(parameter("Other", true, null)));
    }

    /**
     * Builds a request whose name match ignores case; get selects reading the parameter, and
     * otherwise the value is the one to store.
     */
    private static ParameterRequest parameter(String name, boolean get, String value) {
        return new ParameterRequest() {
            public boolean isNamed(String n) { return n.equalsIgnoreCase(name); }
            public boolean isGet() { return get; }
            public String getValue() { return value; }
        };
    }

    @Test
    void recordSnapshotHandlerPassesEventsToItsHost() {
        final List<String> tokens = new ArrayList<String>();
        HandlerHost host = new HandlerHost() {
            public void onData(byte[] data, String fileName, String encoding, String token, boolean[] flags) { tokens.add(fileName); }
            public void onToken(String token) { tokens.add(token); }
        };
        RecordSnapshotHandler handler = new RecordSnapshotHandler(host);
        handler.onToken("t1");
        handler.onData(new byte[0], "f.txt", "UTF-8", null, null);
        // Both events reach the host in the order sent; onData is logged by its file name.
        assertEquals(List.of("t1", "f.txt"), tokens);
    }
}
