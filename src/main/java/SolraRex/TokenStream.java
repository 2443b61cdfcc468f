/*
 * The constructor tokenizes the whole text into a list at once, so a syntax error anywhere in it
 * is thrown before the parser reads a token. peek, next, expect and accept then move one index
 * through that list; peek clamps to the END token and next stays on it, so reading past the end
 * keeps returning END instead of failing. Positions are 1-based character offsets, and unexpected
 * and the tokenizer's own errors report them.
 */
package SolraRex;

import java.util.ArrayList;
import java.util.List;

/**
 * The tokens of one SQL text, read from the front. The last token is the end token, which
 * next() does not pass.
 */
public class TokenStream extends ParseContext {
    private final List<Token> tokens = new ArrayList<Token>();
    /**
     * Index of the next token to read; it never moves past the END token's slot.
     */
    private int index;
    private Token current;

    public TokenStream(String sql) throws OperationException {
        super(sql);
        // A null text becomes empty, so the list always holds at least the END token, here at
        // position 1.
        tokenize(sql == null ? "" : sql);
    }

    /**
     * The next token, not read yet.
     */
    public Token peek() {
        return peek(0);
    }

    /**
     * The token ahead tokens after the next one.
     */
    public Token peek(int ahead) {
        // Clamped to the last slot: with tokens [SELECT, END], peek(5) returns END.
        return tokens.get(Math.min(index + ahead, tokens.size() - 1));
    }

    /**
     * Reads the next token and returns it.
     */
    public Token next() {
        current = tokens.get(index);
        // Staying on END lets a caller loop on next() until isEnd() without running off the list.
        if (!current.isEnd()) {
            index++;
        }
        return current;
    }

    /**
     * The token read last, or null before the first.
     */
    public Token current() {
        return current;
    }

    /**
     * Reads the next token, which must be the given keyword or symbol.
     */
    public Token expect(String keyword) throws OperationException {
        if (!peek().isKeyword(keyword)) {
            throw unexpected(keyword);
        }
        return next();
    }

    /**
     * Reads the next token when it is the given keyword or symbol.
     */
    public boolean accept(String keyword) {
        if (peek().isKeyword(keyword)) {
            next();
            return true;
        }
        return false;
    }

    /**
     * The 1-based character position of the next token.
     */
    public int position() {
        return peek().getPosition();
    }

    /**
     * A parse error with the given message.
     */
    public OperationException error(String message) {
        return ConnectorException.create(new ErrorBuilder.MessageBuilder().setCategory(ErrorCategory.SQL)
                .setCode(393220).setMessage(message).build());
    }

    /**
     * The parse error for a next token that is not the one expected.
     */
    public OperationException unexpected(String expected) {
        Token token = peek();
        return error("Syntax error at position " + token.getPosition() + " near " + token
                + (expected == null ? "." : ": " + expected + " expected."));
    }

    private void tokenize(String sql) throws OperationException {
        int i = 0;
        int n = sql.length();
        // Whitespace and comments are skipped at the top of each round, before the end check, so
        // text ending in a comment still ends with END at n + 1.
        while (true) {
            while (i < n && Character.isWhitespace(sql.charAt(i))) {
                i++;
            }
            if (sql.startsWith("--", i)) {
                // The newline itself is left for the whitespace skip; a final line comment without
                // one just runs to n.
                while (i < n && sql.charAt(i) != '\n') {
                    i++;
                }
                continue;
            }
            if (sql.startsWith("/*", i)) {
                int close = sql.indexOf("*/", i + 2);
                if (close < 0) {
                    throw error("Unterminated comment at position " + (i + 1) + ".");
                }
                i = close + 2;
                continue;
            }
            if (i >= n) {
                // END sits one past the last character: "SELECT 1" (8 characters) gives END at 9.
                tokens.add(new Token(Token.Kind.END, "", n + 1));
                return;
            }
            int start = i;
            char c = sql.charAt(i);
            if (isWordStart(c)) {
                // N'abc' is read as the STRING "abc" at the position of the N; this must come
                // before the word scan, because N is itself a word start.
                if ((c == 'N' || c == 'n') && i + 1 < n && sql.charAt(i + 1) == '\'') {
                    i = readQuoted(sql, i + 1, '\'', Token.Kind.STRING, start);
                    continue;
                }
                while (i < n && isWordPart(sql.charAt(i))) {
                    i++;
                }
                tokens.add(new Token(Token.Kind.WORD, sql.substring(start, i), start + 1));
            } else if (Character.isDigit(c) || (c == '.' && i + 1 < n && Character.isDigit(sql.charAt(i + 1)))) {
                while (i < n && Character.isDigit(sql.charAt(i))) {
                    i++;
                }
                if (i < n && sql.charAt(i) == '.') {
                    i++;
                    while (i < n && Character.isDigit(sql.charAt(i))) {
                        i++;
                    }
                }
                // The exponent is only taken when a digit follows the optional sign: "1e+5" is one
                // NUMBER, but in "2e" the NUMBER is "2" and "e" becomes the next WORD.
                if (i < n && (sql.charAt(i) == 'e' || sql.charAt(i) == 'E')) {
                    int e = i + 1;
                    if (e < n && (sql.charAt(e) == '+' || sql.charAt(e) == '-')) {
                        e++;
                    }
                    if (e < n && Character.isDigit(sql.charAt(e))) {
                        i = e;
                        while (i < n && Character.isDigit(sql.charAt(i))) {
                            i++;
                        }
                    }
                }
                tokens.add(new Token(Token.Kind.NUMBER, sql.substring(start, i), start + 1));
            } else if (c == '\'') {
                i = readQuoted(sql, i, '\'', Token.Kind.STRING, start);
            } else if (c == '"') {
                i = readQuoted(sql, i, '"', Token.Kind.QUOTED, start);
            } else if (c == '`') {
                i = readQuoted(sql, i, '`', Token.Kind.QUOTED, start);
            } else if (c == '[') {
                // Brackets close with "]", which readQuoted also un-doubles: "[a]]b]" gives the
                // name "a]b".
                i = readQuoted(sql, i, ']', Token.Kind.QUOTED, start);
            } else if (c == '?') {
                i++;
                tokens.add(new Token(Token.Kind.PARAMETER, "?", start + 1));
            } else if (c == '@' && i + 1 < n && (isWordStart(sql.charAt(i + 1))
                    || (sql.charAt(i + 1) == '@' && i + 2 < n && isWordStart(sql.charAt(i + 2))))) {
                // This branch is only reached when a word start follows "@" or "@@", so "@x" and
                // "@@ROWCOUNT" are PARAMETER tokens; a lone "@" falls to the symbol branch.
                i += sql.charAt(i + 1) == '@' ? 2 : 1;
                while (i < n && isWordPart(sql.charAt(i))) {
                    i++;
                }
                tokens.add(new Token(Token.Kind.PARAMETER, sql.substring(start, i), start + 1));
            } else {
                // Two-character operators are tried first so "<=" isn't read as "<" then "="; at
                // the last character two is empty and only single symbols can match.
                String two = i + 1 < n ? sql.substring(i, i + 2) : "";
                if (two.equals("<=") || two.equals(">=") || two.equals("<>") || two.equals("!=") || two.equals("||")) {
                    i += 2;
                    tokens.add(new Token(Token.Kind.SYMBOL, two, start + 1));
                } else if ("=<>+-*/%(),.;@".indexOf(c) >= 0) {
                    i++;
                    tokens.add(new Token(Token.Kind.SYMBOL, String.valueOf(c), start + 1));
                } else {
                    // Anything else, such as a lone "!" or "#", ends tokenizing with an error.
                    throw error("Unexpected character '" + c + "' at position " + (start + 1) + ".");
                }
            }
        }
    }

    /**
     * Reads a quoted string or name starting at the opening quote; a doubled closing quote stands
     * for itself. Returns the position after the closing quote.
     */
    private int readQuoted(String sql, int open, char close, Token.Kind kind, int start) throws OperationException {
        StringBuilder text = new StringBuilder();
        int i = open + 1;
        while (true) {
            // Each round scans to the next close character; a doubled one is kept once and the
            // scan goes on, so 'it''s' gives it's.
            int end = sql.indexOf(close, i);
            if (end < 0) {
                throw error("Unterminated " + (kind == Token.Kind.STRING ? "string" : "quoted name")
                        + " at position " + (start + 1) + ".");
            }
            text.append(sql, i, end);
            if (end + 1 < sql.length() && sql.charAt(end + 1) == close) {
                text.append(close);
                i = end + 2;
            } else {
                // The token is added here, not by the caller, with start as the position of the
                // opening quote or the N.
                tokens.add(new Token(kind, text.toString(), start + 1));
                return end + 1;
            }
        }
    }

    private static boolean isWordStart(char c) {
        return Character.isLetter(c) || c == '_';
    }

    private static boolean isWordPart(char c) {
        // "$" and "#" may appear inside a word but never start one.
        return Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#';
    }
}
