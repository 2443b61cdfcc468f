/*
 * Builds record-valued query results from key/value bind lists. `newRecordReader` reads column
 * (-1, 1) of the input tree. The reader's `createRow` gives short source rows an empty
 * `RecordColumns`, and `applyRecord` appends each value to the column matching its key's options,
 * creating that column on first use.
 */
package SolraRex;

class RecordTree extends QueryTree {
  public RecordTree(FunctionCall base, TreeNode2 executor) {
    super(base, executor);
  }

  @Override
  protected QueryTreeReader newRecordReader(InputTree inputTree, QueryContext ctx) throws Exception {
    // The arguments -1 and 1 are passed unchanged to `getColumn`.
    return new RecordReader(this, inputTree.getColumn(-1, 1), ctx);
  }

// ----------------------------------------------------------------------------

  class RecordReader extends QueryTreeReader {
    public RecordReader(RecordTree qt, Column source, QueryContext ctx) {
      super(qt, source, ctx);
    }

    @Override
    protected ResultRow createRow(Row source, int action, boolean setContext) {
      ResultRow ret = super.createRow(source, action, setContext);

      // add an empty record when the source row has no entry at this position
      if (source.size() <= action) {
        ret.setRecord(new RecordColumns(getColumns()));
      }
      return ret;
    }

    @Override
    protected Attribute applyRecord(ResultRow row, Attribute record) throws Exception {
      // record is BindList of key, value pair.

      BindList bl = (BindList) record;

      // Entry 0 is taken as the key and entry 1 as the value; any further entries are ignored.
      Attribute key = bl.get(0);
      Attribute value = bl.get(1);

      Options columnInfo = OptionsUtil.fromAttribute(key);

      RecordColumns row2 = (RecordColumns) row.getRecord();
      RecordColumn col = row2.get(columnInfo);
      // The first value for a given key creates an `AttributeColumn`; later values with an equal
      // options key are appended to that same column.
      if (col == null) {
        col = new AttributeColumn(0, true, columnInfo);
        row2.put(columnInfo, col);
      }

      col.addValue(value);

      return row;
    }
  } // class RecordReader
}
