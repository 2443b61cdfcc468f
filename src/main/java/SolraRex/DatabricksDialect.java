/*
 * Configures the generic JDBC driver with one fixed driver class name and identifier quoting in
 * backticks.
 */
package SolraRex;

class DatabricksDialect extends GenericJdbcDriver {
   public DatabricksDialect() {
      super("cdata.jdbc.databricks.DatabricksDriver");
   }

   public DatabricksDialect(String driverClass) {
      super("cdata.jdbc.databricks.DatabricksDriver");
   }

   @Override
   public String defaultDriverClass() {
      return "cdata.jdbc.databricks.DatabricksDriver";
   }

   @Override
   public JdbcDriver createDriver() {
      return new DatabricksDialect("cdata.jdbc.databricks.DatabricksDriver");
   }

   @Override
   public String getQuoteFormat() {
      // The format's %s receives the identifier, so orders is quoted as `orders`.
      return "`%s`";
   }
}
