/*
 * Creates a RowSource for a given table definition; creation may throw any exception.
 */
package SolraRex;

public interface SourceFactory {
   RowSource createSource(ColumnDef2 table) throws Exception;
}
