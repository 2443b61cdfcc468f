/*
 * Each trimmed sample is classified by typeOf, which tries the enabled kinds in a fixed order
 * where the first match wins, and merge folds the result into the running type. Numbers widen from
 * int to long to double, date and datetime meet in datetime, and any other mix falls to string,
 * which no later sample changes. Without options, or with detection off, every sample reads as
 * string. setType presets the running type, which later samples then widen through merge.
 */
package SolraRex;

import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.regex.Pattern;

/**
 * Infers the type of one column from text samples: "unknown" before any sample, then the
 * narrowest of "boolean", "int", "long", "double", "date", "time", "datetime" or "string" that
 * fits every sample. Empty samples are ignored.
 */
public class TypeDetector {
    private static final Pattern INTEGER = Pattern.compile("[+-]?\\d+");
    /**
     * Also matches "5.", ".5" and "1e3"; plain integers match too but are taken earlier when
     * integer detection is on.
     */
    private static final Pattern DECIMAL = Pattern.compile("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?");
    private static final Pattern DATE = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");
    private static final Pattern TIME = Pattern.compile("\\d{2}:\\d{2}(:\\d{2}(\\.\\d+)?)?");
    private static final Pattern TIMESTAMP = Pattern.compile("\\d{4}-\\d{2}-\\d{2}[T ]\\d{2}:\\d{2}(:\\d{2}(\\.\\d+)?)?");
    private static final Pattern OFFSET = Pattern.compile("(Z|[+-]\\d{2}:?\\d{2})$");

    private final String name;
    private final TypeDetectionOptions options;
    /**
     * Marks that no sample has been seen; merge replaces it with the first sample's type.
     */
    private String type = "unknown";

    public TypeDetector(String name, TypeDetectionOptions options) {
        this.name = name;
        this.options = options;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** Widens the type so that it also fits the sample. */
    public void addSample(String value) {
        // Null or blank samples leave the type alone, so a column of blanks stays "unknown".
        if (value == null || value.trim().isEmpty()) {
            return;
        }
        type = merge(type, typeOf(value.trim()));
    }

    private String typeOf(String value) {
        if (options == null || !options.enabled) {
            return "string";
        }
        if (options.detectBooleans && (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false"))) {
            return "boolean";
        }
        // The pattern admits any digit run, and the parses sort it by range: "3000000000" fails
        // parseInt but fits a long, giving "long"; a 20-digit value goes on to the decimal test.
        if (options.detectIntegers && INTEGER.matcher(value).matches()) {
            try {
                Integer.parseInt(value);
                return "int";
            } catch (NumberFormatException e) {
                try {
                    Long.parseLong(value);
                    return "long";
                } catch (NumberFormatException e2) {
                    // Too long for a long: a decimal or a string.
                }
            }
        }
        if (options.detectDecimals && DECIMAL.matcher(value).matches()) {
            return "double";
        }
        if (options.detectDates && DATE.matcher(value).matches()) {
            return "date";
        }
        if (options.detectTimes && TIME.matcher(value).matches()) {
            return "time";
        }
        // Timestamps are tested when only dates are on as well.
        if ((options.detectTimestamps || options.detectDates) && isTimestamp(value)) {
            return "datetime";
        }
        return "string";
    }

    private boolean isTimestamp(String value) {
        String text = value;
        java.util.regex.Matcher offset = OFFSET.matcher(text);
        // An offset is only considered on texts longer than ten characters; without allowOffsets
        // such a text can still pass only through a configured format.
        if (offset.find() && text.length() > 10) {
            if (!options.allowOffsets) {
                return matchesFormat(value);
            }
            // The offset is cut off so the bare timestamp pattern can match:
            // "yyyy-MM-ddTHH:mm+02:00" is tested without "+02:00".
            text = text.substring(0, offset.start());
        }
        return TIMESTAMP.matcher(text).matches() || matchesFormat(value);
    }

    private boolean matchesFormat(String value) {
        if (options.dateFormats == null) {
            return false;
        }
        for (String format : options.dateFormats) {
            try {
                // .NET fraction and zone letters in Java's spelling.
                DateTimeFormatter.ofPattern(format.replace("fff", "SSS").replace("zzz", "XXX")).parse(value);
                return true;
            } catch (IllegalArgumentException | DateTimeParseException e) {
                // Try the next pattern.
            }
        }
        return false;
    }

    private static String merge(String current, String next) {
        if (current.equals("unknown") || current.equals(next)) {
            return next;
        }
        if (isNumber(current) && isNumber(next)) {
            // The higher rank wins: int then long gives long, long then double gives double.
            return rank(current) > rank(next) ? current : next;
        }
        if ((current.equals("date") && next.equals("datetime")) || (current.equals("datetime") && next.equals("date"))) {
            return "datetime";
        }
        // Every other pair gives string: boolean with int, or date with time.
        return "string";
    }

    private static boolean isNumber(String type) {
        return type.equals("int") || type.equals("long") || type.equals("double");
    }

    private static int rank(String type) {
        return type.equals("int") ? 0 : type.equals("long") ? 1 : 2;
    }
}
