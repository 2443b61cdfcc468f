package SolraRex;

/**
 * Lists every selectable column of the query's table, using the column name as both name and
 * alias.
 */
public class SelectableFieldLister implements ResultProvider {
   @Override
   public ColumnList<Clause> buildResults(ExecutionContext input, Catalog table, Query query) throws Exception {
      ColumnList results = new ColumnList();
      ColumnDef2 currentTable = query.getTable();

      for (Column name : table.getColumns(currentTable.getCatalogName(), currentTable.getSchemaName(), currentTable.getTableName())) {
         String columnName = name.getName();
         if (name.isSelectable()) {
            results.add(new ColumnRef2(columnName, columnName));
         }
      }

      return results;
   }
}
