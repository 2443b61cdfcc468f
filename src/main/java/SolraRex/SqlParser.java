/*
 * Turns one SQL string into a statement tree by recursive descent over a single TokenStream,
 * consuming its tokens in the order the syntax is written. parse builds the stream and an
 * ExpressionParser over it, and statementParser of that ExpressionParser gives the SqlParser that
 * reads the statement. Statement syntax is read here, while expressions, conditions and ORDER BY
 * items are read through the ExpressionParser. parseStatement dispatches on the first keyword.
 * SELECT is split between parseSelectStatement, which handles UNION chains and the trailing ORDER
 * BY, LIMIT, OFFSET and FETCH, and parseQueryTerm, which reads a single SELECT. Table and
 * procedure names go through parseName and are split into catalog, schema and name.
 */
package SolraRex;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses one SQL statement into its tree: SELECT (with joins, GROUP BY, HAVING, ORDER BY,
 * LIMIT/TOP/OFFSET, UNION), INSERT/UPSERT, UPDATE, DELETE, EXEC, GETDELETED, CREATE USER and the
 * transaction statements.
 */
public final class SqlParser {
    /**
     * Every method here reads from this stream in turn, so each call must leave it just past the
     * syntax it handled.
     */
    private final TokenStream tokens;
    private final ExpressionParser expressions;

    SqlParser(TokenStream tokens, ExpressionParser expressions) {
        this.tokens = tokens;
        this.expressions = expressions;
    }

    /**
     * Parses the statement; a trailing ";" is allowed. Bad syntax gives an error that names the
     * position and the token.
     */
    public static Query parse(String sql) throws OperationException {
        TokenStream tokens = new TokenStream(sql);
        SqlParser parser = new ExpressionParser(tokens).statementParser();
        Query query;
        // An OperationException passes through unchanged so its position and token message is
        // kept; any other exception is wrapped in the SQL error category.
        try {
            query = parser.parseStatement();
        } catch (OperationException ex) {
            throw ex;
        } catch (Exception ex) {
            throw ConnectorException.wrap(ex, ErrorCategory.SQL);
        }
        // One trailing semicolon is allowed; any token after it, as in "SELECT 1; SELECT 2", is
        // rejected as unexpected.
        tokens.accept(";");
        if (!tokens.peek().isEnd()) {
            throw tokens.unexpected("the end of the statement");
        }
        return query;
    }

    private Query parseStatement() throws Exception {
        Token token = tokens.peek();
        // A leading "(" starts a parenthesized SELECT, as in "(SELECT a FROM t) UNION SELECT b
        // FROM u".
        if (token.isKeyword("SELECT") || token.isKeyword("(")) {
            return parseSelectStatement();
        }
        if (token.isKeyword("INSERT") || token.isKeyword("UPSERT")) {
            tokens.next();
            return parseInsert(token.isKeyword("UPSERT"));
        }
        if (token.isKeyword("UPDATE")) {
            tokens.next();
            return parseUpdate();
        }
        if (token.isKeyword("DELETE")) {
            tokens.next();
            // FROM is optional after DELETE (accept), while GETDELETED below requires it (expect).
            tokens.accept("FROM");
            DeleteQuery delete = new DeleteQuery(tokens);
            delete.setTable(parseTable());
            if (tokens.accept("WHERE")) {
                delete.setCondition(expressions.parseCondition());
            }
            return delete;
        }
        if (token.isKeyword("GETDELETED")) {
            tokens.next();
            tokens.expect("FROM");
            GetDeletedQuery deleted = new GetDeletedQuery(tokens);
            deleted.setTable(parseTable());
            if (tokens.accept("WHERE")) {
                deleted.setCondition(expressions.parseCondition());
            }
            return deleted;
        }
        if (token.isKeyword("EXEC") || token.isKeyword("EXECUTE")) {
            tokens.next();
            return parseExec();
        }
        if (token.isKeyword("CREATE")) {
            tokens.next();
            // The CREATE statement is built from the stream right after the CREATE keyword.
            return new CreateUserStatement(tokens);
        }
        // The statement is created right after the keyword is consumed; the skip loop below stops
        // before a ";" so parse can still accept it.
        for (String keyword : new String[] {"LOCK", "UNLOCK", "BEGIN", "COMMIT", "ROLLBACK", "END", "TRANSACTION"}) {
            if (token.isKeyword(keyword)) {
                tokens.next();
                Query statement = new TransactionStatement(tokens, tokens);
                // the words after the keyword (BEGIN TRANSACTION, LOCK TABLES ...) are not read
                while (!tokens.peek().isEnd() && !tokens.peek().isKeyword(";")) {
                    tokens.next();
                }
                return statement;
            }
        }
        throw tokens.unexpected("a statement");
    }

    /**
     * A SELECT, UNION of SELECTs, with the ORDER BY, LIMIT and OFFSET that follow.
     */
    SelectQuery parseSelectStatement() throws OperationException {
        // UNION chains build to the left: "A UNION B UNION ALL C" becomes
        // CompoundQuery(CompoundQuery(A, B, false), C, true), and UNION DISTINCT is read as plain
        // UNION.
        SelectQuery query = parseQueryTerm();
        while (tokens.accept("UNION")) {
            boolean all = tokens.accept("ALL");
            if (!all) {
                tokens.accept("DISTINCT");
            }
            query = new CompoundQuery(tokens, query, parseQueryTerm(), all);
        }
        if (tokens.peek().isKeyword("ORDER")) {
            // A term that already carries ORDER BY, as in "(SELECT a FROM t ORDER BY a) ORDER BY
            // a", cannot take a second one.
            if (!query.getOrderBy().isEmpty()) {
                throw tokens.unexpected(null);
            }
            tokens.next();
            tokens.expect("BY");
            query.getOrderBy().addAll(expressions.parseOrderItems());
        }
        if (tokens.peek().isKeyword("LIMIT") || tokens.peek().isKeyword("OFFSET")) {
            // A second OFFSET is rejected, and so is a LIMIT when a limit is already set by TOP or
            // inside a parenthesized term; an OFFSET may still follow a TOP.
            if (query.getOffsetExpression() != null
                    || (tokens.peek().isKeyword("LIMIT") && query.getLimitExpression() != null)) {
                throw tokens.unexpected(null);
            }
            if (tokens.accept("LIMIT")) {
                query.setLimit(expressions.parseUnary());
            }
            if (tokens.accept("OFFSET")) {
                query.setOffset(expressions.parseUnary());
                if (!tokens.accept("ROWS")) {
                    tokens.accept("ROW");
                }
                // FETCH sets the limit only when none is set yet, so "OFFSET 10 ROWS FETCH NEXT 5
                // ROWS ONLY" gives offset 10 and limit 5; otherwise FETCH stays unread in the
                // stream.
                if (tokens.peek().isKeyword("FETCH") && query.getLimitExpression() == null) {
                    tokens.next();
                    if (!tokens.accept("NEXT")) {
                        tokens.expect("FIRST");
                    }
                    query.setLimit(expressions.parseUnary());
                    if (!tokens.accept("ROWS")) {
                        tokens.expect("ROW");
                    }
                    tokens.expect("ONLY");
                }
            }
        }
        return query;
    }

    private SelectQuery parseQueryTerm() throws OperationException {
        // A parenthesized term is a whole SELECT statement with its own UNION, ORDER BY and LIMIT,
        // returned as it is.
        if (tokens.accept("(")) {
            SelectQuery query = parseSelectStatement();
            tokens.expect(")");
            return query;
        }
        tokens.expect("SELECT");
        SelectQuery query = new SelectQuery(tokens);
        if (tokens.accept("DISTINCT")) {
            query.setDistinct(true);
        } else {
            tokens.accept("ALL");
        }
        // TOP n reads only a unary expression, while TOP (expr) reads a full expression, so both
        // "TOP 5" and "TOP (5 + 1)" set the limit.
        if (tokens.accept("TOP")) {
            if (tokens.accept("(")) {
                query.setLimit(expressions.parseExpression());
                tokens.expect(")");
            } else {
                query.setLimit(expressions.parseUnary());
            }
        }
        // Each column entry is parsed by the expression parser and then taken back with result();
        // a "," continues the list.
        do {
            expressions.parse();
            query.getColumnEntries().add(expressions.result());
        } while (tokens.accept(","));
        if (tokens.accept("FROM")) {
            query.setTable(parseTable());
            while (true) {
                if (tokens.accept(",")) {
                    // A comma join is recorded as a COMMA join with no ON condition.
                    query.getJoins().add(new FilterCondition(TokenType.COMMA, parseTable(), null));
                    continue;
                }
                TokenType type = joinType(tokens.peek());
                if (type == null) {
                    break;
                }
                // The type word is consumed here, but a bare JOIN is left for expect("JOIN")
                // below. For example, "LEFT OUTER JOIN u" consumes LEFT, then OUTER, then JOIN,
                // while "JOIN u" consumes only JOIN.
                if (type != TokenType.INNER || !tokens.peek().isKeyword("JOIN")) {
                    tokens.next();
                }
                if (type == TokenType.LEFT || type == TokenType.RIGHT || type == TokenType.FULL) {
                    tokens.accept("OUTER");
                }
                tokens.expect("JOIN");
                ColumnDef2 joined = parseTable();
                LiteralNode on = null;
                // Only CROSS JOIN goes without ON; every other join type requires one.
                if (type != TokenType.CROSS) {
                    tokens.expect("ON");
                    on = expressions.parseCondition();
                }
                query.getJoins().add(new FilterCondition(type, joined, on));
            }
        }
        if (tokens.accept("WHERE")) {
            query.setCondition(expressions.parseCondition());
        }
        if (tokens.peek().isKeyword("GROUP")) {
            tokens.next();
            tokens.expect("BY");
            do {
                query.getGroupBy().add(expressions.parseExpression());
            } while (tokens.accept(","));
        }
        if (tokens.accept("HAVING")) {
            query.setHaving(expressions.parseCondition());
        }
        return query;
    }

    /**
     * The kind of join the token starts (JOIN alone is INNER), or null.
     */
    private static TokenType joinType(Token token) {
        // A bare JOIN and INNER both map to INNER; parseQueryTerm tells them apart by the peeked
        // word.
        if (token.isKeyword("JOIN") || token.isKeyword("INNER")) {
            return TokenType.INNER;
        }
        for (TokenType type : new TokenType[] {TokenType.LEFT, TokenType.RIGHT, TokenType.FULL, TokenType.CROSS}) {
            // The enum constant's name doubles as the keyword text, so LEFT matches the word LEFT.
            if (token.isKeyword(type.name())) {
                return type;
            }
        }
        return null;
    }

    /**
     * A table reference: [[catalog.]schema.]name [[AS] alias], or (SELECT ...) [AS] alias.
     */
    private ColumnDef2 parseTable() throws OperationException {
        // For a derived table, the alias is stored both on the subquery and on the table
        // reference.
        if (tokens.accept("(")) {
            SelectQuery subquery = parseSelectStatement();
            tokens.expect(")");
            String alias = ExpressionParser.parseAlias(tokens);
            subquery.setAlias(alias);
            return new ColumnDef2(subquery, alias);
        }
        List<String> parts = parseName();
        // Names are read from the right: "db.dbo.orders" gives catalog db, schema dbo and name
        // orders; "dbo.orders" gives schema dbo and no catalog; four or more parts are an error.
        if (parts.size() > 3) {
            throw tokens.error("The table name " + String.join(".", parts) + " has too many parts.");
        }
        String name = parts.get(parts.size() - 1);
        String schema = parts.size() >= 2 ? parts.get(parts.size() - 2) : null;
        String catalog = parts.size() == 3 ? parts.get(0) : null;
        return new ColumnDef2(catalog, schema, name, ExpressionParser.parseAlias(tokens));
    }

    /**
     * A name of parts separated by dots; a part is a word that is no keyword, or a quoted name.
     */
    private List<String> parseName() throws OperationException {
        List<String> parts = new ArrayList<String>();
        do {
            Token token = tokens.peek();
            // A part must be a quoted name or an unreserved word, so a reserved word such as
            // SELECT is refused unless it is quoted; the token's text is kept as it is.
            if (!(token.getKind() == Token.Kind.QUOTED || (token.getKind() == Token.Kind.WORD && !token.isReserved()))) {
                throw tokens.unexpected("a name");
            }
            parts.add(tokens.next().text);
        } while (tokens.accept("."));
        return parts;
    }

    /**
     * INSERT [INTO] table [(columns)] VALUES (values), ... | SELECT ..., after INSERT or UPSERT.
     */
    private InsertQuery parseInsert(boolean upsert) throws OperationException {
        tokens.accept("INTO");
        InsertQuery insert = new InsertQuery(tokens, upsert);
        insert.setTable(parseTable());
        // A "(" starts a column list only when SELECT does not follow it, so "INSERT INTO t
        // (SELECT ...)" is read as a SELECT source.
        if (tokens.peek().isKeyword("(") && !tokens.peek(1).isKeyword("SELECT")) {
            tokens.next();
            do {
                List<String> column = parseName();
                // Only the last part of a dotted column name is kept, so "t.a" inserts into column
                // a.
                insert.getColumns().add(column.get(column.size() - 1));
            } while (tokens.accept(","));
            tokens.expect(")");
        }
        // A SELECT source ends the statement here, and VALUES is not read.
        if (tokens.peek().isKeyword("SELECT") || tokens.peek().isKeyword("(")) {
            insert.setSelect(parseSelectStatement());
            return insert;
        }
        tokens.expect("VALUES");
        do {
            // The position where the row starts is kept for the count error below.
            int position = tokens.position();
            tokens.expect("(");
            ExpressionList<Clause> row = new ExpressionList<Clause>();
            do {
                // Each value is paired with the column at its index: with columns (a, b), the row
                // (1, 2) gives a = 1 and b = 2. With no column list, or past its end, the name is
                // null and the flag false.
                String column = row.size() < insert.getColumns().size() ? insert.getColumns().get(row.size()) : null;
                row.add(new NamedCondition(column, expressions.parseExpression(), column != null));
            } while (tokens.accept(","));
            tokens.expect(")");
            // Counts are checked only against an explicit column list: with (a, b), the row (1, 2,
            // 3) is an error, while without a list rows of any length pass.
            if (!insert.getColumns().isEmpty() && row.size() != insert.getColumns().size()) {
                throw tokens.error("The row at position " + position + " has " + row.size() + " values for "
                        + insert.getColumns().size() + " columns.");
            }
            insert.addRow(row);
        } while (tokens.accept(","));
        return insert;
    }

    /**
     * UPDATE table SET column = value, ... [WHERE condition], after UPDATE.
     */
    private UpdateQuery parseUpdate() throws OperationException {
        UpdateQuery update = new UpdateQuery(tokens);
        update.setTable(parseTable());
        tokens.expect("SET");
        do {
            List<String> column = parseName();
            tokens.expect("=");
            // As with INSERT, only the last part of a dotted column name is kept, and every SET
            // entry is marked true.
            update.getColumnEntries().add(new NamedCondition(column.get(column.size() - 1), expressions.parseExpression(), true));
        } while (tokens.accept(","));
        if (tokens.accept("WHERE")) {
            update.setCondition(expressions.parseCondition());
        }
        return update;
    }

    /**
     * EXEC procedure [[@]name = value | value], ..., after EXEC or EXECUTE.
     */
    private ExecQuery parseExec() throws OperationException {
        ExecQuery exec = new ExecQuery(tokens);
        List<String> parts = parseName();
        if (parts.size() > 3) {
            throw tokens.error("The procedure name " + String.join(".", parts) + " has too many parts.");
        }
        exec.setTable(new ColumnDef2(parts.size() == 3 ? parts.get(0) : null, parts.size() >= 2 ? parts.get(parts.size() - 2) : null,
                parts.get(parts.size() - 1), null));
        // With no arguments the call ends here, before a ";" or the end.
        if (tokens.peek().isEnd() || tokens.peek().isKeyword(";")) {
            return exec;
        }
        do {
            Token token = tokens.peek();
            // An argument is named when "=" follows a word, a quoted name or a parameter with a
            // single leading "@"; a "@@" token is not taken as a name and is read as part of a
            // value expression.
            boolean named = tokens.peek(1).isKeyword("=") && (token.getKind() == Token.Kind.WORD || token.getKind() == Token.Kind.QUOTED
                    || (token.getKind() == Token.Kind.PARAMETER && !token.text.startsWith("@@") && token.text.startsWith("@")));
            String name = null;
            if (named) {
                tokens.next();
                tokens.next();
                // The "@" is stripped from a parameter name, so "@id = 5" and "id = 5" both give
                // the name id.
                name = token.getKind() == Token.Kind.PARAMETER ? token.text.substring(1) : token.text;
            }
            // A positional argument keeps a null name and the false flag.
            exec.getColumnEntries().add(new NamedCondition(name, expressions.parseExpression(), named));
        } while (tokens.accept(","));
        return exec;
    }
}
