/*
 * SQLException that carries an ErrorRecords collection, whose toString becomes the exception
 * message. The lookup methods scan the records in order and stop at the first match. Property
 * lookup, formatting and visiting are delegated to the collection.
 */
package SolraRex;

import java.sql.SQLException;

public abstract class ErrorRecordException
    extends SQLException {
  private final ErrorRecords records;

  protected ErrorRecordException(ErrorRecords records) {
    super(records.toString());
    this.records = records;
  }

  /**
   * Enum.valueOf needs the exact constant name: any other text throws IllegalArgumentException,
   * and null throws NullPointerException.
   */
  private ErrorCategory toErrorSource(String source) {
    return Enum.valueOf(ErrorCategory.class, source);
  }

  public ErrorRecords unwrap() {
    return records;
  }

  public boolean containsErrorSource(String source) {
    ErrorCategory category = toErrorSource(source);
    for (ErrorBuilder record : records.getRecords()) {
      if (record.getCategory() == category) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns the code of the first record in that category, or -1 when no record matches.
   */
  public int getErrorCodeFromSource(String source) {
    ErrorCategory category = toErrorSource(source);
    for (ErrorBuilder record : records.getRecords()) {
      if (record.getCategory() == category) {
        return record.getCode();
      }
    }
    return -1;
  }

  public boolean containsErrorCode(int code) {
    for (ErrorBuilder record : records.getRecords()) {
      if (record.getCode() == code) {
        return true;
      }
    }
    return false;
  }

  public String findErrorProperty(String property) {
    return records.findProperty(property);
  }

  public String formatErrorRecords() {
    return records.format(false);
  }

  public void visit(Object object) throws Exception {
    ErrorRecordVisitor wrapper = new ErrorRecordVisitor(object);
    records.accept(wrapper);
  }
}
