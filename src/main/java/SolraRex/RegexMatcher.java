package SolraRex;

import java.util.regex.Matcher;

/**
 * Finds the matches of a Regex in an input string and replaces them.
 */
class RegexMatcher {
    private final String input;
    private final Matcher matcher;

    RegexMatcher(String input, Matcher matcher) {
        this.input = input;
        this.matcher = matcher;
    }

    /**
     * Finds the next match; false when there is none.
     */
    public boolean find() {
        return matcher.find();
    }

    /**
     * The input with the match found last replaced by the replacement ($n names a group of the
     * match).
     */
    public String replace(String replacement) {
        // Only valid after find returned true. The result is the whole input with that one match
        // replaced; a literal $ or \ needs a backslash.
        StringBuffer result = new StringBuffer();
        matcher.appendReplacement(result, replacement);
        matcher.appendTail(result);
        return result.toString();
    }
}
