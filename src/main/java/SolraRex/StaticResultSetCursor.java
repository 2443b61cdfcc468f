/*
 * Forward-only cursor over two parallel in-memory lists: attributes and their names, plus a fixed
 * column array. next advances while rows remain, getValue reads the current row, and absolute(-1)
 * rewinds to the start. close drops both lists.
 */
package SolraRex;

import java.util.List;

class StaticResultSetCursor
  implements ResultSet
{
  private List<String> names;
  private List<Attribute> attributes;
  private Column[] columns;
  /**
   * -1 means before the first row, so the first next moves to row 0.
   */
  private int index = -1;
  
  public StaticResultSetCursor(List<String> keys, List<Attribute> attrs, Column[] cols) {
    names = keys;
    attributes = attrs;
    columns = cols;
  }
  
  @Override
  public boolean hasWarnings() throws Exception
  {
    return false;
  }
  
  @Override
  public void setListener(RowListener listener) {}
  
  @Override
  public boolean next() throws Exception
  {
    // With three attributes, next succeeds three times and then returns false without moving index
    // past 2.
    if (index + 1 >= attributes.size()) {
      return false;
    }
    index += 1;
    return true;
  }
  
  // only a reset to before the first row is supported
  @Override
  public boolean absolute(int position) throws Exception
  {
    if (position == -1) {
      index = -1;
      return true;
    }
    return false;
  }
  
  @Override
  public void close() throws Exception
  {
    names = null;
    attributes = null;
  }
  
  @Override
  public Column[] getColumns() throws Exception
  {
    return columns;
  }
  
  // column 0 holds the attribute, any other column its name
  @Override
  public Object getValue(int column) throws Exception
  {
    if ((index >= 0) && (index < attributes.size())) {
      if (column == 0) {
        return attributes.get(index);
      }
      // The name at the same position is returned wrapped in a SqlTypedValue. The row count
      // follows attributes, so names must be at least as long.
      return new SqlTypedValue((String)names.get(index), 12, false);
    }
    return null;
  }
  
  @Override
  public Object getValue(int column, int expType) throws Exception
  {
    // expType is ignored; the value comes back as getValue(column) gives it.
    return getValue(column);
  }
  
  @Override
  public int getColumnCount()
  {
    return columns.length;
  }
  
  @Override
  public int getUpdateCount() throws Exception
  {
    return 0;
  }
}
