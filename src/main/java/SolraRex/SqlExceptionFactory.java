/*
 * Turns error records into the connector's own SQLException subclass by passing them to that
 * subclass's constructor.
 */
package SolraRex;

import java.sql.SQLException;

public class SqlExceptionFactory implements ExceptionFactory {

	@Override
	public SQLException create(ErrorRecords exceptionDetails) {
		return new NetSuiteSqlException(exceptionDetails);
	}
}
