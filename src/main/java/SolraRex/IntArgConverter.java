package SolraRex;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * Converts the argument values of SQL functions. A null gives the default. toFloat and toDouble
 * give the default for a value that is not a number too; toInt raises an error for it, so a
 * function can tell which argument was bad. convert(value, type, scale, format) converts to a
 * java.sql.Types type and fails on a value that is not one of the type.
 */
final class IntArgConverter {

    private IntArgConverter() {
    }

    public static int toInt(Object value, int defValue) throws OperationException {
        if (value == null) {
            return defValue;
        }
        BigDecimal number = toNumber(value);
        if (number == null) {
            throw ErrorFactory.create(ErrorCategory.SQL, "The value '{0}' is not a valid {1} value.",
                    toText(value, ""), "INTEGER");
        }
        // The fraction is truncated and out-of-range values wrap, as BigDecimal.intValue does,
        // e.g. 2.9 gives 2.
        return number.intValue();
    }

    public static float toFloat(Object value, float defValue) {
        // Null gives the default here too, since toNumber(null) is null and null is not a Number.
        BigDecimal number = toNumber(value);
        if (number == null) {
            // A Float NaN or infinity cannot become a BigDecimal, so it is returned as a float.
            return (value instanceof Number) ? ((Number) value).floatValue() : defValue;
        }
        return number.floatValue();
    }

    public static double toDouble(Object value, double defValue) {
        BigDecimal number = toNumber(value);
        if (number == null) {
            // NaN and the infinities have no BigDecimal form
            return (value instanceof Number) ? ((Number) value).doubleValue() : defValue;
        }
        return number.doubleValue();
    }

    /**
     * The text of a value: numbers without an exponent and without trailing zeros after the
     * point, dates as SmallDateTimeValue writes them; null gives the default.
     */
    public static String toText(Object value, String defValue) {
        if (value == null) {
            return defValue;
        }
        if (value instanceof String) {
            return (String) value;
        }
        if (value instanceof BigDecimal) {
            // toPlainString avoids exponent form, e.g. 1E+3 is written "1000".
            return ((BigDecimal) value).toPlainString();
        }
        if ((value instanceof Double || value instanceof Float) && !Double.isNaN(((Number) value).doubleValue())
                && !Double.isInfinite(((Number) value).doubleValue())) {
            // Uses the number's own text, so 0.1 stays 0.1 rather than its binary expansion.
            // Trailing zeros are stripped, e.g. 2.50 gives "2.5" and 100.0 gives "100".
            BigDecimal number = new BigDecimal(value.toString()).stripTrailingZeros();
            return (number.scale() < 0) ? number.setScale(0).toPlainString() : number.toPlainString();
        }
        return value.toString();
    }

    /**
     * The value as a value of the java.sql.Types type: String for the character types, Integer,
     * Long, BigDecimal (rounded to scale when scale is 0 or more), Float, Double, Boolean, and
     * SmallDateTimeValue for DATE, TIME and TIMESTAMP. A type of -99, or one without a Java class,
     * leaves the value as it is.
     *
     * @param format a SmallDateTimeValue pattern for a date written as text, or null
     */
    public static Object convert(Object value, int type, int scale, String format) throws Exception {
        // A type of -99 passes the value through unchanged.
        if (value == null || type == -99) {
            return value;
        }
        if (type == Types.DATE || type == Types.TIME || type == Types.TIMESTAMP) {
            // Only DATE makes the value date-only. TIME and TIMESTAMP keep the time.
            SmallDateTimeValue date = toDate(value, type == Types.DATE);
            if (date == null) {
                throw ErrorFactory.create(ErrorCategory.SQL, "The value '{0}' is not a valid {1} value.",
                        toText(value, ""), DatatypeNames.getName(type));
            }
            return date;
        }
        Class<?> target = Datatypes.javaClass(type);
        if (target == null) {
            return value;
        }
        if (target == String.class) {
            if (format != null && (value instanceof SmallDateTimeValue || value instanceof java.util.Date
                    || value instanceof LocalDate || value instanceof LocalDateTime)) {
                // toDate is never null here, because every class tested above is one it handles.
                return toDate(value, false).format(format);
            }
            return toText(value, null);
        }
        // A value already of the target class is returned as is. The exception is a BigDecimal
        // with a scale to apply, which goes on to rounding.
        if (target.isInstance(value) && !(value instanceof BigDecimal && scale >= 0)) {
            return value;
        }
        // Date values never convert to a type that is not text.
        if (value instanceof SmallDateTimeValue || value instanceof java.util.Date) {
            throw ErrorFactory.create(ErrorCategory.SQL, "The value '{0}' is not a valid {1} value.",
                    toText(value, ""), DatatypeNames.getName(type));
        }
        // Other values convert through their text, so numbers arrive without an exponent.
        Object result = new ResultContext().convert(toText(value, null), type, -1);
        if (result instanceof BigDecimal && scale >= 0) {
            // HALF_UP rounding, e.g. with scale 2, 1.005 gives 1.01 and -1.005 gives -1.01.
            result = ((BigDecimal) result).setScale(scale, RoundingMode.HALF_UP);
        }
        return result;
    }

    /**
     * A date value, or text of a date, as a SmallDateTimeValue; null when the value is not one.
     */
    static SmallDateTimeValue toDate(Object value, boolean dateOnly) throws OperationException {
        SmallDateTimeValue date = null;
        if (value instanceof SmallDateTimeValue) {
            date = (SmallDateTimeValue) value;
        } else if (value instanceof java.sql.Date) {
            date = new SmallDateTimeValue(((java.sql.Date) value).toLocalDate().atStartOfDay(), true, null);
        } else if (value instanceof java.sql.Timestamp) {
            date = new SmallDateTimeValue(((java.sql.Timestamp) value).toLocalDateTime(), false, null);
        } else if (value instanceof java.sql.Time) {
            // A TIME is given the date 1970-01-01.
            date = new SmallDateTimeValue(LocalDate.of(1970, 1, 1).atTime(((java.sql.Time) value).toLocalTime()), false, null);
        } else if (value instanceof java.util.Date) {
            // Converted through Timestamp, so the local date and time use the default time zone.
            date = new SmallDateTimeValue(new java.sql.Timestamp(((java.util.Date) value).getTime()).toLocalDateTime(), false, null);
        } else if (value instanceof LocalDate) {
            date = new SmallDateTimeValue(((LocalDate) value).atStartOfDay(), true, null);
        } else if (value instanceof LocalDateTime) {
            date = new SmallDateTimeValue((LocalDateTime) value, false, null);
        } else if (value instanceof String) {
            date = SmallDateTimeValue.parse((String) value, dateOnly, false);
        }
        // When a date-only value is asked for, a value with a time is rebuilt as date-only.
        if (date != null && dateOnly && !date.isDateOnly()) {
            date = new SmallDateTimeValue(date.getLocalDateTime(), true, null);
        }
        return date;
    }

    /**
     * A number, numeric text or a Boolean (1 or 0) as a BigDecimal; null for anything else.
     */
    private static BigDecimal toNumber(Object value) {
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? BigDecimal.ONE : BigDecimal.ZERO;
        }
        try {
            if (value instanceof Number) {
                // Uses toString so a Double keeps its short decimal form. NaN and Infinity fail
                // here and give null.
                return new BigDecimal(value.toString());
            }
            if (value instanceof String) {
                // Surrounding whitespace is ignored, e.g. " 12 " reads as 12.
                return new BigDecimal(((String) value).trim());
            }
        } catch (NumberFormatException e) {
            // not a number: the caller's default applies
        }
        return null;
    }
}
