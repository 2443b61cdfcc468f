package cdata.jdbc.netsuite;

/**
 * What a driver SQLException tells about its error records, beyond the plain SQLException.
 */
public interface IDriverSQLException {
    /**
     * These queries look through every error record the exception holds, not only its first
     * message.
     */
    boolean containsErrorSource(String source);

    int getErrorCodeFromSource(String source);

    boolean containsErrorCode(int code);

    String findErrorProperty(String property);

    String formatErrorRecords();

    void visit(Object object) throws Exception;
}
