/*
 * Builds a connector's table catalog by gathering table descriptions from several operations,
 * merging them into one sorted list and writing one output row per table. run first describes the
 * native lists, optionally narrowed to one table name, and loads the standard and deleted record
 * type names. It turns each description into a TableEntry, then may add custom record tables and
 * custom lists depending on connection properties. Every operation runs with this object as its
 * row listener, so results land in the shared rows vector, which is cleared before each call and
 * read right after it; params is reused too, with keys reset between steps. addTable keeps
 * m_tables sorted by lower-case name, and writeTableRows emits rows in that order.
 */
package SolraRex;

import java.util.Hashtable;
import java.util.Vector;

public class TableCatalogBuilder extends BaseCustomizer implements ColumnListener, ConnectorOperation
{
  /** The catalog attributes of a table that hold its script id and its internal id. */
  public static final String scriptIdKey = "other:scriptid";
  public static final String internalIdKey = "other:internalid";
  /**
   * Requested table name exactly as given (not trimmed); null or empty means every table is
   * written, otherwise writeTableRows keeps only case-insensitive matches.
   */
  private String m_tableName = "";
  /**
   * Kept in ascending order of lowerName by addTable, with case-insensitive duplicates renamed, so
   * writeTableRows can emit it directly.
   */
  private Vector<TableEntry> m_tables = new Vector <>();
  /**
   * Maps each lower-cased record type name from GetAllRecordType to its original spelling;
   * buildInternalIdAttr uses it to recover the correctly cased name.
   */
  private Hashtable<String, String> m_standardRecordNames = new Hashtable <>();
  /**
   * Lower-cased names from DeletedRecordType; a table's base name being present here sets its
   * supportsGetDeleted flag.
   */
  private Hashtable<String, String> m_deletedRecordNames = new Hashtable <>();
  private String m_baseCatalogName = null;
  private String m_baseSchemaName = null;
  private boolean m_useInternalNames = false;

  @Override
  public String getName ()
  {
    return "";
  }

  @Override
  public void run (ConnectorRequest service) throws OperationException
  {
    // Requests that fail validation produce no rows at all.
    if (!SearchParamsFactory.isValid(service)) return;
    prepare(service);

    m_baseCatalogName = connection.getCatalogName();
    m_baseSchemaName  = connection.getSchemaName();
    String useinternal = connection.getProperty ("UseInternalNamesForCustomizations");
    // "none" forces internal names off, "TablesAndColumns" or "TablesOnly" (any case) turns them
    // on, and any other value leaves the field as it was (false initially).
    if (StringUtil.equalsIgnoreCase (connection.getProperty("UseInternalNamesForCustomizations"), "none"))
    {
      m_useInternalNames = false;
    }
    else if (StringUtil.equalsIgnoreCase ("TablesAndColumns", useinternal) ||
           StringUtil.equalsIgnoreCase ("TablesOnly", useinternal))
      m_useInternalNames = true;

    m_tableName = service.getInput("tablename");
    String simpletable = m_tableName;
    // Strips trailing blank characters, e.g. "Customer  " becomes "Customer"; the not-blank guard
    // guarantees a non-blank character remains, so the loop stops before the string empties.
    if (!StringUtil.isNullOrEmpty(simpletable) && !StringUtil.isBlank(simpletable))
    {
      while (StringUtil.isBlank (simpletable.substring (simpletable.length() - 1, simpletable.length())))
      {
        simpletable = simpletable.substring (0, simpletable.length() - 1);
      }
    }

    params.set ("pushtableonly", "true");
    params.set ("tablename", simpletable);
    rows.clear();
    // The describe results are copied out of rows into desData because rows is cleared and
    // refilled by the two lookups that follow.
    service.executeWithReader(new DescribeNativeListsOperation(), params, this);
    SearchResult[] desData = new SearchResult[rows.size()];
    rows.copyInto(desData);

    params.set ("type", "GetAllRecordType");
    rows.clear();
    service.executeWithReader(new ListSimpleTypeValuesOperation(), params, this);
    // Resets type so the record-type filter does not carry into later operations that reuse
    // params.
    params.set("type", "");
    for (int i = 0; i < rows.size(); i++)
    {
      SearchResult lstitem = rows.elementAt(i);
      m_standardRecordNames.put (lstitem.get("value").toLowerCase(), lstitem.get("value"));
    }

    params.set ("type", "DeletedRecordType");
    rows.clear();
    service.executeWithReader (new ListSimpleTypeValuesOperation(), params, this);
    params.set("type", "");
    for (int i = 0; i < rows.size(); i++)
    {
      SearchResult lstitem = rows.elementAt(i);
      m_deletedRecordNames.put (lstitem.get("value").toLowerCase(), lstitem.get("value"));
    }

    addTablesFromRecords(desData);

    // Custom tables are considered when no table filter was given, when no standard table matched
    // it, or when the requested name had trailing blanks.
    if (StringUtil.isNullOrEmpty(simpletable) || m_tables.size() == 0 || !simpletable.equals(m_tableName))
    {
      // Custom tables added using the IncludeCustomRecordTables setting.
      if (connection.getBooleanProperty("IncludeCustomRecordTables", true))
      {
        SchemaRecord crsElement    = null;
        SchemaRecord crsrowElement = null;
        // The search model may be the element itself or only carry its definition in
        // base.
        SchemaNode crs = findTableModel ("CustomRecordSearch", getVersionString (connection), false);
        // If the found node is not itself a SchemaRecord, its base is cast instead; either may end
        // up null and is then skipped by addCustomRecordTypes.
        if (crs instanceof SchemaRecord)
          crsElement = (SchemaRecord)crs;
        else
          crsElement = (SchemaRecord)crs.base;
        crsrowElement = (SchemaRecord)findTableModel ("CustomRecordSearchRow", getVersionString (connection), false);

        // Requests only active custom record types; the results fill rows, which
        // addCustomRecordTypes reads directly.
        params.set("customizationtype", "customRecordType");
        params.set("includeinactives", "false");
        rows.clear();
        execute (new GetCustomizationBasicInformationOperation(), service, params, this);
        // Add the custom record tables; returns whether any script ids were used as table names.
        boolean usscriptids = addCustomRecordTypes (crsElement, crsrowElement, m_useInternalNames);

        if (m_useInternalNames && !usscriptids)
        {
          // So if we haven't found any scriptids on the first pass, we need to run a GetList on the
          // entries in m_tables so we can set their scriptids.
          params.remove("basereftype");
          params.remove("type");
          params.remove("internalid");
          params.remove("scriptid");
          // Each custom table contributes one CustomizationRef lookup keyed by its internal id
          // with an empty script id; the count check below tells whether any were added.
          for (int i = 0; i < m_tables.size(); i++)
          {
            TableEntry tbl = m_tables.elementAt(i);
            if (tbl.isCustom)
            {
              params.set("basereftype#", "CustomizationRef");
              params.set("type#", "customRecordType");
              params.set("internalid#", tbl.internalId);
              params.set("scriptid#", "");
            }
          }
	        // Run a getList on the entries so we can put their scriptids in the table names.
          if (params.count("internalid") > 0)
          {
            rows.clear();
            execute (new GetListOperation(), service, params, this);
            // Results are paired with custom tables in list order: each custom table takes the
            // first remaining row, which is then removed, and the loop ends once rows run out.
            for (int i = 0; i < m_tables.size() && rows.size() > 0; i++)
            {
              TableEntry tbl = m_tables.elementAt(i);
              if (tbl.isCustom)
              {
                tbl.name = StringUtil.toIdentifier (rows.elementAt(0).get("scriptid"));
                tbl.scriptId = rows.elementAt(0).get("scriptid");
                rows.removeElementAt(0);
              }
            }
          }
        }
      }
      else if (!StringUtil.isNullOrEmpty(m_tableName)/*table restriction*/)
      {
        params.remove("basereftype");
        params.remove("type");
        params.remove("internalid");
        params.remove("scriptid");
        for (int i = 0; i < m_tables.size(); i++)
        {
          TableEntry tbl = m_tables.elementAt(i);
          if (!StringUtil.isNullOrEmpty(m_tableName) && !StringUtil.equalsIgnoreCase(m_tableName, tbl.name))
          {
            // Only include the specified table.
            m_tables.removeElementAt(i);
            // Steps back after removal so the element that shifted into this index is still
            // examined.
            i--;
            continue;
          }
          params.set("basereftype#", "CustomizationRef");
          params.set("type#", "customRecordType");
          params.set("internalid#", tbl.internalId);
          params.set("scriptid#", "");
        }
        // Run a getList to find the table scriptids.
        if (params.count("internalid") > 0)
        {
          rows.clear();
          execute (new GetListOperation(), service, params, this);
          // Only the first returned row is used, and it is applied to the first table in the list.
          SearchResult lstitem = rows.elementAt(0);
          TableEntry tbl = m_tables.elementAt(0);
          tbl.scriptId = lstitem.get("scriptid");
        }
      }
    }

    // Custom lists added using the IncludeCustomListTables setting.
    if (connection.getBooleanProperty("IncludeCustomListTables", false))
    {
      // The key is removed before being set so the custom-list lookup does not inherit the
      // custom-record customization type.
      params.remove("customizationtype");
      params.set("customizationtype", "customList");
      rows.clear();
      execute(new GetCustomizationBasicInformationOperation(), service, params, this);
      // Once this is done, add all the custom lists to the table list.
      addCustomLists();
    }

    // Now the tables are in the correct order.
    writeTableRows();
  } // run

  @Override
  public void onRow (SearchResult r) throws OperationException
  {
    // Every operation above is executed with this object as listener, so all of their results
    // accumulate here.
    rows.add(r);
  }

  /**
   * Turns each described native list into a TableEntry; CustomRecord, InventoryDetail and
   * _customFieldList tables are skipped because custom tables are built separately. Tables with a
   * list name are hidden unless IncludeChildTables is set.
   */
  private void addTablesFromRecords(SearchResult[] desData) throws OperationException
  {
    for (int i = 0; i < desData.length; i++)
    {
      SearchResult lstitem = desData[i];
      TableEntry tbl = new TableEntry();

      tbl.name = lstitem.get("tablename");

      if (tbl.name.equals("CustomRecord") || tbl.name.startsWith("CustomRecord_") ||
          tbl.name.equals("InventoryDetail") || tbl.name.startsWith("InventoryDetail_") ||
          tbl.name.endsWith ("_customFieldList"))
        continue;

      tbl.schemaFile = lstitem.get("schemafile");
      tbl.namespaceUri = lstitem.get("namespaceuri");
      if (!StringUtil.isNullOrEmpty(lstitem.get("listname")))
      {
        tbl.listName = lstitem.get("listname");
        tbl.isHidden = (!connection.getBooleanProperty("IncludeChildTables", false));
      }
      tbl.isCustom = false;

      tbl.searchName = lstitem.get("searchname");
      String tablename = "";
      // Without a search name, the part of the table name before the first '_' (e.g. "Foo" for
      // "Foo_items") is matched first against the transaction record types, then the item types,
      // and finally falls back to a GetAll using the standard record name.
      if (StringUtil.isNullOrEmpty (tbl.searchName))
      {
        for (int j = 0; j < FieldConstants.recordTypes.length; j++)
        {
          tablename = lstitem.get("tablename");
          if (tablename.indexOf('_') > 0)
            tablename = tablename.substring (0, tablename.indexOf('_'));
          if (FieldConstants.recordTypes[j].equals (tablename))
          {
            tbl.searchType  = FieldConstants.recordTypeSuffixes[j];
            tbl.searchName = "TransactionSearchAdvanced";
            break;
          }
        }
        if (StringUtil.isNullOrEmpty (tbl.searchName))
        {
          for (int j = 0; j < FieldConstants.itemTypes.length; j++)
          {
            tablename = lstitem.get("tablename");
            if (tablename.indexOf('_') > 0)
              tablename = tablename.substring (0, tablename.indexOf('_'));
            if (FieldConstants.itemTypes[j].equals (tablename))
            {
              tbl.searchType  = FieldConstants.itemTypeSuffixes[j];
              tbl.subtype  = FieldConstants.purchaseSuffixes[j];
              tbl.costingMethod  = FieldConstants.costingSuffixes[j];
              tbl.searchName = "ItemSearchAdvanced";
              break;
            }
          }
        }
        if (tbl.searchType.equals(""))
        {
          // Tables with no matching standard record name are left out of the catalog entirely.
          if (StringUtil.isNullOrEmpty(buildInternalIdAttr(tbl.name))) continue;
          tbl.searchType = buildInternalIdAttr(tbl.name);
          tbl.searchName = "GetAll";
        }
      }
      tbl.joinColumnNames = lstitem.get("joincolumnnames");
      tbl.joinColumnTypes = lstitem.get("joincolumntypes");
      tbl.joinCriteriaNames = lstitem.get("joincriterianames");
      tbl.joinCriteriaTypes = lstitem.get("joincriteriatypes");
      String listPattern = tbl.name;
      // Removes "_" plus the list name and everything after it, e.g. name "Customer_addressList"
      // with list name "addressList" gives "Customer", which is then looked up lower-cased among
      // the deleted record types.
      if (!StringUtil.isNullOrEmpty(tbl.listName) && listPattern.indexOf(("_" + tbl.listName)) > -1)
      {
        listPattern = listPattern.substring(0, listPattern.indexOf("_" + tbl.listName));
      }

      tbl.supportsGetDeleted = m_deletedRecordNames.containsKey (listPattern.toLowerCase());
      addTable(tbl);
    }
  }

  /**
   * Takes the part after the first '_' (only when '_' is not the first character), e.g.
   * "Acct_Customer" gives "Customer". It returns its originally cased standard record name, or ""
   * when there is none.
   */
  private String buildInternalIdAttr (String tableName)
  {
    String internalId = tableName;
    String interval = "";
    if (tableName.indexOf('_') > 0)
      internalId = internalId.substring(internalId.indexOf('_') + 1);
    if (m_standardRecordNames.containsKey (internalId.toLowerCase()))
      interval = m_standardRecordNames.get (internalId.toLowerCase());
    return interval;
  }

  /**
   * Builds one custom table per customization row in rows. Field names and types from the row
   * element become join columns and those from the search element become join criteria, each as a
   * comma-separated list with "basic" excluded. Returns true if any table was named by its script
   * id.
   */
  private boolean addCustomRecordTypes (SchemaRecord crsElement, SchemaRecord crsrowElement,
                                        boolean original) throws OperationException
  {
    boolean simple = connection.getBooleanProperty("UseSimpleNames", false);
    String fieldnames = "", fieldtypes = "" ;
    String joinnames = "", jointypes = "";
    if (crsrowElement != null)
    {
      for (int i = 0; i < crsrowElement.elements.size(); i++)
      {
        SchemaNode fld = crsrowElement.elements.elementAt(i);
        if (!fld.name.equals ("basic"))
        {
          // A comma is added only once something is present, so two fields give "a,b" with no
          // leading separator.
          if (!StringUtil.isNullOrEmpty (fieldnames))
          {
            fieldnames = fieldnames + ",";
            fieldtypes = fieldtypes + ",";
          }
          fieldnames = fieldnames + fld.name;
          fieldtypes = fieldtypes + fld.typeName;
        }
      }
    }

    if (crsElement != null)
    {
      for (int i = 0; i < crsElement.elements.size(); i++)
      {
        SchemaNode fld = crsElement.elements.elementAt(i);
        if (!fld.name.equals ("basic"))
        {
          if (!StringUtil.isNullOrEmpty (joinnames))
          {
            joinnames = joinnames + ",";
            jointypes = jointypes + ",";
          }
          joinnames = joinnames + fld.name;
          jointypes = jointypes + fld.typeName;
        }
      }
    }
    boolean usedscriptids = false;
    for (int i = 0; i < rows.size(); i++)
    {
      SearchResult lstitem = rows.elementAt(i);
      TableEntry tbl = new TableEntry();
      if (simple)
        tbl.name = StringUtil.toSimpleName (lstitem.get("name"));
      else
        tbl.name = StringUtil.toIdentifier (lstitem.get("name"));

      tbl.internalId = lstitem.get("customizationref_internalid");
      tbl.scriptId = lstitem.get("customizationref_scriptid");

      // When internal names are on, a non-empty script id replaces the display-derived name, and
      // the caller learns that no follow-up GetList is needed.
      if (original && !StringUtil.isNullOrEmpty(tbl.scriptId))
      {
        tbl.name = tbl.scriptId;
        usedscriptids = true;
      }
      tbl.isCustom = true;
      tbl.searchName = "CustomRecordSearchAdvanced";
      // The namespace embeds the connection's Version property value in place of %1$s.
      tbl.namespaceUri = String.format("urn:customization_%1$s.setup.webservices.netsuite.com", connection.getProperty("Version"));
      tbl.searchName = "CustomRecordSearchAdvanced";
      tbl.joinColumnNames = fieldnames;
      tbl.joinColumnTypes = fieldtypes;
      tbl.joinCriteriaNames = joinnames;
      tbl.joinCriteriaTypes = jointypes;
      tbl.supportsGetDeleted = true;
      addTable(tbl);
    }
    return usedscriptids;
  }

  /**
   * Adds one GetList-based custom table per customList row in rows; the name comes from the script
   * id when internal names are on, otherwise from the display name (simple or identifier form).
   */
  private void addCustomLists()
      throws OperationException
  {
    int num = 0;
    boolean simple = connection.getBooleanProperty("UseSimpleNames", false);
    for (int i = 0; i < rows.size(); i++)
    {
      SearchResult lstitem = rows.elementAt(i);
      TableEntry tbl = new TableEntry();
      if (m_useInternalNames)
        tbl.name = lstitem.get("customizationref_scriptid");
      else if (simple)
        tbl.name = StringUtil.toSimpleName (lstitem.get("name"));
      else
        tbl.name = StringUtil.toIdentifier (lstitem.get("name"));
      tbl.internalId = lstitem.get("customizationref_internalid");
      tbl.isCustom = true;
      tbl.namespaceUri = String.format("urn:customization_%1$s.setup.webservices.netsuite.com", connection.getProperty("Version"));
      tbl.searchName = "GetList";
      addTable(tbl);
    }
  }

  /**
   * Inserts tbl before the first entry whose lowerName sorts after it. On a case-insensitive clash
   * the name gets a numeric suffix starting at 2, and i-- rechecks the same entry with the new
   * name. E.g. adding "Orders" to [customer, orders, vendor] becomes "Orders2", which passes
   * "orders" and is inserted before "vendor".
   */
  private void addTable (TableEntry tbl)
  {
    boolean isadded = false;
    String orig = tbl.name;
    tbl.lowerName = orig.toLowerCase();

    int retry = 2;

    // Add the elements in ascending alphabetical order.
    for (int i = 0; i < m_tables.size(); i++)
    {
      TableEntry ntbl = m_tables.elementAt(i);
      boolean isSame = StringUtil.equalsIgnoreCase(ntbl.lowerName, tbl.lowerName);
      int sorter = ntbl.lowerName.compareTo(tbl.lowerName);

      if (isSame)
      {
        tbl.name = orig + retry;
        tbl.lowerName = orig.toLowerCase() + retry++;
        i--;
      }
      else if (sorter > 0)
      {
        m_tables.insertElementAt(tbl, i); isadded = true;
        break;
      }
    }
    // Reached when every existing name sorts before tbl (or the list is empty), so it goes at the
    // end.
    if (!isadded)
      m_tables.add(tbl);
  }

  private void writeTableRows() throws OperationException
  {
    // Finally, write the table rows, in the correct order.
    for (int i = 0; i < m_tables.size(); i++)
    {
      TableEntry ntbl = m_tables.elementAt(i);
      // Filters against the untrimmed requested name, so an empty name writes all tables and
      // otherwise only case-insensitive matches are written.
      if (StringUtil.isNullOrEmpty(m_tableName) || StringUtil.equalsIgnoreCase(m_tableName, ntbl.name))
      {
        context.setOutput("BaseSchemaName", m_baseSchemaName);
        context.setOutput("BaseCatalogName", m_baseCatalogName);
        context.setOutput("TableType", "TABLE");
        context.setOutput("IsInsertable", "true");
        context.setOutput("IsUpdateable", "true");
        context.setOutput("IsDeletable", "true");
        // Entries built from native lists are reported as standard, while custom records and
        // custom lists are not.
        context.setOutput("IsStandardTable", (ntbl.isCustom ? "false" : "true"));

        context.setOutput("tablename", ntbl.name);
        context.setOutput("other:internalid", ntbl.internalId);
        context.setOutput("other:scriptid", ntbl.scriptId);
        context.setOutput("other:iscustomtable", (ntbl.isCustom + ""));
        context.setOutput("other:schemafile", ntbl.schemaFile);
        context.setOutput("other:namespaceuri", ntbl.namespaceUri);
        context.setOutput("other:searchtype", ntbl.searchType);
        context.setOutput("other:searchname", ntbl.searchName);
        context.setOutput("other:listname", ntbl.listName);
        context.setOutput("other:subtype", ntbl.subtype);
        context.setOutput("other:costingmethod", ntbl.costingMethod);
        context.setOutput("ishidden", (ntbl.isHidden + ""));
        context.setOutput("other:joincolumnnames", ntbl.joinColumnNames);
        context.setOutput("other:joincolumntypes", ntbl.joinColumnTypes);
        context.setOutput("other:joincriterianames", ntbl.joinCriteriaNames);
        context.setOutput("other:joincriteriatypes", ntbl.joinCriteriaTypes);
        context.setOutput("supportgetdeleted", (ntbl.supportsGetDeleted + ""));
        // Commits one catalog row per table that passed the filter, using the outputs set just
        // above.
        context.commitRow();
      }
    }
  } // writeTableRows
} // TableCatalogBuilder
