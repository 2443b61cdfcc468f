/*
 * Parses a CREATE USER statement starting at the USER keyword: an optional IF NOT EXISTS, a user
 * and host pair read by UserHostParser, then IDENTIFIED BY and a password token.
 */
package SolraRex;

final class CreateUserStatement extends Query {

	private String userName;
	private String hostName;
	private String password;
	private boolean ifNotExists = false;

	public CreateUserStatement(TokenStream tokens) throws Exception {
		super(null);
		tokens.expect("USER");
		Token token = tokens.peek();
		if(token.isKeyword("IF")) {
			tokens.next();
			tokens.expect("NOT");
			tokens.expect("EXISTS");
			token = tokens.peek();

			ifNotExists = true;
		}
		// Reaching the end of input where the user name should begin raises an error that names
		// the token and its position.
		if(token.isEnd()) {

			throw tokens.error(StringUtil.format(
					"Unknown token {0} encountered during parsing at position {1}",
					token.text, String.valueOf(tokens.position())));

		}
		UserHostParser parser = new UserHostParser(tokens);
		parser.parse();
		userName = parser.getUserName();
		hostName = parser.getHostName();
		tokens.expect("IDENTIFIED");
		tokens.expect("BY");

		// The password is the raw text of whatever token follows BY, whatever its kind.
		password = tokens.next().text;
	}

	public CreateUserStatement() {
		super(null);
	}

	public String getUserName() { return this.userName; }
	public boolean isIfNotExists() { return this.ifNotExists; }

	/**
	 * Visiting this statement does nothing.
	 */
	@Override
	public void visit(QueryVisitor visitor) throws Exception {

	}
	@Override
	public Object clone() {

		// Built through the no-argument constructor, which passes null to the superclass just as
		// the parsing constructor does.
		CreateUserStatement clone = new CreateUserStatement();
		clone.userName =  userName;
		clone.password = password;
		clone.ifNotExists = ifNotExists;
		return clone;

	}
}
