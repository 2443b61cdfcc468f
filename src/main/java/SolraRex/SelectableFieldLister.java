/*
 * Returns a column reference for each non-pseudo column of the query's table, looked up by its
 * schema and name with a null second argument; each reference is given the column name twice.
 */
package SolraRex;

public class SelectableFieldLister implements ResultProvider {
   @Override
   public ExpressionList<Clause> buildResults(ExecutionContext input, Configuration table, Query query) throws Exception {
      ExpressionList<Clause> results = new ExpressionList<Clause>();
      ColumnDef2 currentTable = query.getTable();

      for (Column name : table.getColumns(currentTable.getSchema(), null, currentTable.getName())) {
         String columnName = name.getName();
         if (!name.isPseudo()) {
            results.add(new ColumnRef2(null, columnName, columnName));
         }
      }

      return results;
   }
}
