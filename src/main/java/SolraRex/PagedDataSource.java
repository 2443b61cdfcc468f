/*
 * Contract for a counted source that is read by start and row limit and advanced one page at a
 * time.
 */
package SolraRex;

public interface PagedDataSource
{
    int getCount();
    Object readPage(int start, final int maxRows) throws OperationException;
    void nextPage() throws OperationException;
}
