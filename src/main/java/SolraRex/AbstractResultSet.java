/*
 * Base for result sets that wrap another result set. Rows come from an in-memory group buffer,
 * while column metadata, fetch size, row totals, listeners and closing are passed to the wrapped
 * source. Subclasses implement loadNextGroup, which reads from getSource and calls bufferRow once
 * per row. next walks that buffer and asks for another group only when the current one is used up.
 */
package SolraRex;

import java.util.ArrayList;
import java.util.List;

/**
 * Returns rows one group at a time. loadNextGroup fills the buffer through bufferRow, and next
 * walks the buffer. The buffer exists only when the grouped flag is set; a non-grouped instance
 * throws NullPointerException in bufferRow, next and getRowCount.
 */
abstract class AbstractResultSet implements ResultSet, GroupedRowSource {
    private ResultSet source;
    private int position;
    private List<Object[]> rowBuffer;
    protected ResultContext resultContext;

    protected AbstractResultSet(final ResultSet _source, final ResultContext _resultContext, final boolean grouped) {
        super();
        source = _source;
        resultContext = _resultContext;
        position = ResultSetUtil.BEFORE_FIRST;
        if (grouped) {
            rowBuffer = new ArrayList<Object[]>();
        }
    }

    protected ResultSet getSource() {
        return source;
    }

    protected void bufferRow(final Object[] values) {
        rowBuffer.add(values);
    }

    public abstract boolean loadNextGroup() throws Exception;

    @Override
    public int getRowCount() throws Exception {
        return rowBuffer.size();
    }

    @Override
    public boolean absolute(final int rowOffset) throws Exception {
        // Rewinds the cursor within the current buffer. It reports true without touching the
        // source while a group is buffered, and otherwise defers to the source's absolute.
        position = ResultSetUtil.BEFORE_FIRST;
        return (rowBuffer != null && rowBuffer.size() > 0) || source.absolute(rowOffset);
    }

    @Override
    public boolean isSeekable() throws Exception {
        return false;
    }

    @Override
    public boolean next() throws Exception {
        // The cursor advances within the buffered group first. Once past the end, the buffer is
        // cleared and the cursor reset before loadNextGroup refills it, then advanced once so it
        // stands on the new group's first row. A false from loadNextGroup ends iteration.
        ++position;
        if (position < rowBuffer.size()) {
            return true;
        }
        position = ResultSetUtil.BEFORE_FIRST;
        rowBuffer.clear();
        if (!loadNextGroup()) {
            return false;
        }
        ++position;
        return true;
    }

    @Override
    public void close() throws Exception {
        source.close();
    }

    @Override
    public Column[] getColumns() throws Exception {
        return source.getColumns();
    }

    @Override
    public Object getValue(final int columnIndex) throws Exception {
        return getValue(columnIndex, getColumns()[columnIndex].getSqlType());
    }

    @Override
    public Object getValue(final int columnIndex, final int requestType) throws Exception {
        // Reads the raw value from the buffered row at the cursor and converts it. Call it only
        // after next returned true. The one-argument overload requests the column's own SQL type.
        return ResultSetUtil.convertValue(rowBuffer.get(position)[columnIndex], columnIndex, requestType, getColumns(), resultContext);
    }

    @Override
    public int getFetchSize() {
        return source.getFetchSize();
    }

    @Override
    public int getTotalRows() throws Exception {
        return source.getTotalRows();
    }

    @Override
    public void setListener(final RowListener _listener) {
        source.setListener(_listener);
    }
}
