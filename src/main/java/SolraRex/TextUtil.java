/*
 * Static string, number, file and error-factory helpers. The equality helpers treat null
 * consistently, and the identifier helpers turn arbitrary text into names. The KeyException
 * factories pair a numeric code with a message.
 */
package SolraRex;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

class TextUtil {
    /**
     * An empty language tag gives the root locale, so case mapping below avoids language-specific
     * rules such as Turkish dotted and dotless i.
     */
    private static final Locale ROOT_LOCALE = new Locale("");

    public static boolean isEmpty(String value) {
        return value == null || value.length() <= 0;
    }

    public static boolean isEqual(String left, String right) {
        return left == null ? right == null : left.equals(right);
    }

    public static boolean equalsIgnoreLocale(String left, String right) {
        return equalsIgnoreCaseWith(left, right, ROOT_LOCALE);
    }

    /**
     * Two nulls are equal, and one null is never equal to a string.
     */
    public static boolean equalsIgnoreCaseWith(String left, String right, Locale locale) {
        if (left == null || right == null) {
            return left == null && right == null;
        }
        // Lengths are compared before case folding, so "ß" and "SS" compare unequal even though
        // their uppercase forms match.
        if (left.length() != right.length()) {
            return false;
        }
        if (locale == null) {
            return left.equalsIgnoreCase(right);
        }
        if (!left.equals(right)) {
            String leftLower = left.toLowerCase(locale);
            String rightLower = right.toLowerCase(locale);
            if (!leftLower.equals(rightLower)) {
                // The uppercase pass catches letters whose lowercase forms differ but whose
                // uppercase forms agree. For example, final sigma "ς" and "σ" both uppercase to
                // "Σ" and so compare equal.
                String leftUpper = leftLower.toUpperCase(locale);
                String rightUpper = rightLower.toUpperCase(locale);
                return leftUpper.equals(rightUpper);
            }
        }
        return true;
    }

    public static int toInt(String value) {
        // Throws NumberFormatException for null, empty or non-numeric text.
        return Integer.parseInt(value);
    }

    public static String toStr(int value) {
        return Integer.toString(value);
    }

    public static String appendPaddedInt(String prefix, int value) {
        String text = toStr(value);
        // Only one-character results are padded: 7 becomes "07", while 12, 123 and -5 are
        // unchanged.
        if (text.length() == 1) {
            text = '0' + text;
        }
        return prefix + text;
    }

    public static boolean isDigitChar(char c) {
        // Accepts only ASCII 0-9, unlike isDigitCharacter, which also accepts other Unicode
        // digits.
        return c >= '0' && c <= '9';
    }

    /**
     * An empty string returns true, and a null string throws NullPointerException.
     */
    public static boolean isDigits(String value) {
        for (int i = 0; i < value.length(); i++) {
            if (!isDigitChar(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isWhitespace(char c) {
        return Character.isWhitespace(c);
    }

    public static String toDbName(String value) {
        return toIdentifier(value, '_');
    }

    /**
     * Null or empty input returns "". The first character is kept as it is and only gets the
     * replacement prefixed when it is neither a letter nor '_'. Each later character outside
     * letters, digits, '-', '_' and '.' becomes '_', whatever replacement was passed. For example,
     * ("2 a", '$') gives "$2_a".
     */
    public static String toIdentifier(String value, char replacement) {
        if (isEmpty(value)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        char first = value.charAt(0);
        if (first != '_' && !isLetterChar(first)) {
            builder.append(replacement);
        }
        builder.append(first);
        int length = value.length();
        for (int i = 1; i < length; i++) {
            char current = value.charAt(i);
            if (isLetterChar(current) || isDigitCharacter(current) || current == '-' || current == '_' || current == '.') {
                builder.append(current);
            } else {
                builder.append('_');
            }
        }
        return builder.toString();
    }

    public static boolean isValidDate(String value, String pattern) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            // Non-lenient parsing rejects out-of-range fields such as month 13. Text left after a
            // complete date does not cause a failure.
            format.setLenient(false);
            format.parse(value);
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static KeyException segmentNotDefined(String tag) {
        // These factories only build the exception; the caller must throw it. Code 1011 is shared
        // by missing elements, components and field values, and 1020 by both composite mismatches.
        return new KeyException(1004, "The segment with tag " + tag + " is not defined in the specified schema.");
    }

    public static KeyException customError(String message) {
        return new KeyException(1010, message);
    }

    public static KeyException elementMissing(String segment, int index) {
        return new KeyException(1011, "Segment " + segment + " does not have an element at position " + index);
    }

    public static KeyException elementIsComposite(String segment, int index) {
        return new KeyException(1020, "Element at position " + index + " in segment " + segment + " is a composite structure.");
    }

    public static KeyException elementNotComposite(String segment, int index) {
        return new KeyException(1020, "Element at position " + index + " in segment " + segment + " is not a composite structure.");
    }

    public static KeyException componentMissing(String element, int index) {
        return new KeyException(1011, "Element " + element + " does not have a component at position " + index);
    }

    public static KeyException fieldValueMissing(String segment, String field) {
        return new KeyException(1011, "Segment " + segment + " does not have a value for field " + field);
    }

    public static boolean fileExists(String path) {
        // Also true when the path names a directory.
        return new File(path).exists();
    }

    public static boolean isLetterChar(char c) {
        return Character.isLetter(c);
    }

    public static boolean isDigitCharacter(char c) {
        return Character.isDigit(c);
    }

    /**
     * Never returns normally: an IOException is wrapped with code 1000 and anything else with
     * 1099. The cause and its message are kept either way.
     */
    public static KeyException wrapError(Throwable error) {
        if (error instanceof IOException) {
            throw new KeyException(error, 1000, error.getMessage());
        }
        throw new KeyException(error, 1099, error.getMessage());
    }

    public static void truncate(StringBuilder builder, int length) {
        // A shorter length truncates, a longer one pads with '\0' characters, and a negative
        // length throws IndexOutOfBoundsException.
        builder.setLength(length);
    }
}
