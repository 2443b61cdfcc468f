/*
 * Works out the decimal digits for a column from a metadata result set. getMetadata builds a
 * TypeInfo for java.sql.Types INTEGER on its first call and returns that cached value afterwards.
 */
package SolraRex;

class DecimalDigitsResolver extends ColumnPropertyResolver {
   private TypeInfo metadataCache;

   @Override
   public Object getDecimalDigits(ResolverContext context, ResultSet resultSet) throws Exception {
      // -1 marks a missing DataType or NumericScale column; a scale that cannot be parsed also
      // becomes -1 through toInt's default.
      int dataType = -1;
      int scale = -1;
      ColumnLookup columns = new ColumnLookup(resultSet.getColumns());
      int dataTypeIndex = columns.indexOf("DataType", null);
      if (dataTypeIndex > -1) {
         dataType = (Integer)resultSet.getValue(dataTypeIndex, 4);
      }

      int scaleIndex = columns.indexOf("NumericScale", null);
      if (scaleIndex > -1) {
         scale = StringUtil.toInt((String)resultSet.getValue(scaleIndex, 12), -1);
      }

      // Digits are reported only when a scale was found or the connection reports them; otherwise,
      // and for any type not listed, the result is null.
      if (scale > -1 || this.reportsDecimalDigits(context.getConnection())) {
         // java.sql.Types codes: integer types have no fraction digits
         switch(dataType) {
         case -6:
         case -5:
         case 4:
         case 5:
            return 0;
         // NUMERIC, DECIMAL, FLOAT and DOUBLE return the scale itself, which is -1 when no
         // NumericScale column exists.
         case 2:
         case 3:
         case 6:
         case 8:
            return scale;
         case 92:
         case 93:
            return scale;
         }
      }

      return null;
   }

   @Override
   public TypeInfo getMetadata(ResolverContext context) throws Exception {
      int[] sizes;
      if (this.metadataCache == null) {
         sizes = DateFormats.getColumnSizes(context.getConnection(), 4, null, null, null, false);
         this.metadataCache = new TypeInfo(4, sizes[0], sizes[1], sizes[2]);
      }

      return this.metadataCache;
   }
}
