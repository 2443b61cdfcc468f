package SolraRex;

import java.util.Vector;

/**
 * Result set backed by an in-memory vector of row vectors, walked by a cursor that starts before
 * the first row at -1.
 */
public class VectorResultSet extends BaseResultSet {

   // Rows of data.
   private Vector<Vector> rows;
   
   /* Current row index of the result set for reading. */
   private int rowIndex = -1;
   
   /* The limit of this result set. */
   private int limit = -1;

   /* The rows the statement that made this result set changed; -1 when it changed none. */
   private int updateCount = -1;
   
   
   /**
    * Takes the column metadata and the row vectors as given; each inner vector is read by column
    * position.
    */
   public VectorResultSet(ExecutionContext context, Column[] columns, 
         Vector<Vector> rows) {
      super(context, null);
      this.columns = columns;
      this.rows = rows;
   }

   
   /**
    * Starts with no columns and no rows, so the row count is 0 and next() returns false until data
    * is present.
    */
   public VectorResultSet(ExecutionContext context, int limit) {
      super(context, null);
      this.columns = new Column[0];
      this.limit = limit;
   }

   
   public void setUpdateCount(int updateCount) {
      this.updateCount = updateCount;
   }

   @Override
   public int getUpdateCount() {
      return updateCount;
   }

   // only a reset to before the first row is supported
   @Override
   public boolean absolute(int position) {
      if (position == -1) {
         rowIndex = -1;
         return true;
      }
      return false;
   }

   public void reload() throws Exception {
      refresh();
   }

   
   /**
    * Return the number of rows in the result set.
    * @return the number of rows in the result set.
    */
   @Override
   public int getRowCount() {
      if (rows == null) {
         return 0;
      }
      return rows.size();
   }
   
   
   /**
    * Move to the previous row in the result set.
    * @return false if there are no previous rows in the result set.
    * @throws Exception in case of error.
    */
   @Override
   public boolean previous() throws Exception {
      // This only stops at row 0. From the initial -1 the index keeps going down, and later reads
      // fail on the negative index.
      if (rowIndex == 0) {
         return false;
      }
      
      rowIndex--;
      return true;
   }
   
   
   /**
    * Move to the next row in the result set.
    * @return false if there are no more rows in the result set.
    * @throws Exception in case of error.
    */
   @Override
   public boolean next() throws Exception {
      if (rows == null) {
         return false;
      }
      // Stops once the cursor reaches the last row. An empty vector gives -1 here, so a fresh
      // cursor at -1 returns false without moving.
      if (rowIndex == (rows.size() - 1)) {
         return false;
      }
      rowIndex++;
      return true;
   }

   
   /**
    * Test if the index value is a valid row in the result set.
    * @param index the index to test.
    * @return true if the index is valid.
    * @throws Exception in case of error.
    */
   @Override
   public boolean isValidIndex(int index) throws Exception {
      // The bound is the row count, so every existing row counts as valid.
      return index >= 0 && index < getRowCount();
   }

   
   /**
    * Close the result set, taking care to release resources.
    * @throws Exception in case of error.
    */
   @Override
   public void close() throws Exception {
      // A second close is a no-op because the closed flag is checked before anything is reset.
      if (closed) {
         return;
      }
      
      // Resetting the rows makes the count 0 and makes value reads return null after close.
      rowIndex = -1;
      rows = null;
      
      super.close();
   }
   
   
   /**
    * Return the columns for the result set.
    * @return the columns for the result set.
    * @throws Exception in case of error.
    */
   @Override
   public Column[] getColumns() throws Exception {
      return columns;
   }

   
   /**
    * Return the current row value in the result set.
    * @param index the column index to obtain a value.
    * @return the value for the specified column position.
    * @throws Exception in case of error.
    */
   @Override
   public Object getValue(int index) throws Exception {
      return getConvertedValue(index, -99, -1);
   }
   
   
   /**
    * Return value formatted as a particular datatype, with an optional length
    * for applicable datatypes.
    * @param index the column position.
    * @param datatype the datatype of the value to be returned.
    * @return the value as a particular datatype.
    * @throws Exception in case of error.
    */
   @Override
   public Object getValue(int index, int datatype) throws Exception { 
      return getConvertedValue(index, datatype, -1);
   }

   
   /**
    * Return the number of columns in the result set.
    * @return the number of columns in the result set.
    */
   @Override
   public int getColumnCount() {
      if (rows == null) {
         return 0;
      }
      // Counts the column metadata, whatever the cursor position or row width.
      return columns.length;
   }
   

   /**
    * Return the limit of this value result set.
    * @return the limit of this value result set.
    * @throws Exception in case of error.
    */
   @Override
   public int getLimit() throws Exception {
      return limit;
   }
   
   
   /**
    * Set the record listener for this result set.
    * @param recordListener the record listener for this result set.
    */
   @Override
   public void setListener(RowListener recordListener) {
      // Listeners are ignored, so no row events are ever sent from this result set.
      return;
   }

   
   /**
    * Return the value result set row index.
    * @return the value result set row index.
    * @throws Exception in case of error.
    */
   @Override
   public int getRowIndex() throws Exception {
      return rowIndex;
   }
   
   
   /**
    * Set the limit of this result set.
    * @param limit the limit of the result set.
    */
   public void setLimit(int limit) {
      this.limit = limit;
   }
   
   
   /**
    * Return the value as the datatype and length.
    * @param index the column index.
    * @param datatype the datatype to return, or -99 for the unconverted value.
    * @param length the length of the value (if applicable)
    * @return the value as the datatype and length.
    */
   private Object getConvertedValue(int index, int datatype, int length)
         throws Exception {
      
      /* Check if the result set is closed. */
      if (rows == null) {
         return null;
      }
      
      // Reads by cursor position and column position, so a call before next() or past the row
      // width throws.
      Object value = rows.get(rowIndex).get(index);
      if (value == null) {
         return value;
      }
      
      Column column = columns[index];
      /* If the datatype is not converted. */
      if ((datatype == -99) || 
            (datatype == columns[index].getSqlType())) {
         return value;
      }
      
      /* Determine the length. */
      switch (datatype) {
      // Only these datatypes take a length; when the caller gives -1, the column length is used
      // instead.
      case 2:
      case 3:
      case 6:
      case 8:
         if (length == -1) {
            length = column.getLength();
         }
         break;
      default:
      }

      /* Get the object for the value and then convert to the datatype. */
      try {
         /* check if column is unsigned */
         if (StringUtil.toBoolean(
               column.getProperty("IsUnsigned"), false)) {
            int a = UnsignedTypes.toUnsigned(
                  column.getSqlType());
            if (datatype == column.getSqlType() || 
                  Datatypes.isCompatible(datatype, a)) {
               datatype = a;
            }
         }
         // Conversion always starts from the string form of the value, whatever its stored type.
         return this.converters[index].convert(
               String.valueOf(value), datatype, length);
      } catch (Exception e) {
         
         StringBuilder msg = new StringBuilder();

         /* build error message based on redaction setting */
         String v = String.valueOf(value);
         // When redact is set, the value and the cause are left out of the message and out of the
         // thrown exception.
         if (redact) {
            msg.append("Error obtaining value for column '" + column.getName()
                + "'. ");
         } else {
            msg.append("Error obtaining value '" + v +"' for column '" 
                  + column.getName() + "'. ");
         }
         
         msg.append("Failed to convert  to datatype: '" + 
               DatatypeNames.getName(datatype) +
               "'. The original datatype of the column is: '" + 
               DatatypeNames.getName(column.getSqlType())
               + "'.");

         if (!redact) {
            msg.append(" Original Exception: " + StringUtil.getMessage(e));
         }
         
         /* 
          * Check datatype error setting and throw if necessary, or log and 
          * return null for non-conformant data.
          */
         if (ignoresConversionErrors(datatype)) {
            if (this.logger != null) {
               this.logger.log(
                     0, MessageCodes.CONVERSION_ERROR, msg.toString());
            }
            return null;
         }

         /* redact, if necessary */
         if (redact) {
            throw new OperationException("ValueResultSet", msg.toString());
         } else {
            throw new OperationException("ValueResultSet", msg.toString(), 
                  e);
         }
      }
   }
   
}
