/*
 * Runs a SuiteQL query as a series of paged REST requests. The first call translates the parsed
 * query into SQL, then either lets the connector split it into several queries or sends one paged
 * request. Later calls return with a continuation token that joins the SQL, the next offset and a
 * more-rows flag with a separator. Page size, OFFSET and LIMIT set the size of each page and when
 * paging stops, and onRow counts the emitted rows against the LIMIT. The state store remembers an
 * out-of-bounds offset error so that later pages are not fetched.
 */
package SolraRex;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * Customizes how to process API requests.
 */
public class SuiteQlCustomizer extends BaseCustomizer implements ColumnListener, ConnectorOperation
{
    /**
     * JSON paths for an error's detail text and for its code, each giving a details-entry path
     * first and a top-level fallback second.
     */
    public static final String[] ERROR_DETAIL_PATHS = { "/json/o:errorDetails/[1]/detail", "/json/title" };
    public static final String[] ERROR_CODE_PATHS = { "/json/o:errorDetails/[1]/o:errorCode", "/json/o:errorCode" };
    /**
     * Rows emitted so far, including rows of earlier pages that the offset skips; onRow compares
     * this with maxRows.
     */
    private int emitted = 0;
    private int maxRows = 0;
    private OffsetMarker offsetMarker = null;

    @Override
    public String getName()
    {
        return "";
    }

    @Override
    public void run(ConnectorRequest service) throws OperationException
    {
        prepare(service);
        // An OAuth access token is required, and without one the run fails before any paging state
        // is read.
        if (StringUtil.isNullOrEmpty(connection.getProperty("oauthaccesstoken")))
            throw ConnectorException.create(new ErrorBuilder.MessageBuilder().setCategory(ErrorCategory.DATA_SOURCE).setCode(196611).setMessage("SuiteQL requires OAuth authentication.").build());
        // Empty on the first call. Otherwise it holds the SQL, the offset and the more-rows flag,
        // in that order, around the separator.
        String next = service.getInput("rows@next");
        StateStore store = (StateStore)service.getAttribute("statestore");
        int pageSize = connection.getIntProperty("Pagesize", 1000);
        // clamp to the maximum page size
        if (pageSize <= 0 || pageSize > 1000)
            pageSize = 1000;
        int offset = 0;
        if (!StringUtil.isNullOrEmpty(next))
               offset = StringUtil.toInt(StringUtil.split(next, "_cdata_separator_")[1]);
        int batchSize = 0;
        SelectQuery select = query.getQuery() instanceof SelectQuery ? (SelectQuery) query.getQuery() : null;
        if (select != null)
        {
            // An OFFSET becomes the start offset on the first call. On every call it also becomes
            // batchSize, which shrinks the page size and shifts the LIMIT check in setNextPage.
            if (select.getOffset() > 0)
            {
                if (offset == 0)
                    offset = select.getOffset();
                batchSize = select.getOffset();
            }
            if (select.getLimit() > 0)
               maxRows = select.getLimit();
        }
        // If the batch fits in one page, the batch size becomes the page size. Otherwise the page
        // size becomes the largest divisor of the batch that is not above it, e.g. a batch of 2500
        // with a page of 1000 gives 625.
        if (batchSize != 0 && batchSize < pageSize)
            pageSize = batchSize;
        if (batchSize != 0 && batchSize > pageSize)
            pageSize = this.findDivisor(batchSize, pageSize);
        // Rows before the current batch count as already emitted, so the LIMIT check in onRow
        // covers the whole result.
        if (offset > batchSize)
            this.emitted = (offset - batchSize);
        // First call: builds the column set and table model, translates the query and issues the
        // first request.
        if (StringUtil.isNullOrEmpty(next))
        {
            TableSource model = new TableSource();
            boolean useInternalNames = connection.getBooleanProperty("UseInternalNamesForCustomizations", true); 
            if (StringUtil.equalsIgnoreCase(connection.getProperty("UseInternalNamesForCustomizations"), "none"))
            	useInternalNames = false;
            String internalNamesOption = connection.getProperty("UseInternalNamesForCustomizations");
            // Labels are bypassed when internal names are off and LabelBypass is set, or when
            // UseInternalNamesForCustomizations is TablesAndColumns or TablesOnly. Only in that
            // case is the table model loaded instead of the empty default.
            boolean labelsSuspended = !useInternalNames && connection.getBooleanProperty("LabelBypass", false) || StringUtil.equalsIgnoreCase("TablesAndColumns", internalNamesOption) || StringUtil.equalsIgnoreCase("TablesOnly", internalNamesOption); 
            if (labelsSuspended)
                model = connection.loadTableModel(internalNamesOption, connection.getBooleanProperty("LabelBypass", false), null);
            ColumnSet record = new ColumnSet();
            try
            {               
                // Columns are added in sorted name order, so the column set does not depend on
                // hash table order; lookup failures are wrapped as data-source errors.
                Hashtable<String, Column> fields = connection.getFieldMap(query.getQuery());
                String[] sortedKeys = StringUtil.sortedKeys(fields);
                for(String name: sortedKeys)
                      record.add(fields.get(name));
            }
            catch (Exception ex)
            {
                throw ConnectorException.wrap(ex, ErrorCategory.DATA_SOURCE);
            }
            HashMap<String, String> connectionParams = new HashMap<String, String>();
            connectionParams.put("SuiteQLDatetimeFormat", connection.getProperty("SuiteQLDatetimeFormat"));
            connectionParams.put("SuiteQLDateFormat", connection.getProperty("SuiteQLDateFormat"));
            connectionParams.put("SuiteQLDatetimeFormula", connection.getProperty("SuiteQLDatetimeFormula"));
            Clause splitClause = SuiteAnalyticsConnector.findSplitColumn(query, record);
            QueryContext newSql = NetSuiteUtils.rewriteDeletedQuery(query);
            // The default order goes on the rewritten query, using the split column found on the
            // original query.
            addDefaultOrder(newSql, (newSql.getQuery().getTable()).getName(), splitClause);
            SuiteQlTranslator translator = new SuiteQlTranslator(model, record, labelsSuspended, connectionParams, context);
            translator.setFallbackExpression(splitClause);
            translator.setFieldMappings((FieldMappings)service.getAttribute("parameters"));
            translator.runStatement(newSql);
            SuiteAnalyticsConnector suiteAnalyticsConnector = new SuiteAnalyticsConnector(this.connection, (PageProvider)service.getAttribute("pageprovider"));
            // When the connector chooses to split, it writes the split queries itself using the
            // limit, offset and page size. Otherwise one paged request is sent and the next page
            // is recorded.
            if (suiteAnalyticsConnector.decideOptimization(new SuiteAnalyticsConnector.QueryRunner(context, params, connection), splitClause, newSql))
            {
                suiteAnalyticsConnector.writeSplitQueries(newSql, new SuiteAnalyticsConnector.QueryRunner(context, params, connection), splitClause, maxRows, offset, pageSize);
           }
           else
           {
               String sql = suiteAnalyticsConnector.getSql();
               sql = prepareQuery(sql, pageSize, offset);
               RestListener page = fetchPage(service);
               // No cursor and a total beyond the count limit, with analytics disabled, only logs
               // a warning; the rows are still returned.
               if (page.cursor == null && page.getTotalResults() > NetSuiteUtils.getCountLimit(connection) && !suiteAnalyticsConnector.isAnalyticsEnabled()) {
                   logInfo("Warning: The number of rows generated by the query is greater than the API defined limit of " + NetSuiteUtils.getCountLimit(connection) + " and client side batching is not possible for this table. Please consider modifying your query to result in less data.");
               }
               setNextPage(service, page, pageSize, offset, batchSize, sql);
           }
       }
       else
       {
           String[] rows = StringUtil.split(next, "_cdata_separator_");
           String requestSql = prepareQuery(rows[0], pageSize, StringUtil.toInt(rows[1]));
           // Once an out-of-bounds offset has been recorded in the state store, later continuation
           // calls fetch nothing.
           if (store.get("offsetExceptionItem") == null)
           {
               try
               {
                   RestListener page = fetchPage(service);
                   if (StringUtil.toBoolean(rows[2], true))
                       setNextPage(service, page, pageSize, offset, batchSize, requestSql);
               }
               catch(OperationException ex)
               {
                   // An out-of-bounds offset ends paging quietly by storing a marker instead of
                   // failing. An unhandled 500 error is rewrapped, and any other error is
                   // rethrown.
                   if (StringUtil.getMessage(ex).contains("The specified query parameter 'offset' is out of bounds."))
                   {
                       this.offsetMarker = new OffsetMarker();
                       store.put("offsetExceptionItem", this.offsetMarker);
                   }
                   else
                   {
                       if (!ConnectorException.isHandled(ex) && StringUtil.getMessage(ex).contains("500 Internal Server Error."))
                          throw ConnectorException.wrap(ex, new ErrorBuilder.MessageBuilder().build());
                       throw ex;
                   }
               }
           }
       }
    }
    private RestListener fetchPage(ConnectorRequest service) throws OperationException
    {
        RestListener page = new RestListener();
        execute(page, service, params, this);
        return page;
    }

    private void setNextPage(ConnectorRequest service, RestListener page, int pageSize, int offset,
            int batchSize, String requestSql) throws OperationException
    {
        PageProvider provider = (PageProvider) service.getAttribute("pageprovider");
        // Another page is queued only if the response has more rows and, when there is a LIMIT,
        // offset + pageSize is still below maxRows + batchSize. E.g. with no OFFSET, LIMIT 2500
        // and a page of 1000, offset 1000 continues (2000 < 2500) and offset 2000 stops (3000).
        if (page.hasMore() && (maxRows == 0 || offset + pageSize < maxRows + batchSize))
        {
            String newPage = NetSuiteUtils.buildCdataSeparator(requestSql, page.getOffset() + pageSize, true);
            provider.setNextPage(newPage);
        }
    }

    /**
     * Left empty, so no search defaults are applied before running.
     */
    @Override
    protected void applySearchDefaults(ConnectorRequest service) 
    {

    }

    /**
     * Wraps the SQL in a JSON body under q, configures the request with it and points the URL at
     * the given page size and offset. The SQL is returned unchanged for use in the continuation
     * token.
     */
    private String prepareQuery(String sql, int pageSize, int offset) throws OperationException
    {
        JsonBuilder body = new JsonBuilder();
        body.put("/json/q", sql, JsonFormat.DEFAULT);
        String frozen = body.toString();
        NetSuiteUtils.configureQueryRequest(params, connection, frozen);
        params.set("url", NetSuiteUtils.buildSuiteQlUrl(connection, pageSize, offset));                
        return sql;
    }

    /**
     * For transaction and transactionLine queries without aggregates, appends an ascending sort on
     * the split column, unless the ORDER BY already names that column. This gives offset paging a
     * fixed row order.
     */
    private void addDefaultOrder(QueryContext q, String table, Clause preferred)
    {
        if (this.hasAggregate())
        {
            return;
        }
        if (preferred == null)
            return;
        if (StringUtil.equalsIgnoreCase(table, "transactionLine") || StringUtil.equalsIgnoreCase(table, "transaction"))
        {
            SubqueryNode order = new SubqueryNode(new ColumnRef2(preferred.getName()), SortDirection.Asc, true);
            ExpressionList<SubqueryNode> parent = ((SelectQuery) q.getQuery()).getOrderBy();
            boolean hasOrder = false;
            for (int i = 0; i < parent.size(); ++i)
            {
                if (parent.get(i).getCondition() instanceof ColumnRef2 && StringUtil.equalsIgnoreCase(((ColumnRef2) parent.get(i).getCondition()).getName(), preferred.getName()))
                    hasOrder = true;
            }
            if (!hasOrder)
                parent.add(order);
        }
    }

    private boolean hasAggregate()
    {
        ExpressionList list = query.getQuery().getColumnEntries();
        String[] aggregates = { "COUNT", "AVG", "MAX", "MIN", "SUM", "COUNT_WILDCARD", "MEDIAN" };
        for (Clause clause : (ExpressionList<Clause>)list)
        {
            if (clause instanceof FunctionCall && StringUtil.contains(aggregates, clause.getName(), true))
                    return true;
        }
        return false;
    }

    /**
     * Rows past the LIMIT are dropped without being counted. Each accepted row is copied into the
     * context's row in columnar form and committed.
     */
    @Override
    public void onRow(SearchResult record) throws OperationException
    {
        if (maxRows == 0 || emitted < maxRows)
        {
            context.getRow().setColumnar(true);
            context.getRow().setColumnIndex(record.getColumnIndex());
            context.getRow().setValues(record.getValues());
            context.commitRow();
            ++emitted;
        }
    }

    /**
     * Scans down from pageSize to 2 for the first value that divides batchSize, and returns
     * pageSize if none does, e.g. a prime batch of 1009 with a page of 1000 gives 1000.
     */
    private int findDivisor(int batchSize, int pageSize)
    {
        int divisor = pageSize;
        for (int i = divisor; i >= 2; i--)
        {
            if (batchSize % i == 0)
                return i;
        }
        return divisor;
    }
}
