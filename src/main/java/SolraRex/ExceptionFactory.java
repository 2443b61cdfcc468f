package SolraRex;

import java.sql.SQLException;

/**
 * Turns the error records of a failure into the SQLException handed to JDBC callers.
 */
public interface ExceptionFactory {
    SQLException create(ErrorRecords records);
}
