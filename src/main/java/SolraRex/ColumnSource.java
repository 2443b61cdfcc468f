/*
 * Interface for a source with a column count, where each column is fetched by index as a Row.
 */
package SolraRex;

public interface ColumnSource {
    int getColumnCount();

    Row getColumn(int index) throws Exception;
}
