package SolraRex;

import java.sql.SQLException;

public class SqlExceptionFactory implements ExceptionFactory {

	@Override
	public SQLException create(ExceptionDetails exceptionDetails) {
		return new NetSuiteSqlException(exceptionDetails);
	}
}
