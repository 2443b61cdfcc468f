/*
 * Dialect that parses a column declaration from tokens and renders column, primary key and ALTER
 * COLUMN SQL with the fixed QUOTE_OPTIONS settings. parseColumn fills a ColumnDefinition.
 * renderColumnDefinition and renderAlterSql both go through buildColumnClause, which escapes the
 * name with quoteIdentifier and passes it to QUOTE_OPTIONS.format. A NEGATE function call is
 * formatted by DdlUtil with a formatter carrying the same settings; any other expression falls
 * back to the base dialect.
 */
package SolraRex;

public class ColumnDdlBuilder extends SqlDialect {
	
	private static final QuoteSettings QUOTE_OPTIONS = new QuoteSettings(
			"\"%s\"", "@{0}", true, false, true, true, false);
	
	public ColumnDdlBuilder() {
		
	}
	
	/**
	 * Reads the column name, then the type, whose first two arguments become size and scale; a
	 * type with one argument sets only size. Modifiers are recognised only in the order PRIMARY
	 * KEY then NOT NULL, e.g. "id INT(10) PRIMARY KEY NOT NULL"; any other token is left in the
	 * stream for the caller.
	 */
	public ColumnDefinition parseColumn(TokenStream stream) throws Exception {
		Token name = stream.next();
		ColumnDefinition column = new ColumnDefinition();
		
		column.name = parseName(name);
		
		DdlType type = DdlUtil.parseType(stream, null);
		
		column.dataType = type.getTypeName();
		
		if(type.getArgs().length >= 1) {
			column.size = type.getArgs()[0];
		}
		
		if(type.getArgs().length >= 2) {
			column.scale = type.getArgs()[1];
		}
		
		Token token = stream.peek();

		if (token.isKeyword("PRIMARY")) {
			stream.next(); // PRIMARY
			stream.expect("KEY");
			column.primaryKey = true;
		}

		token = stream.peek();
		if (token.isKeyword("NOT")) {
			stream.next(); // NOT
			stream.expect("NULL");
			column.nullable = false;
		}
		
		return column;
	}
	
	@Override
	public String renderColumnDefinition(ColumnDefinition column) throws Exception {
		return buildColumnClause(column, null);
	}
	
	private String buildColumnClause(ColumnDefinition column, AlterContext alterContext) throws Exception {
		String[] markers = QUOTE_OPTIONS.getDelimiters();
		StringBuilder buffer = new StringBuilder();
		
		buffer.append(" ").append(QUOTE_OPTIONS.format(quoteIdentifier(column.name, markers[0], markers[1])));
		buffer.append((alterContext != null && alterContext.action == AlterationType.ALTER_COLUMN) ? " SET DATA TYPE" : "");
		buffer.append(" ").append(SqlTypes.format(column.dataType, column.size, column.scale));
		
		// A primary key column is always rendered NOT NULL, even when nullable is still true.
		if (!column.nullable || column.primaryKey) {
			buffer.append(" NOT NULL");
		}
		
		if (!StringUtil.isNullOrEmpty(column.autoIncrement)) {
			buffer.append(" ").append(column.autoIncrement);
		}
		
		// A default that is blank, not just empty, is left out.
		if (!StringUtil.isBlank(column.defaultValue)) {
			buffer.append(" DEFAULT ").append(column.defaultValue);
		}
		
		return buffer.toString();
	}
	
	@Override
	public String renderPrimaryKey(ExpressionList<ColumnDefinition> columns) throws Exception {
		String[] markers = QUOTE_OPTIONS.getDelimiters();
		StringBuilder buffer = new StringBuilder();
		
		// Primary key columns are joined in declaration order with ", "; if none is marked, the
		// base dialect's rendering is used instead.
		for(ColumnDefinition col : columns) {
			if(col.primaryKey) {
				if(buffer.length() > 0) {
					buffer.append(", ");
				}
				
				buffer.append(QUOTE_OPTIONS.format(quoteIdentifier(col.name, markers[0], markers[1])));
			}
		}
		
		if(buffer.length() > 0) {
			buffer.insert(0, "PRIMARY KEY(");
			buffer.append(")");
			return buffer.toString();
		}
		
		return super.renderPrimaryKey(columns);
	}
	
	@Override
	public String renderAlterSql(Query statement) throws Exception {
		AlterTableStatement stmt = (AlterTableStatement)statement;
		
		// Only ALTER_COLUMN is rendered, using the first column of the alteration; every other
		// alteration type yields null.
		if(AlterationType.ALTER_COLUMN == stmt.getAlteration().getType()) {
			StringBuilder buffer = new StringBuilder();
			AlterContext ctx = new AlterContext();
			ctx.action = AlterationType.ALTER_COLUMN;
			
			buffer.append(" ALTER COLUMN");
			buffer.append(buildColumnClause(((AlterColumnAlteration)stmt.getAlteration()).getColumns().get(0), ctx));
			
			return buffer.toString();
		}
		
		return null;
	}
	
	@Override
	public String quoteIdentifier(String name, String start, String end) {
		// Blank names and empty delimiters leave the name unchanged; a null delimiter falls back
		// to a double quote.
		if(StringUtil.isBlank(name)) {
			return name;
		}
		
		if((null != start && 0 == start.length()) || (null != end && 0 == end.length())) {
			return name;
		}
		
		if(null == start || null == end) {
			start = "\"";
			end = "\"";
		}
		
		char firstChar = start.charAt(0);
		char lastChar = end.charAt(0);
		
		StringBuilder buffer = new StringBuilder();
		
		// Escapes by doubling each occurrence of the closing delimiter's first character, e.g. a"b
		// with end " becomes a""b; no delimiters are added here.
		for(int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if(c == lastChar) {
				buffer.append(c);
			}
			buffer.append(c);
		}
		
		return buffer.toString();
	}
	
	@Override
	public String buildExpression(Expression expression) throws Exception {
		if(expression instanceof FunctionCall) {
			FunctionCall fcall = (FunctionCall)expression;
			if(StringUtil.equalsIgnoreCase(fcall.getName(), "NEGATE")) {
				SqlFormatter formatter = SqlFormatter.create(this);
				formatter.applySettings(QUOTE_OPTIONS);
				return DdlUtil.formatExpression(fcall, formatter);
			}
		}
		
		return super.buildExpression(expression);
	}
	
	@Override
	public QuoteSettings getQuoteSettings() {
		return QUOTE_OPTIONS;
	}
	
	/**
	 * Carries the alteration type so buildColumnClause can insert SET DATA TYPE for ALTER COLUMN.
	 */
	class AlterContext {
		
		public AlterationType action;
		
	}
	
}
