package SolraRex;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * The path of a statement: parse the SQL, bind the parameter values, run the rewriters and the
 * normalizer rules of the connection's query-engine profile, then hand the statement to what
 * executes it.
 */
public class StatementDispatcher {

    /**
     * Runs one SQL statement; returns the engine result set of a query or the count of a write.
     */
    public static Object execute(NetSuiteConnection connection, String sql, List<Object> parameters, int maxRows) throws Exception {
        Query query = SqlParser.parse(sql);
        // Binding comes first: the routes below read the WHERE's values (SavedSearchId, view
        // inputs, pushed conditions), and a parameter's value is its bound one.
        bind(query, parameters);
        return execute(connection, query, maxRows);
    }

    /**
     * Runs a parsed statement whose parameters are bound.
     */
    static Object execute(NetSuiteConnection connection, Query query, int maxRows) throws Exception {
        // The text before the rewriters, the normalizer and the asterisk expansion change the
        // tree; the error below and the SuiteQL exchange-rate view read it.
        String sql = query.toString();
        DriverExecutionContext context = executionContext(connection.getConfiguration());
        rewrite(query, context.getRewriters());
        normalize(query, context);
        expandAsterisk(context, query);
        // The order of the routes matters: a statement an earlier route takes never reaches a
        // later one, so a saved search or a view goes its own way before the plain one-table
        // search.
        if (query instanceof SelectQuery && isLocal((SelectQuery) query)) {
            return new RowEvaluator(context).select((SelectQuery) query, maxRows);
        }
        if (query instanceof ExecQuery) {
            return executeProcedure(connection.getConfiguration(), (ExecQuery) query, maxRows);
        }
        if (query instanceof SelectQuery && query.getTable() != null && "consolidatedexchangerate".equalsIgnoreCase(query.getTable().getName())
                && StringUtil.equalsIgnoreCase(connection.getConfiguration().getSchemaName(), "SuiteQL")) {
            // The SuiteQL schema's view of consolidated exchange rates (SOAP getConsolidatedExchangeRate):
            // its columns are the values of the rates, so a "*" stays one, not the SuiteQL table's columns.
            Query written = SqlParser.parse(sql);
            // Only a lone "*" is put back from the re-parse; any other list keeps the rewriters'
            // and the expansion's changes.
            if (written.getColumnEntries().size() == 1 && written.getColumnEntries().get(0) instanceof AllColumns) {
                query.setColumnEntries(written.getColumnEntries());
            }
            // The supplier gives each page a fresh operation.
            return executeView(connection.getConfiguration(), (SelectQuery) query, ConsolidatedExchangeRateFilter::new, maxRows);
        }
        if ((query instanceof SelectQuery || query instanceof GetDeletedQuery) && query.getTable() != null
                && StringUtil.equalsIgnoreCase(connection.getConfiguration().getSchemaName(), "SuiteQL")) {
            return executeSuiteQl(context, query, maxRows);
        }
        if (isSavedSearchSelect(query)) {
            return executeSavedSearch(connection.getConfiguration(), (SelectQuery) query, maxRows);
        }
        ColumnListener view = query instanceof SelectQuery ? createView(connection.getConfiguration(), (SelectQuery) query) : null;
        // This operation only tells whether the table is a view; each page gets a new one from the
        // supplier.
        if (view != null) {
            return executeView(connection.getConfiguration(), (SelectQuery) query, () -> createView(connection.getConfiguration(), (SelectQuery) query), maxRows);
        }
        if (query instanceof SelectQuery && isRecordTableSelect(connection.getConfiguration(), (SelectQuery) query)) {
            return executeSearch(connection.getConfiguration(), (SelectQuery) query, maxRows);
        }
        if (query instanceof SelectQuery && isJoinedSearchSelect(connection.getConfiguration(), (SelectQuery) query)) {
            return executeJoinedSearch(connection.getConfiguration(), (SelectQuery) query, maxRows);
        }
        if (query instanceof SelectQuery && isInnerJoinSelect(connection.getConfiguration(), (SelectQuery) query)) {
            return executeInnerJoin(connection.getConfiguration(), (SelectQuery) query, maxRows);
        }
        // A SuiteQL GETDELETED has gone the SuiteQL way above; only an empty or SuiteTalk Schema
        // is left here.
        if (query instanceof GetDeletedQuery && (StringUtil.isNullOrEmpty(connection.getConfiguration().getSchemaName())
                || connection.getConfiguration().getSchemaName().equalsIgnoreCase("SuiteTalk"))) {
            return executeGetDeleted(connection.getConfiguration(), (GetDeletedQuery) query, maxRows);
        }
        if (isWrite(connection.getConfiguration(), query)) {
            return executeWrite(connection, query);
        }
        // Anything no route takes ends here, such as a write under the SuiteQL Schema or a mix of
        // LEFT and INNER joins.
        throw ErrorFactory.createMessageException(393220, "Unsupported request: {0}.", ErrorCategory.SQL, new Object[] {sql});
    }

    /**
     * INSERT, UPSERT, UPDATE and DELETE of a table of a connection whose Schema is SuiteTalk.
     */
    private static boolean isWrite(Configuration connection, Query query) {
        String schema = connection.getSchemaName();
        // An empty or missing Schema counts as SuiteTalk, here and in the other route checks.
        return (query instanceof InsertQuery || query instanceof UpdateQuery || query instanceof DeleteQuery) && query.getTable() != null
                && (StringUtil.isNullOrEmpty(schema) || schema.equalsIgnoreCase("SuiteTalk"));
    }

    /**
     * Runs a write. An INSERT of several VALUES rows, or of the rows of a SELECT (run first, as
     * any SELECT), goes as a bulk write over those rows (executeBulk).
     */
    private static ResultSet executeWrite(NetSuiteConnection connection, Query query) throws Exception {
        // A single VALUES row goes straight to write.
        if (query instanceof InsertQuery && (query.getSource() != null || ((InsertQuery) query).getRows().size() > 1)) {
            InsertQuery insert = (InsertQuery) query;
            List<String> columns = new ArrayList<String>(insert.getColumns());
            List<List<Object>> rows = new ArrayList<List<Object>>();
            if (insert.getSource() != null) {
                // maxRows 0: every row of the source SELECT is read.
                ResultSet selected = (ResultSet) execute(connection, insert.getSource(), 0);
                // Columns the INSERT names take the first positions; each further SELECT column
                // adds its own name: INSERT INTO t (a) SELECT x, y writes a and y.
                for (int i = columns.size(); i < selected.getColumns().length; i++) {
                    columns.add(selected.getColumns()[i].getName());
                }
                while (selected.next()) {
                    List<Object> row = new ArrayList<Object>();
                    for (int i = 0; i < columns.size(); i++) {
                        Object value = selected.getValue(i);
                        // A typed value is written as its plain value.
                        row.add(value instanceof SqlTypedValue ? ((SqlTypedValue) value).getValue() : value);
                    }
                    rows.add(row);
                }
            } else {
                for (ExpressionList<Clause> entries : insert.getRows()) {
                    rows.add(values(entries));
                }
            }
            return executeBulk(connection.getConfiguration(), query, columns, rows);
        }
        return write(connection.getConfiguration(), query);
    }

    /**
     * The values of a row of VALUES or of SET assignments: a literal or a bound parameter each.
     */
    private static List<Object> values(ExpressionList<Clause> entries) throws OperationException {
        List<Object> values = new ArrayList<Object>();
        for (Clause entry : entries) {
            SqlLiteral value = entry.getValue();
            // Null when the entry is an expression rather than a literal or a parameter.
            if (value == null) {
                throw ErrorFactory.createMessageException(0, "The value of {0} must be a value or a parameter.", ErrorCategory.SQL, entry);
            }
            // Every value is passed as text, SQL NULL as null.
            values.add(value.isNull() ? null : value.getString());
        }
        return values;
    }

    /**
     * Runs a bulk write of the rows (values by the columns' positions) as the statement's code
     * runs one: the rows go to the temporary table table#TEMP, and the statement's customizer
     * runs over them (the statement's source is SELECT columns FROM table#TEMP; an UPDATE's or
     * DELETE's rows hold the columns of its SET and its WHERE).
     */
    static ResultSet executeBulk(Configuration connection, Query statement, List<String> columns, List<List<Object>> rows) throws Exception {
        // For the table Customer the rows go to Customer#TEMP.
        ColumnDef2 temp = new ColumnDef2(statement.getTable().getName() + "#TEMP");
        Column[] tempColumns = new Column[columns.size()];
        SelectQuery source = new SelectQuery(null);
        source.setTable(temp);
        ExpressionList<Clause> entries = new ExpressionList<Clause>();
        for (int i = 0; i < tempColumns.length; i++) {
            // Every temporary column is VARCHAR, whatever the target column's type.
            tempColumns[i] = new Column(columns.get(i), Types.VARCHAR);
            source.getColumnEntries().add(new ColumnRef2(temp, columns.get(i)));
            // Each entry is "column = table#TEMP.column": the customizer sets each column from the
            // temporary column of the same name.
            entries.add(new NamedCondition(columns.get(i), new ColumnRef2(temp, columns.get(i)), true));
        }
        DataSource data = connection.getDataSource();
        // The temporary table is filled before the customizer runs over it.
        data.create(temp, tempColumns);
        for (List<Object> row : rows) {
            data.insert(temp, new Vector<Object>(row));
        }
        Query bulk;
        if (statement instanceof InsertQuery) {
            // An UPSERT stays one.
            bulk = new InsertQuery(null, ((InsertQuery) statement).isUpsert());
            ((InsertQuery) bulk).setSelect(source);
        } else if (statement instanceof UpdateQuery) {
            bulk = new UpdateQuery(null);
            ((UpdateQuery) bulk).setSource(source);
        } else {
            bulk = new DeleteQuery(null);
            ((DeleteQuery) bulk).setSource(source);
        }
        // The target is the statement's table; the temporary one is only the source.
        bulk.setTable(statement.getTable());
        bulk.setColumnEntries(entries);
        return write(connection, bulk);
    }

    /**
     * Runs the rows of a JDBC batch (the parameter values of each) of an INSERT or UPSERT of one
     * VALUES row, an UPDATE or a DELETE as one bulk write (executeBulk). BatchSupport decides
     * whether the statement may go as a batch (an UPDATE's or DELETE's WHERE compares key columns
     * with values) and how empty and null values are written; an UPDATE's and a DELETE's rows
     * hold the columns its WHERE compares.
     */
    static ResultSet executeBatch(NetSuiteConnection connection, String sql, List<List<Object>> batch) throws Exception {
        Query query = SqlParser.parse(sql);
        Configuration config = connection.getConfiguration();
        // An INSERT ... SELECT, a multi-row INSERT and anything but a SuiteTalk write are refused
        // before any row is bound.
        if (!isWrite(config, query) || query.getSource() != null || (query instanceof InsertQuery && ((InsertQuery) query).getRows().size() != 1)) {
            throw ErrorFactory.createMessageException(0, "Only an INSERT or UPSERT of one row, an UPDATE or a DELETE runs as a batch: {0}.", ErrorCategory.BULK, sql);
        }
        // BatchSupport's mode: 1 INSERT or UPSERT, 2 UPDATE, 3 DELETE.
        int mode = query instanceof InsertQuery ? 1 : query instanceof UpdateQuery ? 2 : 3;
        BatchSupport.validateBatch(new QueryContext(query, sql), executionContext(config), mode);
        int flags = BatchSupport.getNullHandlingFlags(config, mode);
        List<String> columns = new ArrayList<String>();
        List<List<Object>> rows = new ArrayList<List<Object>>();
        for (List<Object> parameters : batch) {
            // The one parsed statement is bound again for each row, every row overwriting the last
            // one's values.
            bind(query, parameters);
            List<Object> row = new ArrayList<Object>();
            for (Object value : values(query.getColumnEntries())) {
                value = BatchSupport.applyNullHandling(value, flags);
                // A value BatchSupport gives back as an SqlLiteral is written as null.
                row.add(value instanceof SqlLiteral ? null : value);
            }
            SearchResult keys = new SearchResult();
            // The WHERE's column = value pairs, by lower-case name, are the row's keys.
            addConditionInputs(query.getCondition(), keys);
            // The column list comes from the first row alone: the SET or VALUES columns, then the
            // key names.
            if (rows.isEmpty()) {
                for (Clause entry : query.getColumnEntries()) {
                    columns.add(entry.getName());
                }
                for (String key : keys.getNames()) {
                    columns.add(key);
                }
            }
            // Keys follow the values: UPDATE t SET a = ? WHERE internalid = ? with (x, 5) gives
            // the columns a, internalid and the row x, 5.
            for (int i = row.size(); i < columns.size(); i++) {
                row.add(keys.get(columns.get(i)));
            }
            rows.add(row);
        }
        // An empty batch still runs the bulk write, with no columns and no rows.
        return executeBulk(config, query, columns, rows);
    }

    /**
     * Runs a write through its customizer: RecordWriter (INSERT, UPSERT), ChildRecordUpdater
     * (UPDATE) or AdvancedSearchHelper (DELETE). The result is what the customizer outputs: the
     * count of its "@affectedrows" as the update count and its other rows, or, for a bulk write,
     * the rows it leaves in DataSource.OUTPUT_TABLE: InternalId, ExternalId, Success, ErrorCode and
     * ErrorMessage of each row, or, with UseAsyncServices, JobId, Status and Table of each job.
     */
    private static ResultSet write(Configuration connection, Query query) throws Exception {
        // Anything that is neither INSERT nor UPDATE, here a DELETE, goes to AdvancedSearchHelper.
        ColumnListener writer = query instanceof InsertQuery ? new RecordWriter()
                : query instanceof UpdateQuery ? new ChildRecordUpdater() : new AdvancedSearchHelper();
        DataSource data = connection.getDataSource();
        // Created before the customizer runs; whether it holds rows afterward decides which result
        // is built.
        data.create(DataSource.OUTPUT_TABLE, new Column[0]);
        final Map<String, String> columns = new LinkedHashMap<String, String>();
        final List<SearchResult> rows = new ArrayList<SearchResult>();
        ConnectorOperation sink = collect(columns, rows);
        SearchResult inputs = new SearchResult();
        ConnectorRequest request = new ConnectorRequest(inputs, null);
        request.setAttribute("connection", connection);
        request.setAttribute("query", new QueryContext(query));
        // Each write gets its own state store.
        request.setAttribute("statestore", new StateStore());
        request.executeWithReader(writer, inputs, sink);

        ResultCursor output = data.openTable(DataSource.OUTPUT_TABLE);
        int count = 0;
        if (output.getRowCount() > 0) {
            boolean async = connection.getBooleanProperty("UseAsyncServices", false);
            // Positions in the output table. Without async: InternalId 5, ExternalId 6, Success 0,
            // ErrorCode 1, ErrorMessage 2, the row's count 4; with async: JobId 6, Status 5, Table
            // 7.
            int[] positions = async ? new int[] {6, 5, 7} : new int[] {5, 6, 0, 1, 2};
            String[] names = async ? new String[] {"JobId", "Status", "Table"}
                    : new String[] {"InternalId", "ExternalId", "Success", "ErrorCode", "ErrorMessage"};
            // The rows the customizer streamed are dropped; the output table alone is the result.
            columns.clear();
            rows.clear();
            for (String name : names) {
                columns.put(name.toLowerCase(), name);
            }
            while (output.next()) {
                SearchResult row = new SearchResult();
                for (int i = 0; i < names.length; i++) {
                    row.set(names[i], output.getString(positions[i]));
                }
                rows.add(row);
                // A count that is no number adds 0; async jobs add nothing.
                count += async ? 0 : StringUtil.toInt(output.getString(4), 0);
            }
        } else {
            // Backwards, so removing a row does not shift those not yet seen. Rows giving
            // @affectedrows 3 and 2 count 5 and leave the result.
            columns.remove("@affectedrows");
            for (int i = rows.size() - 1; i >= 0; i--) {
                if (rows.get(i).get("@affectedrows") != null) {
                    count += StringUtil.toInt(rows.remove(i).get("@affectedrows"), 0);
                }
            }
        }
        VectorResultSet result = (VectorResultSet) outputResultSet(columns, rows, 0);
        result.setUpdateCount(count);
        return result;
    }

    /**
     * The execution context of a connection's statements: the connection's properties with the
     * settings of the query-engine profile NetSuiteDriverConfig selects for it.
     */
    static DriverExecutionContext executionContext(Configuration connection) {
        // A fresh config on each call selects the profile from the connection's properties.
        return new DriverExecutionContext(connection, new NetSuiteDriverConfig().select(connection));
    }

    /**
     * Runs the normalizer rules that the profile turns on (OptionKey.NormalizationOptions) on the
     * statement; the first failure of a rule is raised.
     */
    private static void normalize(Query query, DriverExecutionContext context) throws Exception {
        List<Exception> errors = new ArrayList<Exception>();
        RuleContext rules = new RuleContext(context.getNormalizationFlags());
        // LIKE-to-equals runs before the sub-expression wrapping.
        ExpressionVisitor[] visitors = {new TransformLikeToEqualsRule(rules, errors), new SubExprWrapperVisitor(rules, errors)};
        for (ExpressionVisitor visitor : visitors) {
            if (visitor.matches(query)) {
                visitor.apply(query, null);
            }
        }
        // Failures recorded in errors are raised only after every matching rule has run; all but
        // the first are dropped.
        if (!errors.isEmpty()) {
            throw errors.get(0);
        }
    }

    /**
     * A SELECT without FROM, or from a derived table whose query runs on the driver alone, or a
     * UNION of such SELECTs, runs on the driver alone.
     */
    private static boolean isLocal(SelectQuery query) {
        if (query instanceof CompoundQuery) {
            CompoundQuery compound = (CompoundQuery) query;
            // A UNION is local only when both sides are.
            return compound.getLeft() instanceof SelectQuery && isLocal((SelectQuery) compound.getLeft())
                    && compound.getRight() instanceof SelectQuery && isLocal((SelectQuery) compound.getRight());
        }
        ColumnDef2 table = query.getTable();
        boolean localTable = table == null
                || (table.isDerived() && table.getSubquery() instanceof SelectQuery && isLocal((SelectQuery) table.getSubquery()));
        // A join makes it non-local; SELECT 1 + 1 and SELECT * FROM (SELECT 1) d are local.
        return localTable && query.getJoins().isEmpty();
    }

    /**
     * A SELECT from one table (no joins, not a derived table and not a UNION) of a connection whose
     * Schema is SuiteTalk runs as a SOAP search of the table's record.
     */
    private static boolean isRecordTableSelect(Configuration connection, SelectQuery query) {
        if (query instanceof CompoundQuery || query.getTable() == null || query.getTable().isDerived() || query.hasJoins()) {
            return false;
        }
        String schema = connection.getSchemaName();
        return StringUtil.isNullOrEmpty(schema) || schema.equalsIgnoreCase("SuiteTalk");
    }

    /**
     * A SELECT from a record table with LEFT JOINs of record tables (not a UNION, no derived table)
     * of a connection whose Schema is SuiteTalk runs as a joined search of the first table: the
     * table's record names each joined record among its joins (other:joincolumntypes).
     */
    private static boolean isJoinedSearchSelect(Configuration connection, SelectQuery query) {
        if (query instanceof CompoundQuery || query.getTable() == null || query.getTable().isDerived() || !query.hasJoins()) {
            return false;
        }
        for (FilterCondition join : query.getJoins()) {
            // A mix of LEFT and INNER joins matches neither this nor isInnerJoinSelect.
            if (join.getOperator() != TokenType.LEFT || join.getTable().isDerived()) {
                return false;
            }
        }
        String schema = connection.getSchemaName();
        return StringUtil.isNullOrEmpty(schema) || schema.equalsIgnoreCase("SuiteTalk");
    }

    /**
     * Runs a SELECT with LEFT JOINs through SearchRunner's joined search: the search selects every
     * column of each table that has a search column (its rows carry the value of a column under table.column) and takes the
     * WHERE it can put into criteria; NetSuite pairs each row with its joined records, a row
     * without one having NULLs in the joined table's columns. The whole SELECT then runs on these
     * rows with RowEvaluator, whose inputs are named table.column.
     */
    private static ResultSet executeJoinedSearch(Configuration connection, SelectQuery query, int maxRows) throws Exception {
        ConnectorRequest metadata = new ConnectorRequest(new SearchResult(), null);
        metadata.setAttribute("connection", connection);
        List<ColumnDef2> tables = new ArrayList<ColumnDef2>();
        tables.add(query.getTable());
        for (FilterCondition join : query.getJoins()) {
            tables.add(join.getTable());
        }
        List<String> names = new ArrayList<String>();
        List<String> keys = new ArrayList<String>();
        List<Integer> types = new ArrayList<Integer>();
        ExpressionList<Clause> all = new ExpressionList<Clause>();
        for (ColumnDef2 table : tables) {
            for (Column column : SearchParamsFactory.getColumns(metadata, table.getName())) {
                names.add(table.getName() + "." + column.getName());
                // A row's values are looked up by lower-case "table.column"; names keeps the case
                // for RowEvaluator.
                keys.add((table.getName() + "." + column.getName()).toLowerCase());
                types.add(Integer.valueOf(column.getSqlType()));
                // A column without a search column is not in a joined search's rows: it stays NULL.
                if (!StringUtil.isNullOrEmpty(column.getProperty("other:searchcolumn"))) {
                    all.add(new ColumnRef2(table, column.getName()));
                }
            }
        }
        String[] inputNames = names.toArray(new String[0]);

        List<Object[]> probe = new ArrayList<Object[]>();
        probe.add(new Object[inputNames.length]);
        // One row of nulls raises a wrongly named column or function before any search is sent.
        new RowEvaluator(connection).evaluate(query, probe, inputNames);

        SelectQuery search = new SelectQuery(null);
        search.setTable(query.getTable());
        for (FilterCondition join : query.getJoins()) {
            search.getJoins().add(join);
        }
        search.setColumnEntries(all);
        // The whole WHERE goes; the search takes what it can and RowEvaluator does the rest.
        search.setCondition(query.getCondition());

        final List<Object[]> rows = new ArrayList<Object[]>();
        ConnectorOperation sink = row -> {
            Object[] values = new Object[keys.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = toValue(row.get(keys.get(i)), types.get(i).intValue());
            }
            rows.add(values);
        };
        // Every page is read: the driver-side SELECT may need every row.
        runPages(connection, search, SearchRunner::new, sink, () -> false);

        // maxRows applies only to the evaluated result.
        RowEvaluator.Rows result = new RowEvaluator(connection).evaluate(query, rows, inputNames);
        return RowEvaluator.toResultSet(result, maxRows);
    }

    /**
     * A SELECT from a record table with INNER JOINs of record tables (not a UNION, no derived
     * table) of a connection whose Schema is SuiteTalk, each join's ON condition comparing (=) a
     * column of the joined table with one of a table before it, runs as a search of each table in
     * turn (executeInnerJoin).
     */
    private static boolean isInnerJoinSelect(Configuration connection, SelectQuery query) {
        if (query instanceof CompoundQuery || query.getTable() == null || query.getTable().isDerived() || !query.hasJoins()) {
            return false;
        }
        for (int i = 0; i < query.getJoins().size(); i++) {
            FilterCondition join = query.getJoins().get(i);
            // Every join must be INNER and have at least one usable key.
            if (join.getOperator() != TokenType.INNER || join.getTable().isDerived() || joinKeys(query, i).isEmpty()) {
                return false;
            }
        }
        String schema = connection.getSchemaName();
        return StringUtil.isNullOrEmpty(schema) || schema.equalsIgnoreCase("SuiteTalk");
    }

    /**
     * The keys of the i-th join: for each "a.x = b.y" its ON condition holds (alone or joined with
     * AND) where one column is of the joined table and the other of a table before it, that column
     * first.
     */
    private static List<ColumnRef2[]> joinKeys(SelectQuery query, int i) {
        List<ColumnDef2> before = new ArrayList<ColumnDef2>();
        before.add(query.getTable());
        for (int j = 0; j < i; j++) {
            before.add(query.getJoins().get(j).getTable());
        }
        ColumnDef2 joined = query.getJoins().get(i).getTable();
        List<ColumnRef2[]> keys = new ArrayList<ColumnRef2[]>();
        for (LiteralNode part : JoinCriteriaPropagator.conjuncts(query.getJoins().get(i).getCondition())) {
            // Only "column = column" parts count; the others are left to RowEvaluator.
            if (!(part instanceof ComparisonCondition) || ((ComparisonCondition) part).getOperator() != ComparisonOperator.EQUAL
                    || !(((ComparisonCondition) part).getLeft() instanceof ColumnRef2) || !(((ComparisonCondition) part).getRight() instanceof ColumnRef2)) {
                continue;
            }
            ColumnRef2 left = (ColumnRef2) ((ComparisonCondition) part).getLeft();
            ColumnRef2 right = (ColumnRef2) ((ComparisonCondition) part).getRight();
            // An unqualified column can't be placed and is skipped.
            ColumnDef2 leftTable = left.getQualifier() == null ? null : query.findTable(left.getQualifier());
            ColumnDef2 rightTable = right.getQualifier() == null ? null : query.findTable(right.getQualifier());
            // Tables compare by identity, so two uses of one table are two tables. ON o.id =
            // c.orderid, joining c, gives [o.id, c.orderid].
            if (rightTable == joined && leftTable != null && contains(before, leftTable)) {
                keys.add(new ColumnRef2[] {left, right});
            } else if (leftTable == joined && rightTable != null && contains(before, rightTable)) {
                keys.add(new ColumnRef2[] {right, left});
            }
        }
        return keys;
    }

    private static boolean contains(List<ColumnDef2> tables, ColumnDef2 table) {
        for (ColumnDef2 each : tables) {
            if (each == table) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs a SELECT with INNER JOINs through the first-commit join code. The first table's rows
     * come from a search whose criteria are the WHERE's conditions on that table alone; then, for
     * each join, JoinedRecordList indexes the rows so far by their keys of the join (a hash index),
     * and the joined table's search takes the filter it builds from those keys ("(k) IN ((v),
     * ...)"), joined by CriteriaSet with the WHERE's conditions on that table alone; each row found
     * is matched through the index with the rows of the same keys (a row with a NULL key matches
     * none). The joined rows keep the order of the first table's rows. The whole SELECT then runs
     * on them with RowEvaluator (inputs named table.column) with the ON conditions added to its
     * WHERE, so what the searches did not take is done on the driver.
     */
    private static ResultSet executeInnerJoin(Configuration connection, SelectQuery query, int maxRows) throws Exception {
        ConnectorRequest metadata = new ConnectorRequest(new SearchResult(), null);
        metadata.setAttribute("connection", connection);
        List<ColumnDef2> tables = new ArrayList<ColumnDef2>();
        tables.add(query.getTable());
        for (FilterCondition join : query.getJoins()) {
            tables.add(join.getTable());
        }
        List<Column[]> columns = new ArrayList<Column[]>();
        List<Column> all = new ArrayList<Column>();
        List<String> names = new ArrayList<String>();
        for (ColumnDef2 table : tables) {
            Column[] tableColumns = SearchParamsFactory.getColumns(metadata, table.getName());
            columns.add(tableColumns);
            for (Column column : tableColumns) {
                all.add(column);
                names.add(table.getName() + "." + column.getName());
            }
        }
        String[] inputNames = names.toArray(new String[0]);

        List<Object[]> probe = new ArrayList<Object[]>();
        probe.add(new Object[inputNames.length]);
        new RowEvaluator(connection).evaluate(query, probe, inputNames);

        CriteriaContext criteria = new CriteriaContext(connection, null);
        // The first table's search takes the WHERE's conditions on that table alone.
        List<Row> rows = searchRows(connection, tables.get(0), columns.get(0), pushedCondition(query, tables.get(0), null, criteria));
        // The width of the rows so far; table t's columns start at this offset.
        int width = columns.get(0).length;
        // Once no row is left no later table is searched.
        for (int t = 1; t < tables.size() && !rows.isEmpty(); t++) {
            Column[] detailColumns = columns.get(t);
            CriteriaGroup keys = new CriteriaGroup(CriteriaGroup.Operator.AND, criteria);
            List<Integer> keyPositions = new ArrayList<Integer>();
            // Join t - 1 is the one that joins table t.
            for (ColumnRef2[] key : joinKeys(query, t - 1)) {
                int master = position(tables, columns, query.findTable(key[0].getQualifier()), key[0].getName());
                // Relative to table t: with 10 columns so far, position 13 is the joined table's
                // column 3.
                int detail = position(tables, columns, tables.get(t), key[1].getName()) - width;
                // A key column missing from the metadata is skipped.
                if (master < 0 || detail < 0) {
                    continue;
                }
                keyPositions.add(Integer.valueOf(master));
                KeyRange detailKey = new KeyRange(tables.get(t), detailColumns[detail].getName(), detail, null);
                keys.put(new KeyRef(new KeyRange(query.findTable(key[0].getQualifier()), key[0].getName(), master, null)),
                        new Criterion(detailKey.getColumnName(), null).add(new RowGroup().add(new KeyPart(new KeyRef(detailKey)))));
            }
            JoinedRecordList index = new JoinedRecordList(keys, all.subList(0, width).toArray(new Column[0]), detailColumns);
            // Each row's place among the keyed rows, by identity so that equal rows keep their own
            // places.
            IdentityHashMap<Row, Integer> order = new IdentityHashMap<Row, Integer>();
            for (Row row : rows) {
                boolean hasKey = true;
                for (Integer position : keyPositions) {
                    hasKey &= row.getAt(position.intValue()).getValue() != null;
                }
                // A row with a NULL key is left out: it matches nothing.
                if (hasKey) {
                    order.put(row, Integer.valueOf(order.size()));
                    index.addWithinLimit(row);
                }
            }
            List<Object[]> matched = new ArrayList<Object[]>();
            // No keyed row: no search, and the join leaves no rows.
            if (index.count() > 0) {
                String filter = index.buildJoinFilter(-1, null, connection, LoggerProvider.getLogger(connection));
                for (Row detail : searchRows(connection, tables.get(t), detailColumns, pushedCondition(query, tables.get(t), filter, criteria))) {
                    index.addRecord(detail);
                    // Each earlier row the index matches with this record.
                    for (Row master = index.next(); master != null; master = index.next()) {
                        Object[] joined = new Object[width + detailColumns.length];
                        System.arraycopy(master.values(), 0, joined, 0, width);
                        System.arraycopy(detail.values(), 0, joined, width, detailColumns.length);
                        matched.add(new Object[] {order.get(master), joined});
                    }
                }
            }
            // The sort is stable: rows follow the earlier order, and one row's matches keep the
            // search's order.
            matched.sort((a, b) -> ((Integer) a[0]).compareTo((Integer) b[0]));
            width += detailColumns.length;
            rows = new ArrayList<Row>();
            int[] types = new int[width];
            for (int i = 0; i < width; i++) {
                types[i] = all.get(i).getSqlType();
            }
            for (Object[] pair : matched) {
                rows.add(new Row((Object[]) pair[1], types));
            }
        }

        // A clone, so the statement's own tree is not changed.
        SelectQuery local = (SelectQuery) query.clone();
        LiteralNode condition = local.getCondition();
        for (FilterCondition join : local.getJoins()) {
            // The ON conditions join the WHERE, so what the searches did not do with them is
            // checked on the driver.
            condition = condition == null ? join.getCondition() : new ListNode(join.getCondition(), BooleanOperator.And, condition);
        }
        local.setCondition(condition);
        List<Object[]> values = new ArrayList<Object[]>();
        for (Row row : rows) {
            values.add(row.values());
        }
        return RowEvaluator.toResultSet(new RowEvaluator(connection).evaluate(local, values, inputNames), maxRows);
    }

    /**
     * The position of the table's column in the joined rows of the tables (the columns of each
     * table after those of the tables before it), or -1.
     */
    private static int position(List<ColumnDef2> tables, List<Column[]> columns, ColumnDef2 table, String name) {
        int offset = 0;
        for (int t = 0; t < tables.size(); t++) {
            Column[] tableColumns = columns.get(t);
            // Tables by identity, column names without case.
            if (tables.get(t) == table) {
                for (int i = 0; i < tableColumns.length; i++) {
                    if (tableColumns[i].getName().equalsIgnoreCase(name)) {
                        return offset + i;
                    }
                }
                // The table is found but lacks the column: no later table is looked at.
                return -1;
            }
            offset += tableColumns.length;
        }
        return -1;
    }

    /**
     * The condition the search of a table of a join takes, or null for none: the join's filter
     * (JoinedRecordList.buildJoinFilter) AND each condition of the WHERE (of those it joins with
     * AND) that compares a column of that table alone with values, combined by CriteriaSet.
     */
    private static LiteralNode pushedCondition(SelectQuery query, ColumnDef2 table, String filter, CriteriaContext criteria) throws Exception {
        // No join filter for the first table.
        CriteriaSet pushed = filter == null ? null : new CriteriaSet(true, filter, null, null, criteria);
        for (LiteralNode part : JoinCriteriaPropagator.conjuncts(query.getCondition())) {
            // Only comparisons with the column on the left: "5 = t.a" is not pushed, though
            // RowEvaluator still applies it.
            if (!(part instanceof ComparisonCondition) || !(((ComparisonCondition) part).getLeft() instanceof ColumnRef2)) {
                continue;
            }
            ComparisonCondition comparison = (ComparisonCondition) part;
            ColumnRef2 column = (ColumnRef2) comparison.getLeft();
            Expression values = literalValues(comparison.getRight());
            // Unqualified, of another table, or compared with anything but values: not pushed.
            if (column.getQualifier() == null || query.findTable(column.getQualifier()) != table || values == null) {
                continue;
            }
            // The column goes without qualifier, since the search is on the table without its
            // alias.
            CriteriaSet own = new CriteriaSet(true, new ComparisonCondition(new ColumnRef2(column.getName()), comparison.getOperator(), values).toString(),
                    null, null, criteria);
            pushed = pushed == null ? own : pushed.andWith(own);
        }
        // The combined criteria are parsed back as the WHERE of SELECT * FROM table to get a
        // condition tree.
        return pushed == null ? null : SqlParser.parse("SELECT * FROM " + SqlText.quoteName(table.getName()) + " WHERE " + pushed).getCondition();
    }

    /**
     * A value, or a list of values (IN), as literals (the values of bound parameters written out);
     * null when it is anything else.
     */
    private static Expression literalValues(Expression expression) {
        // A literal or a bound parameter becomes a fresh literal of its value; a SqlValue with
        // none is not pushed.
        if (expression instanceof SqlValue && expression.getValue() != null) {
            return new SqlValue(expression.getValue());
        }
        if (!(expression instanceof SqlExprList)) {
            return null;
        }
        Expression[] items = ((SqlExprList) expression).getValues();
        Expression[] literals = new Expression[items.length];
        for (int i = 0; i < items.length; i++) {
            literals[i] = literalValues(items[i]);
            // One item that is not a value spoils the list: IN (1, ?, 3) with ? bound gives three
            // literals, IN (1, c) gives null.
            if (!(literals[i] instanceof SqlValue)) {
                return null;
            }
        }
        return new SqlExprList(literals);
    }

    /**
     * The rows of a search of the table (without its alias) with the condition, each a row of the
     * table's columns, its values as the columns' types (toValue).
     */
    private static List<Row> searchRows(Configuration connection, ColumnDef2 table, Column[] columns, LiteralNode condition) throws Exception {
        SelectQuery search = new SelectQuery(null);
        // Without the alias, since pushed conditions name their columns unqualified.
        search.setTable(new ColumnDef2(table.getCatalog(), table.getSchema(), table.getName(), null));
        search.getColumnEntries().add(new AllColumns(null));
        search.setCondition(condition);
        final int[] types = new int[columns.length];
        for (int i = 0; i < columns.length; i++) {
            types[i] = columns[i].getSqlType();
        }
        final List<Row> rows = new ArrayList<Row>();
        ConnectorOperation sink = row -> {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = toValue(row.get(columns[i].getName()), columns[i].getSqlType());
            }
            rows.add(new Row(values, types));
        };
        // Every page is read.
        runPages(connection, search, SearchRunner::new, sink, () -> false);
        return rows;
    }

    /**
     * Runs a SELECT on a record table through the search path: SearchRunner runs, as a search
     * SELECT * FROM table WHERE condition, the part of the WHERE that SearchQueryConverter can put
     * into the search criteria (a get when the WHERE is only InternalId = x), and reads the further
     * pages through searchMoreWithId, the page token it names (PageProvider) coming back as its
     * input "rows@next". Each row it outputs is a row of the table, its values in the table's
     * columns; the whole SELECT (WHERE, GROUP BY, HAVING, the select list, DISTINCT, ORDER BY,
     * OFFSET and LIMIT) then runs on these rows with RowEvaluator, so what the search could not do
     * is done on the driver (over rows the search has already filtered, the WHERE is a check).
     * When the search took the whole WHERE and nothing before the row limit runs on the driver,
     * no further page is read once the limit is reached.
     */
    private static ResultSet executeSearch(Configuration connection, SelectQuery query, int maxRows) throws Exception {
        String tableName = query.getTable().getName();
        RecordMetadata table = SearchParamsFactory.getRecordMetadata(connection, null, null, tableName, true, true);
        ConnectorRequest metadata = new ConnectorRequest(new SearchResult(), null);
        metadata.setAttribute("connection", connection);
        Column[] columns = SearchParamsFactory.getColumns(metadata, tableName);
        String[] names = new String[columns.length];
        for (int i = 0; i < columns.length; i++) {
            names[i] = columns[i].getName();
        }

        // A column or function the statement names wrongly is refused before the search is sent:
        // the statement runs once on a row of nulls.
        List<Object[]> probe = new ArrayList<Object[]>();
        probe.add(new Object[columns.length]);
        new RowEvaluator(connection).evaluate(query, probe, names);

        SelectQuery search = new SelectQuery(null);
        search.setTable(query.getTable());
        ExpressionList<Clause> all = new ExpressionList<Clause>();
        all.add(new AllColumns(null));
        search.setColumnEntries(all);
        search.setCondition(query.getCondition());

        int wanted = 0;
        // Pages may stop early only when nothing before the row limit changes the count or order:
        // no GROUP BY, HAVING, ORDER BY, DISTINCT or function (COUNT(*) needs every row), and the
        // search takes the whole WHERE.
        if (query.getGroupBy().isEmpty() && query.getHaving() == null && query.getOrderBy().isEmpty() && !query.isDistinct()
                && !hasFunctionCall(query.getColumnEntries())) {
            QueryPlanner grading = new RecordFetchResolver();
            grading.bind(connection);
            if (((ConversionResult) grading.fetch(new FetchRequest(search))).getStatus() == ConversionStatus.Complete) {
                if (query.getLimitExpression() != null) {
                    // LIMIT 10 OFFSET 20 wants 30 rows; with maxRows 5 it wants 25. 0 reads every
                    // page.
                    wanted = query.getOffset() + query.getLimit();
                }
                if (maxRows > 0 && (wanted == 0 || maxRows < wanted)) {
                    wanted = query.getOffset() + maxRows;
                }
            }
        }

        final List<Object[]> rows = new ArrayList<Object[]>();
        ConnectorOperation sink = row -> {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = toValue(row.get(columns[i].getName()), columns[i].getSqlType());
            }
            rows.add(values);
        };
        final int limit = wanted;
        // Checked after each page, so up to a page more than wanted may be read.
        runPages(connection, search, SearchRunner::new, sink, () -> limit > 0 && rows.size() >= limit);

        RowEvaluator.Rows result = new RowEvaluator(connection).evaluate(query, rows, names);
        // maxRows applies again on the evaluated rows.
        return RowEvaluator.toResultSet(result, maxRows);
    }

    /**
     * Runs GETDELETED FROM table WHERE ... through DeletedSearchRequest (SOAP getDeleted, its pages
     * read as executeSearch reads a search's, the page token coming back as "rows@next"). Each row
     * it outputs is a row of the result, its values in the columns of their names, in the order
     * the names first come; every column is VARCHAR.
     */
    private static ResultSet executeGetDeleted(Configuration connection, GetDeletedQuery query, int maxRows) throws Exception {
        final Map<String, String> columns = new LinkedHashMap<String, String>();
        final List<SearchResult> rows = new ArrayList<SearchResult>();
        ConnectorOperation sink = collect(columns, rows);
        // 0 reads every page; the last page may pass maxRows, which outputResultSet cuts.
        runPages(connection, query, DeletedSearchRequest::new, sink, () -> maxRows > 0 && rows.size() >= maxRows);

        return outputResultSet(columns, rows, maxRows);
    }

    /**
     * Runs a SELECT or GETDELETED of the SuiteQL schema through SuiteQlCustomizer, which translates
     * it to SuiteQL and reads its pages from the REST query service. The profile's planner
     * (OptionKey.QueryEvaluation) decides whether SuiteQL can do the whole SELECT; when it can't, a
     * SELECT of one table sends only SELECT * FROM table with the WHERE (or, when the planner
     * refuses that too, without it) and the whole SELECT runs on the rows with RowEvaluator. The
     * result has the columns of the SuiteQL answer, VARCHAR, in the order they first come.
     */
    private static ResultSet executeSuiteQl(DriverExecutionContext context, Query query, int maxRows) throws Exception {
        SelectQuery table = null;
        // Only a one-table SELECT the planner does not fully accept is cut down; joins, unions and
        // GETDELETED go to SuiteQL as written.
        if (query instanceof SelectQuery && !(query instanceof CompoundQuery) && !query.hasJoins() && !isComplete(context, (SelectQuery) query)) {
            table = new SelectQuery(null);
            table.setTable(query.getTable());
            ExpressionList<Clause> all = new ExpressionList<Clause>();
            all.add(new AllColumns(null));
            table.setColumnEntries(all);
            table.setCondition(query.getCondition());
            if (!isComplete(context, table)) {
                // A WHERE the planner refuses is dropped: every row of the table is read and
                // RowEvaluator applies it.
                table.setCondition(null);
            }
            expandAsterisk(context, table);
        }
        final Query server = (table == null) ? query : table;
        final Map<String, String> columns = new LinkedHashMap<String, String>();
        final List<SearchResult> rows = new ArrayList<SearchResult>();
        ConnectorOperation sink = collect(columns, rows);
        // Pages stop at maxRows only when SuiteQL runs the statement itself; a cut-down one needs
        // all its rows.
        runPages(context, server, SuiteQlCustomizer::new, sink, () -> query == server && maxRows > 0 && rows.size() >= maxRows);
        if (query == server) {
            return outputResultSet(columns, rows, maxRows);
        }
        String[] names = columns.values().toArray(new String[0]);
        return RowEvaluator.toResultSet(new RowEvaluator(context).evaluate((SelectQuery) query, values(rows, names), names), maxRows);
    }

    /**
     * Where the profile says so (OptionKey.ExpandAsteriskColumn), replaces each "*" or "t.*" of a
     * SELECT's list by the columns of its tables (the main table, then the joined ones), each
     * qualified with its table.
     */
    private static void expandAsterisk(DriverExecutionContext context, Query query) throws Exception {
        if (!(query instanceof SelectQuery) || query instanceof CompoundQuery || !context.getBooleanSetting(OptionKey.ExpandAsteriskColumn, false)) {
            return;
        }
        List<ColumnDef2> tables = new ArrayList<ColumnDef2>();
        tables.add(query.getTable());
        for (FilterCondition join : ((SelectQuery) query).getJoins()) {
            tables.add(join.getTable());
        }
        ExpressionList<Clause> entries = new ExpressionList<Clause>();
        for (Clause entry : query.getColumnEntries()) {
            // Other entries keep their place; each "*" is replaced where it stands.
            if (!(entry instanceof AllColumns)) {
                entries.add(entry);
                continue;
            }
            for (ColumnDef2 table : tables) {
                // "t.*" takes only the table it names, "*" every table.
                if (table != null && !table.isDerived() && (entry.getTable() == null || query.findTable(entry.getTable().getName()) == table)) {
                    for (Column column : context.getColumns(null, null, table.getName())) {
                        entries.add(new ColumnRef2(table, column.getName()));
                    }
                }
            }
        }
        query.setColumnEntries(entries);
    }

    /**
     * Whether the planner of the context's profile (OptionKey.QueryEvaluation) lets the source do
     * the whole SELECT.
     */
    private static boolean isComplete(DriverExecutionContext context, SelectQuery query) throws Exception {
        Object planner = context.getPropertyValue(OptionKey.QueryEvaluation);
        // No planner class: the source is taken to do the whole SELECT.
        if (!(planner instanceof Class)) {
            return true;
        }
        // A new planner on each call, through its no-argument constructor.
        QueryPlanner grading = (QueryPlanner) ((Class<?>) planner).getDeclaredConstructor().newInstance();
        grading.bind(context);
        return ((ConversionResult) grading.fetch(new FetchRequest(query))).getStatus() == ConversionStatus.Complete;
    }

    /**
     * The special views of the SuiteTalk schema and the operations that give their rows: a class,
     * or an operation of BaseCustomizer.createOperation (netsuite...), with the inputs of
     * VIEW_INPUTS.
     */
    private static final TreeMap<String, String> VIEWS = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
    /**
     * Keys compare without case. CustomRecords and CustomTransactions share one operation; the
     * fixed input customizationtype tells them apart.
     */
    private static final TreeMap<String, String[]> VIEW_INPUTS = new TreeMap<String, String[]>(String.CASE_INSENSITIVE_ORDER);
    static {
        VIEWS.put("CustomFields", "CustomFieldSearchBuilder");
        VIEWS.put("CustomSegments", "CustomSegmentSearch");
        VIEWS.put("Transactions", "NetSuiteSearch");
        VIEWS.put("EnumerationValues", "EnumerationValues");
        VIEWS.put("MyRoles", "netsuiteGetRoles");
        VIEWS.put("SavedSearchRawXML", "SavedSearchDataSource");
        VIEW_INPUTS.put("SavedSearchRawXML", new String[] {"returnxml", "true"});
        VIEWS.put("SavedSearches", "netsuiteGetSavedSearch");
        VIEWS.put("CustomRecords", "netsuiteGetAllCustomizations");
        VIEW_INPUTS.put("CustomRecords", new String[] {"customizationtype", "customRecordType"});
        VIEWS.put("CustomTransactions", "netsuiteGetAllCustomizations");
        VIEW_INPUTS.put("CustomTransactions", new String[] {"customizationtype", "customTransactionType"});
        VIEWS.put("PostingTransactionSummary", "CurrencyConvertOperation");
        VIEWS.put("BudgetExchangeRate", "BudgetExchangeRateOperation");
    }

    /**
     * The operation of a special view a SELECT reads (one table, no joins, Schema SuiteTalk), or null.
     */
    private static ColumnListener createView(Configuration connection, SelectQuery query) {
        if (query instanceof CompoundQuery || query.getTable() == null || query.getTable().isDerived() || query.hasJoins()) {
            return null;
        }
        String schema = connection.getSchemaName();
        if (!StringUtil.isNullOrEmpty(schema) && !schema.equalsIgnoreCase("SuiteTalk")) {
            return null;
        }
        String view = VIEWS.get(query.getTable().getName());
        if ("CustomFieldSearchBuilder".equals(view)) {
            return new CustomFieldSearchBuilder();
        }
        if ("CustomSegmentSearch".equals(view)) {
            return new CustomSegmentSearch();
        }
        if ("NetSuiteSearch".equals(view)) {
            return new NetSuiteSearch();
        }
        if ("CurrencyConvertOperation".equals(view)) {
            return new CurrencyConvertOperation();
        }
        if ("BudgetExchangeRateOperation".equals(view)) {
            return new BudgetExchangeRateOperation();
        }
        if ("EnumerationValues".equals(view)) {
            return new EnumerationValues();
        }
        if ("SavedSearchDataSource".equals(view)) {
            return new SavedSearchDataSource();
        }
        // The remaining names are operations of createOperation; a table that is no view gives
        // null. Each call gives a fresh operation, as each page needs.
        return view == null ? null : new BaseCustomizer().createOperation(view);
    }

    /**
     * A SELECT of one table (no joins, no UNION, not a derived table) whose WHERE names a
     * SavedSearchId (SearchType = ... AND SavedSearchId = ...) reads that saved search
     * (executeSavedSearch); the special views of the SuiteTalk schema keep their own meaning.
     */
    private static boolean isSavedSearchSelect(Query query) {
        if (!(query instanceof SelectQuery) || query instanceof CompoundQuery || query.getTable() == null || query.getTable().isDerived()
                || query.hasJoins() || SearchParamsFactory.getConditionValue(query.getCondition(), "savedsearchid") == null) {
            return false;
        }
        // This runs before the view route, so a SuiteTalk view (the third entry of each catalog
        // row) keeps its route even with a SavedSearchId condition.
        for (String[] view : InternalViewCatalog.getSuiteTalkViews()) {
            if (view[2].equalsIgnoreCase(query.getTable().getName())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs a SELECT whose WHERE names a SavedSearchId (and a SearchType) as that saved search
     * (SavedSearchDataSource: a SOAP search with savedSearchId), reading its further pages through
     * searchMoreWithId: the "searchid|pageindex" token that the rows of a page name (rows@next)
     * comes back as the input "rows@next" (runRowPages). Each row is a row of the result, its
     * values in the columns of their names (VARCHAR), in the order the names first come, without
     * the paging values; the whole SELECT then runs on these rows with RowEvaluator, as on a view's.
     */
    private static ResultSet executeSavedSearch(Configuration connection, SelectQuery query, int maxRows) throws Exception {
        final Map<String, String> columns = new LinkedHashMap<String, String>();
        final List<SearchResult> found = new ArrayList<SearchResult>();
        // No inputs: the operation gets the statement as its "query".
        runRowPages(connection, query, SavedSearchDataSource::new, new SearchResult(), columns, found);
        String[] names = columns.values().toArray(new String[0]);
        List<Object[]> rows = values(found, names);
        // With no rows no column names are known: the result is empty, with no columns, instead of
        // running the SELECT.
        if (rows.isEmpty()) {
            return RowEvaluator.toResultSet(new RowEvaluator.Rows(new String[0], new int[0], rows), maxRows);
        }
        return RowEvaluator.toResultSet(new RowEvaluator(connection).evaluate(query, rows, names), maxRows);
    }

    /**
     * The rows of the view EnumerationValues: for each column of the table (the input tablename)
     * that lists the values it takes (the "values" of GetExtraColumnInfo, ColumnInfoRetriever),
     * one row per value.
     */
    private static final class EnumerationValues implements ColumnListener {
        @Override
        public String getName() {
            return "";
        }

        @Override
        public void run(ConnectorRequest request) throws OperationException {
            request.executeWithReader(new ColumnInfoRetriever(), request.getBaseParams(), column -> {
                if (!StringUtil.isNullOrEmpty(column.get("values"))) {
                    // "a, b" gives rows a and b; a column without values gives none.
                    for (String value : column.get("values").split(",")) {
                        request.setOutput("tablename", column.get("tablename"));
                        request.setOutput("columnname", column.get("columnname"));
                        request.setOutput("value", value.trim());
                        request.commitRow();
                    }
                }
            });
        }
    }

    /**
     * Runs a SELECT on a special view: the view's operation runs with SELECT * FROM view WHERE ...
     * as its "query" and the WHERE's "column = value" conditions (joined with AND) as its inputs,
     * reading the further pages its rows name (runRowPages); each row it outputs is a row of the
     * view, its values in the columns of their names (VARCHAR), in the order the names first come.
     * The whole SELECT then runs on these rows with RowEvaluator.
     */
    private static ResultSet executeView(Configuration connection, SelectQuery query, Supplier<ColumnListener> operation, int maxRows) throws Exception {
        SearchResult inputs = new SearchResult();
        addConditionInputs(query.getCondition(), inputs);
        String[] fixed = VIEW_INPUTS.get(query.getTable().getName());
        final Map<String, String> columns = new LinkedHashMap<String, String>();
        final List<SearchResult> found = new ArrayList<SearchResult>();
        if (fixed != null) {
            // Set after the WHERE's inputs, so it overrides one of the same name.
            inputs.set(fixed[0], fixed[1]);
        }
        // The operation gets SELECT * FROM view WHERE ...: the select list runs on its rows.
        SelectQuery all = new SelectQuery(null);
        all.setTable(query.getTable());
        all.getColumnEntries().add(new AllColumns(null));
        all.setCondition(query.getCondition());
        runRowPages(connection, all, operation, inputs, columns, found);
        // An input no row outputs (such as the search name) is a column of each row, so the WHERE holds.
        for (String input : inputs.getNames()) {
            if (!columns.containsKey(input)) {
                columns.put(input, input);
                for (SearchResult row : found) {
                    row.set(input, inputs.get(input));
                }
            }
        }

        // The view's own columns (VIEW_COLUMNS) come first, then what else its rows hold.
        String[] declared = VIEW_COLUMNS.get(query.getTable().getName());
        Map<String, String> ordered = new LinkedHashMap<String, String>();
        for (int i = 0; declared != null && i < declared.length; i++) {
            String key = declared[i].toLowerCase();
            // A column the rows give keeps their spelling; otherwise the declared one.
            ordered.put(key, columns.containsKey(key) ? columns.get(key) : declared[i]);
        }
        // putAll leaves keys already there in place: declared a, b with rows giving b, c orders a,
        // b, c.
        ordered.putAll(columns);
        String[] names = ordered.values().toArray(new String[0]);
        List<Object[]> rows = values(found, names);
        // A view with declared columns runs the SELECT even on no rows, so its result keeps those
        // columns.
        if (rows.isEmpty() && declared == null) {
            // No row names the view's columns: the result is empty, with no columns.
            return RowEvaluator.toResultSet(new RowEvaluator.Rows(new String[0], new int[0], rows), maxRows);
        }
        return RowEvaluator.toResultSet(new RowEvaluator(connection).evaluate(query, rows, names), maxRows);
    }

    /**
     * The columns of the special views (and of consolidatedexchangerate of the SuiteQL schema) that
     * their operations output whatever the data (what !columns shows, each VARCHAR), with the
     * inputs their WHERE gives them. PostingTransactionSummary
     * has none: CurrencyConvertOperation asks NetSuite for the fields of the view's columns, and
     * without columns for its default fields.
     */
    private static final TreeMap<String, String[]> VIEW_COLUMNS = new TreeMap<String, String[]>(String.CASE_INSENSITIVE_ORDER);
    static {
        // Looked up without case; executeView keys the names in lower case.
        VIEW_COLUMNS.put("consolidatedexchangerate", new String[] {"period_name", "period_internalid", "fromsubsidiary", "tosubsidiary",
            "currentrate", "averagerate", "historicalrate", "periodname", "startyear"});
        VIEW_COLUMNS.put("BudgetExchangeRate", new String[] {"period_name", "period_internalid", "fromsubsidiary_name", "fromsubsidiary_internalid",
            "tosubsidiary_name", "tosubsidiary_internalid", "currentrate", "averagerate", "historicalrate", "period", "fromsubsidiary", "tosubsidiary"});
        VIEW_COLUMNS.put("CustomRecords", new String[] {"searchrow_internalid", "recordname", "scriptid", "includename", "showid", "showcreationdate",
            "showlastmodified", "enablenumbering", "isinactive", "customfieldlist_customfield_scriptid", "customfieldlist_customfield_internalid",
            "customfieldlist_customfield_label", "customfieldlist_customfield_fieldtype"});
        VIEW_COLUMNS.put("CustomTransactions", new String[] {"searchrow_internalid", "name", "scriptid", "isinactive"});
        VIEW_COLUMNS.put("EnumerationValues", new String[] {"tablename", "columnname", "value"});
        VIEW_COLUMNS.put("MyRoles", new String[] {"account_internalId", "account_name", "role_internalId", "role_name", "restDomain", "systemDomain",
            "webservicesDomain"});
        VIEW_COLUMNS.put("SavedSearches", new String[] {"recordref_internalid", "recordref_scriptid", "name", "searchtype"});
        VIEW_COLUMNS.put("SavedSearchRawXML", new String[] {"responsexml", "searchtype", "savedsearchid"});
    }

    /**
     * The columns of a special view (VIEW_COLUMNS), VARCHAR; none for another view.
     */
    static Column[] getViewColumns(String view) {
        String[] names = VIEW_COLUMNS.getOrDefault(view, new String[0]);
        Column[] columns = new Column[names.length];
        for (int i = 0; i < names.length; i++) {
            columns[i] = new Column(names[i], Types.VARCHAR);
        }
        return columns;
    }

    /**
     * Adds the "column = value" comparisons of a condition (and of the conditions it joins with
     * AND) as inputs, the column name in lower case.
     */
    private static void addConditionInputs(Expression condition, SearchResult inputs) {
        // Only AND is followed: an OR and everything under it give no inputs.
        if (condition instanceof ListNode && ((ListNode) condition).getOperator() == BooleanOperator.And) {
            addConditionInputs(((ListNode) condition).getLeft(), inputs);
            addConditionInputs(((ListNode) condition).getRight(), inputs);
        } else if (condition instanceof ComparisonCondition && ((ComparisonCondition) condition).getOperator() == ComparisonOperator.EQUAL) {
            Expression left = ((ComparisonCondition) condition).getLeft();
            Expression right = ((ComparisonCondition) condition).getRight();
            // "5 = col" counts as "col = 5".
            if (right instanceof ColumnRef2) {
                Expression swap = left;
                left = right;
                right = swap;
            }
            // A column compared with a column, an expression or NULL gives none. With "a = 1 AND a
            // = 2" the right side is set last, so a is 2.
            if (left instanceof ColumnRef2 && right != null && right.getValue() != null && !right.getValue().isNull()) {
                inputs.set(((ColumnRef2) left).getName().toLowerCase(), right.getValue().getString());
            }
        }
    }

    /**
     * Whether a select-list entry is more than a column (a function, an aggregate, an expression).
     */
    private static boolean hasFunctionCall(ExpressionList<Clause> entries) {
        for (Clause entry : entries) {
            // An alias alone doesn't count: "a AS x" is a column.
            Expression expression = entry instanceof NamedCondition ? ((NamedCondition) entry).getExpression() : entry;
            if (!(expression instanceof ColumnRef2) && !(expression instanceof AllColumns)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The value of a search field as the column's type: a number for a numeric column, a Boolean
     * for a BIT or BOOLEAN column, else the text (an empty text is null).
     */
    private static Object toValue(String text, int sqlType) {
        // An empty field is null whatever the type.
        if (text == null || text.isEmpty()) {
            return null;
        }
        switch (sqlType) {
            case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: case Types.BIGINT:
            case Types.DECIMAL: case Types.NUMERIC: case Types.FLOAT: case Types.REAL: case Types.DOUBLE:
                try {
                    // " 12.50" gives 12.50; text that is no number stays text.
                    return new BigDecimal(text.trim());
                } catch (NumberFormatException e) {
                    return text;
                }
            case Types.BIT: case Types.BOOLEAN:
                // Only "true", in any case, is true: "1" or "T" gives false.
                return Boolean.valueOf(text.trim());
            default:
                return text;
        }
    }

    /**
     * The operation of BaseCustomizer.createOperation that each procedure of SERVER_OPERATIONS and
     * OAUTH_OPERATIONS runs, by procedure name (compared without regard to case): a procedure X
     * runs netsuiteX, the OAuth procedures the operation of their own name, the job procedures
     * the asynchronous-job operations and SubmitSoapRequest the operation that sends a SOAP call
     * as the caller writes it. GetExtraColumnInfo runs ColumnInfoRetriever, GetExtraTableInfo
     * the table catalog (TableCatalogBuilder), CreateSavedSearchSchema SavedSearchSchemaWriter and
     * CreateRestletSchema RestletSchemaBuilder, which the registry does not hold (the last two
     * check the driver's licence first, which refuses them).
     */
    private static final TreeMap<String, String> PROCEDURES = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
    static {
        PROCEDURES.put("Attach", "netsuiteAttach");
        PROCEDURES.put("AttachRelationship", "netsuiteAttachRelationship");
        PROCEDURES.put("Detach", "netsuiteDetach");
        PROCEDURES.put("DetachRelationship", "netsuiteDetachRelationship");
        PROCEDURES.put("DownloadFile", "netsuiteDownloadFile");
        PROCEDURES.put("UploadFile", "netsuiteUploadFile");
        PROCEDURES.put("GetRoles", "netsuiteGetRoles");
        PROCEDURES.put("InitializeVendorBill", "netsuiteInitializeVendorBill");
        PROCEDURES.put("CreateExpenseReport", "netsuiteCreateExpenseReport");
        PROCEDURES.put("CheckJobStatus", "netsuiteCheckAsyncStatus");
        PROCEDURES.put("GetJobResults", "netsuiteGetAsyncResults");
        PROCEDURES.put("SubmitSoapRequest", "netsuiteExecuteSoapRequest");
        PROCEDURES.put("GetOAuthAccessToken", "GetOAuthAccessToken");
        PROCEDURES.put("GetOAuthAuthorizationURL", "GetOAuthAuthorizationURL");
        PROCEDURES.put("RefreshOAuthAccessToken", "RefreshOAuthAccessToken");
    }

    /**
     * The procedures of SERVER_OPERATIONS whose operation the driver does not have: CreateSchema
     * (no operation of the code names it).
     */
    private static final String[] UNAVAILABLE_PROCEDURES = {"CreateSchema"};

    /**
     * A fresh operation for the procedure, or null when the driver has none for it.
     */
    static ColumnListener createProcedure(String name) {
        // These four come before the map and are made directly.
        if ("GetExtraColumnInfo".equalsIgnoreCase(name)) {
            return new ColumnInfoRetriever();
        }
        if ("GetExtraTableInfo".equalsIgnoreCase(name)) {
            return new TableCatalogBuilder();
        }
        if ("CreateSavedSearchSchema".equalsIgnoreCase(name)) {
            return new SavedSearchSchemaWriter();
        }
        if ("CreateRestletSchema".equalsIgnoreCase(name)) {
            return new RestletSchemaBuilder();
        }
        String operation = PROCEDURES.get(name);
        // Each call gives a fresh operation.
        return operation == null ? null : new BaseCustomizer().createOperation(operation);
    }

    /**
     * Runs EXEC procedure name = value, ...: the procedure's operation runs (run()) with the named
     * values as its inputs (names in lower case). Each row the
     * operation outputs is a row of the result, its values in the columns of their names, in the
     * order the names first come; every column is VARCHAR.
     */
    private static ResultSet executeProcedure(Configuration connection, ExecQuery query, int maxRows) throws Exception {
        String name = query.getTable().getName();
        ColumnListener operation = createProcedure(name);
        if (operation == null) {
            if (StringUtil.contains(UNAVAILABLE_PROCEDURES, name, true)) {
                throw ErrorFactory.createMessageException(0, "The procedure {0} is not available in this driver.", ErrorCategory.SQL, name);
            }
            throw ErrorFactory.createMessageException(0, "The procedure {0} does not exist.", ErrorCategory.SQL, name);
        }
        SearchResult inputs = new SearchResult();
        ExpressionList<Clause> entries = query.getColumnEntries();
        for (int i = 0; i < entries.size(); i++) {
            Clause input = entries.get(i);
            // Positional inputs are refused; the message counts inputs from 1.
            if (input.getName() == null) {
                throw ErrorFactory.createMessageException(0, "The input {0} of the procedure {1} has no name: inputs are given as name = value.",
                        ErrorCategory.SQL, i + 1, name);
            }
            SqlLiteral value = input.getValue();
            if (value == null) {
                throw ErrorFactory.createMessageException(0, "The input {0} of the procedure {1} must be a value or a parameter.",
                        ErrorCategory.SQL, input.getName(), name);
            }
            // A NULL value leaves the input unset rather than empty.
            if (!value.isNull()) {
                inputs.set(input.getName().toLowerCase(), value.getString());
            }
        }

        final Map<String, String> columns = new LinkedHashMap<String, String>();
        final List<SearchResult> rows = new ArrayList<SearchResult>();
        // No state store, so neither it nor a page provider is set.
        run(connection, query, operation, inputs, collect(columns, rows), null);
        return outputResultSet(columns, rows, maxRows);
    }

    /**
     * Runs an operation with the inputs, the connection as the request's "connection" and the
     * statement as its "query". An operation of BaseCustomizer prepares its request itself; any
     * other runs with the connection's parameters (NetSuiteProperties2.applyProperties) under the
     * inputs, a SOAP operation through BaseCustomizer.execute (sign-in, sessions and retries).
     * NetSuiteRoleLoader is no SOAP call: it sends the user and password to the REST roles
     * service itself, which the SOAP sign-in would take out of its parameters.
     */
    private static void run(Configuration connection, Query query, ColumnListener operation, SearchResult inputs, ConnectorOperation sink,
            StateStore state) throws Exception {
        ConnectorRequest request = new ConnectorRequest(inputs, null);
        request.setAttribute("connection", connection);
        request.setAttribute("query", new QueryContext(query));
        if (state != null) {
            // The pages are named by the rows' rows@next, not through a page provider.
            request.setAttribute("statestore", state);
            // Page tokens given to this provider are dropped.
            request.setAttribute("pageprovider", (PageProvider) page -> { });
        }
        if (operation instanceof BaseCustomizer) {
            request.executeWithReader(operation, inputs, sink);
        } else if (operation instanceof OAuthHandlerBase || operation instanceof AuthenticationHandler) {
            // OAuth operations take what OAuthInitiator.inputs makes of the connection and the
            // inputs.
            request.executeWithReader(operation, OAuthInitiator.inputs(connection, inputs), sink);
        } else {
            BaseCustomizer customizer = new BaseCustomizer();
            customizer.prepare(request);
            if (operation instanceof NetSuiteSoapConfig && !(operation instanceof NetSuiteRoleLoader)) {
                customizer.execute(operation, request, customizer.params, sink);
            } else {
                request.executeWithReader(operation, customizer.params, sink);
            }
        }
    }

    /**
     * Runs an operation whose rows name its next page (rows@next, such as SavedSearchDataSource's
     * "searchid|pageindex" or CurrencyConvertOperation's "page|operationid"): a fresh operation
     * each page, with one state store, the last row's rows@next coming back as the input
     * "rows@next", until no new page is named. The paging values (rows@next, searchid, pageindex,
     * totalpages, operationid) are no columns.
     */
    private static void runRowPages(Configuration connection, Query query, Supplier<ColumnListener> operation, SearchResult inputs,
            Map<String, String> columns, List<SearchResult> found) throws Exception {
        StateStore state = new StateStore();
        String token = null;
        do {
            if (token != null) {
                inputs.set("rows@next", token);
            }
            // Only this page's rows count: an empty page ends the loop.
            int first = found.size();
            run(connection, query, operation.get(), inputs, collect(columns, found), state);
            String next = found.size() > first ? found.get(found.size() - 1).get("rows@next") : null;
            // A page naming the token it was given ends the loop instead of repeating itself.
            token = next == null || next.equals(token) ? null : next;
        } while (token != null);
        // Taken out so that executeView does not turn rows@next into a column of every row.
        inputs.remove("rows@next");
        for (String paging : new String[] {"rows@next", "searchid", "pageindex", "totalpages", "operationid"}) {
            // The paging values stay in the rows; no column names them.
            columns.remove(paging);
        }
    }

    /**
     * Runs an operation that reads pages: a fresh operation each page, with the connection, the
     * query, one state store and the page provider as the request's attributes; the page token it
     * names comes back as the input "rows@next", until no new page is named or enough() holds.
     */
    static void runPages(Configuration connection, Query query, Supplier<ColumnListener> operation, ConnectorOperation sink,
            BooleanSupplier enough) throws Exception {
        StateStore state = new StateStore();
        final String[] next = new String[1];
        // The operation names its next page here.
        PageProvider pages = token -> next[0] = token;
        String token = null;
        String previous;
        do {
            previous = token;
            // Reset, so a page that names none ends the loop.
            next[0] = null;
            // Fresh inputs each page, holding only the token.
            SearchResult inputs = new SearchResult();
            if (token != null) {
                inputs.set("rows@next", token);
            }
            ConnectorRequest request = new ConnectorRequest(inputs, null);
            request.setAttribute("connection", connection);
            request.setAttribute("query", new QueryContext(query));
            request.setAttribute("statestore", state);
            request.setAttribute("pageprovider", pages);
            request.executeWithReader(operation.get(), inputs, sink);
            // enough() is asked after a page, so the first page is always read.
            token = next[0];
        } while (token != null && !token.equals(previous) && !enough.getAsBoolean());
    }

    /**
     * A sink that keeps the rows an operation outputs and, in the order they first come, the names
     * of their values (by lower-case name).
     */
    private static ConnectorOperation collect(Map<String, String> columns, List<SearchResult> rows) {
        return row -> {
            for (String column : row.getNames()) {
                // The first spelling wins: rows giving "ID" then "id" make one column named ID.
                if (!columns.containsKey(column.toLowerCase())) {
                    columns.put(column.toLowerCase(), column);
                }
            }
            rows.add(row);
        };
    }

    /**
     * The values of the rows in the columns of the names.
     */
    private static List<Object[]> values(List<SearchResult> rows, String[] names) {
        List<Object[]> values = new ArrayList<Object[]>();
        for (SearchResult row : rows) {
            Object[] cells = new Object[names.length];
            for (int i = 0; i < names.length; i++) {
                cells[i] = row.get(names[i]);
            }
            values.add(cells);
        }
        return values;
    }

    /**
     * The rows an operation output, as a result set: a VARCHAR column for each name in the order
     * the names first come, at most maxRows rows when it is above 0.
     */
    private static ResultSet outputResultSet(Map<String, String> columns, List<SearchResult> rows, int maxRows) throws Exception {
        Column[] resultColumns = new Column[columns.size()];
        int n = 0;
        for (String column : columns.values()) {
            resultColumns[n++] = new Column(column, Types.VARCHAR);
        }
        Vector<Vector> data = new Vector<Vector>();
        for (SearchResult row : rows) {
            // maxRows 0 or below: every row.
            if (maxRows > 0 && data.size() >= maxRows) {
                break;
            }
            Vector<Object> cells = new Vector<Object>();
            for (String column : columns.values()) {
                cells.add(row.get(column));
            }
            data.add(cells);
        }
        VectorResultSet result = new VectorResultSet(null, resultColumns, data);
        result.reload();
        return result;
    }

    private static void bind(Query query, List<Object> values) throws OperationException {
        for (SqlValue parameter : query.getParameters()) {
            int index = parameter.getParameterIndex();
            // Indexes count from 1; a missing list or an index past its end is an error, and extra
            // values are ignored.
            if (values == null || index < 1 || index > values.size()) {
                throw new OperationException("Parameter", "No value is set for the parameter " + parameter.getParameterName() + " " + index + ".");
            }
            Object value = values.get(index - 1);
            SqlLiteral literal;
            if (value == null) {
                literal = SqlLiteral.nullValue();
            } else if (value instanceof Number) {
                // toPlainString keeps exponents out: 1E+3 gives "1000".
                literal = new SqlLiteral(SqlType.NUMBER, value instanceof BigDecimal ? ((BigDecimal) value).toPlainString() : value.toString());
            } else if (value instanceof Boolean) {
                literal = new SqlLiteral(SqlType.BOOLEAN, value.toString());
            } else if (value instanceof java.util.Date) {
                // Date's toString, so a java.sql.Timestamp gives yyyy-mm-dd hh:mm:ss.fffffffff.
                literal = new SqlLiteral(SqlType.DATETIME, value.toString());
            } else {
                // Anything else goes as its toString text.
                literal = new SqlLiteral(SqlType.STRING, value.toString());
            }
            parameter.setValue(literal);
        }
    }

    /**
     * Replaces each select-list entry and function argument that one of the rewriters matches.
     */
    private static void rewrite(Query query, List<QueryRewriter> rewriters) throws Exception {
        // Both sides of a UNION.
        if (query instanceof CompoundQuery) {
            rewrite(((CompoundQuery) query).getLeft(), rewriters);
            rewrite(((CompoundQuery) query).getRight(), rewriters);
            return;
        }
        ExpressionList<Clause> entries = query.getColumnEntries();
        for (int i = 0; i < entries.size(); i++) {
            // Only the select list and a derived table's query are rewritten; the WHERE is not.
            entries.set(i, (Clause) rewrite(entries.get(i), rewriters));
        }
        if (query.getTable() != null && query.getTable().isDerived()) {
            rewrite(query.getTable().getSubquery(), rewriters);
        }
    }

    private static Expression rewrite(Expression expression, List<QueryRewriter> rewriters) throws Exception {
        // Children first, so a rewriter sees arguments already rewritten.
        if (expression instanceof FunctionCall) {
            ExpressionList<Expression> arguments = ((FunctionCall) expression).getArguments();
            for (int i = 0; i < arguments.size(); i++) {
                arguments.set(i, rewrite(arguments.get(i), rewriters));
            }
        } else if (expression instanceof NamedCondition) {
            NamedCondition named = (NamedCondition) expression;
            Expression inner = rewrite(named.getExpression(), rewriters);
            // Rebuilt only when a child changed; otherwise the node stays the same object.
            if (inner != named.getExpression()) {
                return new NamedCondition(named.getName(), inner, named.hasAlias());
            }
        } else if (expression instanceof BinaryExpression) {
            BinaryExpression binary = (BinaryExpression) expression;
            Expression left = rewrite(binary.getLeft(), rewriters);
            Expression right = rewrite(binary.getRight(), rewriters);
            if (left != binary.getLeft() || right != binary.getRight()) {
                return new BinaryExpression(binary.getOperator(), left, right);
            }
        }
        if (expression instanceof Clause) {
            for (QueryRewriter rewriter : rewriters) {
                // The first matching rewriter wins, and its result is not rewritten again.
                if (rewriter.matches((Clause) expression)) {
                    return rewriter.rewrite((Clause) expression);
                }
            }
        }
        return expression;
    }
}
