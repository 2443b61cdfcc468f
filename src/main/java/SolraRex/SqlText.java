package SolraRex;

/**
 * Writes names and strings as SQL text.
 */
final class SqlText {
    private SqlText() {
    }

    /**
     * A string literal in single quotes; quotes inside are doubled.
     */
    static String quoteString(String text) {
        return "'" + text.replace("'", "''") + "'";
    }

    /**
     * A name as written in SQL: plain when it is a simple name and no keyword, else in brackets.
     */
    static String quoteName(String name) {
        if (name == null) {
            return "";
        }
        // A leading digit, $ or # brackets the name even though they may follow the first
        // character; an empty name gives [].
        boolean plain = !name.isEmpty() && !Token.isReserved(name)
                && (Character.isLetter(name.charAt(0)) || name.charAt(0) == '_');
        for (int i = 0; plain && i < name.length(); i++) {
            char c = name.charAt(i);
            plain = Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#';
        }
        // A ] inside is doubled so it cannot end the brackets: a]b gives [a]]b].
        return plain ? name : "[" + name.replace("]", "]]") + "]";
    }
}
