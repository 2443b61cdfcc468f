package SolraRex;

import java.util.regex.Pattern;

/**
 * Matches text against the regular expression of a LIKE pattern (StringUtil.likeToPattern): over
 * the whole text, without regard to case, '%' and '_' matching line breaks too.
 */
final class LikeMatcher {

    private LikeMatcher() {
    }

    public static boolean matches(String text, String pattern) {
        // matches() needs the whole text to match; a match of only a part gives false.
        return Pattern.compile(pattern, Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(text).matches();
    }
}
