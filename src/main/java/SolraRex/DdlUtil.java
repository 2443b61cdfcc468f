package SolraRex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Reading and writing the parts of DDL statements: column types and expressions.
 */
final class DdlUtil {
    /** The words that end a type name when no others are given. */
    private static final Set<String> CONSTRAINT_WORDS = new HashSet<String>(Arrays.asList(
            "PRIMARY", "NOT", "NULL", "DEFAULT", "UNIQUE", "CONSTRAINT", "REFERENCES", "CHECK", "GENERATED"));

    private DdlUtil() {
    }

    /**
     * Reads a column type from the stream: its name, which may be several words (DOUBLE
     * PRECISION), and its numeric arguments in parentheses. The name ends at "(", at a symbol, at
     * the end, or at one of stopWords (upper case; null: the words that start a column
     * constraint, such as PRIMARY, NOT and DEFAULT).
     */
    public static DdlType parseType(TokenStream stream, Set<String> stopWords) throws OperationException {
        Set<String> stops = stopWords == null ? CONSTRAINT_WORDS : stopWords;
        StringBuilder name = new StringBuilder();
        // The first word is always taken, even a stop word; later words end the name at a stop
        // word. "DOUBLE PRECISION NOT NULL" gives "DOUBLE PRECISION".
        while (stream.peek().getKind() == Token.Kind.WORD
                && (name.length() == 0 || !stops.contains(stream.peek().text.toUpperCase(Locale.ROOT)))) {
            // Words are joined by one space, whatever the spacing in the text.
            name.append(name.length() == 0 ? "" : " ").append(stream.next().text);
        }
        if (name.length() == 0) {
            // No word at all, such as a "(" or the end of the text, is an error.
            throw stream.unexpected("a type name");
        }
        List<Integer> args = new ArrayList<Integer>();
        if (stream.accept("(")) {
            // Each size must be a number token, so "()" fails on ")".
            do {
                Token size = stream.next();
                if (size.getKind() != Token.Kind.NUMBER) {
                    throw stream.error("Syntax error at position " + size.getPosition() + " near " + size + ": a size is expected.");
                }
                // A number token outside int range makes parseInt throw NumberFormatException, not
                // a syntax error.
                args.add(Integer.parseInt(size.text));
            } while (stream.accept(","));
            stream.expect(")");
        }
        // DECIMAL(10,2) gives {10, 2}; a type with no parentheses gives an empty array.
        int[] values = new int[args.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = args.get(i);
        }
        return new DdlType(name.toString(), values);
    }

    /**
     * A function call of a DDL expression as SQL text: NEGATE(x) is written as a minus before
     * its argument (in parentheses unless it is a literal); other calls as the formatter writes
     * them.
     */
    public static String formatExpression(FunctionCall call, SqlFormatter formatter) {
        if ("NEGATE".equalsIgnoreCase(call.getName()) && call.getArguments().size() == 1) {
            Expression argument = call.getArguments().get(0);
            String text = formatter.format(argument);
            // A literal takes the minus directly (-5); anything else is bracketed so the minus
            // covers all of it: NEGATE(a + b) gives -(a + b). NEGATE with any other number of
            // arguments goes to the formatter.
            return argument.isLiteral() ? "-" + text : "-(" + text + ")";
        }
        return formatter.format(call);
    }
}
