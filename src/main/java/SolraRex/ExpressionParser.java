/*
 * Parses SQL expressions by recursive descent, one method per precedence level: parseExpression
 * calls parseAnd, which calls parseNot, then parsePredicate, parseAdditive, parseMultiplicative,
 * parseUnary and parsePrimary. Each level takes its operands from the level below, consumes tokens
 * from the shared TokenStream, and loops while its own operator follows, so chains build
 * left-nested trees. Subqueries in IN lists and parentheses go to a SqlParser created on first use
 * over the same tokens and this parser, so both advance one position. parse() stores the entry it
 * reads in a field that result() returns, so result() is only meaningful after parse().
 */
package SolraRex;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses expressions and conditions from a token stream. Precedence, from the loosest: OR, AND,
 * NOT, comparisons and the predicates (LIKE, IN, IS NULL, BETWEEN), + - ||, * / %, unary minus.
 * BETWEEN becomes two comparisons joined by AND; NOT LIKE and NOT BETWEEN a NOT condition.
 */
public class ExpressionParser {
    /**
     * Shared with the SqlParser from statementParser(); every method here reads from the current
     * position and moves it forward.
     */
    private final TokenStream tokens;
    /**
     * Null until statementParser() first needs it; after that the same instance is reused.
     */
    private SqlParser statements;
    /**
     * Null until parse() has run.
     */
    private Clause result;

    public ExpressionParser(TokenStream tokens) {
        this.tokens = tokens;
    }

    /**
     * Parses an entry of a list: an expression with an optional [AS] alias. result() gives it.
     */
    public void parse() throws OperationException {
        Expression expression = parseExpression();
        // The alias is read after the whole expression, so in "a + b total" the alias applies to
        // the sum, not to b.
        String alias = parseAlias(tokens);
        // Clause expressions carry their own alias; any other expression is wrapped in a
        // NamedCondition whose third argument is true only when an alias was written.
        if (expression instanceof Clause) {
            result = (Clause) expression;
            if (alias != null) {
                result.setAlias(alias);
            }
        } else {
            result = new NamedCondition(alias, expression, alias != null);
        }
    }

    /**
     * The entry parse() read last.
     */
    public Clause result() {
        return result;
    }

    /**
     * Parses a condition: an expression that is a comparison, a predicate, or conditions joined
     * by AND, OR and NOT.
     */
    public LiteralNode parseCondition() throws OperationException {
        // Recorded before parsing, so the error message points at the start of the rejected
        // condition, not at where parsing stopped.
        int position = tokens.position();
        Expression expression = parseExpression();
        // The check runs on the finished tree, so input that parses as an expression but does not
        // yield a LiteralNode is rejected only after all of it has been consumed.
        if (!(expression instanceof LiteralNode)) {
            throw tokens.error("Syntax error at position " + position + ": a condition is expected, not " + expression + ".");
        }
        return (LiteralNode) expression;
    }

    public Expression parseExpression() throws OperationException {
        Expression left = parseAnd();
        // Left-nested: "a OR b OR c" becomes ((a OR b) OR c).
        while (tokens.accept("OR")) {
            left = new ListNode(left, BooleanOperator.Or, parseAnd());
        }
        return left;
    }

    private Expression parseAnd() throws OperationException {
        Expression left = parseNot();
        // Each operand of OR comes from here, so AND binds tighter: "a OR b AND c" becomes a OR (b
        // AND c).
        while (tokens.accept("AND")) {
            left = new ListNode(left, BooleanOperator.And, parseNot());
        }
        return left;
    }

    private Expression parseNot() throws OperationException {
        // The recursion lets NOT repeat; "NOT NOT x" nests two GroupNodes, and NOT covers a whole
        // predicate such as "NOT a = b".
        if (tokens.accept("NOT")) {
            return new GroupNode(parseNot());
        }
        return parsePredicate();
    }

    private Expression parsePredicate() throws OperationException {
        // There is no loop here, so at most one comparison is taken; in "a = b = c" the second =
        // is left for the caller.
        Expression left = parseAdditive();
        Token token = tokens.peek();
        ComparisonOperator operator = comparison(token);
        if (operator != null) {
            tokens.next();
            return new ComparisonCondition(left, operator, parseAdditive());
        }
        if (token.isKeyword("IS")) {
            tokens.next();
            boolean not = tokens.accept("NOT");
            tokens.expect("NULL");
            // IS NULL and IS NOT NULL become comparisons against a null literal, not separate
            // predicates.
            return new ComparisonCondition(left, not ? ComparisonOperator.IS_NOT : ComparisonOperator.IS,
                    new SqlValue(SqlLiteral.nullValue()));
        }
        // The peek(1) lookahead means NOT is consumed here only when LIKE, IN or BETWEEN follows;
        // any other NOT is left in the stream.
        boolean not = token.isKeyword("NOT")
                && (tokens.peek(1).isKeyword("LIKE") || tokens.peek(1).isKeyword("IN") || tokens.peek(1).isKeyword("BETWEEN"));
        if (not) {
            tokens.next();
        }
        if (tokens.accept("LIKE")) {
            LiteralNode like = new ComparisonCondition(left, ComparisonOperator.LIKE, parseAdditive());
            // NOT LIKE wraps the LIKE comparison in a GroupNode instead of using a separate
            // operator.
            return not ? new GroupNode(like) : like;
        }
        if (tokens.accept("IN")) {
            tokens.expect("(");
            Expression values;
            // A SELECT right after the parenthesis makes the list a subquery; otherwise each entry
            // is a full expression, so it may itself contain OR.
            if (tokens.peek().isKeyword("SELECT")) {
                values = new SubqueryExpression(statementParser().parseSelectStatement());
            } else {
                List<Expression> list = new ArrayList<Expression>();
                do {
                    list.add(parseExpression());
                } while (tokens.accept(","));
                values = new SqlExprList(list.toArray(new Expression[0]));
            }
            tokens.expect(")");
            // Unlike LIKE and BETWEEN, a negated IN is expressed with the NOT_IN operator rather
            // than a GroupNode.
            return new ComparisonCondition(left, not ? ComparisonOperator.NOT_IN : ComparisonOperator.IN, values);
        }
        if (tokens.accept("BETWEEN")) {
            // The bounds come from parseAdditive, not parseExpression, so the AND that follows is
            // taken as part of BETWEEN rather than as a boolean AND.
            Expression low = parseAdditive();
            tokens.expect("AND");
            Expression high = parseAdditive();
            // "x BETWEEN 1 AND 5" becomes x >= 1 AND x <= 5; the second comparison gets its own
            // clone of x, so the two comparisons share no node.
            LiteralNode between = new ListNode(new ComparisonCondition(left, ComparisonOperator.BIGGER_EQUAL, low),
                    BooleanOperator.And, new ComparisonCondition(left.clone(), ComparisonOperator.SMALLER_EQUAL, high));
            return not ? new GroupNode(between) : between;
        }
        return left;
    }

    private static ComparisonOperator comparison(Token token) {
        // Only SYMBOL tokens can be comparison operators; a word that spells one is never matched.
        if (token.getKind() != Token.Kind.SYMBOL) {
            return null;
        }
        switch (token.text) {
            case "=":
                return ComparisonOperator.EQUAL;
            case "<>":
            case "!=":
                return ComparisonOperator.NOT_EQUAL;
            case ">":
                return ComparisonOperator.BIGGER;
            case ">=":
                return ComparisonOperator.BIGGER_EQUAL;
            case "<":
                return ComparisonOperator.SMALLER;
            case "<=":
                return ComparisonOperator.SMALLER_EQUAL;
            default:
                return null;
        }
    }

    private Expression parseAdditive() throws OperationException {
        Expression left = parseMultiplicative();
        while (true) {
            Token token = tokens.peek();
            // fromSymbol may map symbols of other levels too; the check below keeps only + - ||
            // and returns at anything else, so "10 - 3 - 2" nests as (10 - 3) - 2 = 5.
            BinaryOperator operator = token.getKind() == Token.Kind.SYMBOL ? BinaryOperator.fromSymbol(token.text) : null;
            if (operator != BinaryOperator.ADD && operator != BinaryOperator.SUBTRACT && operator != BinaryOperator.CONCAT) {
                return left;
            }
            tokens.next();
            left = new BinaryExpression(operator, left, parseMultiplicative());
        }
    }

    private Expression parseMultiplicative() throws OperationException {
        // Operands come from parseUnary, so * / % bind tighter than + and -: "2 + 3 * 4" becomes 2
        // + (3 * 4).
        Expression left = parseUnary();
        while (true) {
            Token token = tokens.peek();
            BinaryOperator operator = token.getKind() == Token.Kind.SYMBOL ? BinaryOperator.fromSymbol(token.text) : null;
            if (operator != BinaryOperator.MULTIPLY && operator != BinaryOperator.DIVIDE && operator != BinaryOperator.MODULO) {
                return left;
            }
            tokens.next();
            left = new BinaryExpression(operator, left, parseUnary());
        }
    }

    /**
     * A value with an optional sign: a literal, parameter, column, call, CASE, CAST, subquery or
     * parenthesized expression. A minus before a number makes a negative number.
     */
    public Expression parseUnary() throws OperationException {
        if (tokens.accept("-")) {
            // A minus directly before a number is folded into the literal text, so "-5" becomes
            // the NUMBER "-5" rather than an operation.
            if (tokens.peek().getKind() == Token.Kind.NUMBER) {
                return new SqlValue(SqlType.NUMBER, "-" + tokens.next().text);
            }
            // For any other operand, negation is written as subtraction from zero: "-x" becomes 0
            // - x.
            return new BinaryExpression(BinaryOperator.SUBTRACT, new SqlValue(SqlType.NUMBER, "0"), parseUnary());
        }
        if (tokens.accept("+")) {
            // A unary plus is dropped and leaves no node behind.
            return parseUnary();
        }
        return parsePrimary();
    }

    private Expression parsePrimary() throws OperationException {
        Token token = tokens.peek();
        switch (token.getKind()) {
            case NUMBER:
                return new SqlValue(SqlType.NUMBER, tokens.next().text);
            case STRING:
                return new SqlValue(SqlType.STRING, tokens.next().text);
            case PARAMETER:
                tokens.next();
                // Names starting with @@ become a SYSTEM_VARIABLE call whose argument is the full
                // token text; every other parameter is registered through addParameter.
                if (token.text.startsWith("@@")) {
                    ExpressionList<Expression> arguments = new ExpressionList<Expression>();
                    arguments.add(new SqlValue(SqlType.STRING, token.text));
                    return new FunctionCall("SYSTEM_VARIABLE", arguments);
                }
                return tokens.addParameter(token.text);
            case QUOTED:
                return parseNamed();
            case SYMBOL:
                if (token.isKeyword("(")) {
                    tokens.next();
                    Expression inner;
                    // A parenthesized SELECT is a scalar subquery; otherwise the parentheses only
                    // group and leave no node of their own.
                    if (tokens.peek().isKeyword("SELECT")) {
                        inner = new SubqueryExpression(statementParser().parseSelectStatement());
                    } else {
                        inner = parseExpression();
                    }
                    tokens.expect(")");
                    return inner;
                }
                if (token.isKeyword("*")) {
                    tokens.next();
                    // A bare * has no table; a qualified t.* is handled in parseNamed.
                    return new AllColumns(null);
                }
                break;
            case WORD:
                if (token.isKeyword("NULL")) {
                    tokens.next();
                    return new SqlValue(SqlLiteral.nullValue());
                }
                if (token.isKeyword("TRUE") || token.isKeyword("FALSE")) {
                    tokens.next();
                    // The literal keeps the keyword in lower case, whatever case was written.
                    return new SqlValue(SqlType.BOOLEAN, token.text.toLowerCase());
                }
                if (token.isKeyword("CASE")) {
                    tokens.next();
                    return parseCase();
                }
                // The ( lookahead means CAST not followed by a parenthesis falls through to the
                // name check below.
                if (token.isKeyword("CAST") && tokens.peek(1).isKeyword("(")) {
                    tokens.next();
                    return parseCast();
                }
                boolean call = tokens.peek(1).isKeyword("(");
                // Non-reserved words are names. LEFT and RIGHT are reserved but are still accepted
                // as function names when a ( follows.
                if (!token.isReserved() || (call && (token.isKeyword("LEFT") || token.isKeyword("RIGHT")))) {
                    return parseNamed();
                }
                break;
            default:
                break;
        }
        // Reached for reserved words, symbols other than ( and *, and any other kind of token.
        throw tokens.unexpected("an expression");
    }

    /**
     * A column [[catalog.]schema.]table.column, a table's columns t.*, or a call name(...) whose
     * name may have dots (BUILTIN.DF).
     */
    private Expression parseNamed() throws OperationException {
        List<String> parts = new ArrayList<String>();
        // The first part is taken without a kind check; only WORD and QUOTED tokens reach this
        // method.
        parts.add(tokens.next().text);
        while (tokens.peek().isKeyword(".")) {
            tokens.next();
            if (tokens.accept("*")) {
                // In "s.t.*" the table is built from every part collected so far, so here schema s
                // and table t.
                return new AllColumns(table(parts, parts.size()));
            }
            Token part = tokens.next();
            if (part.getKind() != Token.Kind.WORD && part.getKind() != Token.Kind.QUOTED) {
                throw tokens.error("Syntax error at position " + part.getPosition() + " near " + part + ": a name is expected.");
            }
            parts.add(part.text);
        }
        if (tokens.peek().isKeyword("(")) {
            // A call name joins every part with dots, so the part limit below does not apply to
            // calls.
            return parseCall(String.join(".", parts));
        }
        // At most four parts: catalog.schema.table.column.
        if (parts.size() > 4) {
            throw tokens.error("The name " + String.join(".", parts) + " has too many parts.");
        }
        // For "a.b.c" the table is built from the first two parts (schema a, table b) and the
        // column is c.
        return new ColumnRef2(table(parts, parts.size() - 1), parts.get(parts.size() - 1));
    }

    /**
     * The table named by the first count parts ([catalog.][schema.]table), or null for none.
     */
    private static ColumnDef2 table(List<String> parts, int count) {
        if (count == 0) {
            return null;
        }
        // Parts are counted back from the table: for [cat, sch, tab] with count 3, catalog is cat,
        // schema sch and table tab.
        String schema = count >= 2 ? parts.get(count - 2) : null;
        String catalog = count >= 3 ? parts.get(count - 3) : null;
        return new ColumnDef2(catalog, schema, parts.get(count - 1), null);
    }

    private FunctionCall parseCall(String name) throws OperationException {
        tokens.expect("(");
        FunctionModifiers modifiers = new FunctionModifiers();
        ExpressionList<Expression> arguments = new ExpressionList<Expression>();
        // An empty argument list "()" skips DISTINCT, ALL and the argument loop.
        if (!tokens.accept(")")) {
            if (tokens.accept("DISTINCT")) {
                modifiers.setDistinct(true);
            } else {
                // ALL is accepted and ignored, since it is the default.
                tokens.accept("ALL");
            }
            do {
                arguments.add(parseExpression());
            } while (tokens.accept(","));
            tokens.expect(")");
        }
        // Written after the closing parenthesis: IGNORE NULLS sets ignoreNulls to true, RESPECT
        // NULLS sets it to false.
        if (tokens.peek().isKeyword("IGNORE") || tokens.peek().isKeyword("RESPECT")) {
            modifiers.setIgnoreNulls(tokens.next().isKeyword("IGNORE"));
            tokens.expect("NULLS");
        }
        // OVER needs a following (, otherwise it is left in the stream; PARTITION BY and ORDER BY
        // are each optional inside the window.
        if (tokens.peek().isKeyword("OVER") && tokens.peek(1).isKeyword("(")) {
            tokens.next();
            tokens.next();
            modifiers.setWindowed(true);
            if (tokens.accept("PARTITION")) {
                tokens.expect("BY");
                do {
                    modifiers.getPartitionBy().add(parseExpression());
                } while (tokens.accept(","));
            }
            if (tokens.accept("ORDER")) {
                tokens.expect("BY");
                modifiers.getOrderBy().addAll(parseOrderItems());
            }
            tokens.expect(")");
        }
        return new FunctionCall(name, null, arguments, modifiers);
    }

    /**
     * CASE [operand] WHEN ... THEN ... [ELSE ...] END, after CASE.
     */
    private FunctionCall parseCase() throws OperationException {
        ExpressionList<Expression> arguments = new ExpressionList<Expression>();
        // The first argument is the CASE operand, or null for a searched CASE; WHEN/THEN pairs
        // follow, and ELSE adds one last value. "CASE WHEN a THEN b ELSE c END" gives [null, a, b,
        // c], so an even count means an ELSE is present.
        arguments.add(tokens.peek().isKeyword("WHEN") ? null : parseExpression());
        do {
            tokens.expect("WHEN");
            arguments.add(parseExpression());
            tokens.expect("THEN");
            arguments.add(parseExpression());
        } while (tokens.peek().isKeyword("WHEN"));
        if (tokens.accept("ELSE")) {
            arguments.add(parseExpression());
        }
        tokens.expect("END");
        return new FunctionCall("CASE", arguments);
    }

    /**
     * CAST(value AS type [(length [, scale])]), after CAST: the arguments are the value, the type
     * name as a string, then the numbers given with the type.
     */
    private FunctionCall parseCast() throws OperationException {
        tokens.expect("(");
        ExpressionList<Expression> arguments = new ExpressionList<Expression>();
        arguments.add(parseExpression());
        tokens.expect("AS");
        StringBuilder type = new StringBuilder();
        // Consecutive words make up the type name, joined with single spaces, as in DOUBLE
        // PRECISION.
        while (tokens.peek().getKind() == Token.Kind.WORD || tokens.peek().getKind() == Token.Kind.QUOTED) {
            type.append(type.length() == 0 ? "" : " ").append(tokens.next().text);
        }
        if (type.length() == 0) {
            throw tokens.unexpected("a type name");
        }
        arguments.add(new SqlValue(SqlType.STRING, type.toString()));
        // "CAST(x AS VARCHAR2(10))" gives the arguments [x, 'VARCHAR2', 10]; a size written as a
        // word is kept as a string.
        if (tokens.accept("(")) {
            do {
                Token size = tokens.next();
                if (size.getKind() == Token.Kind.NUMBER) {
                    arguments.add(new SqlValue(SqlType.NUMBER, size.text));
                } else if (size.getKind() == Token.Kind.WORD) {
                    arguments.add(new SqlValue(SqlType.STRING, size.text));
                } else {
                    throw tokens.error("Syntax error at position " + size.getPosition() + " near " + size + ": a size is expected.");
                }
            } while (tokens.accept(","));
            // This closes the size list; the next expect closes CAST itself.
            tokens.expect(")");
        }
        tokens.expect(")");
        return new FunctionCall("CAST", arguments);
    }

    /**
     * ORDER BY items, after ORDER BY: expression [ASC | DESC] [NULLS FIRST | NULLS LAST], ...
     */
    public List<SubqueryNode> parseOrderItems() throws OperationException {
        List<SubqueryNode> items = new ArrayList<SubqueryNode>();
        do {
            Expression expression = parseExpression();
            SortDirection direction = SortDirection.Asc;
            if (tokens.accept("DESC")) {
                direction = SortDirection.Desc;
            } else {
                tokens.accept("ASC");
            }
            // Without NULLS FIRST or NULLS LAST, nulls go first for ASC and last for DESC.
            boolean nullsFirst = direction == SortDirection.Asc;
            if (tokens.peek().isKeyword("NULLS")) {
                tokens.next();
                if (tokens.accept("FIRST")) {
                    nullsFirst = true;
                } else {
                    tokens.expect("LAST");
                    nullsFirst = false;
                }
            }
            items.add(new SubqueryNode(expression, direction, nullsFirst));
        } while (tokens.accept(","));
        return items;
    }

    /**
     * An alias: AS name, or a name that is no keyword. Returns null when there is none.
     */
    static String parseAlias(TokenStream tokens) throws OperationException {
        Token token = tokens.peek();
        // After AS, a reserved word, quoted name or string is accepted. Without AS, only a
        // non-reserved word, quoted name or string is taken, so a following keyword such as FROM
        // is never read as an alias.
        if (tokens.accept("AS")) {
            token = tokens.next();
            if (token.getKind() != Token.Kind.WORD && token.getKind() != Token.Kind.QUOTED && token.getKind() != Token.Kind.STRING) {
                throw tokens.error("Syntax error at position " + token.getPosition() + " near " + token + ": an alias is expected.");
            }
            return token.text;
        }
        if ((token.getKind() == Token.Kind.WORD && !token.isReserved()) || token.getKind() == Token.Kind.QUOTED
                || token.getKind() == Token.Kind.STRING) {
            return tokens.next().text;
        }
        return null;
    }

    /**
     * The parser of the statements (subqueries) met in expressions, over the same tokens.
     */
    SqlParser statementParser() {
        // Created once and kept, so every subquery in one expression shares the same SqlParser.
        if (statements == null) {
            statements = new SqlParser(tokens, this);
        }
        return statements;
    }
}
