/*
 * Caches database metadata for a connection. Table entries are split by table or view type into
 * TableTypeCache objects; procedures and functions live in insertion-ordered synchronized maps.
 * Each kind carries a FillState telling readers whether a miss means absence (Full) or unknown.
 * getEntries returns null when the cache cannot answer, so the caller must fetch. putEntry and
 * setState fill the cache, and invalidate drops one entry or a whole kind and lowers its state.
 * tableState tracks the procedure map.
 */
package SolraRex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class TableMetaCache {
  private FillState tableState;
  private FillState functionState;
  private DataConnection connection;
  private MetadataOptions options;
  private Map<String, Object> procedures;
  private Map<String, Object> functions;
  private Map<String, TableTypeCache> tables;
  
  TableMetaCache(DataConnection connection, MetadataOptions options) {
    this.connection = connection;
    this.options = options;
    
    tableState = FillState.Empty;
    functionState = FillState.Empty;
    
    procedures = Collections.synchronizedMap(new LinkedHashMap());
    functions = Collections.synchronizedMap(new LinkedHashMap());
    tables = Collections.synchronizedMap(new LinkedHashMap());
    
    // One TableTypeCache per configured table type and view type, keyed by upper-cased name. A
    // name in both lists keeps the view-side cache.
    TableTypeSet tableMetadata = this.options.tableTypes;
    String[] tableTypes = tableMetadata.getTableTypes();
    for (int i = 0; i < tableTypes.length; i++) {
      tables.put(tableTypes[i].toUpperCase(), new TableTypeCache(tableTypes[i], this.options));
    }
    tableTypes = tableMetadata.getViewTypes();
    for (int i = 0; i < tableTypes.length; i++) {
      tables.put(tableTypes[i].toUpperCase(), new TableTypeCache(tableTypes[i], this.options));
    }
  }
  
  // returns null when the cache cannot answer the lookup completely
  private static List<Object> collectEntries(FillState state, String key, Map map) {
    // With no key, all values are copied while holding the map's lock, because iterating a
    // synchronized map requires it. A keyed lookup normalizes the key first.
    List<Object> entries = new ArrayList();
    if (key == null) {
      synchronized (map) {
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
          entries.add(entry.getValue());
        }
      }
    } else {
      String normalizedKey = CacheUtil.normalizeKey(key);
      if (map.containsKey(normalizedKey)) {
        entries.add(map.get(normalizedKey));
      }
    }
    
    // A full listing is trusted only in state Full. A keyed miss is a definite "none" only in
    // Full: key "x" absent gives null in Partial but an empty list in Full.
    if ((key == null) && (state != FillState.Full)) {
      return null;
    }
    
    if ((entries.size() == 0) && (state != FillState.Full)) {
      return null;
    }
    
    return entries;
  }
  
  public DataConnection getConnection()
  {
    return connection;
  }
  
  public void invalidate(MetaDataType type, String key)
  {
    // Tables and views go to the TABLE and VIEW caches when configured; other table types are not
    // reached through this method.
    if (type == MetaDataType.Tables) {
      if (tables.containsKey("TABLE")) {
        ((TableTypeCache)tables.get("TABLE")).invalidate(key);
      }
    } else if (type == MetaDataType.Views) {
      if (tables.containsKey("VIEW")) {
        ((TableTypeCache)tables.get("VIEW")).invalidate(key);
      }
    } else if (type == MetaDataType.Procedures)
    {
      if (key != null) {
        key = CacheUtil.normalizeKey(key);
        // Removal goes through the synchronized map; readers receive their own list copies.
        procedures.remove(key);
        // Dropping one procedure lowers the state to Partial, so the next full listing returns
        // null and is fetched again.
        tableState = FillState.Partial;
      } else {
        // The synchronized maps set up in the constructor are cleared in place.
        procedures.clear();
        tableState = FillState.Empty;
      }
    }
    else if (type == MetaDataType.Functions) {
      if (key != null) {
        key = CacheUtil.normalizeKey(key);
        functions.remove(key);
        functionState = FillState.Partial;
      } else {
        functions.clear();
        // Clearing all functions resets to Empty, so any lookup misses until the cache is
        // refilled.
        functionState = FillState.Empty;
      }
    }
  }
  
  public void setState(MetaDataType type, FillState state, String[] tables)
  {
    // States are raised but never lowered from Full here; only invalidate lowers them. For tables
    // the state applies to the listed types, or to all of them when none are given.
    if (type == MetaDataType.Tables) {
      List<TableTypeCache> tableMetaInfos = getTablesFor(tables);
      for (TableTypeCache table : tableMetaInfos) {
        if (table.state != FillState.Full) {
          table.state = state;
        }
      }
    } else if (type == MetaDataType.Procedures) {
      if (tableState != FillState.Full) {
        tableState = state;
      }
    } else if ((type == MetaDataType.Functions) && 
      (functionState != FillState.Full)) {
      functionState = state;
    }
  }
  
  public void putEntry(MetaDataType type, String key, Object metaInfo)
  {
    if (type == MetaDataType.Tables) {
      String tableType = null;
      // A table entry goes to the cache for its record's table type, or TABLE when it has none. An
      // unconfigured type throws IllegalArgumentException.
      tableType = ((RecordMetadata)metaInfo).getTableType();
      tableType = tableType == null ? "TABLE" : tableType
        .toUpperCase();
      if (!tables.containsKey(tableType)) {
        throw new IllegalArgumentException("The table type '" + tableType + "' is not supported!");
      }
      ((TableTypeCache)tables.get(tableType)).put(key, metaInfo);
    } else if (type == MetaDataType.Procedures) {
      key = CacheUtil.normalizeKey(key);
      // Removing before putting moves an updated entry to the end of the insertion order; a plain
      // put would keep its old position.
      if (procedures.containsKey(key)) {
        procedures.remove(key);
        procedures.put(key, metaInfo);
      } else {
        procedures.put(key, metaInfo);
      }
    } else if (type == MetaDataType.Functions) {
      key = CacheUtil.normalizeKey(key);
      if (functions.containsKey(key)) {
        functions.remove(key);
        functions.put(key, metaInfo);
      } else {
        functions.put(key, metaInfo);
      }
    }
  }
  
  public List<Object> getEntries(MetaDataType type, String key, String[] tables)
  {
    if (type == MetaDataType.Procedures) {
      return getProcedureEntries(key);
    }
    if (type == MetaDataType.Functions) {
      return getFunctionEntries(key);
    }
    if (type == MetaDataType.Tables) {
      return getTableEntries(key, tables);
    }
    
    // Other metadata kinds are not cached, so null tells the caller to fetch them.
    return null;
  }
  
  private List<TableTypeCache> getTablesFor(String[] tables) {
    List<TableTypeCache> tableMetaInfos = new ArrayList();
    // A null array or a null first element selects all types; unknown type names are skipped.
    if ((tables == null) || (tables[0] == null))
    {
      synchronized (this.tables) {
        for (Map.Entry<String, TableTypeCache> entry : this.tables.entrySet()) {
          tableMetaInfos.add((TableTypeCache)entry.getValue());
        }
      }
    } else {
      for (int i = 0; i < tables.length; i++) {
        String tableType = tables[i].toUpperCase();
        if (this.tables.containsKey(tableType)) {
          tableMetaInfos.add(this.tables.get(tableType));
        }
      }
    }
    
    return tableMetaInfos;
  }
  
  private List<Object> getProcedureEntries(String key)
  {
    return collectEntries(tableState, key, procedures);
  }
  
  private List<Object> getFunctionEntries(String key)
  {
    return collectEntries(functionState, key, functions);
  }
  
  private List<Object> getTableEntries(String key, String[] tables)
  {
    List<Object> entries = new ArrayList();
    List<String> tableTypesList = new ArrayList();
    // Here only a null array selects all types; names are upper-cased to match the map keys.
    if (tables == null) {
      synchronized (this.tables) {
        for (Map.Entry<String, TableTypeCache> table : this.tables.entrySet()) {
          tableTypesList.add(table.getKey());
        }
      }
    } else {
      for (int i = 0; i < tables.length; i++) {
        tableTypesList.add(tables[i].toUpperCase());
      }
    }
    
    for (int i = 0; i < tableTypesList.size(); i++) {
      String tableType = (String)tableTypesList.get(i);
      if (this.tables.containsKey(tableType)) {
        List<Object> tableTypeEntries = ((TableTypeCache)this.tables.get(tableType)).getEntries(key);
        // If any type's cache cannot answer, the whole lookup returns null rather than a partial
        // list.
        if (tableTypeEntries == null) {
          return null;
        }
        entries.addAll(tableTypeEntries);
      }
    }
    
    return entries;
  }
  
  public TableMetaCache copy() {
    // The new cache gets its own maps from CacheUtil.copyMap and both fill states, replacing the
    // empty maps its constructor built.
    TableMetaCache clone = new TableMetaCache(connection, options);
    clone.tables = CacheUtil.copyMap(tables);
    clone.tableState = tableState;
    clone.procedures = CacheUtil.copyMap(procedures);
    clone.functionState = functionState;
    clone.functions = CacheUtil.copyMap(functions);
    return clone;
  }
  
  @Override
  public Object clone() throws CloneNotSupportedException
  {
    // clone is routed through copy so the maps are duplicated by CacheUtil.copyMap.
    return copy();
  }
}
