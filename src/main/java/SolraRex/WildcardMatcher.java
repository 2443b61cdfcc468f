package SolraRex;

/**
 * Matches text against a pattern where '*' stands for any run of characters and '?' for one.
 */
final class WildcardMatcher {
    private WildcardMatcher() {
    }

    static boolean matches(String text, String pattern) {
        if (text == null || pattern == null) {
            return false;
        }
        int t = 0, p = 0, star = -1, mark = 0;
        while (t < text.length()) {
            if (p < pattern.length() && (pattern.charAt(p) == '?' || pattern.charAt(p) == text.charAt(t))) {
                t++;
                p++;
            } else if (p < pattern.length() && pattern.charAt(p) == '*') {
                star = p++;
                mark = t;
            } else if (star >= 0) {
                p = star + 1;
                t = ++mark;
            } else {
                return false;
            }
        }
        while (p < pattern.length() && pattern.charAt(p) == '*') {
            p++;
        }
        return p == pattern.length();
    }
}
