/*
 * Declares a row source read by position, with a next check, a RowFilter callback and close.
 */
package SolraRex;

public interface RowSource {

    public PagedDataSource getRow(int pos) throws OperationException;

    public boolean hasNext() throws OperationException;

    public void setCallback(RowFilter value) throws OperationException;

    public void close() throws OperationException;
}
