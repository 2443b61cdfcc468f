package SolraRex;

/**
 * A cursor that passes through to another.
 */
final class ForwardingCursor implements ResultSet {
    private ResultSet delegate;

    /**
     * Creates a new instance.
     * 
     * @param delegate the cursor to which calls are delegated
     */
    public ForwardingCursor(ResultSet delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasRows() throws Exception {
        return delegate.hasRows();
    }

    @Override
    public boolean isLast() throws Exception {
        return delegate.isLast();
    }

    @Override
    public boolean absolute(int pos) throws Exception {
        return delegate.absolute(pos);
    }

    @Override
    public void close() throws Exception {
        delegate.close();
    }

    @Override
    public Column[] getColumns() throws Exception {
        return delegate.getColumns();
    }

    @Override
    public Object getValue(int pos) throws Exception {
        // pos picks the column and the row is the delegate's current row, so this differs from
        // getValueAt(pos, row).
        return delegate.getValue(pos);
    }

    @Override
    public Object getValueAt(int col, int row) throws Exception {
        return delegate.getValueAt(col, row);
    }

    @Override
    public int getColumnCount() {
        return delegate.getColumnCount();
    }

    @Override
    public int getRowCount() throws Exception {
        return delegate.getRowCount();
    }

    @Override
    public void setListener(RowListener listener) {
        delegate.setListener(listener);
    }

}
