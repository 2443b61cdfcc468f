/*
 * Accepts a transaction-control statement when the current token is LOCK, COMMIT, ROLLBACK,
 * UNLOCK, BEGIN, END or TRANSACTION, and otherwise throws error code 393220. It reads the current
 * token without consuming any, and visiting it does nothing.
 */
package SolraRex;

final class TransactionStatement extends Query {

	private String command;
	private String[] arguments;

	public TransactionStatement(TokenStream tokens, ParseContext parseContext) throws Exception {
		super(parseContext);

		Token token = tokens.current();
		if(token.isKeyword("LOCK") || token.isKeyword("COMMIT") || token.isKeyword("ROLLBACK") ||
			token.isKeyword("UNLOCK") || token.isKeyword("BEGIN") || token.isKeyword("END") ||
			token.isKeyword("TRANSACTION")) {
		} else {
			throw ConnectorException.create(new ErrorBuilder.MessageBuilder().setMessage("Unrecognized keyword: '{0}'.").setCode(393220).build());	
		}
	}

	private TransactionStatement() {
		super(null);
	}

	@Override
	public void visit(QueryVisitor visitor) throws Exception {

	}
	@Override
	public Object clone() {

		// The private constructor gives the copy a null parse context. copyFrom then fills the
		// base query fields and shares command and the arguments array by reference.
		TransactionStatement clone = new TransactionStatement();
		clone.copyFrom(this);
		return clone;

	}

	@Override
	protected void copyFrom(Query query) {
		super.copyFrom(query);
		// The cast requires query to be a TransactionStatement; any other Query throws
		// ClassCastException.
		TransactionStatement tquery = (TransactionStatement)query;
		command = tquery.command;
		arguments = tquery.arguments;
	}
}
