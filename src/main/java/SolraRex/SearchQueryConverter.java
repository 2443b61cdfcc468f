/*
 * Turns a parsed SQL query into the XML fragments of a platform SOAP search: a columns block, a
 * criteria block, join name pairs, a count mode, last-modified bounds and a captured internal id.
 * Record definitions and record metadata, registered under lowercased table names, drive every
 * step: metadata attributes pick the search kind and join names, and column properties give
 * element names and criteria types. convertQuery turns on strict mode and runs buildSearchParts,
 * which builds columns, then count mode, then criteria, leaving each result in a field that the
 * getters read afterward. Comparisons are gathered into SearchFilter objects keyed by element name
 * before appendCriteriaXml writes them. In strict mode unsupported constructs throw; otherwise
 * they are skipped.
 */
package SolraRex;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

public class SearchQueryConverter {
  /**
   * Strict mode is on only while the parts are built, so unsupported syntax throws inside
   * buildSearchParts; any Exception is caught and reported as Partial, not rethrown. Fields
   * already written before the failure keep their values. Status starts at Complete and addFilter
   * may lower it to Partial on its own. A query with joins forces selected-column handling on,
   * replacing the UseSelectedColumns value from loadConfiguration.
   */
  public ConversionStatus convertQuery(Query query) {
    strictMode = true;
    this.useSelectedColumns = query.hasJoins();
    status = ConversionStatus.Complete;

    // The catch swallows the exception, so callers learn of a failure only from the returned
    // status.
    try {
      buildSearchParts(query);
    } catch (Exception ex) {
      status = ConversionStatus.Partial;
    }

    strictMode = false;
    return status;
  }

  /**
   * Called directly rather than through convertQuery, strictMode keeps its current value, false by
   * default, so unsupported parts are dropped instead of thrown. Columns come first because
   * buildColumns fills joinedColumnsByTable and selectAllColumns; criteria come last since they
   * need the predefined dates loaded inside buildCriteriaXml.
   */
  public void buildSearchParts(Query query) throws OperationException {
    buildColumns(query);
    determineCountMode(query);
    buildCriteriaXml(query);
    if (query instanceof SelectQuery) {
      SelectQuery childQuery = (SelectQuery) query;
      // Passing true for hasSelectedColumns makes buildJoinPairs throw on joins it cannot name.
      // The result looks like "Customer=basic,Contact=contactJoin": the base table always paired
      // with "basic", then one pair per join.
      joinColumnPairs = StringUtil.split(buildJoinPairs(childQuery, "other:joincolumntypes",
          "other:joincolumnnames", "searchrowbasic", true), ',');
    }
  }

  /**
   * A separate path from buildSearchParts: it overwrites the columns field with internal id flag
   * elements and criteriaXml with record reference elements, so calling it after buildSearchParts
   * replaces both of those results.
   */
  public void prepareJoin(SelectQuery query) throws OperationException {
    buildInternalIdFlags(query);
    criteriaXml = buildRecordRefs(query);
  }

  /**
   * Only the last-modified bounds are read here; a null condition matches no branch in
   * collectLastModified, so the bounds keep their earlier values.
   */
  public void applySearchParameters(Query query) throws OperationException {
    collectLastModified(query, query.getCondition());
  }

  /**
   * The record is filled in two passes: first from the value node of each selected column, then
   * from column-to-literal comparisons in the WHERE clause. The second pass runs after the first,
   * so values from the condition are applied last.
   */
  public SearchResult createSearchParameters(Query query, ConnectorRequest request) throws OperationException {
    // Create search result.
    SearchResult searchResult = request.newRecord();
    searchResult.setColumnar(true);
    setSearchParameters(searchResult, query);

    // Fetch equality parameters.
    setEqualityParameters(searchResult, query.getCondition());
    return searchResult;
  }

  /**
   * Keys are lowercased, and every lookup lowercases the table name too, so table matching ignores
   * case; registering a name twice replaces the earlier definition.
   */
  public void registerRecordDefinition(String name, RecordDefinition recordDef) {
    recordDefinitions.put(name.toLowerCase(), recordDef);
  }

  /**
   * Same lowercase keying as the definitions; metadata and definitions for a table are looked up
   * independently, so each must be registered for the build to find both.
   */
  public void registerRecordMetadata(String name, RecordMetadata recordMeta) {
    recordMetadata.put(name.toLowerCase(), recordMeta);
  }

  public String getColumns() {
    return columns;
  }

  public String getCriteriaXml() {
    return criteriaXml;
  }

  public String getCountMode() {
    return countMode;
  }

  public boolean isIncludeDeleted() {
    return includeDeleted;
  }

  public String getLastModifiedBefore() {
    return lastModifiedBefore;
  }

  public String getLastModifiedAfter() {
    return lastModifiedAfter;
  }

  /**
   * Null until buildSearchParts runs on a SelectQuery; each entry is a "table=joinName" pair.
   */
  public String[] getJoinColumnPairs() {
    return joinColumnPairs;
  }

  /**
   * Holds the literal from the last "internalid = value" comparison seen by addFilter; an AND list
   * resets it to empty after its children are processed.
   */
  public String getInternalId() {
    return internalId;
  }

  public boolean isSelectAllColumns() {
    return selectAllColumns;
  }

  /**
   * Returns the field itself rather than a copy, so callers see later additions made by
   * addJoinColumn and any change they make is seen by this class.
   */
  public Hashtable<String, List<String>> getJoinedColumnsByTable() {
    return joinedColumnsByTable;
  }

  /**
   * Version only replaces apiVersion when non-empty, and apiVersion selects which predefined date
   * list loadPredefinedDates reads. supportenhancedsql defaults to true, which makes
   * appendCriteriaXml refuse enum filters other than type, subType and costingMethod.
   * UseSelectedColumns set here is overridden by convertQuery for each query.
   */
  public void loadConfiguration(Configuration config) {
    convertDateTimeToGmt = config.getBooleanProperty("convertdatetimetogmt", false);
    requestMemorizedTransactions = config.getBooleanProperty("RequestMemorizedTransactions", false);
    apiVersion = !StringUtil.isNullOrEmpty(config.getProperty("Version")) ? config.getProperty("Version") : apiVersion;
    useSelectedColumns = config.getBooleanProperty("UseSelectedColumns", false);
    supportEnhancedSql = config.getBooleanProperty("supportenhancedsql", true);
  }

  public void setCriteriaXml(String value) {
    criteriaXml = value;
  }

  /**
   * With raw criteria the criteria given to setCriteriaXml are sent as they are: building the
   * search parts then leaves them alone instead of building them from the WHERE condition.
   */
  public void setRawCriteria(boolean value) {
    rawCriteria = value;
  }

  /**
   * Used by getSearchName whenever a table's metadata has no search name attribute, and so decides
   * the search kind for such tables.
   */
  public void setDefaultSearchName(String value) {
    defaultSearchName = value;
  }

  /**
   * addFilter also sets this to true whenever a date field is compared with the "on" operator.
   */
  public void setIncludeDeleted(boolean value) {
    includeDeleted = value;
  }

  /**
   * buildColumns and buildInternalIdFlags also set this when a query selects every column.
   */
  public void setSelectAllColumns(boolean value) {
    selectAllColumns = value;
  }

  /**
   * Two paths build the columns XML. Without joins a single "basic" section is written by
   * appendColumnsXml from the selected names. With joins, selected columns are grouped per
   * lowercased table, tables are grouped by join name from buildJoinPairs, and each join name gets
   * its own section. Either way the sections are wrapped in the columns element, or the field is
   * left empty when no section is written.
   */
  private void buildColumns(Query query) throws OperationException {
    // Shadows the field; stays empty when no section is written, so the field becomes "" rather
    // than an empty columns element.
    String columns = "";
    StringBuffer tables = new StringBuffer();
    StringBuilder invalidColumns = new StringBuilder();

    if (!query.hasJoins()) {
      String recTypeText = "";
      boolean isCustom;
      RecordDefinition recordDef = null;
      RecordMetadata recordMeta = null;
      try {
        // Both maps are keyed by lowercased names; any exception raised while reading the table
        // name is wrapped as a data source error.
        recordDef = recordDefinitions.get(query.getTable().getName().toLowerCase());
        recordMeta = this.recordMetadata.get(query.getTable().getName().toLowerCase());
      } catch (Exception ex) {
        throw ConnectorException.wrap(ex, ErrorCategory.DATA_SOURCE);
      }

      // A custom table gets a recType element carrying its table id attribute, placed right after
      // the opening tag of the basic section.
      isCustom = StringUtil.toBoolean(recordMeta.getAttribute(CUSTOM_TABLE_KEY), false);

      if (isCustom) {
        recTypeText = String.format(RECTYPE_FORMAT, StringUtil.valueOrDefault(recordMeta.getAttribute(TABLE_ID_KEY), ""));
      }

      List<String> columnNames = new ArrayList<String>();
      for (Clause node : query.getColumnEntries()) {
        if (node instanceof FunctionCall) {
          FunctionCall function = (FunctionCall) node;
          // In strict mode the only formula accepted is COUNT with exactly one argument that is a
          // plain column reference; anything else throws before its columns are collected.
          if (strictMode) {
            if (!StringUtil.equalsIgnoreCase(function.getName(), "count") || ((FunctionCall) function).getArguments().size() != 1 ||
                  !(((FunctionCall) function).getArguments().get(0) instanceof ColumnRef2)) {
              throw ConnectorException.create(new ErrorBuilder.MessageBuilder()
                  .setCategory(ErrorCategory.SQL)
                  .setCode(393220)
                  .setMessage("Invalid Query. Unrecognized formula selected.")
                  .build());
            }
          }
          // Column arguments of the formula, nested calls included, join the requested names as if
          // they were selected directly.
          collectFormulaColumns(columnNames, function, query.getTable(), query.hasJoins());
        } else if (node instanceof AllColumns) {
          // Selecting everything adds no names; with only "*" selected the name list is empty,
          // appendColumnsXml writes nothing, and columns ends as "".
          selectAllColumns = true;
        } else if (node instanceof ColumnRef2) {
          // Add each column to the list of columns that need to be queried on the API.
          String columnName = node.getName();
          columnNames.add(columnName);

          // The join key is "Table.column", with only the column name lower cased. The value is
          // the name the column comes out under: its alias, else its name.
          addJoinColumn(query.getTable().getName() + "." + node.getName().toLowerCase(), (node.hasAlias() ? node.getAlias() : node.getName()));
        } else if (strictMode) {
          throw ConnectorException.create(new ErrorBuilder.MessageBuilder()
              .setCategory(ErrorCategory.SQL)
              .setCode(393220)
              .setMessage("Invalid Query. Unrecognized column " + node.getName() + ".")
              .build());
        }
      }
      // The last argument decides whether unselectable columns are reported by name; either way, a
      // known column that cannot be selected empties the whole section.
      appendColumnsXml(tables, recordDef, columnNames, recTypeText, "basic", useSelectedColumns);
    } else if (query instanceof SelectQuery) {
      // Maps each lowercased table name to its lowercased selected column names, each listed once.
      Hashtable<String, ArrayList<String>> selectColumns = new Hashtable<String, ArrayList<String>>();
      for (Clause node : query.getColumnEntries()) {
        if (node instanceof FunctionCall) {
          if (strictMode) {
            throw ConnectorException.create(new ErrorBuilder.MessageBuilder()
                  .setCategory(ErrorCategory.SQL)
                  .setCode(393220)
                  .setMessage("Invalid Query. Formulas not available on joins.")
                  .build());
          }
          collectFormulaJoinColumns(query, selectColumns, (FunctionCall) node, query.hasJoins());
        } else if (node instanceof AllColumns) {
          // An unqualified "*" in a join pulls the searchable columns of every registered table,
          // found through the query by name.
          if (node.getTable() == null) {
            Enumeration<String> keys = recordDefinitions.keys();
            while (keys.hasMoreElements()) {
              String key = keys.nextElement();
              addTableColumns(selectColumns, query.findTable(key).getName(), query.hasJoins());
            }
          } else {
            // A qualified "t.*" resolves the alias to its table and adds only that table's
            // searchable columns.
            addTableColumns(selectColumns, query.resolveAlias(node.getQualifier()), query.hasJoins());
          }
        } else if (node instanceof ColumnRef2 && query.resolveAlias(node.getQualifier()) != null) {
            String tableName = query.resolveAlias(node.getQualifier()).toLowerCase();
            if (!selectColumns.containsKey(tableName)) {
              selectColumns.put(tableName, new ArrayList<String>());
            }
            if (!selectColumns.get(tableName).contains(node.getName().toLowerCase())) {
              selectColumns.get(tableName).add(node.getName().toLowerCase());
            }
            // In a join the value carries the table, e.g. c.Email AS mail with c aliasing Customer
            // gives key "Customer.email" and value "Customer.mail".
            addJoinColumn(query.resolveAlias(node.getQualifier()) + "." + node.getName().toLowerCase(), query.resolveAlias(node.getQualifier()) + "." + (node.hasAlias() ? node.getAlias() : node.getName()));
        } else if (strictMode) {
          throw ConnectorException.create(new ErrorBuilder.MessageBuilder()
              .setCategory(ErrorCategory.SQL)
              .setCode(393220)
              .setMessage("Invalid Query. Unrecognized column " + node.getName() + ".")
              .build());
        }
      }

      // Built with the searchrowbasic metadata keys, so the join names are those used for result
      // columns rather than criteria.
      String[] joinPairs = StringUtil.split(buildJoinPairs((SelectQuery) query, "other:joincolumntypes", "other:joincolumnnames", "searchrowbasic", true), ',');
      Hashtable<String, List<String>> searchTables = new Hashtable<String, List<String>>();
      // Regroups the pairs by join name so tables sharing a join name share one section;
      // "Customer=basic,Contact=contactJoin" becomes basic to [Customer] and contactJoin to
      // [Contact].
      for (int i = 0; i < joinPairs.length; i++) {
        String childTable = joinPairs[i].substring(0, joinPairs[i].indexOf('='));
        String parentTable = joinPairs[i].substring(joinPairs[i].indexOf('=') + 1);
        List<String> childTables = null;
        if (searchTables.containsKey(parentTable)) {
          childTables = searchTables.get(parentTable);
        } else {
          childTables = new ArrayList<String>();
          searchTables.put(parentTable, childTables);
        }
        childTables.add(childTable);
      }

      // Hashtable enumeration order is not insertion order, so sections may appear in any order
      // relative to the joins.
      Enumeration<String> keys = searchTables.keys();
      while (keys.hasMoreElements()) {
        String key = keys.nextElement();
        List<String> childTables = searchTables.get(key);
        StringBuffer columnsXml = new StringBuffer();
        SearchType searchType = SearchType.UNKNOWN;
        List<String> basicColumns = new ArrayList<String>();
        List<String> customColumns = new ArrayList<String>();
        for (int i = 0; i < childTables.size(); i++) {
          String table = childTables.get(i);
          boolean isCustom;
          RecordMetadata relatedRecordMetadata = null;
          try {
            relatedRecordMetadata = this.recordMetadata.get(table.toLowerCase());
            isCustom = StringUtil.toBoolean(relatedRecordMetadata.getAttribute(CUSTOM_TABLE_KEY), false);
          } catch (Exception ex) {
            throw ConnectorException.wrap(ex, ErrorCategory.DATA_SOURCE);
          }

          // The first table in the group with a transaction or item advanced search name fixes the
          // group's kind; later tables cannot change it.
          String searchName = getSearchName(relatedRecordMetadata);
          if (searchType == SearchType.UNKNOWN) {
            if (!StringUtil.isNullOrEmpty(searchName)) {
              if (searchName.equals("TransactionSearchAdvanced")) {
                searchType = SearchType.TRANSACTION;
              } else if (searchName.equals("ItemSearchAdvanced")) {
                searchType = SearchType.ITEM;
              }
            }
          }

          boolean writeRecordsElement = true;
          String recTypeText = "";
          // For a custom base table a recType element is added to the basic columns. A custom
          // joined table instead gets a fixed section holding a customization reference and a
          // custom searchRowBasic, and its own columns are not collected.
          if (isCustom) {
            if (table.equals(query.getTable().getName())) {
              recTypeText = String.format(RECTYPE_FORMAT, StringUtil.valueOrDefault(
                relatedRecordMetadata.getAttribute(TABLE_ID_KEY), ""));
            } else {
              columnsXml.append(RS_FORMAT_KEY + key + ">\r\n");
              columnsXml.append(String.format(CUSTOMIZATION_REF_FORMAT, StringUtil.valueOrDefault(
                  relatedRecordMetadata.getAttribute(TABLE_ID_KEY), ""), StringUtil.valueOrDefault(
                  relatedRecordMetadata.getAttribute(TABLE_ID_KEY), "")));
              columnsXml.append(SEARCH_ROW_BASIC_FORMAT);
              columnsXml.append(RE_FORMAT_KEY + key + ">\r\n");
              writeRecordsElement = false;
            }
          }

          // Tables with no selected columns, or with no registered definition, add nothing to the
          // group.
          if (writeRecordsElement && selectColumns.containsKey(table.toLowerCase()) && recordDefinitions.containsKey(table.toLowerCase())) {
            // Passing true makes every selected column without a search column land in
            // invalidColumns, which is reported only after all groups are built.
            appendJoinColumns(recordDefinitions.get(table.toLowerCase()), selectColumns.get(table.toLowerCase()), true,
                basicColumns, customColumns, invalidColumns, table);

            if (!StringUtil.isNullOrEmpty(recTypeText)) {
              basicColumns.add(recTypeText);
            }
          }
        }

        // Transaction and item searches always need the type column.
        if ((searchType == SearchType.TRANSACTION || searchType == SearchType.ITEM)  && !basicColumns.contains(TYPE_COLUMN)) {
          basicColumns.add(TYPE_COLUMN);
        }

        // The opening tag is written lazily before the first entry, so a group with nothing to
        // write leaves no element at all.
        for (String s : basicColumns) {
          if (columnsXml.length() == 0) {
            columnsXml.append(RS_FORMAT_KEY + key + ">\r\n");
          }
          columnsXml.append(s);
        }

        // Custom columns go inside one customFieldList, opened before the first and closed after
        // the last, after all basic columns of the group.
        for (int i = 0; i < customColumns.size(); i++) {
          String s = customColumns.get(i);
          if (columnsXml.length() == 0) {
            columnsXml.append(RS_FORMAT_KEY + key + ">\r\n");
          }

          if (i == 0) {
            columnsXml.append(CUSTOM_FIELD_LIST_FORMAT);
          }
          columnsXml.append(s);
        }

        if (customColumns.size() > 0) {
          columnsXml.append(CUSTOM_FIELD_LIST_END_FORMAT);
        }

        if (columnsXml.length() > 0) {
          columnsXml.append(RE_FORMAT_KEY + key + ">\r\n");
        }

        tables.append(columnsXml);
      }
    }

    // One error lists the unselectable columns of every group, e.g. "Contact.Phone, Contact.Fax".
    if (invalidColumns.length() > 0) {
      throw ErrorFactory.createMessageException(393220, INVALID_JOIN_COLUMNS, ErrorCategory.SQL,
        new Object[]{ invalidColumns.toString() });
    }

    // The closing columns tag has no trailing line break, unlike the other fragments.
    if (tables.length() > 0) {
      columns = SelectColumns + tables.toString() + CloseSelectColumns;
    }
    this.columns = columns;
  }

  /**
   * Only columns with a search column property are added, each listed once per table. The join
   * column value is prefixed with "Table_" when checkInvalid is true, which every caller in
   * buildColumns passes via hasJoins, e.g. Email on Contact gives key "Contact.email" and value
   * "Contact_Email".
   */
  private void addTableColumns(Hashtable<String, ArrayList<String>> selectColumns, String tableName, boolean checkInvalid) throws OperationException {
    String lowerTableName = tableName.toLowerCase();
    RecordDefinition recordDef = recordDefinitions.get(lowerTableName);
    for (int i = 0; i < recordDef.getColumnCount(); i++) {
      Column column = recordDef.getColumn(i);
      String lowerColumnName = column.getName().toLowerCase();
      if (StringUtil.isNullOrEmpty(column.getProperty(SEARCH_COLUMN_KEY))) {
        continue;
      }

      if (!selectColumns.containsKey(lowerTableName)) {
          selectColumns.put(lowerTableName, new ArrayList<String>());
      }
      if (!selectColumns.get(lowerTableName).contains(lowerColumnName)) {
          selectColumns.get(lowerTableName).add(lowerColumnName);
      }

      addJoinColumn(tableName + "." + lowerColumnName, (checkInvalid ? tableName + "_" : "") + column.getName());
    }
  }

  /**
   * Adds implicit filters taken from metadata rather than from the WHERE clause. For transaction
   * and item searches the table's search type is added to the shared "type" enum filter; item
   * tables also add their comma separated costing methods, each once, and their subtype. A custom
   * base table adds its table id to a recType RecordRef filter. Filters persist across calls on
   * the same map, so several tables of one group accumulate values in one filter.
   */
  private void addTypeFilters(Hashtable<String, SearchFilter> filters, SearchType searchType, RecordMetadata recordMetadata, Query query) throws OperationException {
    if (searchType == SearchType.TRANSACTION || searchType == SearchType.ITEM) {
      if (!StringUtil.isNullOrEmpty(getSearchType(recordMetadata))) {
        SearchFilter filter = null;
        if (filters.containsKey(TYPE_KEY)) {
          filter = (SearchFilter) filters.get(TYPE_KEY);
        } else {
          filter = new SearchFilter(TYPE_KEY, ENUM_TYPE, AnyOf);
          filters.put(TYPE_KEY, filter);
        }
        // Type values are appended without a duplicate check, unlike the costing methods below.
        filter.values.add(getSearchType(recordMetadata));

        if (searchType == SearchType.ITEM) {
          if (!StringUtil.isNullOrEmpty(recordMetadata.getAttribute(COSTING_METHOD_KEY))) {
            if (filters.containsKey("costingMethod")) {
              filter = (SearchFilter) filters.get("costingMethod");
            } else {
              filter = new SearchFilter("costingMethod", ENUM_TYPE, AnyOf);
              filters.put("costingMethod", filter);
            }
            String[] costingMethods = StringUtil.split(StringUtil.valueOrDefault(
              recordMetadata.getAttribute(COSTING_METHOD_KEY), ""), ',');
            for (int i = 0; i < costingMethods.length; i++) {
              if (!filter.values.contains(costingMethods[i])) {
                filter.values.add(costingMethods[i]);
              }
            }
          }

          if (!StringUtil.isNullOrEmpty(recordMetadata.getAttribute(ITEM_SUBTYPE_KEY))) {
            if (filters.containsKey("subType")) {
              filter = (SearchFilter) filters.get("subType");
            } else {
              filter = new SearchFilter("subType", ENUM_TYPE, AnyOf);
              filters.put("subType", filter);
            }
            filter.values.add(StringUtil.valueOrDefault(
              recordMetadata.getAttribute(ITEM_SUBTYPE_KEY), ""));
          }
        }
      }
    }

    boolean isCustom = false;
    if (!StringUtil.isNullOrEmpty(recordMetadata.getAttribute(CUSTOM_TABLE_KEY))) {
      isCustom = StringUtil.toBoolean(recordMetadata.getAttribute(CUSTOM_TABLE_KEY), false);
    }

    // The recType filter is added only for the query's own table, matched by name without regard
    // to case.
    if (query.getTable().getName().equalsIgnoreCase(recordMetadata.getName())) {
      if (isCustom) {
        SearchFilter filter = null;
        if (filters.containsKey(RECTYPE_KEY)) {
          filter = (SearchFilter) filters.get(RECTYPE_KEY);
        } else {
          filter = new SearchFilter(RECTYPE_KEY, "RecordRef", "");
          filters.put(RECTYPE_KEY, filter);
        }

        filter.internalIds.add(StringUtil.valueOrDefault(
          recordMetadata.getAttribute(TABLE_ID_KEY), ""));
      }
    }
  }

  /**
   * Sorts the WHERE comparisons by the one table their column belongs to, keyed by lowercased
   * table name. Supported shapes are a qualified column against a literal or list, or a literal
   * against a qualified column; a literal against a literal, an unqualified column or an unknown
   * qualifier is dropped. The operator of a list node is not inspected, and node types other than
   * lists and comparisons are ignored. For example c.Name = 'x' AND o.Total > 5 gives customer to
   * [c.Name = 'x'] and order to [o.Total > 5].
   */
  private void collectJoinFilters(Query query, Hashtable<String, ArrayList<ComparisonCondition>> joinFilters, Expression condition) {
    if (condition instanceof ListNode) {
      ListNode node = (ListNode) condition;
      collectJoinFilters(query, joinFilters, node.getLeft());
      collectJoinFilters(query, joinFilters, node.getRight());
    } else if (condition instanceof ComparisonCondition) {
        ComparisonCondition comparison = (ComparisonCondition) condition;
        boolean isSupported = true;

        if (((comparison.getLeft() instanceof ColumnRef2) || (comparison.getLeft() instanceof SqlValue))) {
          if ((comparison.getRight() instanceof ColumnRef2) || (comparison.getRight() instanceof SqlValue) || (comparison.getRight() instanceof SqlExprList)) {
            if ((comparison.getLeft() instanceof SqlValue) && (comparison.getRight() instanceof SqlValue)) {
              isSupported = false;
            }
          } else {
            isSupported = false;
          }
        } else {
          isSupported = false;
        }

        String leftTable = "";
        if (comparison.getLeft() instanceof ColumnRef2) {
          ColumnRef2 column = (ColumnRef2) comparison.getLeft();
          if (StringUtil.isNullOrEmpty(column.getQualifier())) {
            isSupported = false;
          } else {
            ColumnDef2 columnDef = query.findTable(column.getQualifier());
            if (columnDef == null) {
              isSupported = false;
            } else {
              leftTable = columnDef.getName();
            }
          }
        }

        String rightTable = "";
        if (comparison.getRight() instanceof ColumnRef2) {
          ColumnRef2 column = (ColumnRef2) comparison.getRight();
          if (StringUtil.isNullOrEmpty(column.getQualifier())) {
            isSupported = false;
          } else {
            ColumnDef2 columnDef = query.findTable(column.getQualifier());
            if (columnDef == null) {
              isSupported = false;
            } else {
              rightTable = columnDef.getName();
            }
          }
        }

        // Two column operands on different tables leave filterTable empty, so such a comparison is
        // dropped without error just like a same-table one.
        String filterTable = "";
        if (!leftTable.equals("") && !rightTable.equals("")) {
          if (leftTable.equalsIgnoreCase(rightTable)) {
            isSupported = false;
          }
        } else if (leftTable.equals("") && !rightTable.equals("")) {
          filterTable = rightTable;
        } else if (!leftTable.equals("") && rightTable.equals("")) {
          filterTable = leftTable;
        }

        if (!filterTable.equals("") && isSupported) {
          if (!joinFilters.containsKey(filterTable.toLowerCase())) {
            joinFilters.put(filterTable.toLowerCase(), new ArrayList<ComparisonCondition>());
          }
          joinFilters.get(filterTable.toLowerCase()).add(comparison);
        }
    }
  }

  /**
   * Walks a formula's arguments recursively and records each qualified column against its resolved
   * table. The join column mapping is added only the first time a column is seen for that table.
   * The value is prefixed with "Table." when hasSelectedColumns is true.
   */
  private void collectFormulaJoinColumns(Query query, Hashtable<String, ArrayList<String>> columns, FunctionCall function, boolean hasSelectedColumns) {
    for (int i = 0; i < function.getArguments().size(); i++) {
      if (function.getArguments().get(i) instanceof FunctionCall) {
          collectFormulaJoinColumns(query, columns, (FunctionCall) function.getArguments().get(i), hasSelectedColumns);
      } else if (function.getArguments().get(i) instanceof ColumnRef2) {
        Clause column = (Clause) function.getArguments().get(i);
        if (query.resolveAlias(column.getQualifier()) != null) {
          String tableName = query.resolveAlias(column.getQualifier());
          if (!columns.containsKey(tableName)) {
            columns.put(tableName, new ArrayList<String>());
          }

          String lowerColumnName = column.getName().toLowerCase();
          if (!columns.get(tableName).contains(lowerColumnName)) {
              columns.get(tableName).add(lowerColumnName);
              addJoinColumn(tableName + "." + column.getName().toLowerCase(),
                  (hasSelectedColumns ? tableName + "." : "") + (column.hasAlias() ? column.getAlias() : column.getName()));
          }
        }
      }
    }
  }

  /**
   * Unlike the join variant, names are appended even when repeated, and a "*" argument sets
   * selectAllColumns. The join value gets a "Table." prefix only when useSelectedColumns is true.
   */
  private void collectFormulaColumns(List<String> columns, FunctionCall function, ColumnDef2 table, boolean useSelectedColumns) {
    for (int i = 0; i < function.getArguments().size(); i++) {
      if (function.getArguments().get(i) instanceof FunctionCall) {
        collectFormulaColumns(columns, (FunctionCall) function.getArguments().get(i), table, useSelectedColumns);
      } else if (function.getArguments().get(i) instanceof AllColumns) {
        selectAllColumns = true;
      } else if (function.getArguments().get(i) instanceof ColumnRef2) {
        ColumnRef2 column = (ColumnRef2) function.getArguments().get(i);
        columns.add(column.getName());

        addJoinColumn(table.getName() + "." + column.getName().toLowerCase(),
            (useSelectedColumns ? table.getName() + "." : "") + (column.hasAlias() ? column.getAlias() : column.getName()));
      }
    }
  }

  /**
   * Keeps every distinct output name for a column, so selecting Email twice under different
   * aliases gives "Customer.email" to ["Email", "mail"]; an exact repeat is stored once.
   */
  private void addJoinColumn(String key, String value) {
    List<String> list = null;
    if (joinedColumnsByTable.containsKey(key)) {
      list = joinedColumnsByTable.get(key);
    } else {
      list = new ArrayList<String>();
      joinedColumnsByTable.put(key, list);
    }
    if (!list.contains(value)) {
      list.add(value);
    }
  }

  /**
   * Writes one section for a list of selected names. Names missing from the definition are
   * skipped. If any known column has no search column or repeats one already written, the buffer
   * is cleared at the end, dropping the whole section; with the flag set those names also raise
   * one error instead.
   */
  private static void appendColumnsXml(StringBuffer tables, RecordDefinition recordDef,
    List<String> columnList, String recTypeText, String rsValue, boolean strictMode) throws OperationException {
    // Append each column to the query text. The column name and prefix is the platform column name
    // specified in the metadata file.
    Vector<String> processed = new Vector<String>();
    boolean notFound = true;
    StringBuilder customFields = new StringBuilder();
    List<String> invalidColumns = new ArrayList<String>();
    for (String columnName : columnList) {
      // Find the column definition based on the column name.
      Column column = recordDef.getColumn(columnName);

      if (column == null) {
        continue;
      }

      String columnText = column.getProperty(SEARCH_COLUMN_KEY);
      boolean isCustom = StringUtil.toBoolean(column.getProperty(IS_CUSTOM_KEY), false);

      // A searchable column that has not been written yet is added to the xml; custom columns
      // go into the custom field list.
      if (!StringUtil.isNullOrEmpty(columnText) && !processed.contains(column.getName().toLowerCase())) {
          // The opening tag and recType are written only while the buffer is empty, so they come
          // before the first column.
          if (tables.length() == 0) {
            tables.append(RS_FORMAT_KEY + rsValue + ">\r\n");
            tables.append(recTypeText);
          }

          // Plain columns go straight into the buffer; custom columns are held apart and appended
          // after all plain ones inside a customFieldList.
          if (!isCustom) {
            tables.append(String.format(VALUE_FORMAT, columnText));
            processed.add(columnText);
          } else {
            String columnSelectType = StringUtil.valueOrDefault(column.getProperty(SELECT_TYPE_KEY), "");
            if (customFields.length() == 0) {
              customFields.append(CUSTOM_FIELD_LIST_FORMAT);
            }
            customFields.append(String.format(CUSTOM_FIELD_FORMAT, columnText, columnSelectType));
            processed.add(columnText);
          }
      } else {
        // Columns without a search column, or whose search column was not written, cannot be selected.
        if ((StringUtil.isNullOrEmpty(columnText) || !processed.contains(columnText))) {
          if (strictMode) {
            if (!invalidColumns.contains(column.getName())) {
              invalidColumns.add(column.getName());
            }
          }
          // Marks the section as failed; it is discarded once the loop ends.
          notFound = false;
        }
      }
    }

    if (invalidColumns.size() > 0) {
      StringBuilder invalidColumnList = new StringBuilder();
      for (String columnName : invalidColumns) {
          invalidColumnList.append((invalidColumnList.length() > 0 ? "," : "") + columnName);
      }

      throw ErrorFactory.createMessageException(
        393220,
        "The column(s) [{0}] may not be selected from NetSuite.",
        ErrorCategory.SQL,
        new Object[] {
          invalidColumnList.toString()
        });
    }

    // E.g. Name and Email, both searchable and not custom, give the "basic" opening tag, the
    // recType text, one empty element per search column, and the closing tag.
    if (notFound) {
        if (customFields.length() > 0) {
          customFields.append(CUSTOM_FIELD_LIST_END_FORMAT);
        }

        tables.append(customFields.toString());
        if (tables.length() > 0) {
          tables.append(RE_FORMAT_KEY + rsValue + ">\r\n");
        }
    } else {
        tables.setLength(0);
    }
  }

  /**
   * Walks every column of the definition rather than the selected list. With an empty selection
   * all non-custom searchable columns are taken; custom columns are taken only when selected.
   * Formatted entries are added to the shared lists once each. A selected column lacking a search
   * column is named in invalidColumnList when hasSelectedColumns is true, and empties both shared
   * lists, including entries from earlier tables in the same group.
   */
  private static void appendJoinColumns(RecordDefinition recordDef, List<String> columns,
    boolean hasSelectedColumns, List<String> basicColumns,
    List<String> customColumns, StringBuilder invalidColumnList, String table) throws OperationException {
    // Collect the xml for each selected column. The column name is the platform column name
    // specified in the metadata file.
    Vector<String> processedColumns = new Vector<String>();
    boolean notFound = true;
    for (int i = 0; i < recordDef.getColumnCount(); i++) {
      Column column = recordDef.getColumn(i);

      String columnText = column.getProperty(SEARCH_COLUMN_KEY);
      boolean isCustom = StringUtil.toBoolean(column.getProperty(IS_CUSTOM_KEY), false);
      if (!StringUtil.isNullOrEmpty(columnText) && !isCustom &&
          (columns.size() == 0 || columns.contains(column.getName().toLowerCase())) &&
          !processedColumns.contains(columnText)) {
        String s = String.format(VALUE_FORMAT, columnText);
        if (!basicColumns.contains(s)) {
          basicColumns.add(s);
        }

        processedColumns.add(columnText);
      } else if (!StringUtil.isNullOrEmpty(columnText) && columns.contains(column.getName().toLowerCase()) &&
        StringUtil.toBoolean(column.getProperty(IS_CUSTOM_KEY), false) &&
        !processedColumns.contains(columnText)) {
          String columnSelectType = StringUtil.valueOrDefault(column.getProperty(SELECT_TYPE_KEY), "");
          String s = String.format(CUSTOM_FIELD_FORMAT, columnText, columnSelectType);
          if (!customColumns.contains(s)) {
              customColumns.add(s);
          }

          processedColumns.add(columnText);
      } else if ((StringUtil.isNullOrEmpty(columnText) || !processedColumns.contains(columnText)) && columns.contains(column.getName().toLowerCase())) {
          if (hasSelectedColumns) {
            if (invalidColumnList.length() > 0) {
              invalidColumnList.append(", ");
            }
            invalidColumnList.append(table + "." + column.getName());
          }
          notFound = false;
      }
    }

    if (!notFound) {
      basicColumns.clear();
      customColumns.clear();
    }
  }

  // Returns the join names as "table=joinName" pairs separated by commas, starting with the base table.
  private String buildJoinPairs(SelectQuery query, String joinTypeMetadataKey, String joinNameMetadataKey,
      String criteriaMetadataKey, boolean hasSelectedColumns) throws OperationException {
    // The pairs are found by matching each join's foreign column against a parallel pair of comma
    // lists in the base table's metadata, one list of join types and one of join names.
    String joinColumns = "";
    // A query without joins returns "", so callers split an empty string.
    if (query.getJoins().size() > 0) {
      String[] tmpRecords;
      String[] tmpRecordValues;

      RecordMetadata relatedRecordMetadata = null;
      try {
        relatedRecordMetadata = this.recordMetadata.get(query.getTable().getName().toLowerCase());
      } catch (Exception ex) {
        throw ConnectorException.wrap(ex, ErrorCategory.DATA_SOURCE);
      }

      // With hasSelectedColumns, a base table whose metadata names a list cannot be joined at all.
      if (hasSelectedColumns && !StringUtil.isNullOrEmpty(relatedRecordMetadata.getAttribute(LISTNAME_KEY))) {
        throw ErrorFactory.createMessageException(393220, SELF_JOINSNOTSUPPORTED, ErrorCategory.SQL, new Object[0]);
      }

      // The two lists are parallel: entry j of the types matches entry j of the names. A missing
      // or empty list means the table cannot be joined; lists of different lengths are a metadata
      // error.
      tmpRecords = StringUtil.split(relatedRecordMetadata.getAttribute(joinTypeMetadataKey), ',');
      tmpRecordValues = StringUtil.split(relatedRecordMetadata.getAttribute(joinNameMetadataKey), ',');
      if (tmpRecords == null || tmpRecordValues == null || tmpRecords.length == 0 || tmpRecordValues.length == 0) {
        throw ErrorFactory.createMessageException(393220, JOINSNOTSUPPORTED, ErrorCategory.SQL, new Object[] {
          query.getTable().getName()
        });
      }

      if (tmpRecords.length != tmpRecordValues.length) {
        throw ErrorFactory.createMessageException(0, JOINSNOTSUPPORTEDERROR, ErrorCategory.METADATA,
            new Object[] {
          query.getTable().getName()
        });
      }

      // The base table is always written first, paired with "basic".
      joinColumns += query.getTable().getName() + "=basic";

      for (FilterCondition join : query.getJoins()) {
        // Any join operator other than LEFT or CROSS throws, whatever the flag.
        if (join.getOperator() != TokenType.LEFT && join.getOperator() != TokenType.CROSS) {
          throw ErrorFactory.createMessageException(393220, JOINSESNOTSUPPORTED, ErrorCategory.SQL, new Object[0]);
        }

        String foreignTable = join.getTable().getName();
        String foreignColumn = join.getColumnName();
        String joinName = "";

        RecordMetadata foreignMetadata = null;
        try {
          foreignMetadata = this.recordMetadata.get(foreignTable.toLowerCase());
        } catch (Exception ex) {
          throw ConnectorException.wrap(ex, ErrorCategory.DATA_SOURCE);
        }

        // With hasSelectedColumns, joining to a table that names a list, or to a custom table,
        // throws.
        if (hasSelectedColumns && !StringUtil.isNullOrEmpty(foreignMetadata.getAttribute(LISTNAME_KEY))) {
          throw ErrorFactory.createMessageException(393220, SELF_JOINSNOTSUPPORTED, ErrorCategory.SQL, new Object[0]);
        }
        if (hasSelectedColumns && !StringUtil.isNullOrEmpty(foreignMetadata.getAttribute(CUSTOM_TABLE_KEY)) &&
            StringUtil.toBoolean(foreignMetadata.getAttribute(CUSTOM_TABLE_KEY), false)) {
          throw ErrorFactory.createMessageException(393220, "Joining to a custom record table is not currently supported.", ErrorCategory.SQL, new Object[0]);
        }

        // First match wins. A join type equal to the foreign column plus the key suffix, or a join
        // name equal to the foreign column plus "join", ignoring case, is taken; e.g. foreign
        // column contact with suffix searchrowbasic matches type "contactsearchrowbasic" or name
        // "contactJoin". Failing that, a generic transaction or item entry matches when the
        // foreign table uses the matching advanced search.
        for (int j = 0; j < tmpRecords.length; j++) {
          if (tmpRecords[j].toLowerCase().equals(foreignColumn.toLowerCase() + criteriaMetadataKey) ||
              tmpRecordValues[j].toLowerCase().equals(foreignColumn.toLowerCase() + "join")) {
            joinName = tmpRecordValues[j];
            break;
          }

          if ((tmpRecords[j].toLowerCase().equals("transaction" + criteriaMetadataKey) || tmpRecords[j].toLowerCase().equals("item" + criteriaMetadataKey)) && foreignMetadata != null) {
            String foreignTableSearchName = getSearchName(foreignMetadata);
            if (foreignTableSearchName.equals("ItemSearchAdvanced") && tmpRecords[j].toLowerCase().equals("item" + criteriaMetadataKey) ||
                foreignTableSearchName.equals("TransactionSearchAdvanced") && tmpRecords[j].toLowerCase().equals("transaction" + criteriaMetadataKey)) {
              joinName = tmpRecordValues[j];
              break;
            }
          }
        }

        // A join with no match is left out silently unless hasSelectedColumns is set, in which
        // case it throws.
        if (!joinName.equals("")) {
          joinColumns += "," + foreignTable + "=" + joinName;
        } else if (hasSelectedColumns) {
          throw ErrorFactory.createMessageException(393220, FindJoinErrorMessage, ErrorCategory.SQL, new Object[] {
            query.getTable().getName(), foreignColumn});
        }
      }
    }
    return joinColumns;
  }

  /**
   * COUNT alone gives "CountOnly"; COUNT with any other column, e.g. COUNT(Id) and Name, gives
   * "InlineCount".
   */
  public void determineCountMode(Query query) {
    boolean useCountOnly = false;
    boolean useMultipleColumns = false;
    for (Clause entry : query.getColumnEntries()) {
      if (entry instanceof FunctionCall && StringUtil.equalsIgnoreCase(entry.getName(), "count")) {
        useCountOnly = true;
      } else {
        useMultipleColumns = true;
      }
    }

    // The field only changes when a COUNT appears, so without one it keeps whatever an earlier
    // query on this instance left.
    if (useCountOnly) {
      countMode = useCountOnly && useMultipleColumns ? "InlineCount" : "CountOnly";
    }
  }

  /**
   * With raw criteria the caller's text is kept as is; otherwise the predefined date names are
   * loaded first, because toDateCriteria reads them while criteria are written.
   */
  private void buildCriteriaXml(Query query) throws OperationException {
    if (rawCriteria) {
      return;
    }
    loadPredefinedDates();
    // Join criteria are only built for a non-transaction query that has columns and real joins.
    // Every other case goes to basic criteria, and a SELECT with no joins also takes that basic
    // path.
    if (!(query instanceof TransactionQuery) && query.getColumnEntries().size() != 0
        && (!(query instanceof SelectQuery) || ((SelectQuery) query).getJoins().size() != 0)) {
      // A query that is neither a transaction nor a select but has columns enters this branch and
      // leaves criteriaXml unchanged.
      if (query instanceof SelectQuery) {
        criteriaXml = buildJoinCriteriaXml((SelectQuery) query);
      }
    } else {
      criteriaXml = buildBasicCriteria(query);
    }
  }

  /**
   * The table's search name picks the search kind, and addTypeFilters adds implicit filters before
   * the WHERE clause is read. A GetAll search only collects internal id equalities. An unknown
   * kind with any condition throws in strict mode. Every other kind runs the condition through
   * addFilter and writes the filters with the section name "basic".
   */
  private String buildBasicCriteria(Query query) throws OperationException {
    StringBuilder query1 = new StringBuilder();
    Hashtable<String, SearchFilter> filterKeys = new Hashtable<String, SearchFilter>();
    RecordMetadata recordMetadata = this.recordMetadata.get(query.getTable().getName().toLowerCase());
    SearchType table = toSearchType(getSearchName(recordMetadata));
    addTypeFilters(filterKeys, table, recordMetadata, query);
    Hashtable<String, SearchFilter> criteriaTableKeys = new Hashtable<String, SearchFilter>();
    StringBuilder temp = new StringBuilder();
    if ((table == SearchType.UNKNOWN) || (table == SearchType.GETALL)) {
      if (table == SearchType.GETALL) {
        if (query.getCondition() != null) {
          collectInternalIdFilters(query, query.getCondition(), filterKeys, query.getColumnEntries());
        }
      } else if ((query.getCondition() != null) && strictMode) {
        throw ConnectorException.create(new ErrorBuilder.MessageBuilder()
                .setCategory(ErrorCategory.SQL)
                .setCode(393220)
                .setMessage("Invalid query")
                .build());
      }
    }
    else {
      // Transaction queries on the transaction advanced search always get a mainLine filter set to
      // true.
      if ((query instanceof TransactionQuery) &&
        StringUtil.equalsIgnoreCase(TransactionSearchAdvanced, StringUtil.valueOrDefault(recordMetadata.getAttribute(SEARCH_NAME_KEY), "")))
      {
        SearchFilter filter = new SearchFilter("mainLine", BooleanField, "");
        filter.values.add("true");
        filterKeys.put("mainLine", filter);
      }
      if (query.getCondition() != null) {
        addFilter(query.getCondition(), filterKeys, criteriaTableKeys, this.recordDefinitions.get(query.getTable().getName().toLowerCase()), query, false);
      }

      appendCriteriaXml(temp, filterKeys, criteriaTableKeys, table, "basic");
    }

    // Advanced, transaction and item output is wrapped in the criteria element; basic output is
    // returned bare; for any other kind the result is "".
    if (temp.length() > 0) {
      if ((table == SearchType.ADVANCED) || (table == SearchType.TRANSACTION) || (table == SearchType.ITEM)) {
        query1.append(CriteriaHeader + temp + CriteriaFooter);
      } else if (table == SearchType.BASIC) {
        query1.append(temp);
      }
    }
    return query1.toString();
  }

  /**
   * Builds criteria for a join query. WHERE comparisons are grouped by table, criteria join pairs
   * come from the joincriteria metadata keys, and each join name gets one FilterGroup whose kind
   * comes from the table's search name. Each group gets its type filters, then its table's
   * comparisons through addFilter, and is written as its own section inside one criteria element.
   */
  private String buildJoinCriteriaXml(SelectQuery query) throws OperationException {
    String criteriaXml = "";

    StringBuilder criteriaEntries = new StringBuilder();
    Hashtable<String, ArrayList<ComparisonCondition>> joinFilters = new Hashtable<String, ArrayList<ComparisonCondition>>();
    if (query.getCondition() != null) {
        collectJoinFilters(query, joinFilters, query.getCondition());
    }
    String[] criteriaTables = StringUtil.split(buildJoinPairs(query, "other:joincriteriatypes",
      "other:joincriterianames", "searchbasic", useSelectedColumns), ',');
    // The check for filtered tables without a criteria join runs only when more tables carry
    // filters than there are pairs.
    if (joinFilters.size() > criteriaTables.length) {
      Enumeration<String> keys = joinFilters.keys();
      while (keys.hasMoreElements()) {
        String key = keys.nextElement();
        boolean found = false;
        for (int i = 0; i < criteriaTables.length; i++) {
          if (key.equals(criteriaTables[i].substring(0, criteriaTables[i].indexOf('=')))) {
            found = true;
            break;
          }
        }
        if (!found) {
          throw ErrorFactory.createMessageException(393220, nofiltersonjoinselementFilterHandlerTable,
            ErrorCategory.SQL, new Object[] { key, query.getTable().getName() });
        }
      }
    }

    RecordMetadata criteriaTableMetadata = null;
    Hashtable<String, FilterGroup> filterGroups = new Hashtable<String, FilterGroup>();
    for (int i = 0; i < criteriaTables.length; i++) {
      // The text before '=' is the table and the text after is the join name, which becomes the
      // group key, so tables with the same join name share one group.
      String parentTable = criteriaTables[i].substring(0, criteriaTables[i].indexOf('='));
      String key = criteriaTables[i].substring(criteriaTables[i].indexOf('=') + 1);

      criteriaTableMetadata = null;
      try {
        criteriaTableMetadata = this.recordMetadata.get(parentTable.toLowerCase());
      } catch (Exception ex) {
        throw ConnectorException.wrap(ex, ErrorCategory.DATA_SOURCE);
      }

      String searchName = getSearchName(criteriaTableMetadata);
      if (!StringUtil.isNullOrEmpty(searchName)) {
        // Build the filters for each join name.
        FilterGroup filters = null;
        if (filterGroups.containsKey(key)) {
            filters = filterGroups.get(key);
        } else {
            filters = new FilterGroup();
            filters.key = key;
            filterGroups.put(key, filters);
        }

        // Names are matched by suffix here, unlike buildColumns, which compares the whole search
        // name.
        if (searchName.endsWith("TransactionSearchAdvanced")) {
          filters.type = SearchType.TRANSACTION;
        } else if (searchName.endsWith("ItemSearchAdvanced")) {
          filters.type = SearchType.ITEM;
        } else {
          filters.type = SearchType.ADVANCED;
        }

        addTypeFilters(filters.filters, filters.type, criteriaTableMetadata, query);
        if (joinFilters.containsKey(parentTable.toLowerCase())) {
          ArrayList<ComparisonCondition> joinNodes = joinFilters.get(parentTable.toLowerCase());
          if (query.getCondition() != null) {
            for (ComparisonCondition node : joinNodes) {
              addFilter(node, filters.filters, filters.joinFilters, recordDefinitions.get(parentTable.toLowerCase()), query, false);
            }
          }
        }
      }
    }

    // Groups come out of the Hashtable in no fixed order, so section order does not follow the
    // joins.
    Enumeration<String> keys = filterGroups.keys();
    while (keys.hasMoreElements()) {
      FilterGroup filter = filterGroups.get(keys.nextElement());
      StringBuilder entry = new StringBuilder();
      appendCriteriaXml(entry, filter.filters, filter.joinFilters, filter.type, filter.key);
      criteriaEntries.append(entry);
    }
    if (criteriaEntries.length() > 0) {
      criteriaXml = "    <platformSearch:criteria>\r\n" + criteriaEntries + "    </platformSearch:criteria>\r\n";
    }
    return criteriaXml;
  }

  /**
   * Turns one WHERE node into entries of filters, or of criteriaTableKeys for custom fields. AND
   * lists recurse; OR and an AND inside a negated group throw in strict mode and are skipped
   * otherwise. A group node recurses with the negation flag flipped. A comparison must pair a
   * column with a literal or list; its column's criteria properties give the element name, sub
   * element and type, toOperator picks the operator, and a second bound on a numeric or date field
   * is merged into a range.
   */
  private void addFilter(Expression condition, Hashtable<String, SearchFilter> filters, Hashtable<String, SearchFilter> criteriaTableKeys, RecordDefinition recordDef, Query query, boolean inNotCondition) throws OperationException {
    if (condition instanceof ListNode) {
      if (inNotCondition) {
        if (strictMode) {
          throw ConnectorException.create(new ErrorBuilder.MessageBuilder()
              .setCategory(ErrorCategory.SQL)
              .setCode(393220)
              .setMessage("Invalid Query. Using NOT (a AND b) is not supported.")
              .build());
        } else {
          return;
        }
      }

      ListNode listNode = (ListNode)condition;
      if (listNode.getOperator() == BooleanOperator.And) {
        if (listNode.getLeft() != null){
          addFilter(listNode.getLeft(), filters, criteriaTableKeys, recordDef, query, inNotCondition);
        }

        if (listNode.getRight() != null) {
          addFilter(listNode.getRight(), filters, criteriaTableKeys, recordDef, query, inNotCondition);
        }
      } else if (strictMode) {
        throw ConnectorException.create(new ErrorBuilder.MessageBuilder()
          .setCategory(ErrorCategory.SQL)
          .setCode(393220)
          .setMessage("Invalid Query. Using OR in the filter is not supported.")
          .build());
      }
      internalId = "";
    } else if (condition instanceof GroupNode) {
      // Each nested group flips the flag again, so two nested groups cancel out.
      addFilter(((GroupNode) condition).getCondition(), filters, criteriaTableKeys, recordDef, query, !inNotCondition);
    } else if (condition instanceof ComparisonCondition) {
      // A single comparison.
      ComparisonCondition comparison = (ComparisonCondition)condition;

      Operand leftHandSide = new Operand();
      Operand rightHandSide = new Operand();

      if (comparison.getLeft() instanceof ColumnRef2) {
        // resolveOperand returns the column's name as the query knows it; a literal or list is
        // converted by the factory.
        leftHandSide = resolveOperand(query, (ColumnRef2) comparison.getLeft());
      } else if (comparison.getLeft() instanceof SqlValue) {
        leftHandSide = (Operand) SearchParamsFactory.convertValue((SqlValue) comparison.getLeft(), new Operand());
      }

      if (comparison.getRight() instanceof ColumnRef2) {
        rightHandSide = resolveOperand(query, (ColumnRef2) comparison.getRight());
      } else if (comparison.getRight() instanceof SqlValue) {
        rightHandSide = (Operand) SearchParamsFactory.convertValue((SqlValue) comparison.getRight(), new Operand());
      } else if (comparison.getRight() instanceof SqlExprList) {
        rightHandSide = (Operand) SearchParamsFactory.convertList((SqlExprList) comparison.getRight(), new Operand());
      }

      boolean isSupported = false;

      // Only column-versus-literal, column-versus-list and literal-versus-column are accepted;
      // column-versus-column is not.
      if (((comparison.getLeft() instanceof ColumnRef2) && (comparison.getRight() instanceof SqlValue)) ||
          ((comparison.getLeft() instanceof ColumnRef2) && (comparison.getRight() instanceof SqlExprList)) ||
          ((comparison.getRight() instanceof ColumnRef2) && comparison.getLeft() instanceof SqlValue)) {
          isSupported = true;
      }

      // Put the column on the left side and mirror the operator.
      ComparisonOperator operator = comparison.getOperator();
      if (comparison.getRight() instanceof ColumnRef2 && comparison.getLeft() instanceof SqlValue) {
        Operand temp = leftHandSide;
        leftHandSide = rightHandSide;
        rightHandSide = temp;

        // The mirrored operators keep their strictness. For example "5 > col" is stored as col <
        // 5, and "5 <= col" as col >= 5.
        if (operator == ComparisonOperator.BIGGER)   operator = ComparisonOperator.SMALLER;
        else if (operator == ComparisonOperator.SMALLER)   operator = ComparisonOperator.BIGGER;
        else if (operator == ComparisonOperator.SMALLER_EQUAL)   operator = ComparisonOperator.BIGGER_EQUAL;
        else if (operator == ComparisonOperator.BIGGER_EQUAL)    operator = ComparisonOperator.SMALLER_EQUAL;
      }

      if (isSupported) {
        // A match here records the literal on the field, so later code can read the id from the
        // getter.
        if (operator == ComparisonOperator.EQUAL && leftHandSide.type == SearchParamsFactory.OperandType.COLUMN &&
            StringUtil.equalsIgnoreCase(leftHandSide.value, "internalid")) {
          internalId = rightHandSide.value;
        }
      } else {
        if (strictMode) {
          throw ConnectorException.create(new ErrorBuilder.MessageBuilder()
              .setCategory(ErrorCategory.SQL)
              .setCode(393220)
              .setMessage("Unsupported query.")
              .build());
        } else {
          return;
        }
      }

      // The definition passed in is the filtered table's; a column it lacks throws in strict mode
      // and skips the comparison otherwise.
      Column column = null;
      try {
        column = recordDef.getColumn(leftHandSide.value);
        if (column == null) {
          throw ErrorFactory.createMessageException(393220, "The column {0} was not found.", ErrorCategory.SQL, leftHandSide.value);
        }
      } catch (Exception e) {
        if (strictMode) {
          throw ConnectorException.wrap(e, new ErrorBuilder.MessageBuilder()
              .setCategory(ErrorCategory.SQL)
              .setCode(393220)
              .setMessage("Invalid Query.")
              .build());
        } else {
          return;
        }
      }

      String elementName = "";
      // Custom fields are named by their internal column name, standard ones by their criteria
      // column name.
      boolean isCustom = StringUtil.toBoolean(column.getProperty(IS_CUSTOM_KEY), false);
      if (isCustom) {
        elementName = StringUtil.valueOrDefault(column.getProperty(INTERNAL_COLUMN_KEY), "");
      } else {
        elementName = StringUtil.valueOrDefault(column.getProperty(CRITERIA_COLUMN_KEY), "");
      }
      String elementType = StringUtil.valueOrDefault(column.getProperty(CRITERIA_TYPE_KEY), "");

      // A BaseCost filter lowers the status returned by convertQuery to Partial; status is null
      // outside convertQuery, so the check is skipped there.
      if ((StringUtil.equalsIgnoreCase(elementName, "BaseCost")) && (status != null))
      {
        status = ConversionStatus.Partial;
      }
      String subElement = "";
      Hashtable<String, SearchFilter> workingList;
      if (isCustom) {
        workingList = criteriaTableKeys;

        elementName = elementName.toLowerCase();
        // A custom multi-select name carries its sub element as a suffix, e.g.
        // "custfield.internalid" becomes "custfield" with sub element "internalid"; with no known
        // suffix the sub element is "name".
        if (elementType.equalsIgnoreCase(MultiSelectCustomField)) {
          if (elementName.toLowerCase().endsWith(".internalid")) {
            elementName = elementName.substring(0, elementName.length() - 11);
            subElement = "internalid";
          } else if (elementName.toLowerCase().endsWith(".externalid")) {
            elementName = elementName.substring(0, elementName.length() - 11);
            subElement = "externalid";
          } else if (elementName.toLowerCase().endsWith(".typeid")) {
            elementName = elementName.substring(0, elementName.length() - 7);
            subElement = "typeid";
          } else {
            subElement = "name";
          }
        }
      } else {
        workingList = filters;

        // Split the sub element off the criteria column name.
        if (elementName.indexOf(',') > 0) {
          subElement += elementName.substring(elementName.indexOf(',') + 1);
          elementName = elementName.substring(0, elementName.indexOf(','));
        }

        if (elementName.indexOf('.') > 0) {
          subElement += elementName.substring(elementName.indexOf('.') + 1);
          elementName = elementName.substring(0, elementName.indexOf('.'));
        }

        if (subElement.equals("")) {
            subElement = "internalId";
        }
      }

      if (StringUtil.isNullOrEmpty(elementType) || StringUtil.isNullOrEmpty(elementName)) {
        if (strictMode) {
          throw ConnectorException.create(new ErrorBuilder.MessageBuilder()
            .setCategory(ErrorCategory.SQL)
            .setCode(393220)
            .setMessage("Invalid Query. The column " + elementName + " may not be used in the filter.")
            .build());
        }
        return;
      }

      if (elementName.equalsIgnoreCase("addressLabel") && strictMode &&
          recordMetadata.containsKey("customer_addressbooklist")) {
        throw ConnectorException.create(new ErrorBuilder.MessageBuilder()
            .setCategory(ErrorCategory.SQL)
            .setCode(393220)
            .setMessage("While address label can be supported, the response is a superset and must be filtered.")
            .build());
      }

      // A second comparison on the same element reuses the existing filter so values accumulate,
      // e.g. into a range; boolean and string fields cannot hold two comparisons and are rejected.
      SearchFilter filter = null;
      if (workingList.containsKey(elementName.toLowerCase())) {
        if (!elementType.equalsIgnoreCase(BooleanField) &&
            !elementType.equalsIgnoreCase(StringField)) {
          filter = workingList.get(elementName.toLowerCase());
        } else {
          isSupported = false;
        }
      } else {
        filter = new SearchFilter();
      }

      if (!isSupported) {
        if (strictMode) {
          throw ConnectorException.create(new ErrorBuilder.MessageBuilder()
            .setCategory(ErrorCategory.SQL)
            .setCode(393220)
            .setMessage("Invalid Query. Criteria is not supported.")
            .build());
        }
        return;
      }

      // A numeric or date value must not be empty; for a list every item must pass. The result is
      // checked later, after the operator is chosen.
      if (rightHandSide.list != null) {
        for (String s : rightHandSide.list) {
          if (isSupported) {
              isSupported = isValidCriteriaValue(elementType, s);
          }
        }
      } else {
        isSupported = isValidCriteriaValue(elementType, rightHandSide.value);
      }

      if (StringUtil.isNullOrEmpty(filter.fieldName)) {
        filter.fieldName = elementName;
      }

      // A range on internalId is rewritten to the internalIdNumber long field, e.g. internalId >
      // 100 becomes internalIdNumber greaterThan 100.
      if (StringUtil.equalsIgnoreCase(elementName, "internalId") && (operator == ComparisonOperator.BIGGER ||
        operator == ComparisonOperator.BIGGER_EQUAL || operator == ComparisonOperator.SMALLER ||
        operator == ComparisonOperator.SMALLER_EQUAL))
      {
        filter.fieldName = "internalIdNumber";
        elementType = LongField;
        filter.searchType = LongField;
      }

      // The raw right-hand value is passed, still holding its '%' signs, so LIKE can pick contains
      // or startsWith before the wildcards are stripped.
      String compareOp = toOperator(elementType, operator, rightHandSide.value, inNotCondition);

      if ((elementType.equals(DateField)) &&
        (compareOp.equals("on"))) {
        setIncludeDeleted(true);
      }

      // Custom date fields cannot use on or notOn.
      if (isCustom && elementType.equalsIgnoreCase(DateCustomField) && (
          (compareOp.equals("on")) || (compareOp.equals("notOn"))))
      {
        isSupported = false;
      }

      // An empty operator means toOperator found no mapping; the "boolean" marker becomes an empty
      // operator because boolean entries are written without one.
      if (compareOp.equals(""))
        isSupported = false;
      else if (compareOp.equals("boolean")) {
        compareOp = "";
      }
      if (!isSupported) {
        if (strictMode) {
          throw ConnectorException.create(new ErrorBuilder.MessageBuilder()
            .setCategory(ErrorCategory.SQL)
            .setCode(393220)
            .setMessage("Invalid Query. Criteria is not supported.")
            .build());
        }
        return;
      }

      filter.searchType = elementType;

      // LIKE patterns lose their leading and trailing wildcard.
      String elementValue = rightHandSide.value;
      // 37 is the code of '%'. E.g. '%abc%' becomes 'abc', 'abc%' becomes 'abc', while a lone '%'
      // is kept because its length is 1.
      if (comparison.getOperator() == ComparisonOperator.LIKE) {
        if (elementValue.indexOf(37) == 0 && elementValue.length() > 1) {
            elementValue = elementValue.substring(1);
        }
        if (elementValue.lastIndexOf(37) == elementValue.length() - 1 && elementValue.length() > 1) {
            elementValue = elementValue.substring(0, elementValue.length() - 1);
        }
      }

      // Every comparison on one enum or multi-select element must give the same operator, e.g. x =
      // 1 AND x <> 2 gives anyOf then noneOf and throws.
      if (elementType.equalsIgnoreCase(ENUM_TYPE) ||
        elementType.equalsIgnoreCase(MultiSelectField) ||
        elementType.equalsIgnoreCase(ENUM_CUSTOM_FIELD) ||
        elementType.equalsIgnoreCase(MultiSelectCustomField)) {
        if ((!StringUtil.isNullOrEmpty(filter.operator)) && (!filter.operator.equals(compareOp))) {
            throw ErrorFactory.createMessageException(393220, MultiSelectOperandsMustMatch, ErrorCategory.SQL, new Object[] {
              elementName });
        }
        filter.operator = compareOp;
        // For enum types a list replaces all collected values, while a single value is appended.
        if (elementType.equals(ENUM_TYPE) || elementType.equalsIgnoreCase(ENUM_CUSTOM_FIELD)) {
          if (rightHandSide.list == null) {
            filter.values.add(rightHandSide.value);
          } else {
            filter.values = rightHandSide.list;
          }
        } else if (rightHandSide.list != null) {
          // Each list item goes to the id list named by the sub element; an unknown sub element
          // makes the filter unsupported.
          for (String s : rightHandSide.list) {
            if (subElement.equalsIgnoreCase("internalId")) {
              filter.internalIds.add(s);
            } else if (subElement.equalsIgnoreCase("externalId")) {
              filter.externalIds.add(s);
            } else if ((subElement.equalsIgnoreCase("type")) || (subElement.equalsIgnoreCase("typeId"))) {
              filter.typeIds.add(s);
            } else if (subElement.equalsIgnoreCase("name")) {
              filter.names.add(s);
            } else {
              isSupported = false;
            }
          }
        } else if (subElement.equalsIgnoreCase("internalId")) {
          filter.addInternalId(elementValue);
        } else if (subElement.equalsIgnoreCase("externalId")) {
          filter.addExternalId(elementValue);
        } else if ((subElement.equalsIgnoreCase("type")) || (subElement.equalsIgnoreCase("typeId"))) {
          filter.addTypeId(elementValue);
        } else if (subElement.equalsIgnoreCase("name")) {
          filter.addName(elementValue);
        } else
          isSupported = false;
      }
      else if (StringUtil.isNullOrEmpty(filter.operator)) {
        filter.operator = compareOp;
        filter.values.add(elementValue);
      } else if (StringUtil.isNullOrEmpty(filter.secondOperator)) {
        filter.secondOperator = compareOp;
        filter.values.add(elementValue);
      } else {
        isSupported = false;
      }

      // Two bounds on the same field are merged into a range.
      if (!StringUtil.isNullOrEmpty(filter.secondOperator)) {
        // Numeric bounds in opposite directions become "between", with the values put in ascending
        // order, e.g. Total < 10 AND Total > 2 stores [10, 2] and ends as between with ["2.0",
        // "10.0"], since the swapped values are written back as doubles.
        if ((elementType.equalsIgnoreCase(LongField)) ||
          (elementType.equalsIgnoreCase(LongCustomField)) ||
          (elementType.equalsIgnoreCase(DoubleField)) ||
          (elementType.equalsIgnoreCase(DoubleCustomField)) ||
          (elementType.equalsIgnoreCase(TextNumberField)) ||
          (elementType.equalsIgnoreCase(TextNumberCustomField)))
        {
          if ((filter.operator.equals("greaterThan")) ||
              (filter.operator.equals("greaterThanOrEqualTo"))) {
            if ((filter.secondOperator.equals("lessThan")) ||
                (filter.secondOperator.equals("lessThanOrEqualTo")))
              filter.operator = "between";
            else
              isSupported = false;
          }
          else if ((filter.operator.equals("lessThan")) ||
            (filter.operator.equals("lessThanOrEqualTo"))) {
            if ((filter.secondOperator.equals("greaterThan")) ||
               (filter.secondOperator.equals("greaterThanOrEqualTo"))) {
              filter.operator = "between";
            }
            else
              isSupported = false;
          }
          else {
            isSupported = false;
          }

          if (filter.operator.equals("between")) {
            double first = Double.parseDouble((String) filter.values.get(0));
            double second = Double.parseDouble((String) filter.values.get(1));

            if (first > second) {
              filter.values.set(0, second + "");
              filter.values.set(1, first + "");
            }
          }

        }
        else if ((elementType.equalsIgnoreCase(DateField)) ||
          (elementType.equalsIgnoreCase(DateCustomField))) {
          // Date bounds in opposite directions become "within". A strict "after" bound moves one
          // day later and a strict "before" bound one day earlier; the earlier date is then put
          // first, reformatted when a bound moved and kept as typed otherwise.
          if ((((filter.operator.equals("after")) || (filter.operator.equals("onOrAfter"))) &&
            ((filter.secondOperator.equals("before")) || (filter.secondOperator.equals("onOrBefore")))) ||
            (((filter.operator.equals("before")) || (filter.operator.equals("onOrBefore"))) &&
            ((filter.secondOperator.equals("after")) || (filter.secondOperator.equals("onOrAfter"))))) {
            String firstDateValue = (String) filter.values.get(0);
            String secondDateValue = (String) filter.values.get(1);
            SmallDateTimeValue t1 = SmallDateTimeValue.parse(firstDateValue, false, true).copy();
            SmallDateTimeValue t2 = SmallDateTimeValue.parse(secondDateValue, false, true).copy();
            boolean changed = false;

            if (filter.operator.equals("after")) {
              t1.addDays(1);
              changed = true;
            }
            else if (filter.operator.equals("before")) {
              t1.addDays(-1);
              changed = true;
            }
            if (filter.secondOperator.equals("after")) {
              t2.addDays(1);
              changed = true;
            }
            else if (filter.secondOperator.equals("before")) {
              t2.addDays(-1);
              changed = true;
            }
            filter.operator = "within";
            if ((!changed) && (StringUtil.compare(t1.getTime(), t2.getTime()) > 0)) {
              filter.values.set(0, secondDateValue);
              filter.values.set(1, firstDateValue);
            }
            else if ((changed) && (StringUtil.compare(t1.getTime(), t2.getTime()) > 0)) {
              filter.values.set(0, t2.format("yyyy-MM-dd'T'HH:mm:ssZ"));
              filter.values.set(1, t1.format("yyyy-MM-dd'T'HH:mm:ssZ"));
            } else if ((changed) && (StringUtil.compare(t1.getTime(), t2.getTime()) <= 0)) {
              filter.values.set(0, t1.format("yyyy-MM-dd'T'HH:mm:ssZ"));
              filter.values.set(1, t2.format("yyyy-MM-dd'T'HH:mm:ssZ"));
            }
          } else {
            isSupported = false;
          }
        }
      }
      // Only a new supported filter is stored; a filter that was already stored has been changed
      // in place even if this comparison turned out unsupported.
      if ((isSupported) && (!workingList.containsKey(elementName.toLowerCase())))
        workingList.put(elementName.toLowerCase(), filter);
    } else if (strictMode) {
      throw ConnectorException.create(new ErrorBuilder.MessageBuilder()
        .setCategory(ErrorCategory.SQL)
        .setCode(393220)
        .setMessage("Invalid query.")
        .build());
    }
  }

  /**
   * The table alias resolves to a table name, falling back to the written qualifier; for an
   * unqualified column it stays empty. The value is the column's name as found by the query, else
   * the name as written.
   */
  private Operand resolveOperand(Query query, ColumnRef2 column) {
    Operand operand = new Operand();

    operand.type = SearchParamsFactory.OperandType.COLUMN;
    if (column.getTable() != null) {
      operand.tableAlias = query.resolveAlias(column.getQualifier());
      if (StringUtil.isNullOrEmpty(operand.tableAlias)) {
          operand.tableAlias = column.getQualifier();
      }
    }
    Clause columnNode = query.findColumn(operand.tableAlias, column.getName());
    if (columnNode != null)
      operand.value = columnNode.getName();
    else {
      operand.value = column.getName();
    }

    return operand;
  }

  /**
   * Writes the collected filters as one section named recordRefKey: first the standard filters,
   * then custom fields inside one customFieldList. The opening tag is written before the first
   * entry for advanced, transaction, item and standard kinds; transaction sections then add the
   * memorized element. The closing tag is added for every kind but basic.
   */
  private void appendCriteriaXml(StringBuilder criteriaList, Hashtable<String, SearchFilter> filters,
    Hashtable<String, SearchFilter> criteria, SearchType searchType, String recordRefKey) throws OperationException {
    Enumeration<String> keys = filters.keys();
    while (keys.hasMoreElements()) {
      SearchFilter filter = (SearchFilter) filters.get(keys.nextElement());
      String elementType = filter.searchType;
      StringBuilder entry;

      // With enhanced SQL support, enum filters other than type, subType and costingMethod throw
      // in strict mode and are skipped otherwise.
      if ((elementType.equalsIgnoreCase(ENUM_TYPE)) && (supportEnhancedSql)) {
        if (!filter.fieldName.equals("type") && !filter.fieldName.equals("subType") && !filter.fieldName.equals("costingMethod")) {
          if (strictMode) {
            throw ConnectorException.create(new ErrorBuilder.MessageBuilder()
              .setCategory(ErrorCategory.DATA_SOURCE)
              .setCode(327683)
              .setMessage("Unable to support enumerations in the filter with SupportEnhancedSQL set to true.")
              .build());
          }
          continue;
        }
      }

      entry = new StringBuilder();
      boolean isSupported = true;
      if ((criteriaList.length() == 0) && (
        (searchType == SearchType.ADVANCED) || (searchType == SearchType.TRANSACTION) || (searchType == SearchType.ITEM) || (searchType == SearchType.STANDARD))) {
        criteriaList.append(String.format(RS_FORMAT, recordRefKey));
        if (searchType == SearchType.TRANSACTION) {
          criteriaList
            .append("        <platformCommon:memorized>\r\n          <platformCore:searchValue>" +
            (requestMemorizedTransactions ? "true" : "false") + "</platformCore:searchValue>\r\n        </platformCommon:memorized>\r\n");
        }

      }

      // Boolean fields open without an operator attribute; RecordRef fields get no separate
      // opening tag because each of their elements carries its ids inline.
      if (elementType.equalsIgnoreCase(BooleanField))
        entry.append(String.format("        <platformCommon:%1$s>\r\n", new Object[] { filter.fieldName }));
      else if (!elementType.equalsIgnoreCase("RecordRef")) {
        entry.append(String.format("        <platformCommon:%1$s platformCommon:operator=\"%2$s\">\r\n", new Object[] { filter.fieldName, filter.operator }));
      }

      // One searchValue per collected value; a null value becomes an empty searchValue element.
      if ((elementType.equalsIgnoreCase(BooleanField)) ||
        (elementType.equalsIgnoreCase(StringField)) ||
        (elementType.equalsIgnoreCase(ENUM_TYPE))) {
        for (int i = 0; i < filter.values.size(); i++) {
          if (filter.values.get(i) != null) {
            entry.append(String.format("          <platformCore:searchValue>%1$s</platformCore:searchValue>\r\n", new Object[] { StringUtil.escapeXml((String)filter.values.get(i))}));
          } else {
            entry.append("          <platformCore:searchValue/>\r\n");
          }
        }
      } else if (elementType.equalsIgnoreCase(MultiSelectField)) {
        // The count of searchValue elements is the larger of the internal and external id counts,
        // with type ids and names paired by position, e.g. internal ids [1, 2] and no names give
        // two elements. No ids at all, or in strict mode more type ids or names than ids, makes
        // the entry unsupported.
        int max = filter.externalIds.size() > filter.internalIds.size() ? filter.externalIds.size() : filter.internalIds.size();

        if ((max <= 0) || (((max < filter.typeIds.size()) || (max < filter.names.size())) && (strictMode))) {
          isSupported = false;
        }

        for (int i = 0; i < max; i++) {
          String internalId = "";
          String externalId = "";
          String typeId = "";
          String name = "";
          if (filter.internalIds.size() > i)
            internalId = "platformCore:internalId=\"" + StringUtil.escapeXml(filter.internalIds.get(i)) + "\" ";
          if (filter.externalIds.size() > i)
            externalId = "platformCore:externalId=\"" + StringUtil.escapeXml(filter.externalIds.get(i)) + "\" ";
          if (filter.typeIds.size() > i)
            typeId = "platformCore:type=\"platformCoreTyp:" + StringUtil.escapeXml(filter.typeIds.get(i)) + "\" ";
          if (filter.names.size() > i) {
            name = "<platformCore:name>" + StringUtil.escapeXml(filter.names.get(i)) + "</platformCore:name>";
          }
          entry.append(String.format("            <platformCore:searchValue %1$s%2$s%3$s>%4$s</platformCore:searchValue>\r\n",
            new Object[] { internalId, externalId, typeId, name }));
        }
      }
      else if (elementType.equalsIgnoreCase("RecordRef")) {
        int max = filter.externalIds.size() > filter.internalIds.size() ? filter.externalIds.size() : filter.internalIds.size();

        if ((max <= 0) || (((max < filter.typeIds.size()) || (max < filter.names.size())) && (strictMode))) {
          isSupported = false;
        }

        for (int i = 0; i < max; i++) {
          String internalId = "";
          String externalId = "";
          String typeId = "";
          String name = "";
          if (filter.internalIds.size() > i)
            internalId = "platformCore:internalId=\"" + StringUtil.escapeXml(filter.internalIds.get(i)) + "\" ";
          if (filter.externalIds.size() > i)
            externalId = "platformCore:externalId=\"" + StringUtil.escapeXml(filter.externalIds.get(i)) + "\" ";
          if (filter.typeIds.size() > i)
            typeId = "platformCore:type=\"platformCoreTyp:" + StringUtil.escapeXml(filter.typeIds.get(i)) + "\" ";
          if (filter.names.size() > i) {
            name = "<platformCore:name>" + StringUtil.escapeXml(filter.names.get(i)) + "</platformCore:name>";
          }
          entry.append(String.format("        <platformCommon:%1$s %2$s%3$s%4$s>%5$s",
            new Object[] { filter.fieldName, internalId, externalId, typeId, name }));
        }

      }
      else
      {
          // A range holds at most two values; the second is written as searchValue2, e.g. between
          // 2.0 and 10.0 gives searchValue then searchValue2.
          if ((strictMode) && (filter.values.size() > 2)) {
            throw ConnectorException.create(new ErrorBuilder.MessageBuilder()
                .setCategory(ErrorCategory.DATA_SOURCE)
                .setCode(393220)
                .setMessage("There cannot be more than two values specified for " + filter.fieldName)
                .build());
          }

          for (int i = 0; i < filter.values.size(); i++) {
            String value = (String)filter.values.get(i);

            // Value elements are skipped only for empty or notEmpty filters whose value is blank
            // or "NULL", so those filters carry no value.
            if (((!StringUtil.isNullOrEmpty(value)) && (!value.equals("NULL"))) || (
              (!filter.operator.equals("empty")) &&
              (!filter.operator.equals("notEmpty"))))
            {
              boolean predefined = false;
              // Date values go through toDateCriteria; a predefined date name is written as
              // predefinedSearchValue instead of searchValue.
              if (elementType.equalsIgnoreCase(DateField)) {
                value = toDateCriteria(value, filter.operator, convertDateTimeToGmt);
                if (value.startsWith("predef=")) {
                  value = value.substring(7);
                  predefined = true;
                }
              }
              entry.append(String.format("          <platformCore:" +
                (predefined ? "predefinedSearchValue" : "searchValue") + "%1$s>%2$s</platformCore:" +
                (predefined ? "predefinedSearchValue" : "searchValue") +
                "%1$s>\r\n", new Object[] {
                i > 0 ? "" + (i + 1) : "", StringUtil.escapeXml(value) }));
            }
          }
        }
      entry.append(String.format("        </platformCommon:%1$s>\r\n", new Object[] { filter.fieldName }));

      // Unsupported entries throw in strict mode and are dropped otherwise.
      if (isSupported)
        criteriaList.append(entry.toString());
      else if (strictMode)
        throw ConnectorException.create(new ErrorBuilder.MessageBuilder()
          .setCategory(ErrorCategory.DATA_SOURCE)
          .setCode(393220)
          .setMessage("Either the ExternalId or InternalId must be specified when filtering by record references.")
          .build());
    }
    // Counts custom field entries written so far, so customFieldList is opened once before the
    // first and closed after the last.
    int customFieldsCount = 0;
    keys = criteria.keys();
    while (keys.hasMoreElements()) {
      SearchFilter filter = criteria.get(keys.nextElement());
      StringBuilder entry = new StringBuilder();
      boolean isSupported = true;

      if ((criteriaList.length() == 0) && (
        (searchType == SearchType.ADVANCED) || (searchType == SearchType.TRANSACTION) || (searchType == SearchType.ITEM) || (searchType == SearchType.STANDARD))) {
        criteriaList.append(String.format(RS_FORMAT, recordRefKey));
        if (searchType == SearchType.TRANSACTION) {
          criteriaList
            .append("        <platformCommon:memorized>\r\n          <platformCore:searchValue>" +
                  (requestMemorizedTransactions ? "true" : "false") + "</platformCore:searchValue>\r\n        </platformCommon:memorized>\r\n");
        }

      }

      String elementType = filter.searchType;
      if (customFieldsCount == 0) {
        entry.append(CUSTOM_FIELD_LIST_FORMAT);
      }

      // Boolean custom fields open without an operator attribute; every other custom type carries
      // the operator.
      if (elementType.equalsIgnoreCase(BooleanCustomField)) {
        entry.append(String.format(CUSTOM_FIELD_OPEN_FORMAT, new Object[] { filter.fieldName, filter.searchType }));
      } else {
        entry.append(String.format(CUSTOM_FIELD_OPERATOR_FORMAT, new Object[] { filter.fieldName, filter.searchType, filter.operator }));
      }
      if ((elementType.equalsIgnoreCase(BooleanCustomField)) ||
        (elementType.equalsIgnoreCase(StringCustomField)) ||
        (elementType.equalsIgnoreCase(ENUM_CUSTOM_FIELD))) {
        for (int i = 0; i < filter.values.size(); i++) {
          String value = (String)filter.values.get(i);
          if (value == null) {
              value = "";
          }
          entry.append(String.format("            <platformCore:searchValue>%1$s</platformCore:searchValue>\r\n", new Object[] { StringUtil.escapeXml(value) }));
        }
      }
      else if (elementType.equalsIgnoreCase(MultiSelectCustomField)) {
        int max = filter.externalIds.size() > filter.internalIds.size() ? filter.externalIds.size() : filter.internalIds.size();

        // Decrementing here cancels the increment below, so if this entry is dropped the next
        // entry still opens the customFieldList.
        if ((max <= 0) || (((max < filter.typeIds.size()) || (max < filter.names.size())) && (strictMode))) {
          isSupported = false;
          customFieldsCount--;
        }

        for (int i = 0; i < max; i++) {
          String internalId = "";
          String externalId = "";
          String typeId = "";
          String name = "";
          if (filter.internalIds.size() > i)
            internalId = "platformCore:internalId=\"" + StringUtil.escapeXml(filter.internalIds.get(i)) + "\" ";
          if (filter.externalIds.size() > i)
            externalId = "platformCore:externalId=\"" + StringUtil.escapeXml(filter.externalIds.get(i)) + "\" ";
          // Custom multi-selects use a typeId attribute, where the standard multi-select above
          // writes a type attribute.
          if (filter.typeIds.size() > i)
            typeId = "platformCore:typeId=\"" + StringUtil.escapeXml(filter.typeIds.get(i)) + "\" ";
          if (filter.names.size() > i) {
            name = "<platformCore:name>" + StringUtil.escapeXml(filter.names.get(i)) + "</platformCore:name>";
          }

          entry.append(String.format("            <platformCore:searchValue %1$s%2$s%3$s>%4$s</platformCore:searchValue>\r\n",
            new Object[] { internalId, externalId, typeId, name }));
        }
      } else {
        if ((strictMode) && (filter.values.size() > 2)) {
          throw ConnectorException.create(new ErrorBuilder.MessageBuilder()
              .setCategory(ErrorCategory.DATA_SOURCE)
              .setCode(393220)
              .setMessage("There cannot be more than two values specified for " + filter.fieldName)
              .build());
          }

          for (int i = 0; i < filter.values.size(); i++) {
            String value = (String)filter.values.get(i);

            if (((!StringUtil.isNullOrEmpty(value)) && (!value.equals("NULL"))) || (
              (!filter.operator.equals("empty")) &&
              (!filter.operator.equals("notEmpty"))))
            {
              boolean predefined = false;
              if (elementType.equalsIgnoreCase(DateCustomField)) {
                value = toDateCriteria(value, filter.operator, convertDateTimeToGmt);
                if (value.startsWith("predef=")) {
                  value = value.substring(7);
                  predefined = true;
                }
              }
              entry.append(String.format("            <platformCore:" +
                (predefined ? "predefinedSearchValue" : "searchValue") + "%1$s>%2$s</platformCore:" +
                (predefined ? "predefinedSearchValue" : "searchValue") +
                "%1$s>\r\n", new Object[] {
                i > 0 ? "" + (i + 1) : "", StringUtil.escapeXml(value) }));
            }
          }
      }

      entry.append(String.format("          </platformCore:customField>\r\n", new Object[] { filter.fieldName }));
      customFieldsCount++;

      if (isSupported) {
          criteriaList.append(entry.toString());
      }
      else if (strictMode) {
          throw ConnectorException.create(new ErrorBuilder.MessageBuilder()
                  .setCategory(ErrorCategory.DATA_SOURCE)
                  .setCode(393220)
                  .setMessage("Either the ExternalId or InternalId must be specified when filtering by record references.")
                  .build());
      }
    }
    // A transaction section is written even with no filters, holding just the memorized element.
    if ((criteriaList.length() == 0) && (searchType == SearchType.TRANSACTION)) {
      criteriaList.append(String.format(RS_FORMAT, recordRefKey));
      criteriaList
        .append("        <platformCommon:memorized>\r\n          <platformCore:searchValue>" +
        (requestMemorizedTransactions ? "true" : "false") + "</platformCore:searchValue>\r\n        </platformCommon:memorized>\r\n");
    }

    if (customFieldsCount > 0) {
      criteriaList.append(CUSTOM_FIELD_LIST_END_FORMAT);
    }
    // Basic sections were never opened in this method, so no closing tag is added for them.
    if ((criteriaList.length() != 0) && (searchType != SearchType.BASIC))
      criteriaList.append(String.format(RE_FORMAT, recordRefKey));
  }

  /**
   * Collects only comparisons on the internalid column, against a literal on either side or an IN
   * list on the right, into one filter stored under "internalid". OR lists and other node types
   * throw in strict mode; OR is ignored otherwise.
   */
  private void collectInternalIdFilters(Query query, Expression condition, Hashtable<String, SearchFilter> filters, ExpressionList<Clause> selectColumns) throws OperationException {
    if (condition instanceof ListNode) {
      ListNode listNode = (ListNode)condition;
      if (listNode.getOperator() == BooleanOperator.And) {
        if (listNode.getLeft() != null) {
            collectInternalIdFilters(query, listNode.getLeft(), filters, selectColumns);
        }
        if (listNode.getRight() != null) {
            collectInternalIdFilters(query, listNode.getRight(), filters, selectColumns);
        }
      } else if (strictMode) {
        throw ConnectorException.create(new ErrorBuilder.MessageBuilder()
            .setCategory(ErrorCategory.SQL)
            .setCode(393220)
            .setMessage("Invalid Query. The OR condition is not available.")
            .build());
      }

    } else if (condition instanceof ComparisonCondition) {
      ComparisonCondition comparison = (ComparisonCondition)condition;
      boolean isSupported = false;

      if ((comparison.getLeft() instanceof ColumnRef2) && (comparison.getRight() instanceof SqlValue))
        isSupported = true;
      else if ((comparison.getRight() instanceof ColumnRef2) && (comparison.getLeft() instanceof SqlValue))
        isSupported = true;
      else if (((comparison.getLeft() instanceof ColumnRef2) &&
        (comparison.getRight() instanceof SqlExprList)) && (comparison.getOperator() == ComparisonOperator.IN)) {
        isSupported = true;
      }

      if (isSupported) {
        Operand leftHandSide = new Operand();
        Operand rightHandSide = new Operand();
        if (comparison.getLeft() instanceof ColumnRef2) {
          leftHandSide = resolveOperand(query, (ColumnRef2) comparison.getLeft());
        } else if (comparison.getLeft() instanceof SqlValue) {
          leftHandSide = (Operand) SearchParamsFactory.convertValue((SqlValue) comparison.getLeft(), new Operand());
        }

        if (comparison.getRight() instanceof ColumnRef2)
          rightHandSide = resolveOperand(query, (ColumnRef2) comparison.getRight());
        else if (comparison.getRight() instanceof SqlValue)
          rightHandSide = (Operand)SearchParamsFactory.convertValue((SqlValue) comparison.getRight(), new Operand());
        else if (comparison.getOperator() == ComparisonOperator.IN) {
          if (comparison.getRight() instanceof SqlExprList) {
            rightHandSide = (Operand)SearchParamsFactory.convertList((SqlExprList) comparison.getRight(), new Operand());
          }
        }

        // A column operand named anything but internalid makes the comparison unsupported.
        if (leftHandSide.type == SearchParamsFactory.OperandType.COLUMN && (!StringUtil.equalsIgnoreCase(leftHandSide.value, "internalid"))) {
          isSupported = false;
        }

        if (rightHandSide.type == SearchParamsFactory.OperandType.COLUMN && (!StringUtil.equalsIgnoreCase(rightHandSide.value, "internalid"))) {
          isSupported = false;
        }

        if (!isSupported) {
          if (strictMode) {
            throw ConnectorException.create(new ErrorBuilder.MessageBuilder()
                .setCategory(ErrorCategory.SQL)
                .setCode(393220)
                .setMessage("Invalid query.")
                .build());
            }
          return;
        }

        SearchFilter filter = null;
        if (filters.containsKey("internalid"))
          filter = (SearchFilter)filters.get("internalid");
        else {
          filter = new SearchFilter();
          filters.put("internalid", filter);
        }

        // A literal on either side adds one id; an IN list adds each item.
        if (leftHandSide.type == SearchParamsFactory.OperandType.STRING) {
          filter.addInternalId(leftHandSide.value);
        } else if (rightHandSide.type == SearchParamsFactory.OperandType.STRING) {
          filter.addInternalId(rightHandSide.value);
        } else if (rightHandSide.type == SearchParamsFactory.OperandType.LIST) {
          for (String s : rightHandSide.list) {
            filter.internalIds.add(s);
          }
        }
      }
    } else if (strictMode) {
      throw ConnectorException.create(new ErrorBuilder.MessageBuilder()
        .setCategory(ErrorCategory.SQL)
        .setCode(393220)
        .setMessage("Invalid query.")
        .build());
    }
  }

  /**
   * Maps a SQL operator to a search operator name for the field's criteria type, returning "" when
   * there is no mapping. Inside a negated group equality and IS are flipped, and range operators
   * take their "not" names, e.g. NOT (Total > 5) gives notGreaterThan. For strings LIKE 'abc%'
   * gives startsWith while '%abc' or '%abc%' gives contains; equality with an empty value gives
   * empty. Enum and multi-select types use anyOf or noneOf, and boolean types return the "boolean"
   * marker.
   */
  private static String toOperator(String elementType, ComparisonOperator operator, String value, boolean inNotFilter) {
    String operatorString = "";
    if (inNotFilter) {
      if (operator == ComparisonOperator.EQUAL) operator = ComparisonOperator.NOT_EQUAL;
      else if (operator == ComparisonOperator.NOT_EQUAL) operator = ComparisonOperator.EQUAL;
      else if (operator == ComparisonOperator.IS) operator = ComparisonOperator.IS_NOT;
      else if (operator == ComparisonOperator.IS_NOT) operator = ComparisonOperator.IS;
    }

    if (elementType.equalsIgnoreCase(StringField) || elementType.equalsIgnoreCase(StringCustomField)) {
      if ((operator == ComparisonOperator.LIKE) && (!inNotFilter)) {
        operatorString = "contains";
        if ((value.lastIndexOf(37) == value.length() - 1) && (value.indexOf(37) != 0)) {
          operatorString = "startsWith";
        }
      } else if ((operator == ComparisonOperator.LIKE) && (inNotFilter)) {
          operatorString = "doesNotContain";
          if ((value.lastIndexOf('%') == value.length() - 1) && (value.indexOf('%') != 0)) {
            operatorString = "doesNotStartWith";
          }
      } else if (((operator == ComparisonOperator.IS) && ((value == null) || (value.equals(""))))
          || ((operator == ComparisonOperator.EQUAL) && ((value == null) || (value.equals(""))))) {
          operatorString = "empty";
      } else if ((operator == ComparisonOperator.IS) || (operator == ComparisonOperator.EQUAL)) {
          operatorString = "is";
      } else if (((operator == ComparisonOperator.IS_NOT) && ((value == null) || (value.equals(""))))
          || ((operator == ComparisonOperator.NOT_EQUAL) && ((value == null) || (value.equals(""))))) {
          operatorString = "notEmpty";
      } else if ((operator == ComparisonOperator.IS_NOT) || (operator == ComparisonOperator.NOT_EQUAL)) {
          operatorString = "isNot";
      }
    } else if (elementType.equalsIgnoreCase(LongField) || elementType.equalsIgnoreCase(TextNumberField)
        || elementType.equalsIgnoreCase(DoubleField) || elementType.equalsIgnoreCase(LongCustomField)
        || elementType.equalsIgnoreCase(DoubleCustomField)) {
      // For numeric types IS or equality with an empty value means empty, and the not-equal forms
      // mean notEmpty.
      if (((operator == ComparisonOperator.IS) || (operator == ComparisonOperator.EQUAL)) && (StringUtil.isNullOrEmpty(value))) {
          operatorString = "empty";
      } else if (((operator == ComparisonOperator.IS_NOT) || (operator == ComparisonOperator.NOT_EQUAL)) && (StringUtil.isNullOrEmpty(value))) {
          operatorString = "notEmpty";
      } else if (operator == ComparisonOperator.EQUAL) {
          operatorString = "equalTo";
      } else if (operator == ComparisonOperator.NOT_EQUAL) {
          operatorString = "notEqualTo";
      } else if ((operator == ComparisonOperator.BIGGER) && (!inNotFilter)) {
          operatorString = "greaterThan";
      } else if ((operator == ComparisonOperator.BIGGER) && (inNotFilter)) {
          operatorString = "notGreaterThan";
      } else if ((operator == ComparisonOperator.BIGGER_EQUAL) && (!inNotFilter)) {
          operatorString = "greaterThanOrEqualTo";
      } else if ((operator == ComparisonOperator.BIGGER_EQUAL) && (inNotFilter)) {
          operatorString = "notGreaterThanOrEqualTo";
      } else if ((operator == ComparisonOperator.SMALLER) && (!inNotFilter)) {
          operatorString = "lessThan";
      } else if ((operator == ComparisonOperator.SMALLER) && (inNotFilter)) {
          operatorString = "notLessThan";
      } else if ((operator == ComparisonOperator.SMALLER_EQUAL) && (!inNotFilter)) {
          operatorString = "lessThanOrEqualTo";
      } else if ((operator == ComparisonOperator.SMALLER_EQUAL) && (inNotFilter)) {
          operatorString = "notLessThanOrEqualTo";
      }
    } else if (elementType.equals(DateField) || elementType.equals(DateCustomField)) {
      // For dates only IS and IS NOT with an empty value map to empty and notEmpty; equality maps
      // to on.
      if ((operator == ComparisonOperator.IS) && (StringUtil.isNullOrEmpty(value))) {
          operatorString = "empty";
      } else if ((operator == ComparisonOperator.IS_NOT) && (StringUtil.isNullOrEmpty(value))) {
          operatorString = "notEmpty";
      } else if ((operator == ComparisonOperator.BIGGER) && (!inNotFilter)) {
          operatorString = "after";
      } else if ((operator == ComparisonOperator.BIGGER) && (inNotFilter)) {
          operatorString = "notAfter";
      } else if ((operator == ComparisonOperator.BIGGER_EQUAL) && (!inNotFilter)) {
          operatorString = "onOrAfter";
      } else if ((operator == ComparisonOperator.BIGGER_EQUAL) && (inNotFilter)) {
          operatorString = "notOnOrAfter";
      } else if ((operator == ComparisonOperator.SMALLER) && (!inNotFilter)) {
          operatorString = "before";
      } else if ((operator == ComparisonOperator.SMALLER) && (inNotFilter)) {
          operatorString = "notBefore";
      } else if ((operator == ComparisonOperator.SMALLER_EQUAL) && (!inNotFilter)) {
          operatorString = "onOrBefore";
      } else if ((operator == ComparisonOperator.SMALLER_EQUAL) && (inNotFilter)) {
          operatorString = "notOnOrBefore";
      } else if (operator == ComparisonOperator.EQUAL) {
          operatorString = "on";
      } else if (operator == ComparisonOperator.NOT_EQUAL) {
          operatorString = "notOn";
      }
    } else if (elementType.equals(ENUM_TYPE)  || elementType.equals(MultiSelectField) ||
        elementType.equals(MultiSelectCustomField) || elementType.equals(ENUM_CUSTOM_FIELD)) {
      if ((operator == ComparisonOperator.EQUAL) || (operator == ComparisonOperator.IN)) {
          operatorString = "anyOf";
      } else if ((operator == ComparisonOperator.NOT_EQUAL) || (operator == ComparisonOperator.NOT_IN)) {
          operatorString = "noneOf";
      }
    } else if (elementType.equals(BooleanField) || elementType.equals(BooleanCustomField)) {
      operatorString = "boolean";
    }
    return operatorString;
  }
  /**
   * Writes a true flag element for each internal id column the query reads. Selecting only "*"
   * takes every definition column whose name ends in "_internalid"; otherwise selected names,
   * including formula arguments, are kept when they contain '_'. The element name is the column's
   * internal column name. The result overwrites the columns field.
   */
  public void buildInternalIdFlags(SelectQuery query) throws OperationException {
    StringBuffer columns = new StringBuffer();
    RecordDefinition recordDef = recordDefinitions.get(query.getTable().getName().toLowerCase());

    if ((query.getColumnEntries().size() == 1) && (query.getColumnEntries().get(0) instanceof AllColumns)) {
      selectAllColumns = true;
      for (int i = 0; i < recordDef.getColumnCount(); i++) {
        Column column = recordDef.getColumn(i);
        if (column.getName().toLowerCase().endsWith("_internalid")) {
          String elementName = StringUtil.valueOrDefault(column.getProperty(INTERNAL_COLUMN_KEY), "");
          columns.append(String.format(RECORD_NODE_FORMAT, new Object[] { elementName }));
        }
      }
    } else {
      List<String> columnNames = new ArrayList<String>();
      for (Clause node : query.getColumnEntries()) {
        if ((node instanceof FunctionCall)) {
          FunctionCall function = (FunctionCall)node;
          collectFormulaColumns(columnNames, function, query.getTable(), false);
        } else if (!(node instanceof AllColumns))
        {
          if ((node instanceof ColumnRef2)) {
            String columnName = node.getName();
            columnNames.add(columnName);

            addJoinColumn(query.getTable().getName() + "." + node.getName().toLowerCase(), (node.hasAlias() ? node.getAlias() : node.getName()));
          }
        }
      }
      for (String s : columnNames) {
        if (s.indexOf('_') > -1) {
          Column column = recordDef.getColumn(s);
          columns.append(String.format(RECORD_NODE_FORMAT, new Object[] { StringUtil.valueOrDefault(column.getProperty(INTERNAL_COLUMN_KEY), "") }));
        }
      }
    }

    this.columns = columns.toString();
  }

  /**
   * Each collected filter becomes one element named after its field, holding one recordRef per
   * value, e.g. Customer_InternalId = 5 gives an element with a recordRef whose internalId is "5".
   * Filters without values write nothing.
   */
  private String buildRecordRefs(SelectQuery query)
    throws OperationException
  {
    StringBuilder criteriaEntries = new StringBuilder();
    Hashtable<String, SearchFilter> filters = new Hashtable<String, SearchFilter>();
    if (query.getCondition() != null) {
      collectRecordRefs(query, query.getCondition(), filters);
    }
    Enumeration<String> keys = filters.keys();
    while (keys.hasMoreElements()) {
      String key = keys.nextElement();
      SearchFilter filter = (SearchFilter)filters.get(key);
      String fieldName = StringUtil.isNullOrEmpty(filter.fieldName) ? key : filter.fieldName;
      if (filter.values.size() > 0) {
          criteriaEntries.append(String.format("        <platformCore:%1$s>\r\n", new Object[] { StringUtil.escapeXml(fieldName) }));
      }
      for (int i = 0; i < filter.values.size(); i++) {
          criteriaEntries.append(String.format("          <platformCore:recordRef internalId=\"%1$s\"/>\r\n", new Object[] { StringUtil.escapeXml((String)filter.values.get(i)) }));
      }
      if (filter.values.size() > 0) {
          criteriaEntries.append(String.format("        </platformCore:%1$s>\r\n", new Object[] { StringUtil.escapeXml(fieldName) }));
      }
    }

    return criteriaEntries.toString();
  }

  /**
   * Collects comparisons whose column ends in "_internalid", against a literal or an IN list. The
   * text before that suffix, lowercased, keys the filter, and the field name comes from the
   * internal column name of the matching "<PREFIX>_INTERNALID" column, else from the prefix. The
   * operator of a list node is not inspected, and unsupported comparisons are skipped without
   * error.
   */
  private void collectRecordRefs(Query query, Expression condition, Hashtable<String, SearchFilter> filters) throws OperationException {
    boolean isSupported;

    if ((condition instanceof ListNode)) {
      ListNode listNode = (ListNode)condition;
      if (listNode.getLeft() != null) {
        collectRecordRefs(query, listNode.getLeft(), filters);
      }
      if (listNode.getRight() != null) {
          collectRecordRefs(query, listNode.getRight(), filters);
      }
    } else if ((condition instanceof ComparisonCondition)) {
      ComparisonCondition comparison = (ComparisonCondition)condition;
      isSupported = false;

      if ((comparison.getLeft() instanceof ColumnRef2) && (comparison.getRight() instanceof SqlValue))
        isSupported = true;
      else if ((comparison.getRight() instanceof ColumnRef2) && (comparison.getLeft() instanceof SqlValue))
        isSupported = true;
      else if (((comparison.getLeft() instanceof ColumnRef2) &&
        (comparison.getRight() instanceof SqlExprList)) &&
        (comparison.getOperator() == ComparisonOperator.IN)) {
        isSupported = true;
      }

      if (isSupported) {
        Operand leftHandSide = new Operand();
        Operand rightHandSide = new Operand();
        if ((comparison.getLeft() instanceof ColumnRef2)) {
          leftHandSide = resolveOperand(query, (ColumnRef2) comparison.getLeft());
        } else if ((comparison.getLeft() instanceof SqlValue)) {
          leftHandSide = (Operand)SearchParamsFactory.convertValue((SqlValue) comparison.getLeft(), new Operand());
        }

        if ((comparison.getRight() instanceof ColumnRef2))
          rightHandSide = resolveOperand(query, (ColumnRef2) comparison.getRight());
        else if ((comparison.getRight() instanceof SqlValue))
          rightHandSide = (Operand)SearchParamsFactory.convertValue((SqlValue) comparison.getRight(), new Operand());
        else if ((comparison.getRight() instanceof SqlExprList)) {
          rightHandSide = (Operand)SearchParamsFactory.convertList((SqlExprList) comparison.getRight(), new Operand());
        }

        if ((leftHandSide.type == SearchParamsFactory.OperandType.COLUMN) && (!leftHandSide.value.toLowerCase().endsWith("_internalid"))) {
          isSupported = false;
        }

        if ((rightHandSide.type == SearchParamsFactory.OperandType.COLUMN) && (!rightHandSide.value.toLowerCase().endsWith("_internalid"))) {
          isSupported = false;
        }

        if (!isSupported) {
          return;
        }

        SearchFilter filter = null;
        String tableId = "";
        if (leftHandSide.type == SearchParamsFactory.OperandType.COLUMN)
          tableId = leftHandSide.value;
        else if (rightHandSide.type == SearchParamsFactory.OperandType.COLUMN)
          tableId = rightHandSide.value;


        tableId = tableId.toLowerCase();
        // E.g. "Customer_InternalId" becomes "customer_internalid" and then the key "customer".
        tableId = tableId.substring(0, tableId.indexOf("_internalid"));

        if (filters.containsKey(tableId))
          filter = (SearchFilter)filters.get(tableId);
        else {
          filter = new SearchFilter();
          filters.put(tableId, filter);
        }
        if (StringUtil.isNullOrEmpty(filter.fieldName)) {
          String elementName = tableId;
          RecordDefinition recordDef = recordDefinitions.get(query.getTable().getName().toLowerCase());
          if ((recordDef != null)) {
            Column column = recordDef.getColumn(tableId.toUpperCase() + "_INTERNALID");
            elementName = column != null ? column.getProperty(INTERNAL_COLUMN_KEY) : null;
            elementName = StringUtil.valueOrDefault(elementName, "");
            if (!StringUtil.isNullOrEmpty(elementName)) {
              tableId = elementName;
            }
          }
          filter.fieldName = tableId;
        }

        if (leftHandSide.type == SearchParamsFactory.OperandType.STRING) {
          filter.values.add(leftHandSide.value);
        } else if (rightHandSide.type == SearchParamsFactory.OperandType.STRING) {
          filter.values.add(rightHandSide.value);
        } else if (rightHandSide.type == SearchParamsFactory.OperandType.LIST)
          for (String s : rightHandSide.list)
            filter.values.add(s);
      }
    }
  }

  /**
   * A periodname filter replaces criteriaXml with "periodname:" and its first value and stops at
   * once. Otherwise each filter becomes an element with an internalId attribute holding its first
   * value, named by the internal column name of "<KEY>_INTERNALID" or by the key. When any filter
   * exists, one on period or parent is required.
   */
  public void buildPeriodFilter(SelectQuery query)
    throws OperationException
  {
    StringBuilder criteriaEntries = new StringBuilder();
    Hashtable<String, SearchFilter> periodRef = new Hashtable<String, SearchFilter>();
    List<String> columns = new ArrayList<String>();

    if (query.getCondition() != null) {
      collectPeriodRefs(query, query.getCondition(), periodRef);
    }

    RecordDefinition recordDef = this.recordDefinitions.get(query.getTable().getName().toLowerCase());

    Enumeration<String> keys = periodRef.keys();
    while (keys.hasMoreElements()) {
      String key = keys.nextElement();
      columns.add(key);
      SearchFilter filter = (SearchFilter)periodRef.get(key);
      if (key.equals("periodname")) {
        criteriaXml = ("periodname:" + StringUtil.escapeXml((String) filter.values.get(0)));
        return;
      }

      Column column = recordDef.getColumn(key.toUpperCase() + "_INTERNALID");
      if (filter.values.size() > 0) {
        criteriaEntries.append(String.format("        <platformCore:%1$s internalId=\"%2$s\" />\r\n", new Object[] {
          StringUtil.valueOrDefault(column.getProperty(INTERNAL_COLUMN_KEY), key),
          StringUtil.escapeXml((String) filter.values.get(0))
        }));
      }

    }

    if ((columns.size() > 0) && (!columns.contains("period"))) {
      if (!columns.contains("parent")) {
        throw ErrorFactory.createMessageException(393220, RequiredWhereClauseError, ErrorCategory.SQL, new Object[] { "period_internalid" });
      }
    }
    criteriaXml = criteriaEntries.toString();
  }

  /**
   * Works like collectRecordRefs, except that a periodname column is renamed so it passes the
   * suffix rule and is keyed as "periodname". Only a literal right side is converted, and OR lists
   * are walked like AND.
   */
  private void collectPeriodRefs(Query query, Expression condition, Hashtable<String, SearchFilter> filters)
  {
    boolean isSupported;
    if ((condition instanceof ListNode)) {
      ListNode listNode = (ListNode)condition;
      if (listNode.getLeft() != null) {
          collectPeriodRefs(query, listNode.getLeft(), filters);
      }
      if (listNode.getRight() != null) {
          collectPeriodRefs(query, listNode.getRight(), filters);
      }
    }
    else if ((condition instanceof ComparisonCondition)) {
      ComparisonCondition comparison = (ComparisonCondition)condition;
      isSupported = false;

      if ((comparison.getLeft() instanceof ColumnRef2) && (comparison.getRight() instanceof SqlValue))
        isSupported = true;
      else if ((comparison.getRight() instanceof ColumnRef2) && (comparison.getLeft() instanceof SqlValue))
        isSupported = true;
      else if (((comparison.getLeft() instanceof ColumnRef2) &&
        (comparison.getRight() instanceof SqlExprList)) &&
        (comparison.getOperator() == ComparisonOperator.IN)) {
        isSupported = true;
      }

      if (isSupported) {
        SearchOperand leftHandSide = new SearchOperand();
        SearchOperand rightHandSide = new SearchOperand();

        if ((comparison.getLeft() instanceof ColumnRef2))
          leftHandSide = resolveOperand(query, (ColumnRef2) comparison.getLeft());
        else if ((comparison.getLeft() instanceof SqlValue)) {
          leftHandSide = (Operand)SearchParamsFactory.convertValue((SqlValue) comparison.getLeft(), new Operand());
        }

        if ((comparison.getRight() instanceof ColumnRef2))
          rightHandSide = resolveOperand(query, (ColumnRef2) comparison.getRight());
        else if ((comparison.getRight() instanceof SqlValue)) {
          rightHandSide = (Operand)SearchParamsFactory.convertValue((SqlValue) comparison.getRight(), new Operand());
        }

        if (StringUtil.equalsIgnoreCase(leftHandSide.value, "periodname")) {
          leftHandSide.value = "periodname_internalid";
        }

        if ((leftHandSide.type == SearchParamsFactory.OperandType.COLUMN) && (!leftHandSide.value.toLowerCase().endsWith("_internalid"))) {
          isSupported = false;
        }

        if ((rightHandSide.type == SearchParamsFactory.OperandType.COLUMN) && (!rightHandSide.value.toLowerCase().endsWith("_internalid"))) {
          isSupported = false;
        }

        if (!isSupported) {
          return;
        }

        SearchFilter filter = null;
        String tableId = "";
        if (leftHandSide.type == SearchParamsFactory.OperandType.COLUMN)
          tableId = leftHandSide.value;
        else if (rightHandSide.type == SearchParamsFactory.OperandType.COLUMN)
          tableId = rightHandSide.value;


        tableId = tableId.toLowerCase();
        tableId = tableId.substring(0, tableId.indexOf("_internalid"));

        if (filters.containsKey(tableId))
          filter = (SearchFilter)filters.get(tableId);
        else {
          filter = new SearchFilter();
          filters.put(tableId, filter);
        }

        if (leftHandSide.type == SearchParamsFactory.OperandType.STRING) {
          filter.values.add(leftHandSide.value);
        } else if (rightHandSide.type == SearchParamsFactory.OperandType.STRING) {
          filter.values.add(rightHandSide.value);
        } else if (rightHandSide.type == SearchParamsFactory.OperandType.LIST)
          for (String s : rightHandSide.list)
            filter.values.add(s);
      }
    }
  }

  /**
   * Reads comparisons between lastmodified or lastmodifieddate and a literal, with the column on
   * either side, and stores the formatted literal as a before or after bound. Equality and other
   * operators set neither bound. A later matching comparison overwrites an earlier bound, and a
   * literal that fails to parse is wrapped and thrown.
   */
  private void collectLastModified(Query query, Expression condition) throws OperationException {
    if ((condition instanceof ListNode)) {
      ListNode listNode = (ListNode)condition;
      if (listNode.getLeft() != null) {
        collectLastModified(query, listNode.getLeft());
      }
      if (listNode.getRight() != null) {
          collectLastModified(query, listNode.getRight());
      }
    } else if ((condition instanceof ComparisonCondition)) {
      ComparisonCondition comparison = (ComparisonCondition)condition;
      boolean isSupported = false;

      if ((comparison.getLeft() instanceof ColumnRef2) && (comparison.getRight() instanceof SqlValue))
        isSupported = true;
      else if ((comparison.getRight() instanceof ColumnRef2) && (comparison.getLeft() instanceof SqlValue)) {
        isSupported = true;
      }

      if (isSupported) {
        Operand leftHandSide = new Operand();
        Operand rightHandSide = new Operand();
        if ((comparison.getLeft() instanceof ColumnRef2))
          leftHandSide = resolveOperand(query, (ColumnRef2) comparison.getLeft());
        else if ((comparison.getLeft() instanceof SqlValue)) {
          leftHandSide = (Operand)SearchParamsFactory.convertValue((SqlValue) comparison.getLeft(), new Operand());
        }

        if ((comparison.getRight() instanceof ColumnRef2))
          rightHandSide = resolveOperand(query, (ColumnRef2) comparison.getRight());
        else if ((comparison.getRight() instanceof SqlValue)) {
          rightHandSide = (Operand)SearchParamsFactory.convertValue((SqlValue) comparison.getRight(), new Operand());
        }

        if (leftHandSide.type == SearchParamsFactory.OperandType.COLUMN && (!StringUtil.equalsIgnoreCase(leftHandSide.value, "lastmodified")) &&
            (!StringUtil.equalsIgnoreCase(leftHandSide.value, "lastmodifieddate"))) {
          isSupported = false;
        }

        if (rightHandSide.type == SearchParamsFactory.OperandType.COLUMN && (!StringUtil.equalsIgnoreCase(rightHandSide.value, "lastmodified")) &&
            (!StringUtil.equalsIgnoreCase(rightHandSide.value, "lastmodifieddate"))) {
          isSupported = false;
        }

        if (!isSupported) {
          return;
        }
        String result = "";
        try {
          String dateValue = "";
          if (leftHandSide.type == SearchParamsFactory.OperandType.STRING)
            dateValue = leftHandSide.value;
          else {
            dateValue = rightHandSide.value;
          }
          SmallDateTimeValue dateTime = SmallDateTimeValue.parse(dateValue, false, true);
          result = dateTime.format("yyyy-MM-dd'T'HH:mm:sszzz");
        } catch (Exception e) {
          throw ConnectorException.wrap((Throwable) e);
        }

        if (!StringUtil.isNullOrEmpty(result)) {
          // A literal on the left mirrors the comparison: '2025-02-01' < LastModifiedDate asks for later changes.
          boolean mirrored = leftHandSide.type == SearchParamsFactory.OperandType.STRING;
          boolean smaller = (comparison.getOperator() == ComparisonOperator.SMALLER) || (comparison.getOperator() == ComparisonOperator.SMALLER_EQUAL);
          boolean bigger = (comparison.getOperator() == ComparisonOperator.BIGGER) || (comparison.getOperator() == ComparisonOperator.BIGGER_EQUAL);
          // With the column on the left, < or <= gives the before bound and > or >= the after
          // bound; with the literal on the left the roles swap.
          if (mirrored ? bigger : smaller)
            lastModifiedBefore = result;
          else if (mirrored ? smaller : bigger)
            lastModifiedAfter = result;
        }
      }
    }
  }

  /**
   * Numeric and date criteria types need a non-empty value; every other type accepts any value.
   */
  private static boolean isValidCriteriaValue(String elementType, String value)
  {
    boolean isSupported = true;
    if (((elementType.equalsIgnoreCase(LongField)) ||
      (elementType.equalsIgnoreCase(TextNumberField)) ||
      (elementType.equalsIgnoreCase(DoubleField)) ||
      (elementType.equalsIgnoreCase(LongCustomField)) ||
      (elementType.equalsIgnoreCase(DoubleCustomField))) &&
      (StringUtil.isNullOrEmpty(value)))
    {
      isSupported = false;
    }

    if (((elementType.equals(DateField)) || (elementType.equals(DateCustomField))) &&
      (StringUtil.isNullOrEmpty(value))) {
      isSupported = false;
    }

    return isSupported;
  }
  /**
   * Loaded once per instance from the "SearchDate" schema model of the configured API version and
   * copied; if that model holds no value list the field stays null and the load is tried again
   * next time.
   */
  private void loadPredefinedDates() throws OperationException {
    if (predefinedDates == null) {
      SchemaNode model = BaseCustomizer.findTableModel("SearchDate", apiVersion, false);
      if ((model instanceof SchemaValues))
        predefinedDates = (Vector)((SchemaValues)model).values.clone();
    }
  }

  // Returns "predef=" plus the name for a predefined date, otherwise the date in SOAP format.
  private String toDateCriteria(String value, String elementOperator, boolean useDateOnly) throws OperationException {
    // An empty or null value returns "". A value starting with a letter is matched against the
    // predefined names ignoring case and returned in the list's own spelling. Any other value is
    // parsed as a date, date-only when useDateOnly is set; onOrBefore moves it one day later and
    // onOrAfter one day earlier before it is formatted with a literal Z.
    String returnString = "";
    if (!StringUtil.isNullOrEmpty(value))
    {
      char letter = value.charAt(0);
      if (((letter > 'a') && (letter < 'z')) || ((letter > 'A') && (letter < 'Z'))) {
        String compareValue = value.toLowerCase();
        for (int i = 0; i < predefinedDates.size(); i++) {
          if (compareValue.equals(((String)predefinedDates.elementAt(i)).toLowerCase())) {
            returnString = "predef=" + predefinedDates.elementAt(i);
            break;
          }
        }
      }

      if (returnString.equals("")) {
        SmallDateTimeValue dateTimeValue;
        if (useDateOnly)
          dateTimeValue = SmallDateTimeValue.parse(value, true, true).copy();
        else {
          dateTimeValue = SmallDateTimeValue.parse(value, false, true).copy();
        }

        if ((elementOperator.equals("onOrBefore")) ||
          (elementOperator.equals("notOnOrBefore")))
          dateTimeValue.addDays(1);
        else if ((elementOperator.equals("onOrAfter")) ||
          (elementOperator.equals("notOnOrAfter"))) {
          dateTimeValue.addDays(-1);
        }
        returnString = dateTimeValue.format("yyyy-MM-dd'T'HH:mm:ss'Z'");
      }
    }
    return returnString;
  }

  /**
   * Falls back to the configured default search name when the metadata has no search name or an
   * empty one.
   */
  private String getSearchName(RecordMetadata recordMetadata) {
    String name = recordMetadata.getAttribute(SEARCH_NAME_KEY);
    if (StringUtil.isNullOrEmpty(name)) {
      name = defaultSearchName;
    }
    return name;
  }

  private String getSearchType(RecordMetadata recordMetadata) {
    return StringUtil.valueOrDefault(recordMetadata.getAttribute(SEARCH_TYPE_KEY), "");
  }

  /**
   * Order matters: the transaction and item names also end in "SearchAdvanced", so they are tested
   * first. E.g. "CustomerSearchAdvanced" gives ADVANCED, "EmployeeSearch" gives STANDARD, only the
   * exact name "GetAll" gives GETALL, and empty or unmatched names give UNKNOWN.
   */
  private SearchType toSearchType(String searchName) {
    SearchType searchType = SearchType.UNKNOWN;
    if (!StringUtil.isNullOrEmpty(searchName))
      if (searchName.endsWith("TransactionSearchAdvanced"))
        searchType = SearchType.TRANSACTION;
      else if (searchName.endsWith("ItemSearchAdvanced"))
        searchType = SearchType.ITEM;
      else if (searchName.endsWith("SearchAdvanced"))
        searchType = SearchType.ADVANCED;
      else if (searchName.endsWith("Search"))
        searchType = SearchType.STANDARD;
      else if (searchName.endsWith("SearchBasic"))
        searchType = SearchType.BASIC;
      else if (searchName.equals("GetAll")) {
        searchType = SearchType.GETALL;
      }

    return searchType;
  }
  /**
   * Sets one record value per selected column the definition knows; unknown names are skipped. A
   * null literal, or one whose conversion throws, is stored as "".
   */
  private void setSearchParameters(SearchResult result, Query query) throws OperationException {
    RecordDefinition recordDef = recordDefinitions.get(query.getTable().getName().toLowerCase());
    for (Clause node : query.getColumnEntries()) {
      String columnName = node.getName();
      int occurrence = 0;
      // A "#n" suffix selects the n-th entry of a list column.
      if ((columnName.indexOf(35) > 0) && (columnName.indexOf(35) < columnName.length() - 1)) {
        String listValue = columnName.substring(columnName.indexOf(35) + 1);
        if (StringUtil.isInteger(listValue)) {
          occurrence = StringUtil.toInt(listValue) - 1;
          columnName = columnName.substring(0, columnName.indexOf(35));
        }
      }

      if (!recordDef.hasColumn(columnName)) {
        continue;
      }
      Column column = recordDef.getColumn(columnName);
      boolean isList = StringUtil.toBoolean(column.getProperty(IS_LIST_KEY), false);

      // Only columns marked as lists keep an occurrence above 0; others always write the first
      // entry.
      if (!isList) {
        occurrence = 0;
      }

      String value = "";
      try {
        SqlLiteral literal = node.getValue();
        if (literal.getType() != SqlType.NULL) {
          value = literal.asString("");
        }
      } catch (Exception e) {}
      result.setAt(columnName.toLowerCase(), value, occurrence);
    }
  }

  /**
   * Copies the literal of each comparison between a column and a literal into the record, whatever
   * the operator; a NULL literal sets a null value. Only AND lists are followed, right side before
   * left, so other list operators add nothing.
   */
  private void setEqualityParameters(SearchResult result, Expression condition) throws OperationException {
    if ((condition instanceof ListNode)) {
      ListNode listNode = (ListNode)condition;
      if (listNode.getOperator() == BooleanOperator.And) {
        setEqualityParameters(result, listNode.getRight());
        setEqualityParameters(result, listNode.getLeft());
      }

    }
    else if ((condition instanceof ComparisonCondition)) {
      ComparisonCondition comparison = (ComparisonCondition)condition;

      if (((comparison.getRight() instanceof ColumnRef2) && (comparison.getLeft() instanceof SqlValue)) ||
        ((comparison.getLeft() instanceof ColumnRef2) && (comparison.getRight() instanceof SqlValue))) {
        String value = null;
        String columnName = null;
        SqlLiteral literal = null;
        if ((comparison.getRight() instanceof ColumnRef2)) {
          columnName = ((ColumnRef2) comparison.getRight()).getName();
          literal = ((SqlValue) comparison.getLeft()).getValue();
        } else {
          columnName = ((ColumnRef2) comparison.getLeft()).getName();
          literal = ((SqlValue) comparison.getRight()).getValue();
        }

        if (literal.getType() != SqlType.NULL)
          value = literal.asString("");
        result.set(columnName.toLowerCase(), value);
      }
    }
  }

  /**
   * Criteria type names, compared with each column's criteria type property to choose operators,
   * value checks and XML layout.
   */
  private static final String DateField = "SearchDateField";
  private static final String DateCustomField = "SearchDateCustomField";
  private static final String BooleanField = "SearchBooleanField";
  private static final String StringField = "SearchStringField";
  private static final String LongField = "SearchLongField";
  private static final String TextNumberField = "SearchTextNumberField";
  private static final String DoubleField = "SearchDoubleField";
  private static final String ENUM_TYPE = "SearchEnumMultiSelectField";
  private static final String LongCustomField = "SearchLongCustomField";
  private static final String DoubleCustomField = "SearchDoubleCustomField";
  private static final String BooleanCustomField = "SearchBooleanCustomField";
  private static final String StringCustomField = "SearchStringCustomField";
  private static final String TextNumberCustomField = "SearchTextNumberCustomField";
  private static final String MultiSelectField = "SearchMultiSelectField";
  private static final String MultiSelectCustomField = "SearchMultiSelectCustomField";
  private static final String ENUM_CUSTOM_FIELD = "SearchEnumMultiSelectCustomField";
  /**
   * XML fragments with fixed indentation and CRLF line ends; %1$s and the other indexed markers
   * are filled by String.format.
   */
  private static final String RS_FORMAT_KEY = "      <platformSearch:";
  private static final String RS_FORMAT = "      <platformSearch:%1$s>\r\n";
  private static final String RE_FORMAT_KEY = "      </platformSearch:";
  private static final String RE_FORMAT = "      </platformSearch:%1$s>\r\n";
  private static final String SEARCH_ROW_BASIC_FORMAT = "        <platformCommon:searchRowBasic type=\"platformCommon:CustomRecordSearchRowBasic\"/>\r\n";
  private static final String CUSTOMIZATION_REF_FORMAT = "        <platformCommon:customizationRef platformCore:scriptId=\"%1$s\"/>\r\n";
  private static final String RECTYPE_FORMAT = "        <platformCommon:recType platformCore:internalId=\"%1$s\"/>\r\n";
  private static final String VALUE_FORMAT = "        <platformCommon:%1$s/>\r\n";
  private static final String CUSTOM_FIELD_LIST_FORMAT = "        <platformCommon:customFieldList>\r\n";
  private static final String CUSTOM_FIELD_LIST_END_FORMAT = "        </platformCommon:customFieldList>\r\n";
  private static final String CUSTOM_FIELD_FORMAT = "          <platformCore:customField platformCore:internalId=\"%1$s\" xsi:type=\"platformCore:%2$s\"/>\r\n";
  private static final String CUSTOM_FIELD_OPEN_FORMAT = "          <platformCore:customField platformCore:internalId=\"%1$s\" xsi:type=\"platformCore:%2$s\">\r\n";
  private static final String CUSTOM_FIELD_OPERATOR_FORMAT = "          <platformCore:customField platformCore:internalId=\"%1$s\" xsi:type=\"platformCore:%2$s\" platformCommon:operator=\"%3$s\">\r\n";
  private static final String RECORD_NODE_FORMAT = "        <platformCore:%1$s>true</platformCore:%1$s>\r\n";
  /**
   * Attribute and property keys read from record metadata and column definitions.
   */
  private static final String SEARCH_COLUMN_KEY = "other:searchcolumn";
  private static final String SEARCH_TYPE_KEY = "other:searchtype";
  private static final String ITEM_SUBTYPE_KEY = "other:subtype";
  private static final String COSTING_METHOD_KEY = "other:costingmethod";
  private static final String SEARCH_NAME_KEY = "other:searchname";
  private static final String CRITERIA_TYPE_KEY = "other:criteriatype";
  private static final String CRITERIA_COLUMN_KEY = "other:criteriacolumnname";
  private static final String LISTNAME_KEY = "other:listname";
  private static final String IS_LIST_KEY = "other:islist";
  private static final String TABLE_ID_KEY = "other:internalid";
  private static final String CUSTOM_TABLE_KEY = "other:iscustomtable";
  private static final String INTERNAL_COLUMN_KEY = "other:internalcolumnname";
  private static final String IS_CUSTOM_KEY = "other:iscustom";
  private static final String SELECT_TYPE_KEY = "other:selecttype";
  private static final String RECTYPE_KEY = "recType";
  private static final String TYPE_KEY = "type";
  private static final String TYPE_COLUMN = "        <platformCommon:type/>\r\n";

  private static final String TransactionSearchAdvanced = "TransactionSearchAdvanced";
  private static final String SelectColumns = "    <platformSearch:columns>\r\n";
  private static final String CloseSelectColumns = "    </platformSearch:columns>";
  private static final String CRITERIA_KEY = "platformSearch:criteria";
  private static final String CriteriaHeader = "    <" + CRITERIA_KEY + ">\r\n";
  private static final String CriteriaFooter = "    </" + CRITERIA_KEY + ">\r\n";
  private static final String INVALID_JOIN_COLUMNS = "The columns [{0}] may not be selected in a join query.";
  private static final String SELF_JOINSNOTSUPPORTED = "Joining with a child table is not supported.";
  private static final String JOINSNOTSUPPORTED = "Joins are not supported for the table {0}.";
  private static final String JOINSNOTSUPPORTEDERROR = "There was a problem retrieving join metadata for the {0} table.";
  private static final String JOINSESNOTSUPPORTED = "Only LEFT OUTER joins or CROSS joins are supported by NetSuite.";
  private static final String FindJoinErrorMessage = "Unable to find a way to join the {0} table to the {1} table.";
  private static final String nofiltersonjoinselementFilterHandlerTable = "Criteria could not be specified on the {0} table when joining from the {1} table. The query is not supported in the NetSuite Web API.";
  private static final String MultiSelectOperandsMustMatch = "Found two different operators when querying for {0}. All of the operators for values of {0} must be the same.";

  private static final String RequiredWhereClauseError = "{0} column is required in the WHERE clause.";

  private static final String AnyOf = "anyOf";

  /**
   * Filled by loadConfiguration; when set, date criteria values are parsed as dates only.
   */
  private boolean convertDateTimeToGmt = false;
  private boolean requestMemorizedTransactions = false;
  /**
   * True only while convertQuery runs; decides whether unsupported query parts throw or are
   * skipped.
   */
  private boolean strictMode = false;
  private boolean includeDeleted = false;
  /**
   * Besides loadConfiguration, convertQuery sets this from whether the query has joins; it decides
   * whether unselectable columns and unmatched joins are errors.
   */
  private boolean useSelectedColumns = false;
  private boolean selectAllColumns = false;
  private boolean supportEnhancedSql = true;
  /**
   * Set through setRawCriteria; when true buildCriteriaXml leaves criteriaXml untouched.
   */
  private boolean rawCriteria = false;
  private String internalId = "";
  /**
   * Empty unless determineCountMode sees a COUNT, then "CountOnly" or "InlineCount".
   */
  private String countMode = "";
  private String criteriaXml = "";
  private String defaultSearchName = "";
  private String lastModifiedAfter = "";
  private String lastModifiedBefore = "";
  private String[] joinColumnPairs = null;
  private String columns = "";

  private String apiVersion = "2021_2";
  /**
   * Null until loadPredefinedDates finds the schema values; toDateCriteria reads it.
   */
  private Vector<String> predefinedDates = null;
  private Hashtable<String, RecordDefinition> recordDefinitions = new Hashtable<String, RecordDefinition>();
  private Hashtable<String, RecordMetadata> recordMetadata = new Hashtable<String, RecordMetadata>();
  /**
   * Maps "Table.column", column lowercased, to the output names selected for it; filled while
   * columns are built and never cleared here.
   */
  private Hashtable<String, List<String>> joinedColumnsByTable = new Hashtable<String, List<String>>();
  /**
   * Null before the first convertQuery; addFilter only lowers it to Partial when it is set.
   */
  private ConversionStatus status;

  /**
   * A search operand that also carries the resolved table name of a column operand.
   */
  class Operand extends SearchOperand {
    public String tableAlias = "";
  }

  /**
   * The filters of one criteria section: standard filters and custom field filters keyed by
   * element name, the search kind that decides wrapping, and the join name used as the section's
   * element name.
   */
  class FilterGroup {
    public Hashtable<String, SearchFilter> filters = new Hashtable<String, SearchFilter>();
    public Hashtable<String, SearchFilter> joinFilters = new Hashtable<String, SearchFilter>();
    public SearchType type = SearchType.UNKNOWN;
    public String key = "";
  }

  /**
   * One criteria element being built. Most types use values, with operator and secondOperator for
   * ranges; multi-select and record reference types use the four parallel id lists, paired by
   * position when written.
   */
  class SearchFilter {
    public String fieldName = "";
    public String searchType = "";
    public String operator = "";
    public String secondOperator = "";
    public List<String> values = new ArrayList<String>();
    public List<String> internalIds = new ArrayList<String>();
    public List<String> externalIds = new ArrayList<String>();
    public List<String> typeIds = new ArrayList<String>();
    public List<String> names = new ArrayList<String>();

    public SearchFilter() { }

    public SearchFilter(String fieldName, String searchType, String operator) {
      this.fieldName = fieldName;
      this.searchType = searchType;
      this.operator = operator;
    }

    public void addInternalId(String value) {
      addValue(internalIds, value);
    }

    public void addExternalId(String value) {
      addValue(externalIds, value);
    }

    public void addName(String value) {
      addValue(names, value);
    }

    public void addTypeId(String value) {
      addValue(typeIds, value);
    }

    // Multi select values may hold a comma separated list.
    private void addValue(List<String> list, String value) {
      // E.g. "1,2" on a multi-select adds "1" and "2" from the first parsed row; an empty value
      // adds nothing there, while other types add the value as given, empty or null included.
      if (StringUtil.equalsIgnoreCase(searchType, "SearchMultiSelectCustomField") || StringUtil.equalsIgnoreCase(searchType, "SearchMultiSelectField")) {
        if (!StringUtil.isNullOrEmpty(value)) {
          CsvParser csvParser = new CsvParser(value, ",", false);
          Vector<Vector<String>> rowList = csvParser.parse();
          if (rowList.size() > 0) {
            for(String column:rowList.get(0)) {
              list.add(column);
            }
          }
        }
      } else {
        list.add(value);
      }
    }
  }

  /**
   * Search kinds derived from a search name; they decide whether criteria get a section tag, the
   * criteria wrapper, type filters and the memorized element.
   */
  enum SearchType {

    UNKNOWN,

    ADVANCED,

    STANDARD,

    BASIC,

    TRANSACTION,

    ITEM,

    GETALL
  }
}
