/*
 * Error-record exception that also implements IDriverSQLException, passing the given ErrorRecords
 * straight to its superclass.
 */
package SolraRex;

import cdata.jdbc.netsuite.IDriverSQLException;

public class NetSuiteSqlException extends ErrorRecordException
    implements IDriverSQLException
{

    public NetSuiteSqlException(ErrorRecords connectioncontext)
    {
        super(connectioncontext);
    }
}
