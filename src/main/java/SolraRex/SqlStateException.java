/*
 * Base for operation errors that carry an SQL state and a numeric code; subclasses convert
 * themselves to a matching SQLException.
 */
package SolraRex;

import java.sql.SQLException;

public abstract class SqlStateException extends OperationException
{
  protected String sqlState;
  protected int errorCode;
  
  public SqlStateException() {}
  
  public String getSqlState()
  {
    return sqlState;
  }
  
  public abstract SQLException toSqlException();
  
  @Override
  public String toString() {
    // Without an SQL state the code is shown instead, e.g. "Class 5 error: msg".
    if (!StringUtil.isNullOrEmpty(sqlState)) {
      return "SQLState " + sqlState + ": " + getMessage();
    }
    return "Class " + errorCode + " error: " + getMessage();
  }
}
