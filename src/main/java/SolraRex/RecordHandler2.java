package SolraRex;

/**
 * Receives the rows of a record set.
 */
interface RecordHandler2
{
	/**
	 * Inserts a row.
	 *
	 * @param row The row.
	 * @exception Exception Thrown if any errors occur.
	 */
	void insert(Row row) throws Exception;
	
	/**
	 * Updates a row.
	 *
	 * @param row The row.
	 * @exception Exception Thrown if any errors occur.
	 */
	void update(Row row) throws Exception;
	
	/**
	 * The current Row.
	 * 
	 * @return The current Row.
	 */
	Row current();
	
	/**
	 * The size of the results.
	 * 
	 * @return The total rows.
	 */
	int size();

	/**
	 * Closes the recordset.
	 */
	void close();
}
