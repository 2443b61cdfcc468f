package SolraRex;

/**
 * Runs a translated SuiteQL statement over the REST query endpoint. A SELECT whose rows pass the
 * count limit the endpoint pages through (_countlimit, 100000) is split on the client side into
 * ranges of its split column (the table's key), each range a statement of its own read page by
 * page; any other statement is read by its caller a page at a time.
 */
public class SuiteAnalyticsConnector {
    private final Configuration connection;
    private String sql;
    private boolean splitPossible;

    /**
     * A connector for the connection. A split read goes through all of its ranges in one call, so
     * it queues no page with the engine's page provider.
     */
    public SuiteAnalyticsConnector(Configuration connection, PageProvider pageProvider) {
        this.connection = connection;
    }

    /**
     * The column a large scan of the statement's table is split on: "uniquekey" for
     * transactionLine, otherwise "id", when the table has it; null when it has neither or the
     * statement has no table.
     */
    public static Clause findSplitColumn(QueryContext query, ColumnSet columns) {
        // Any missing link gives null, so no split is tried.
        if (query == null || query.getQuery() == null || query.getQuery().getTable() == null) {
            return null;
        }
        String table = query.getQuery().getTable().getName();
        // Only transactionLine tries uniquekey, falling back to id when that column is absent.
        if (StringUtil.equalsIgnoreCase(table, "transactionLine") && columns.findColumn(null, null, "uniquekey", null) >= 0) {
            return new ColumnRef2("uniquekey");
        }
        if (columns.findColumn(null, null, "id", null) >= 0) {
            return new ColumnRef2("id");
        }
        return null;
    }

    /**
     * Takes the SuiteQL text of the translated statement (getSql) and decides whether it is read
     * in key ranges: only a plain SELECT (no GROUP BY, DISTINCT or aggregate) with a split column
     * whose row count, as a one-row probe reports it, passes the count limit.
     */
    public boolean decideOptimization(QueryRunner runner, Clause splitColumn, QueryContext statement) throws OperationException {
        // Taken before any check, so getSql answers even when no split is done.
        sql = statement.getQuery().toString();
        // Reset on each call so a reused connector keeps no earlier answer.
        splitPossible = false;
        if (splitColumn == null || !(statement.getQuery() instanceof SelectQuery)) {
            return false;
        }
        SelectQuery select = (SelectQuery) statement.getQuery();
        // A group or distinct value could span two key ranges, so grouped, distinct or aggregate
        // results can't be read range by range and joined.
        if (!select.getGroupBy().isEmpty() || select.getHaving() != null || select.isDistinct() || isAggregate(select)) {
            return false;
        }
        // Set before the probe: the statement can be split even when it proves too small to need
        // it.
        splitPossible = true;
        // One row, offset 0, no reader: only the reported total is wanted.
        RestListener probe = runner.run(sql, 1, 0, null);
        // Strictly more than the limit; exactly the limit is read unsplit.
        return probe.getTotalResults() > NetSuiteUtils.getCountLimit(connection);
    }

    /** The SuiteQL text decideOptimization took from the statement. */
    public String getSql() {
        return sql;
    }

    /** Whether the statement could be split in key ranges (it has a split column and does not aggregate). */
    public boolean isAnalyticsEnabled() {
        return splitPossible;
    }

    /**
     * Reads the statement in ranges of the split column, count limit keys wide from its least to
     * its greatest value, every range page by page (pageSize rows each). The first offset rows are
     * skipped and at most maxRows (0: all) are output to the runner's request.
     */
    public void writeSplitQueries(QueryContext statement, QueryRunner runner, Clause splitColumn, int maxRows, int offset, int pageSize) throws OperationException {
        SelectQuery select = (SelectQuery) statement.getQuery();
        String key = splitColumn.getName();
        // The statement's own filter, kept as text and ANDed with each range below.
        String condition = select.getCondition() == null ? null : select.getCondition().toString();

        // Parsed anew from the text so the statement's own query is not changed.
        SelectQuery bounds = (SelectQuery) QueryContext.parse(sql).getQuery();
        // Same FROM and WHERE with min, max and count of the key, so the bounds cover only rows
        // the filter keeps.
        bounds.setColumnEntries(QueryContext.parse("SELECT MIN(" + key + ") AS key_min, MAX(" + key + ") AS key_max, COUNT(*) AS key_count").getQuery().getColumnEntries());
        // The result is a single aggregate row, which needs no order.
        bounds.getOrderBy().clear();
        final MinMaxRow[] range = new MinMaxRow[1];
        // Defaults 0 and -1 make the range loop run no pass when min or max is missing; the array
        // cell lets the lambda set the result.
        runner.run(bounds.toString(), 1, 0, row -> range[0] = new MinMaxRow(StringUtil.toLong(row.get("key_min"), 0L),
                StringUtil.toLong(row.get("key_max"), -1L), StringUtil.toInt(row.get("key_count"), 0)));
        // No row, or no matching rows: nothing is read or output.
        if (range[0] == null || range[0].getCount() == 0) {
            return;
        }

        // Each range spans as many key values as the count limit, so with unique keys no range
        // holds more rows than the limit.
        long width = NetSuiteUtils.getCountLimit(connection);
        // Counts every row read in any range, output or not; an array so the lambda can change it.
        final int[] seen = new int[1];
        ConnectorOperation output = row -> {
            // E.g. offset 10, maxRows 5: rows 11 to 15 are output and seen ends at 15.
            if (seen[0]++ >= offset && (maxRows == 0 || seen[0] - offset <= maxRows)) {
                runner.output(row);
            }
        };
        // Half-open ranges [low, low + width) read each key exactly once; e.g. min 1, max 250000,
        // limit 100000 gives lows 1, 100001 and 200001.
        for (long low = range[0].getMin(); low <= range[0].getMax(); low += width) {
            String rangeCondition = key + " >= " + low + " AND " + key + " < " + (low + width);
            // A fresh parse per range, so each range changes only its own copy.
            SelectQuery part = (SelectQuery) QueryContext.parse(sql).getQuery();
            part.setCondition(QueryContext.parse("SELECT 1 FROM t WHERE " + (condition == null ? "" : "(" + condition + ") AND ") + rangeCondition).getQuery().getCondition());
            String partSql = part.toString();
            int partOffset = 0;
            RestListener page;
            // Each range reads at least one page, even when it is empty.
            do {
                // The same output is handed to every page, so offset and maxRows count across
                // ranges.
                page = runner.run(partSql, pageSize, partOffset, output);
                // Moves by the page size asked for, not by rows returned.
                partOffset += pageSize;
            } while (page.hasMore() && (maxRows == 0 || seen[0] < offset + maxRows));
            // Ends the whole read, not just this range.
            if (maxRows != 0 && seen[0] >= offset + maxRows) {
                return;
            }
        }
    }

    private static boolean isAggregate(SelectQuery select) {
        // Only an entry that is itself a FunctionCall with one of these names counts.
        String[] aggregates = { "COUNT", "AVG", "MAX", "MIN", "SUM", "MEDIAN" };
        for (Clause clause : select.getColumnEntries()) {
            if (clause instanceof FunctionCall && StringUtil.contains(aggregates, clause.getName(), true)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs SuiteQL text over the REST query endpoint, one page per call, with the request's
     * inputs and the connection's OAuth settings.
     */
    public static class QueryRunner {
        private final ConnectorRequest context;
        private final SearchResult params;
        private final Configuration connection;

        public QueryRunner(ConnectorRequest context, SearchResult params, Configuration connection) {
            this.context = context;
            this.params = params;
            this.connection = connection;
        }

        /**
         * Fetches the page of limit rows from offset on, handing each row to reader (none when
         * null); returns the page with its paging details.
         */
        RestListener run(String sql, int limit, int offset, ConnectorOperation reader) throws OperationException {
            JsonBuilder body = new JsonBuilder();
            // The statement travels in the JSON body as field q.
            body.put("/json/q", sql, JsonFormat.DEFAULT);
            // Each call starts from the request's inputs, so headers are not added twice.
            SearchResult callParams = new SearchResult();
            StringUtil.mergeParams(params, callParams, false);
            NetSuiteUtils.configureQueryRequest(callParams, connection, body.toString());
            // Paging travels in the URL, not the body.
            callParams.set("url", NetSuiteUtils.buildSuiteQlUrl(connection, limit, offset));
            RestListener page = new RestListener();
            // A null reader becomes one that drops rows, so a probe reads only the page details.
            BaseCustomizer.executeWithRetry(page, context, callParams, reader == null ? row -> { } : reader, 0, false, null, 2, connection);
            return page;
        }

        /** Outputs the row as a row of the request. */
        void output(SearchResult row) throws OperationException {
            for (String name : row.getNames()) {
                context.setOutput(name, row.get(name));
            }
            // One commit per row, after all its columns are set.
            context.commitRow();
        }
    }
}
