/*
 * Configures a JDBC driver that loads a fixed bridge driver class and quotes identifiers in square
 * brackets. It reports schemas as supported but not catalogs or procedures. Timestamps before the
 * year 1753 are rejected before being passed on, and values of other types are returned unchanged.
 */
package SolraRex;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;

class OdbcDialect extends JdbcDriver {
   @Override
   public String defaultDriverClass() {
      return "sun.jdbc.odbc.JdbcOdbcDriver";
   }

   @Override
   public String getQuoteFormat() {
      return "[%s]";
   }

   @Override
   public JdbcDriver createDriver() {
      return new OdbcDialect();
   }

   @Override
   public Object convertValue(Object value, int type) throws SQLException {
      if (value instanceof Timestamp) {
         Calendar calendar;
         (calendar = Calendar.getInstance()).clear();
         calendar.setTimeInMillis(((Timestamp)value).getTime());
         // Calendar field 1 is YEAR, read in the default time zone. Example: a timestamp in 1700
         // becomes null once the driver is initialized and throws DriverException before that.
         if (calendar.get(1) < 1753) {
            if (this.isInitialized()) {
               return null;
            }

            throw new DriverException(StringUtil.format("Value [{0}] does not fall within the expected range,", value.toString()));
         }
      }

      return value;
   }

   @Override
   public boolean supportsCatalogs() {
      return false;
   }

   @Override
   public boolean supportsSchemas() {
      return true;
   }

   @Override
   public boolean supportsProcedures() {
      return false;
   }

   @Override
   public String renderSql(QueryContext context) throws Exception {
      // Adds nothing to the inherited rendering.
      return super.renderSql(context);
   }
}
