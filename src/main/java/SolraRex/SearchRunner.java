/*
 * Runs a SELECT query as a remote search and turns each response into result rows. run checks that
 * the query is a SELECT and builds or reuses a SearchQueryConverter plus per-table metadata,
 * cached in the state store under "selectitem". It then decides whether the row limit may go to
 * the server and calls runSearch. runSearch fills this.params, picks a request type (search,
 * get-all, get-list, base reference or page fetch) and calls execute with this object as the
 * ColumnListener, so every response arrives in onRow. onRow hands the response to a collector that
 * maps response columns onto output columns through putColumnValue, and finishRow either commits
 * the row or queues it; fields such as rowsEmitted, previousRowCount and pageIndex carry state
 * from one onRow call to the next.
 */
package SolraRex;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class SearchRunner extends BaseCustomizer
  implements ConnectorOperation, ColumnListener
{
  /**
   * Per-query cache that is shared across calls through the state store. It is null until run
   * either loads it or creates it, and runSearch fills its empty slots (columns, joinItems, field
   * indexes, dateFields) on first use.
   */
  private SelectItemCache selectItemCache = null;
  /**
   * Maps a lowercased table name to a table keyed by a custom field's lowercased script id,
   * original script id or internal id; indexCustomColumns fills it and collectCustomFieldList
   * reads it.
   */
  private Hashtable<String, Hashtable<String, FieldInfo>> scriptIdFields = new Hashtable();
  /**
   * Maps a lowercased table name to response column keys built by indexSearchColumns;
   * collectCustomFields reads these and may remove keys while on page 0.
   */
  private Hashtable<String, Hashtable<String, FieldInfo>> searchValueFields = new Hashtable();
  /**
   * Keys are "table.column" and values are the output names to write; putColumnValue looks these
   * up with the column name lowercased. The map is replaced with opts.getJoinedColumnsByTable()
   * whenever selectItemCache is set, otherwise it stays empty.
   */
  private Hashtable<String, List<String>> columnAliases = new Hashtable();

  /**
   * Non-custom columns with SQL type code 91, from getAggregateColumns; after a row is collected,
   * each of their non-empty values is cut to its first ten characters.
   */
  private List<FieldInfo> aggregateFields = new ArrayList();
  /**
   * Rows from pages after the first; finishRow adds them here instead of committing them to the
   * context.
   */
  private List<SearchResult> results = new ArrayList();
  /**
   * Query columns that use the count function; in CountOnly and InlineCount modes they receive the
   * total record count.
   */
  private List<String> totalRecordsColumns = new ArrayList();
  /**
   * Every column name already returned by dedupeNames during this run; it is never cleared.
   */
  private List<String> emittedNames = new ArrayList();

  /**
   * One JoinItem per join column pair, in the same order as tableSpecs.
   */
  private ArrayList<JoinItem> joinItems = null;

  /**
   * Row being filled by the current onRow call, set by initResultSet.
   */
  private SearchResult currentResult = null;

  private RecordMetadata recordDef = null;

  /**
   * Join column pairs in "alias=prefix" form. An empty array means the query has no join, and
   * onRow uses that to choose between collectJoinedRows and the other collectors.
   */
  private String[] tableSpecs = null;

  /**
   * Column index of the current response. In columnar mode, putting a new name here with the entry
   * of an existing column makes the new name point at that column, instead of copying the value.
   */
  private HashMap rowValues = null;
  private PageProvider pageProvider = null;
  private PageState pageState = null;

  /**
   * schemaVersion comes from getVersionString, searchMode from opts.getCountMode ("CountOnly",
   * "InlineCount" or empty), and userTimezoneOffset is passed to formatTime.
   */
  private String schemaVersion = "", searchMode = "", userTimezoneOffset = "";
  private String tableName = null;
  private String recordName = null;
  /**
   * Child list name from the record's other:listname attribute, cut at the first "_" when there
   * are several parts. Empty means the record is not a child list, which onRow uses to choose
   * collectRows.
   */
  private String childListName = null;
  /**
   * Copied from runSearch's cursorLoc. At 0, rows are committed straight to the context and repeat
   * responses are trimmed; any other value builds fresh records that are queued in results.
   */
  private int pageIndex = 0;
  /**
   * Column count of the previous response; a response with more columns than this is collected in
   * full again, even after rows were emitted.
   */
  private int previousRowCount = 0;
  /**
   * True when opts reports that all columns are selected; putColumnValue then writes columns that
   * have no alias.
   */
  private boolean hasSavedColumns = false;
  /**
   * Set at the end of the first onRow call; on page 0, several collectors skip the full column
   * pass on later responses.
   */
  private boolean rowsEmitted = false;
  private boolean isCustomRecord = false;

  /**
   * Set by finishRow; collectChildRows passes it to collectRecord as isFinal.
   */
  private boolean hasRun = false;
  /**
   * One-based line number written to "listid". It restarts at 1 whenever the parent key changes.
   */
  private int listIdCounter = 1;
  /**
   * Parent key of the last child row, compared with Objects.equals so a null key is handled.
   */
  private String lastSearchKey = "";

  @Override
  public String getName()
  {
    return "";
  }

  @Override
  public void run(ConnectorRequest req)
    throws OperationException
  {
    ensureSearchDate(req);

    // Only SELECT statements are accepted; any other operation type raises error 393220, which
    // carries the query text.
    QueryContext q = (QueryContext)req.getAttribute("query");

    if (q.getOperationType() != OperationType.SELECT) {
      throw ErrorFactory.createMessageException(393220, "Unsupported request: {0}.", ErrorCategory.DATA_SOURCE, new Object[] { q.getText() });
    }

    Configuration c = (Configuration)req.getAttribute("connection");
    SearchQueryConverter opts = null;

    StateStore state = (StateStore)req.getAttribute("statestore");
    // A cache stored by an earlier call on the same state store skips metadata loading and query
    // conversion entirely.
    this.selectItemCache = ((SelectItemCache)state.get("selectitem"));

    if (this.selectItemCache != null) {
      opts = this.selectItemCache.options;
    } else {
      // First use: register metadata and a definition for the main table and for every joined
      // table, load the configuration, build the search parts, then store the cache so later calls
      // reuse the converted query.
      this.selectItemCache = new SelectItemCache();
      this.selectItemCache.options = new SearchQueryConverter();
      opts = this.selectItemCache.options;
      if (q.getQuery().hasJoins()) {
        opts.registerRecordMetadata(q.getQuery().getTable().getName(), SearchParamsFactory.getRecordMetadata((Configuration)req.getAttribute("connection"), null, null, q.getQuery().getTable().getName(), true, true));

        opts.registerRecordDefinition(q.getQuery().getTable().getName(), SearchParamsFactory.getRecordDefinition(req, q.getQuery().getTable().getName()));

        for (FilterCondition fc : ((SelectQuery) q.getQuery()).getJoins()) {
          opts.registerRecordMetadata(fc.getTable().getName(), SearchParamsFactory.getRecordMetadata((Configuration)req.getAttribute("connection"), null, null, fc.getTable().getName(), true, true));

          opts.registerRecordDefinition(fc.getTable().getName(), SearchParamsFactory.getRecordDefinition(req, fc.getTable().getName()));
        }

      }
      else {
        opts.registerRecordMetadata(q.getQuery().getTable().getName(), SearchParamsFactory.getRecordMetadata((Configuration)req.getAttribute("connection"), null, null, q.getQuery().getTable().getName(), true, true));

        opts.registerRecordDefinition(q.getQuery().getTable().getName(), SearchParamsFactory.getRecordDefinition(req, q.getQuery().getTable().getName()));
      }

      opts.loadConfiguration(c);
      opts.buildSearchParts((Query)q.getQuery());
      state.put("selectitem", this.selectItemCache);
    }
    // Count columns are looked up on every call, whether or not the cache existed.
    this.totalRecordsColumns = SearchParamsFactory.findColumnsByFunction("count", q.getQuery());

    // The row limit is pushed to the server only when the whole query converts and nothing done
    // locally comes before the limit (OFFSET, ORDER BY, GROUP BY, DISTINCT); otherwise it is 0, no
    // limit, so rows filtered, sorted or skipped locally are not cut short.
    SelectQuery select = (SelectQuery) q.getQuery();
    // Example: LIMIT 50 with no offset, ORDER BY, GROUP BY or DISTINCT gives topN 50; adding ORDER
    // BY gives 0.
    int topN = select.getOffset() == 0 && select.getOrderBy().isEmpty() && select.getGroupBy().isEmpty()
        && !select.isDistinct() ? select.getLimit() : 0;
    if (topN > 0) {
      try {
        // A conversion that is not Complete, or one that throws, leaves part of the filtering to
        // local code, so the limit drops to 0 in the same way as above.
        if (opts.convertQuery((Query)q.getQuery()) != ConversionStatus.Complete) {
          topN = 0;
        }
      }
      catch (Exception ex) {
        topN = 0;
      }
    }

    // The table name is passed both as record and as tblName, with cursor 0 and no aggregate flag;
    // a "rows@next" input turns the call into a page fetch.
    runSearch(req, q.getQuery().getTable().getName(), topN, 
      q.getQuery().hasJoins(), opts, 0, 
      q.getQuery().getTable().getName(), req.getInput("rows@next"), false);
  }

  /**
   * Sets up parameters and sends one search, or fetches a follow-up page when nextRowInd is given.
   * Results return through onRow, so per-run state must be set first.
   */
  public void runSearch(ConnectorRequest req, String record, int topCount, boolean isJoin, SearchQueryConverter opts, int cursorLoc, String tblName, String nextRowInd, boolean isAggregate)
    throws OperationException
  {
    prepare(req);

    this.pageProvider = ((PageProvider)req.getAttribute("pageprovider"));
    // Holds the search id and total pages of an earlier first page. It is null until initPageState
    // creates it, and fetchPage reads searchId from it.
    this.pageState = ((PageState)((StateStore)req.getAttribute("statestore")).get("pageobj"));
    if (isAggregate) {
      this.params.set("pushexactnetsuiteaggregates", "true");
    }

    addContainsFilter();

    this.tableName = tblName;
    // Aliases are only replaced when a cache exists; otherwise the empty table from the field
    // initializer stays, and putColumnValue falls back to hasSavedColumns.
    if (this.selectItemCache != null) {
      this.columnAliases = opts.getJoinedColumnsByTable();
    }

    this.hasSavedColumns = opts.isSelectAllColumns();
    this.pageIndex = cursorLoc;
    this.schemaVersion = getVersionString(this.connection);
    boolean useCFCols = this.connection.getBooleanProperty("IncludeCustomFieldColumns", false);
    this.userTimezoneOffset = this.connection.getProperty("UserTimezoneOffset");
    this.childListName = "";

    // All three branches load the record metadata fresh; only the middle branch also stores it in
    // the cache.
    if ((this.selectItemCache != null) && (this.selectItemCache.recordMetadata != null)) {
      this.recordDef = SearchParamsFactory.getRecordMetadata((Configuration)req.getAttribute("connection"), null, null, record, true, true);
    }
    else if (this.selectItemCache != null) {
      this.recordDef = SearchParamsFactory.getRecordMetadata((Configuration)req.getAttribute("connection"), null, null, record, true, true);

      this.selectItemCache.recordMetadata = this.recordDef;
    } else {
      this.recordDef = SearchParamsFactory.getRecordMetadata((Configuration)req.getAttribute("connection"), null, null, record, true, true);
    }

    // Child-list tables queried on their own send no server-side limit, because topCount is forced
    // to 0 whenever other:listname is set and the query has no join.
    if ((!isJoin) && (!StringUtil.isNullOrEmpty(this.recordDef.getAttribute("other:listname"))))
    {
      topCount = 0;
    }
    // From here on, record is the metadata's own name, used for column lookup, the hidden check
    // and the request container.
    this.recordName = (record = this.recordDef.getName());

    if (this.recordDef.isHidden()) {
      throw ErrorFactory.createMessageException(327683, "The table {0} is currently marked as hidden. To display child tables, set the IncludeChildTables connection property to True.", ErrorCategory.DATA_SOURCE, new Object[] { record });
    }

    // Custom records send "CustomRecord" as the container, and they can use a GetListOperation or
    // a CustomRecordRef base reference.
    this.isCustomRecord = StringUtil.toBoolean(this.recordDef.getAttribute("other:iscustomtable"), false);
    boolean usesList = false;
    // ListAndRetrieve mode (case-insensitive) turns on list handling; child-list tables turn it on
    // further down as well.
    if ((!StringUtil.isNullOrEmpty(this.connection.getProperty("AggregateColumnMode"))) && (this.connection.getProperty("AggregateColumnMode").equalsIgnoreCase("ListAndRetrieve")))
    {
      usesList = true;
    }
    Column[] colList = null;
    // Columns are fetched once per cached query and reused afterwards; without a cache they are
    // fetched on every call.
    if (this.selectItemCache == null) {
      colList = SearchParamsFactory.getColumns(req, record);
    }
    else if (this.selectItemCache.columns == null) {
      colList = SearchParamsFactory.getColumns(req, record);

      this.selectItemCache.columns = colList;
    } else {
      colList = this.selectItemCache.columns;
    }

    // Starts empty so that a non-join run reaches the plain or child-list collectors in onRow.
    this.tableSpecs = new String[0];
    if (isJoin) {
      if ((this.selectItemCache == null) || (this.selectItemCache.joinItems == null))
      {
        // Each pair is split at its first '='. For example "a=p1" gives alias "a" and response
        // prefix "p1" for buildJoinItem, and it indexes table "a" under the key "a".
        this.tableSpecs = opts.getJoinColumnPairs();

        this.joinItems = new ArrayList();
        for (int i = 0; i < this.tableSpecs.length; i++) {
          this.joinItems.add(buildJoinItem(this.context, this.tableSpecs[i].substring(0, this.tableSpecs[i].indexOf('=')), this.tableSpecs[i].substring(this.tableSpecs[i].indexOf('=') + 1)));
        }

        for (int i = 0; i < this.tableSpecs.length; i++) {
          Hashtable innerTable = new Hashtable();
          Hashtable innerTable2 = new Hashtable();
          String tmpName = this.tableSpecs[i].substring(0, this.tableSpecs[i].indexOf('='));
          // query:table is set to each joined alias in turn, so after the loop it holds the last
          // one.
          this.params.set("query:table", tmpName);
          Column[] joinColumns = SearchParamsFactory.getColumns(req, this.query.getQuery().findTable(tmpName).getName());

          indexCustomColumns(joinColumns, innerTable);
          this.scriptIdFields.put(tmpName.toLowerCase(), innerTable);

          indexSearchColumns(joinColumns, innerTable2);
          this.searchValueFields.put(tmpName.toLowerCase(), innerTable2);

          if (this.selectItemCache != null) {
            this.selectItemCache.joinItems = this.joinItems;
            this.selectItemCache.scriptIdFields = this.scriptIdFields;
          }
        }
        this.selectItemCache.searchValueFields = this.searchValueFields;
        this.params.set("isjoin", "true");
      }
      else {
        this.joinItems = this.selectItemCache.joinItems;
        this.scriptIdFields = this.selectItemCache.scriptIdFields;
        this.searchValueFields = this.selectItemCache.searchValueFields;
        // Cached path: the join items and field indexes come from the cache, but tableSpecs is
        // read again because it is not cached.
        this.tableSpecs = opts.getJoinColumnPairs();
        this.params.set("isjoin", "true");
      }
    }
    else if ((this.selectItemCache == null) || (this.selectItemCache.scriptIdFields == null))
    {
      // Without a join, only the main table's columns are indexed, under the lowercased tblName
      // that onRow later passes to the collectors.
      Hashtable innerTable = new Hashtable();
      Hashtable innerTable2 = new Hashtable();
      indexCustomColumns(colList, innerTable);
      this.scriptIdFields.put(tblName.toLowerCase(), innerTable);

      indexSearchColumns(colList, innerTable2);
      this.searchValueFields.put(tblName.toLowerCase(), innerTable2);
      if (this.selectItemCache != null) {
        this.selectItemCache.scriptIdFields = this.scriptIdFields;
        this.selectItemCache.searchValueFields = this.searchValueFields;
      }
    }
    else {
      this.scriptIdFields = this.selectItemCache.scriptIdFields;
      this.searchValueFields = this.selectItemCache.searchValueFields;
    }

    // A limit of "0" means no server-side limit.
    this.params.set("limit", topCount + "");

    // The Pagesize property takes priority; otherwise list or child-list records get 25 and
    // everything else gets 1000. CountOnly mode overrides all of these with 10 below.
    if (!StringUtil.isNullOrEmpty(this.connection.getProperty("Pagesize"))) {
      this.params.set("pagesize", this.connection.getProperty("Pagesize"));
    } else if ((usesList) || (!StringUtil.isNullOrEmpty(this.recordDef.getAttribute("other:listname"))))
    {
      this.params.set("pagesize", "25");
    }
    else {
      this.params.set("pagesize", "1000");
    }

    if (!StringUtil.isNullOrEmpty(this.recordDef.getAttribute("other:listname"))) {
      this.childListName = this.recordDef.getAttribute("other:listname");
      usesList = true;

      // Example: a listname "lineList_sub" splits into two parts, so childListName becomes
      // "lineList" and the request is flagged as a second-level child table.
      String[] chlListDetails = StringUtil.split(this.childListName, "_");
      if (chlListDetails.length > 1) {
        this.childListName = chlListDetails[0];
        this.params.set("secondlevelchildtable", "true");
      }

      this.params.set("pushOnList", this.childListName);
    }

    String aggregateList = "";
    // The aggregate column list is only built when list handling is on; otherwise "listnames" is
    // sent empty.
    if (usesList) {
      aggregateList = buildAggregateList(this.childListName, useCFCols, colList);
    }

    this.params.set("listnames", aggregateList);

    this.searchMode = opts.getCountMode();
    if (this.searchMode.equals("CountOnly")) this.params.set("pagesize", "10");

    ColumnListener xmlOp = null;

    boolean foundError = false;
    // A next-row indicator means a follow-up page: fetchPage reuses the search id saved in
    // pageState, and no new search request is built.
    if (!StringUtil.isNullOrEmpty(nextRowInd))
    {
      fetchPage(this.pageState.searchId, nextRowInd);
    }
    else {
      // List handling outside CountOnly asks for more than body fields, as does a record whose
      // name ends with "_" plus the child list name.
      if ((usesList) && (!this.searchMode.equals("CountOnly"))) {
        this.params.set("bodyfieldsonly", "false");
      }

      // SearchRequest is the default; searchName, the custom-record flag and an internal-id filter
      // can switch it to another request type below.
      xmlOp = new SearchRequest();
      String searchName = StringUtil.valueOrDefault(this.recordDef.getAttribute("other:searchname"), "");
      String container = record;

      if ((!StringUtil.isNullOrEmpty(this.childListName)) && (container.endsWith("_" + this.childListName)))
      {
        this.params.set("bodyfieldsonly", "false");
      }
      String namespaceUri = StringUtil.valueOrDefault(this.recordDef.getAttribute("other:namespaceuri"), "");
      // The request is refused unless the record's namespace URI contains the current schema
      // version.
      if (!StringUtil.contains(namespaceUri, this.schemaVersion, true)) {
        throw ErrorFactory.createMessageException(327683, "The schema version does not match version {0}", ErrorCategory.DATA_SOURCE, new Object[] { this.schemaVersion });
      }

      if (!StringUtil.isNullOrEmpty(searchName)) {
        // Advanced transaction and item searches that carry a searchtype get their namespace
        // rebuilt from the schema version, replacing the record's own namespace.
        if ((searchName.equals("TransactionSearchAdvanced")) && (!StringUtil.isNullOrEmpty(this.recordDef.getAttribute("other:searchtype"))))
        {
          namespaceUri = String.format("urn:sales_%1$s.transactions.webservices.netsuite.com", new Object[] { this.schemaVersion });
        }
        else if ((searchName.equals("ItemSearchAdvanced")) && (!StringUtil.isNullOrEmpty(this.recordDef.getAttribute("other:searchtype"))))
        {
          namespaceUri = String.format("urn:accounting_%1$s.lists.webservices.netsuite.com", new Object[] { this.schemaVersion });
        }
        else if (searchName.equals("GetAll")) {
          // GetAll uses the searchtype attribute as its record type, and the query XML below is
          // not built for it.
          container = StringUtil.valueOrDefault(this.recordDef.getAttribute("other:searchtype"), "");
          xmlOp = new GetAllRequest();
        } else if ((searchName.equals("GetList")) && (this.isCustomRecord)) {
          xmlOp = new GetListOperation();
        }
      }
      String searchEx = "";
      // Criteria XML produced by the converter; searchEx gains the selected-column XML only for
      // joins or when selected columns are in use.
      String searchKey = opts.getCriteriaXml();

      if (this.isCustomRecord) {
        container = "CustomRecord";
      }
      boolean useJoinedCols = true;

      // UseSelectedColumns defaults to false, but a "charge" record always sends its selected
      // columns.
      useJoinedCols = this.connection.getBooleanProperty("UseSelectedColumns", false);

      if (StringUtil.equalsIgnoreCase(record, "charge"))
      {
        useJoinedCols = true;
      }
      if ((isJoin) || (useJoinedCols)) {
        searchEx = opts.getColumns();
      }
      else
      {
        // Without a column list, date columns are gathered once per cached query so their values
        // can be trimmed after collection.
        if ((this.selectItemCache != null) && (this.selectItemCache.dateFields != null))
        {
          this.aggregateFields = this.selectItemCache.dateFields;
        } else {
          this.aggregateFields = getAggregateColumns(colList);

          if (this.selectItemCache != null) {
            this.selectItemCache.dateFields = this.aggregateFields;
          }
        }

        // A single internal-id filter becomes a base-reference request, unless GetList was chosen,
        // a count mode is active or the table is a child list.
        if ((!StringUtil.isNullOrEmpty(opts.getInternalId())) && 
          (!(xmlOp instanceof GetListOperation)) && 
          (StringUtil.isNullOrEmpty(this.searchMode)) && 
          (StringUtil.isNullOrEmpty(this.childListName)))
        {
          xmlOp = new BaseRefSearchRequest();
        }
      }

      String preference = "";
      if (!StringUtil.isNullOrEmpty(req.getInput("savedsearchid"))) {
        // The saved search id is XML-escaped and added as an attribute on searchRecord.
        preference = " platformSearch:savedSearchId=\"" + StringUtil.escapeXml(req.getInput("savedsearchid")) + "\"";
      }

      if ((xmlOp instanceof BaseRefSearchRequest)) {
        String criteriaString = "";

        if (this.isCustomRecord) {
          criteriaString = "<platformMsgs:baseRef xsi:type=\"platformCore:CustomRecordRef\" internalId=\"" + 
            StringUtil.escapeXml(opts.getInternalId()) + "\" typeId=\"" + 
            StringUtil.valueOrDefault(this.recordDef.getAttribute("other:internalid"), "") + "\"/>";

          this.params.set("baseref", criteriaString);
        } else {
          // Non-custom records need a record type name for the reference; if no RecordType value
          // matches, the request falls back to a normal SearchRequest.
          SchemaNode baseRefType = findTableModel("RecordType", this.schemaVersion, false);
          String tableName = this.recordDef.getName();
          String baseRefInt = null;

          if (!StringUtil.isNullOrEmpty(this.childListName))
          {
            // For child lists, the table name up to the first '_' is what gets matched against
            // record types, e.g. "a_b" is matched as "a".
            tableName = tableName.substring(0, tableName.indexOf('_'));
          }

          // Pick the first record type that matches the table name.
          if ((baseRefType != null) && 
            ((baseRefType instanceof SchemaValues))) {
            Iterator refValues = ((SchemaValues)baseRefType).values.iterator();
            while (refValues.hasNext()) {
              baseRefInt = (String)refValues.next();
              if (StringUtil.equalsIgnoreCase(tableName, baseRefInt)) break;
              baseRefInt = null;
            }

          }

          if (!StringUtil.isNullOrEmpty(baseRefInt)) {
            criteriaString = "<platformMsgs:baseRef xsi:type=\"platformCore:RecordRef\" internalId=\"" + 
              StringUtil.escapeXml(opts.getInternalId()) + "\" type=\"" + 
              baseRefInt + "\"/>";

            this.params.set("baseref", criteriaString);
          } else {
            xmlOp = new SearchRequest();
          }
        }
      }

      if ((xmlOp instanceof SearchRequest)) {
        // Placeholders in order: schema version, namespace URI, search name, saved-search
        // attribute, criteria XML, column XML.
        String searchXml = String.format("<search xmlns=\"urn:messages_%1$s.platform.webservices.netsuite.com\">\r\n  <searchRecord xmlns:platformSearch=\"%2$s\" xsi:type=\"platformSearch:%3$s\"%4$s>\r\n%5$s%6$s  </searchRecord>\r\n</search>", new Object[] { this.schemaVersion, namespaceUri, searchName, preference, searchKey, searchEx });

        this.params.set("query", searchXml);
      }
      else if ((xmlOp instanceof GetAllRequest)) {
        this.params.set("recordtype", container);
      }
      else if (((xmlOp instanceof GetListOperation)) && (this.isCustomRecord))
      {
        this.params.set("basereftype", "CustomizationRef");
        this.params.set("type", "customList");
        this.params.set("internalid", StringUtil.valueOrDefault(this.recordDef.getAttribute("other:internalid"), ""));
        this.params.set("scriptid", "");
        this.params.set("pushonlist", "customValueList");
      }

      try
      {
        // Responses are delivered to onRow on this object while execute runs, so every field set
        // above must be in place before this call.
        execute(xmlOp, req, this.params, this);
      }
      catch (OperationException ex) {
        String errMsg = StringUtil.getMessage(ex);
        // These two server messages are treated as an empty result rather than an error;
        // foundError then also stops the zero-count row below.
        if ((errMsg.contains("That record does not exist.")) || 
          (errMsg.contains("Transaction type specified is incorrect.")))
        {
          foundError = true;
        }
        else
          throw ex;
      }
    }
    // CountOnly searches that produced no row still return one row, with every count column set to
    // "0".
    if ((!foundError) && 
      (this.searchMode.equals("CountOnly")) && (!this.rowsEmitted)) {
      if (this.currentResult == null) {
        this.currentResult = this.context.getRow();
      }
      SearchParamsFactory.setColumnValues(this.totalRecordsColumns, "0", this.currentResult);
      finishRow();
    }
  }

  /**
   * Gives the key segment used in a child list's custom field columns: empty for no list, and
   * "item" by default. For itemList, expenseList or lineList it is instead the first element name
   * of that list's base type in the parent record's schema, and the last matching element wins.
   * The parent is recordName before its first '_', so these three lists expect recordName to
   * contain '_'.
   */
  private String buildInternalIdAttr(String listName)
    throws OperationException
  {
    if (StringUtil.isNullOrEmpty(listName)) {
      return "";
    }
    String attribName = "item";

    if ((listName.equals("itemList")) || 
      (listName.equals("expenseList")) || 
      (listName.equals("lineList"))) {
      SchemaRecord currModel = (SchemaRecord)getTableModel(this.recordName.substring(0, this.recordName.indexOf('_')));

      for (int i = 0; i < currModel.elements.size(); i++) {
        SchemaNode currNode = currModel.elements.elementAt(i);

        if ((listName.equals(currNode.name)) && 
          (currNode.base != null)) {
          SchemaRecord currList = (SchemaRecord)currNode.base;

          if (currList.elements.size() > 0) {
            attribName = currList.elements.elementAt(0).name;
          }
        }

      }

    }

    return attribName;
  }

  private void fetchPage(String searchId, String idx) throws OperationException
  {
    // Requests one more page of an existing server-side search; each response goes through onRow
    // just like a first-page response.
    this.params.set("searchid", searchId);
    this.params.set("pageindex", idx);

    execute(new PageRequest(), this.context, this.params, this);
  }

  /**
   * Fills one joined row from element 0 of the response and finishes it; collectRecord handles the
   * per-alias column mapping through joinItems.
   */
  private void collectJoinedRows(ArrayList<JoinItem> joinItems, String tblName, SearchResult results)
    throws OperationException
  {
    initResultSet(results);
    collectRecord(results, 0, joinItems, tblName, this.rowsEmitted);

    finishRow();
  }

  /**
   * Same as collectJoinedRows but with no join items, so columns are written under tblName alone.
   */
  private void collectRows(String tblName, SearchResult results) throws OperationException
  {
    initResultSet(results);
    collectRecord(results, 0, null, tblName, this.rowsEmitted);

    finishRow();
  }

  private void collectChildRows(String listName, String tblName, SearchResult results)
    throws OperationException
  {
    // Example: listName "itemList" with attribute "item" makes the list's custom fields use the
    // prefix "itemList_item_".
    String internalIdAttr = buildInternalIdAttr(listName);
    String[] colNames = results.findNames(listName + "_*");

    // A response with no columns under the list prefix produces no row at all, and finishRow is
    // not called.
    if (colNames.length > 0) {
      initResultSet(results);
      int i = 0;
      Hashtable nextCols = this.scriptIdFields.get(tblName.toLowerCase());

      // Full collection happens on later pages, before any row has been finished, or when the
      // response has more columns than the previous one; otherwise only the top-level custom field
      // list is read again.
      if ((this.pageIndex != 0) || (!this.hasRun) || 
        (this.previousRowCount < results.getColumnIndex().size()))
      {
        Hashtable scriptIdCols = this.scriptIdFields.get(tblName.toLowerCase());

        collectRecord(results, 0, null, tblName, this.hasRun);

        for (i = 0; i < colNames.length; i++) {
          if (results.count(colNames[i]) > 0) {
            String colName = colNames[i];
            String colValue = results.getAt(colName, 0);

            // A list column that is indexed as a custom field is written under that field's column
            // name instead of its raw response name.
            if (scriptIdCols.containsKey(colName)) {
              colName = ((FieldInfo)scriptIdCols.get(colName)).name;
            }

            putValue("", tblName, colName, colNames[i], colValue);
          }
        }
      }
      else if (!StringUtil.isNullOrEmpty(listName)) {
        collectCustomFieldList(nextCols, results, "", "", tblName);
      }

      collectCustomFieldList(nextCols, results, listName + "_" + internalIdAttr + "_", "", tblName);

      // List rows are not passed through collectRecord's date trimming on the short path, so dates
      // are trimmed here to their first ten characters.
      for (FieldInfo currField : this.aggregateFields) {
        String tranDate = this.currentResult.get(currField.name);
        if (!StringUtil.isNullOrEmpty(tranDate)) {
          putValue("", tblName, currField.name, null, "" + tranDate.substring(0, 10));
        }
      }

      // Number the list lines, restarting at 1 for each parent record.
      String nextKey = resolveInternalId(this.currentResult, results);
      // Example: three lines whose parent keys are 5, 5 and 7 get listid values 1, 2 and 1.
      if (!Objects.equals(this.lastSearchKey, nextKey)) {
        this.lastSearchKey = nextKey;
        this.listIdCounter = 1;
      }
      putValue("", tblName, "listid", null, "" + this.listIdCounter++);

      finishRow();
    }
  }

  /**
   * Builds one row from a custom value list response. On page 0 the four value columns are written
   * only for the first response; the row is still finished every time.
   */
  private void collectCustomValues(String tblName, SearchResult results)
    throws OperationException
  {
    initResultSet(results);

    if ((this.pageIndex != 0) || (!this.rowsEmitted)) {
      putValue("", tblName, "value", "customValueList_customValue_value", results.get("customValueList_customValue_value"));

      putValue("", tblName, "valueId", "customValueList_customValue_valueId", results.get("customValueList_customValue_valueId"));

      putValue("", tblName, "isInactive", "customValueList_customValue_isInactive", results.get("customValueList_customValue_isInactive"));

      putValue("", tblName, "abbreviation", "customValueList_customValue_abbreviation", results.get("customValueList_customValue_abbreviation"));
    }

    finishRow();
  }

  /**
   * isFinal is true when rows were already emitted. The column pass runs on the first response, on
   * later pages, or when the response gained columns; custom field lists and date trimming run
   * every time.
   */
  private void collectRecord(SearchResult results, int idx, ArrayList<JoinItem> joinItems, String tblName, boolean isFinal)
    throws OperationException
  {
    if ((this.pageIndex != 0) || (!isFinal) || (this.previousRowCount < results.getColumnIndex().size()))
    {
      String[] colNames = null;

      // On later responses of page 0, only names not seen before are processed, so columns already
      // mapped are not written again.
      if ((this.previousRowCount != 0) && (this.pageIndex == 0)) {
        colNames = dedupeNames(results.findNames("*"));
      }
      else {
        colNames = results.findNames("*");
      }

      for (int i = 0; i < colNames.length; i++) {
        // Dotted names and names that occur more than once in the response are skipped, so only
        // single-valued top-level columns are copied.
        if (colNames[i].indexOf('.') > -1)
          continue;
        String colName = StringUtil.toParamName(colNames[i]);
        if (results.count(colName) != 1)
          continue;
        String colValue = results.get(colName);

        // Example: "email_searchvalue" is written as "email".
        if (colName.contains("_searchvalue")) {
          colName = colName.replaceAll("_searchvalue", "");
        }

        if (joinItems == null) {
          putValue("", tblName, colName, colNames[i], colValue);
        } else if (this.currentResult.isColumnar())
        {
          // Joined rows in columnar mode point the cleaned name at the original column's entry
          // when that column exists in the response, otherwise they set the value directly.
          if (this.rowValues.containsKey(colNames[i])) {
            this.rowValues.put(colName, this.rowValues.get(colNames[i]));
          }
          else this.currentResult.set(colName, colValue);
        }
        else {
          this.currentResult.set(colName, colValue);
        }

      }

      colNames = results.findNames("searchRow_*");
      for (int i = 0; i < colNames.length; i++) {
        String colName = colNames[i];
        // Removes the ten-character "searchRow_" prefix, e.g. "searchRow_amount" becomes "amount".
        colName = colName.substring(10);
        String colValue = results.get(colNames[i]);
        putValue("", tblName, 
          colName, colNames[i], colValue);
      }

      // Internal and external ids that arrive as search values are written under the plain names
      // "internalid" and "externalid".
      if (!StringUtil.isNullOrEmpty(results.get("internalid_searchvalue_internalid")))
      {
        putValue("", tblName, 
          "internalid", "internalid_searchvalue_internalid", results.get("internalid_searchvalue_internalid"));
      }

      if (!StringUtil.isNullOrEmpty(results.get("externalid_searchvalue_externalid")))
      {
        putValue("", tblName, "externalid", "externalid_searchvalue_externalid", results.get("externalid_searchvalue_externalid"));
      }

    }

    if (joinItems == null) {
      if ((!isFinal) || (this.pageIndex != 0) || 
        (this.previousRowCount < results.getColumnIndex().size()))
      {
        collectCustomFields(results, tblName, idx, "", "", false);
      }
      collectCustomFieldList(this.scriptIdFields.get(tblName.toLowerCase()), results, "", "", tblName);
    }
    else {
      // Advanced transaction or item join items on another alias are skipped unless the response's
      // "<prefix>_type_searchvalue" equals their searchType, so only the matching type's fields
      // are filled.
      String currTransType = null;
      for (JoinItem itemRef : joinItems)
      {
        if ((!itemRef.alias.equals(tblName)) && 
          ((itemRef.searchName.equals("TransactionSearchAdvanced")) || 
          (itemRef.searchName.equals("ItemSearchAdvanced")))) {
          currTransType = results.get(itemRef.prefix + "_type_searchvalue");
          if ((currTransType == null) || 
            (!itemRef.searchType.equals(currTransType)))
          {
            continue;
          }
        }

        // On page 0 after the first response, non-typed join items only read their custom field
        // lists; they skip the search columns and the prefixed-column copy below.
        if ((currTransType != null) || (!this.rowsEmitted) || (this.pageIndex != 0) || (this.previousRowCount < results.getColumnIndex().size()))
        {
          collectCustomFields(results, itemRef.alias, idx, itemRef.prefix + "_", itemRef.alias + ".", currTransType != null);
        }

        collectCustomFieldList(this.scriptIdFields.get(itemRef.alias.toLowerCase()), results, itemRef.prefix + "_", itemRef.alias + ".", itemRef.alias);

        if ((currTransType == null) && (this.rowsEmitted) && (this.pageIndex == 0))
        {
          continue;
        }

        if (this.currentResult.count(itemRef.prefix + "_internalid_internalid") == 1)
        {
          putColumnValue(itemRef.tableName + ".", itemRef.alias, "internalid", itemRef.prefix + "_internalid_internalid", this.currentResult.get(itemRef.prefix + "_internalid_internalid"), currTransType != null, false);
        }

        // Every column under the join prefix is copied to the alias with the prefix and any
        // trailing "_searchvalue" removed, e.g. "p1_name_searchvalue" becomes "name".
        String[] cfColumns = this.currentResult.findNames(itemRef.prefix + "_*");
        for (int i = 0; i < cfColumns.length; i++) {
          String colName = cfColumns[i].substring(itemRef.prefix.length() + 1);
          if (colName.endsWith("_searchvalue")) {
            colName = colName.substring(0, colName.lastIndexOf("_searchvalue"));
          }

          putColumnValue(itemRef.tableName + ".", itemRef.alias, colName, cfColumns[i], this.currentResult.get(cfColumns[i]), currTransType != null, false);
        }
      }

    }

    // InlineCount writes the response's total record count into every collected row.
    if (this.searchMode.equals("InlineCount"))
    {
      SearchParamsFactory.setColumnValues(this.totalRecordsColumns, results.get("totalrecords"), this.currentResult);
    }

    // Example: a date value of 25 characters keeps only its first 10 characters; empty values are
    // left as they are.
    for (FieldInfo currField : this.aggregateFields) {
      String tranDate = this.currentResult.get(currField.name);

      if (!StringUtil.isNullOrEmpty(tranDate))
        putValue("", tblName, currField.name, null, tranDate.substring(0, 10));
    }
  }

  /**
   * Creates the paging state once per search, from the first response of a new non-count search
   * that carries a search id. A missing page total is stored as -1, and the provider is told that
   * page "2" comes next.
   */
  private void initPageState(SearchResult results)
    throws OperationException
  {
    if ((this.pageState == null) && (!"CountOnly".equals(this.searchMode)) && 
      (this.context.getInput("rows@next") == null) && 
      (!StringUtil.isNullOrEmpty(results.get("searchid")))) {
      this.pageState = new PageState();
      this.pageState.totalPages = StringUtil.toInt(results.get("totalpages"), -1);
      this.pageState.searchId = results.get("searchid");

      ((StateStore)this.context.getAttribute("statestore")).put("pageobj", this.pageState);

      this.pageProvider.setNextPage("2");
    }
  }

  private void collectCustomFields(SearchResult results, String tblName, int idx, String refPrefix, String valuePrefix, boolean setOnlyJoinedTable)
    throws OperationException
  {
    // Walks every indexed search column for the table; a column is written only when the response
    // holds more than idx values for refPrefix plus its key.
    Hashtable searchableColumns = this.searchValueFields.get(tblName.toLowerCase());
    Enumeration col = searchableColumns.keys();

    while (col.hasMoreElements()) {
      String currCol = (String)col.nextElement();
      FieldInfo currField = (FieldInfo)searchableColumns.get(currCol);

      if (results.count(refPrefix + currCol) > idx) {
        String colValue = results.getAt(refPrefix + currCol, idx);
        int colType = currField.dataType;

        // Values of SQL type code 91 go through formatDate and those of type code 92 through
        // formatTime with the user's offset; empty values are left unchanged.
        if ((colType == 91) && (!StringUtil.isNullOrEmpty(colValue))) {
          colValue = formatDate(colValue);
        }

        if ((colType == 92) && (!StringUtil.isNullOrEmpty(colValue))) {
          colValue = formatTime(this.userTimezoneOffset, colValue);
        }

        putColumnValue(valuePrefix, tblName, currField.name, refPrefix + currCol, colValue, setOnlyJoinedTable, false);
        continue;
      }
      // Columns missing from the first page are not looked up again.
      if ((this.pageIndex == 0) && 
        (!this.columnAliases.containsKey(tblName + "." + currField.name.toLowerCase())) && 
        (!this.hasSavedColumns)) {
        searchableColumns.remove(currCol);
      }
    }
  }

  /**
   * Reads a response's repeated custom field entries in order. An entry with a non-empty internal
   * id starts a new field, and entries without one add more values to the previous field. Script
   * and internal ids carry over from earlier entries when the current one is empty. A pending
   * multi-select field is written out when the next field starts and again after the loop.
   */
  private void collectCustomFieldList(Hashtable<String, FieldInfo> scriptIdFields, SearchResult results, String refPrefix, String valuePrefix, String tblName)
    throws OperationException
  {
    String cflInternalIdCol = refPrefix + "customfieldlist_customfield_internalid";
    String cflScriptIdCol = refPrefix + "customfieldlist_customfield_scriptid";
    StringBuilder names = new StringBuilder();
    StringBuilder ids = new StringBuilder();
    StringBuilder extIds = new StringBuilder();
    StringBuilder typeIds = new StringBuilder();
    FieldInfo currField = null;
    String scriptId = "";
    String internalId = "";

    int field_count = results.count(cflInternalIdCol);
    for (int i = 0; i < field_count; i++) {
      String currInternalId = results.getAt(cflInternalIdCol, i);
      String currScriptId = results.getAt(cflScriptIdCol, i);

      if ((!StringUtil.isNullOrEmpty(currInternalId)) && 
        (names.length() > 0)) {
        emitMultiSelect(valuePrefix, currField, ids, extIds, typeIds, names, tblName);

        names.setLength(0);
        ids.setLength(0);
        extIds.setLength(0);
        typeIds.setLength(0);
      }

      internalId = StringUtil.isNullOrEmpty(currInternalId) ? internalId : currInternalId.toLowerCase();
      scriptId = StringUtil.isNullOrEmpty(currScriptId) ? scriptId : currScriptId.toLowerCase();

      // Entries whose field is not indexed for this table are ignored, but their ids still carry
      // over to the next entry.
      if ((!scriptIdFields.containsKey(scriptId)) && 
        (!scriptIdFields.containsKey(internalId))) continue;
      // The script id takes priority over the internal id when both are indexed.
      if ((!StringUtil.isNullOrEmpty(scriptId)) && (scriptIdFields.containsKey(scriptId)))
      {
        currField = scriptIdFields.get(scriptId);
      } else if (!StringUtil.isNullOrEmpty(internalId)) {
        currField = scriptIdFields.get(internalId);
      }

      FieldInfo currRefField = null;
      // The ids are used here as received, while the index keys are lowercased, so currRefField is
      // found only when the received id matches its lowercase form.
      if ((!StringUtil.isNullOrEmpty(currScriptId)) && 
        (scriptIdFields.containsKey(currScriptId)))
      {
        currRefField = scriptIdFields.get(currScriptId);
      }
      else if (!StringUtil.isNullOrEmpty(currInternalId))
      {
        currRefField = scriptIdFields.get(currInternalId);
      }

      if (currField != null) {
        String colName = currField.name;

        // Multi-select values build up as comma-separated quoted lists until emitMultiSelect
        // writes them.
        if (currField.internalType.equals("_multipleSelect")) {
          String tmpRef = results.getAt(refPrefix + "customfieldlist_customfield_value_name", i);

          appendCsvValue(names, tmpRef, true);

          tmpRef = results.getAt(refPrefix + "customfieldlist_customfield_value_internalid", i);

          appendCsvValue(ids, tmpRef, false);

          tmpRef = results.getAt(refPrefix + "customfieldlist_customfield_value_externalid", i);

          appendCsvValue(extIds, tmpRef, false);

          tmpRef = results.getAt(refPrefix + "customfieldlist_customfield_value_typeid", i);

          appendCsvValue(typeIds, tmpRef, false);
        }
        else if (currRefField != null)
        {
          String colName2 = results.getAt(refPrefix + "customfieldlist_customfield_value", i);

          // The displayed value comes from the search value first, then the value name, then the
          // raw value.
          if (!StringUtil.isNullOrEmpty(results.getAt(refPrefix + "customfieldlist_customfield_searchvalue", i)))
          {
            colName2 = results.getAt(refPrefix + "customfieldlist_customfield_searchvalue", i);
          }
          else if (!StringUtil.isNullOrEmpty(results.getAt(refPrefix + "customfieldlist_customfield_value_name", i)))
          {
            colName2 = results.getAt(refPrefix + "customfieldlist_customfield_value_name", i);
          }

          if ((currRefField.internalType.equals("_date")) && (!StringUtil.isNullOrEmpty(colName2)))
          {
            colName2 = formatDate(colName2);
          }
          else if ((currRefField.internalType.equals("_timeOfDay")) && (!StringUtil.isNullOrEmpty(colName2)))
          {
            colName2 = formatTime(this.userTimezoneOffset, colName2);
          }

          putColumnValue(valuePrefix, tblName, colName, null, colName2, false, true);

          // A trailing underscore is dropped before the suffixes are added, e.g. "cf_" becomes
          // "cf_internalid".
          if (colName.lastIndexOf('_') == colName.length() - 1) {
            colName = colName.substring(0, colName.length() - 1);
          }

          colName2 = results.getAt(refPrefix + "customfieldlist_customfield_value_internalid", i);

          // Each id companion falls back from the value_ column to the searchvalue_ column when
          // the first one is missing.
          if (colName2 == null) {
            colName2 = results.getAt(refPrefix + "customfieldlist_customfield_searchvalue_internalid", i);
          }

          putColumnValue(valuePrefix, tblName, colName + "_internalid", null, colName2, false, true);

          colName2 = results.getAt(refPrefix + "customfieldlist_customfield_value_externalid", i);

          if (colName2 == null) {
            colName2 = results.getAt(refPrefix + "customfieldlist_customfield_searchvalue_externalid", i);
          }

          putColumnValue(valuePrefix, tblName, colName + "_externalid", null, colName2, false, true);

          colName2 = results.getAt(refPrefix + "customfieldlist_customfield_value_typeid", i);

          if (colName2 == null) {
            colName2 = results.getAt(refPrefix + "customfieldlist_customfield_searchvalue_typeid", i);
          }

          putColumnValue(valuePrefix, tblName, colName + "_typeid", null, colName2, false, true);
        }

      }

    }

    if (names.length() > 0) {
      // Value entries beyond the field entries belong to the last multi-select field. Example: 2
      // field entries and 4 value internal ids cause indices 2 and 3 to be appended.
      if (field_count < results.count(refPrefix + "customfieldlist_customfield_value_internalid"))
      {
        int field_count2 = results.count(refPrefix + "customfieldlist_customfield_value_internalid");
        for (int i = field_count; i < field_count2; i++)
        {
          String tmpRef = results.getAt(refPrefix + "customfieldlist_customfield_value_name", i);

          appendCsvValue(names, tmpRef, true);

          tmpRef = results.getAt(refPrefix + "customfieldlist_customfield_value_internalid", i);

          appendCsvValue(ids, tmpRef, false);

          tmpRef = results.getAt(refPrefix + "customfieldlist_customfield_value_externalid", i);

          appendCsvValue(extIds, tmpRef, false);

          tmpRef = results.getAt(refPrefix + "customfieldlist_customfield_value_typeid", i);

          appendCsvValue(typeIds, tmpRef, false);
        }
      }

      emitMultiSelect(valuePrefix, currField, ids, extIds, typeIds, names, tblName);

      names.setLength(0);
      ids.setLength(0);
      extIds.setLength(0);
      typeIds.setLength(0);
    }
  }

  /**
   * Appends a quoted CSV item, with null treated as empty. Example: a first value a"b with
   * doublequote gives "a""b"; a second value c then gives "a""b","c".
   */
  private static void appendCsvValue(StringBuilder sb, String value, boolean doublequote)
  {
    String str = value;

    if (str == null) {
      str = "";
    }

    if (sb.length() > 0) {
      sb.append(",");
    }

    if (doublequote) {
      str = str.replace("\"", "\"\"");
    }

    sb.append("\"" + str + "\"");
  }

  /**
   * Writes the collected names to the field's own column and the id lists to _internalids,
   * _externalids and _typeids. Because it goes through putValue, these are only written for
   * aliased columns or when all columns are selected.
   */
  private void emitMultiSelect(String valuePrefix, FieldInfo lastField, StringBuilder ids, StringBuilder extIds, StringBuilder typeIds, StringBuilder names, String tblName)
    throws OperationException
  {
    String colName = lastField.name;

    putValue(valuePrefix, tblName, colName, null, names.toString());

    if (colName.lastIndexOf('_') == colName.length() - 1) {
      colName = colName.substring(0, colName.length() - 1);
    }

    putValue(valuePrefix, tblName, colName + "_internalids", null, ids.toString());

    putValue(valuePrefix, tblName, colName + "_externalids", null, extIds.toString());

    putValue(valuePrefix, tblName, colName + "_typeids", null, typeIds.toString());
  }

  /**
   * putColumnValue with neither flag set, so nothing is written for a column that has no alias
   * unless all columns are selected.
   */
  private void putValue(String refPrefix, String tblName, String colName, String refField, String colValue)
    throws OperationException
  {
    putColumnValue(refPrefix, tblName, colName, refField, colValue, false, false);
  }

  /**
   * Writes a value under every alias of table.column; otherwise, when all columns are selected,
   * under refPrefix plus the name; otherwise only when alwaysSet is true. In columnar mode, a
   * refField present in the response is pointed to through rowValues rather than copied, unless
   * setOnlyJoinedTable is set, and alwaysSet sets the value directly instead.
   */
  private void putColumnValue(String refPrefix, String tblName, String colName, String refField, String colValue, boolean setOnlyJoinedTable, boolean alwaysSet)
    throws OperationException
  {
    // Lowercasing is needed because the alias keys are looked up in "table.column" form with the
    // column name in lowercase.
    colName = colName.toLowerCase();

    if (!StringUtil.isNullOrEmpty(refField)) {
      refField = refField.toLowerCase();
    }
    int i;
    if (this.columnAliases.containsKey(tblName + "." + colName)) {
      List targetAliases = this.columnAliases.get(tblName + "." + colName);
      for (i = 0; i < targetAliases.size(); i++) {
        if (this.currentResult.isColumnar()) {
          if ((!setOnlyJoinedTable) && (!StringUtil.isNullOrEmpty(refField)) && 
            (this.rowValues.containsKey(refField)))
          {
            if (alwaysSet)
              this.currentResult.set((String)targetAliases.get(i), colValue);
            else
              this.rowValues.put(((String)targetAliases.get(i)).toLowerCase(), this.rowValues.get(refField));
          }
          else
            this.currentResult.set((String)targetAliases.get(i), colValue);
        }
        else {
          this.currentResult.set(StringUtil.toParamName((String)targetAliases.get(i)), colValue);
        }
      }
    }
    else if (this.hasSavedColumns) {
      if (this.currentResult.isColumnar()) {
        if ((!setOnlyJoinedTable) && (!StringUtil.isNullOrEmpty(refField)) && 
          (this.rowValues.containsKey(refField))) {
          if (alwaysSet) {
            this.currentResult.set((refPrefix + colName).toLowerCase(), colValue);
          }
          else
          {
            this.rowValues.put((refPrefix + colName).toLowerCase(), this.rowValues.get(refField));
          }

        }
        else {
          this.currentResult.set(refPrefix + colName, colValue);
        }
      }
      else this.currentResult.set(StringUtil.toParamName(refPrefix + colName), colValue);
    }
    else
    {
      if (!alwaysSet) {
        return;
      }
      this.currentResult.set(StringUtil.toParamName(refPrefix + colName), colValue);
    }
  }

  /**
   * Indexes custom columns under their script id, original script id and internal id, all
   * lowercased. A column is skipped when each of its two script ids is either empty or already
   * indexed.
   */
  private void indexCustomColumns(Column[] aptColumns, Hashtable<String, FieldInfo> scriptIdFields)
    throws OperationException
  {
    for (Column column : aptColumns) {
      if (!StringUtil.toBoolean(column.getProperty("other:iscustom"), false))
        continue;
      String scriptId = StringUtil.valueOrDefault(column.getProperty("other:scriptid"), "").toLowerCase();
      String origScriptId = StringUtil.valueOrDefault(column.getProperty("other:origscriptid"), "").toLowerCase();

      if (((StringUtil.isNullOrEmpty(scriptId)) || (scriptIdFields.containsKey(scriptId))) && (
        (StringUtil.isNullOrEmpty(origScriptId)) || (scriptIdFields.containsKey(origScriptId))))
      {
        continue;
      }

      FieldInfo currField = new FieldInfo();
      currField.name = column.getName();
      // When the internal column name is dotted, the column name is cut at its last '_', e.g.
      // "cf_abc_x" is stored as "cf_abc".
      if ((column.getProperty("other:internalcolumnname").indexOf('.') > -1) && (currField.name.indexOf('_') > -1))
      {
        String tmp = currField.name;
        currField.name = tmp.substring(0, tmp.lastIndexOf('_'));
      }

      currField.internalType = StringUtil.valueOrDefault(column.getProperty("other:internaltype"), "");
      currField.dataType = column.getSqlType();

      scriptIdFields.put(StringUtil.valueOrDefault(column.getProperty("other:scriptid"), "").toLowerCase(), currField);

      if (!StringUtil.isNullOrEmpty(column.getProperty("other:origscriptid"))) {
        scriptIdFields.put(StringUtil.valueOrDefault(column.getProperty("other:origscriptid"), "").toLowerCase(), currField);
      }

      if (!StringUtil.isNullOrEmpty(column.getProperty("other:internalid"))) {
        scriptIdFields.put(StringUtil.valueOrDefault(column.getProperty("other:internalid"), "").toLowerCase(), currField);
      }
    }
  }

  /**
   * Builds the response key for each column. A column whose normalized internal name differs from
   * its own name is keyed by that internal name. Otherwise a non-custom column is keyed by its
   * search column plus "_searchvalue" and the suffix, but only when the search column differs and
   * the suffix is empty or "internalid".
   */
  private void indexSearchColumns(Column[] aptColumns, Hashtable<String, FieldInfo> searchColumns)
    throws OperationException
  {
    for (Column column : aptColumns) {
      String icn = column.getProperty("other:internalcolumnname");
      if (!StringUtil.isNullOrEmpty(icn)) {
        // Example: "entity.name" becomes "entity_name", which gives the suffix "name".
        icn = icn.toLowerCase().replace(',', '_').replace('.', '_');
      }

      String searchCol = StringUtil.valueOrDefault(column.getProperty("other:searchcolumn"), "");
      boolean isCustom = StringUtil.toBoolean(column.getProperty("other:iscustom"), false);
      String internalID = icn;
      String suffix = "";

      if ((!StringUtil.isNullOrEmpty(icn)) && (icn.indexOf('_') > 0) && (icn.indexOf('_') < icn.length() - 1))
      {
        suffix = icn.substring(icn.indexOf('_') + 1);
      }

      if ((!StringUtil.isNullOrEmpty(icn)) && (!icn.equals(column.getName().toLowerCase())))
      {
        FieldInfo currField = new FieldInfo();
        currField.name = column.getName();
        currField.internalType = StringUtil.valueOrDefault(column.getProperty("other:internaltype"), "");
        currField.dataType = column.getSqlType();

        searchColumns.put(icn, currField);
        continue;
      }

      if ((isCustom) || (StringUtil.isNullOrEmpty(searchCol)) || (internalID.equalsIgnoreCase(searchCol)) || ((!suffix.equalsIgnoreCase("internalid")) && (!suffix.equals("")))) {
        continue;
      }

      FieldInfo currField = new FieldInfo();
      currField.name = column.getName();
      currField.internalType = StringUtil.valueOrDefault(column.getProperty("other:internaltype"), "");
      currField.dataType = column.getSqlType();

      searchColumns.put(searchCol + "_searchvalue" + (suffix.equals("") ? "" : "_" + suffix), currField);
    }
  }

  /**
   * Collects non-custom columns of SQL type code 91 for trimming their values to ten characters.
   */
  private static List<FieldInfo> getAggregateColumns(Column[] aptColumns)
    throws OperationException
  {
    List retColumns = new ArrayList();
    for (Column column : aptColumns) {
      FieldInfo currField = new FieldInfo();
      boolean isCustom = StringUtil.toBoolean(column.getProperty("other:iscustom"), false);
      int colType = column.getSqlType();

      if ((colType == 91) && (!isCustom)) {
        currField.name = column.getName();
        currField.internalType = StringUtil.valueOrDefault(column.getProperty("other:internaltype"), "");
        currField.dataType = colType;

        retColumns.add(currField);
      }
    }

    return retColumns;
  }

  /**
   * Joins the internal names of "aggregate" columns with commas, after turning commas inside a
   * name into underscores; e.g. "a,b" becomes "a_b". A name is left out only when there is a list
   * name, custom field columns are on, and the name starts with the list name, ends with
   * "customFieldList" and has exactly three comma parts.
   */
  private static String buildAggregateList(String listName, boolean useCFCols, Column[] aptColumns)
  {
    String aggregateList = "";

    for (Column column : aptColumns) {
      if ("aggregate".equals(column.getProperty("other:internaltype"))) {
        String internalName = StringUtil.valueOrDefault(column.getProperty("other:internalcolumnname"), "");
        if ((StringUtil.isNullOrEmpty(listName)) || 
          (!useCFCols) || 
          (!internalName.startsWith(listName)) || 
          (!internalName.endsWith("customFieldList")) || (
          (StringUtil.split(internalName, ',')).length != 3))
        {
          if (aggregateList.length() > 0) {
            aggregateList = aggregateList + ",";
          }
          aggregateList = aggregateList + internalName.replace(",", "_");
        }
      }
    }

    return aggregateList;
  }

  /**
   * tableRef is the alias from the join pair and tablePrefix is the response column prefix for
   * that table. The normalized name drops one trailing '_'.
   */
  private JoinItem buildJoinItem(ConnectorRequest req, String tableRef, String tablePrefix)
    throws OperationException
  {
    String tableName = this.query.getQuery().findTable(tableRef).getName();
    RecordMetadata currDef = SearchParamsFactory.getRecordMetadata((Configuration)req.getAttribute("connection"), null, null, tableName, true, true);

    JoinItem currItem = new JoinItem();
    currItem.tableName = currDef.getName();
    currItem.normalizedName = StringUtil.toParamName(currDef.getName());
    if (currItem.normalizedName.lastIndexOf('_') == currItem.normalizedName.length() - 1) {
      currItem.normalizedName = currItem.normalizedName.substring(0, currItem.normalizedName.length() - 1);
    }

    currItem.prefix = tablePrefix;
    currItem.searchName = StringUtil.valueOrDefault(currDef.getAttribute("other:searchname"), "");
    currItem.searchType = StringUtil.valueOrDefault(currDef.getAttribute("other:searchtype"), "");
    currItem.alias = tableRef;

    return currItem;
  }

  /**
   * Rows queued for pages after the first; rows on page 0 are committed directly and never appear
   * here.
   */
  public List<SearchResult> getResults()
  {
    return this.results;
  }

  private void finishRow()
    throws OperationException
  {
    // Marks that at least one row was finished; collectChildRows reads this flag.
    this.hasRun = true;

    if (this.pageIndex == 0) {
      this.context.commitRow();
    }
    else
      this.results.add(this.currentResult);
  }

  /**
   * Page 0 rows come from getRow and later pages from newRecord, matching how finishRow hands them
   * off. rowValues shares the response's column index.
   */
  private void initResultSet(SearchResult results)
    throws OperationException
  {
    if (this.pageIndex != 0)
      this.currentResult = this.context.newRecord();
    else {
      this.currentResult = this.context.getRow();
    }

    // The row is given the response's column index and values, so columns the collectors do not
    // write keep the values from the response.
    this.currentResult.setColumnar(true);
    this.currentResult.setColumnIndex(results.getColumnIndex());
    this.currentResult.setValues(results.getValues());

    this.rowValues = results.getColumnIndex();
  }

  // Returns only the names that have not been returned before.
  private String[] dedupeNames(String[] colNames)
  {
    List alteredColNames = new ArrayList();

    // Order is kept, and a name repeated within the same call is returned only once.
    for (String colName : colNames) {
      if (!this.emittedNames.contains(colName)) {
        this.emittedNames.add(colName);
        alteredColNames.add(colName);
      }
    }

    String[] retValue = new String[alteredColNames.size()];
    for (int i = 0; i < alteredColNames.size(); i++) {
      retValue[i] = ((String)alteredColNames.get(i));
    }

    return retValue;
  }

  /**
   * Parent key for child-list numbering: the first non-null of the row's internalid, then the
   * response's internalid, searchrow_internalid and searchrow_internalid_internalid; it is null
   * when none is present.
   */
  private static String resolveInternalId(SearchResult row, SearchResult results)
    throws OperationException
  {
    String filtKey = null;

    if (row.get("internalid") != null) {
      filtKey = row.get("internalid");
    }
    if (filtKey == null) {
      filtKey = results.get("internalid");
    }
    if (filtKey == null) {
      filtKey = results.get("searchrow_internalid");
    }
    if (filtKey == null) {
      filtKey = results.get("searchrow_internalid_internalid");
    }

    return filtKey;
  }

  @Override
  public void onRow(SearchResult result) throws OperationException
  {
    // Paging state is set up before the row, so the search id is stored even when the row itself
    // is skipped.
    initPageState(result);
    initResultSet(result);

    // CountOnly writes the total once, from the first response only; later responses are ignored.
    if (this.searchMode.equals("CountOnly"))
    {
      if (!this.rowsEmitted) {
        SearchParamsFactory.setColumnValues(this.totalRecordsColumns, result.get("totalrecords"), this.currentResult);
        finishRow();
      }
    }
    else if ((this.isCustomRecord) && ("GetList".equals(this.recordDef.getAttribute("other:searchname"))))
    {
      collectCustomValues(this.tableName, result);
    } else if (this.tableSpecs.length > 0) {
      collectJoinedRows(this.joinItems, this.tableName, result);
    } else if (StringUtil.isNullOrEmpty(this.childListName)) {
      collectRows(this.tableName, result);
    } else {
      collectChildRows(this.childListName, this.tableName, result);
    }
    // These are updated after collection, because the collectors compare against the previous
    // response's values.
    this.rowsEmitted = true;
    this.previousRowCount = result.getColumnIndex().size();
  }
}
