package SolraRex;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;

/**
 * Converts the text of a value to the Java object of a type code (see Datatypes.javaClass):
 * the value converter of the result sets.
 */
public class ResultContext {
    /**
     * 2^64 - 1 = 18446744073709551615, the largest unsigned 64-bit value. It does not fit in a
     * long, so it is a BigInteger.
     */
    private static final BigInteger MAX_UNSIGNED_BIGINT = BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE);

    /**
     * A value as the literal nodes give it (DecimalColumnHandler): its text, cut to length
     * characters (-1 for all); null for null. scale and format are for NumericResultContext.
     */
    public Object convert(Object value, int length, int scale, String format) throws Exception {
        if (value == null) {
            return null;
        }
        String text = String.valueOf(value);
        // Any object is taken by its String.valueOf text. With length 3, "abcdef" becomes "abc";
        // -1 keeps it whole.
        return (length >= 0 && text.length() > length) ? text.substring(0, length) : text;
    }

    /**
     * The number the text writes, or defValue when it writes none.
     */
    public BigDecimal parseDecimal(String text, BigDecimal defValue) {
        try {
            // Surrounding spaces are ignored; "1e3" gives 1E+3.
            return text == null ? defValue : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * @param value the value as text
     * @param datatype a java.sql.Types code or a code of UnsignedTypes
     * @param length for the character types, the most characters kept; -1 for all. Other types do
     *        not use it.
     * @return the converted value; null for blank text and a type that is not a character type
     * @throws OperationException when the text is not a value of the type, or the type is not one
     *         the converter knows
     */
    public Object convert(String value, int datatype, int length) throws Exception {
        if (value == null) {
            return null;
        }
        // A type with no Java class is refused before the text is looked at.
        Class<?> target = Datatypes.javaClass(datatype);
        if (target == null) {
            throw new OperationException("ResultContext",
                    "Values can not be converted to the datatype '" + DatatypeNames.getName(datatype) + "'.");
        }
        // Character values are cut but never trimmed, so blank text stays as it is rather than
        // becoming null.
        if (target == String.class) {
            return (length >= 0 && value.length() > length) ? value.substring(0, length) : value;
        }
        // Other types ignore surrounding spaces, and blank text gives null.
        String text = value.trim();
        if (text.isEmpty()) {
            return null;
        }
        try {
            if (target == Boolean.class) {
                return toBoolean(text);
            }
            // datatype is tested as well, so unsigned BIGINT gets toInteger's range check whatever
            // its Java class is, before the BigDecimal branch.
            if (target == Integer.class || target == Long.class || datatype == UnsignedTypes.BIGINT) {
                return toInteger(text, datatype);
            }
            if (target == BigDecimal.class) {
                return new BigDecimal(text);
            }
            if (target == Float.class) {
                return Float.valueOf(text);
            }
            if (target == Double.class) {
                return Double.valueOf(text);
            }
            if (datatype == Types.DATE) {
                // Exactly 10 characters is read as "yyyy-MM-dd". Longer text is read as a
                // timestamp, with any offset applied, and its time is dropped.
                return (text.length() == 10) ? Date.valueOf(LocalDate.parse(text))
                        : Date.valueOf(toTimestamp(text).toLocalDateTime().toLocalDate());
            }
            if (datatype == Types.TIME) {
                // Text without '-' is a plain time such as "hh:mm:ss"; with a '-' it is read as a
                // timestamp and its date is dropped.
                return (text.indexOf('-') < 0) ? Time.valueOf(LocalTime.parse(text))
                        : Time.valueOf(toTimestamp(text).toLocalDateTime().toLocalTime());
            }
            // Every other type with a Java class ends here as a Timestamp.
            return toTimestamp(text);
        } catch (NumberFormatException | DateTimeParseException e) {
            throw new OperationException("ResultContext", "The value '" + value + "' is not a valid "
                    + DatatypeNames.getName(datatype) + " value.", e);
        }
    }

    /**
     * A date or timestamp value, or the text of one, as a SmallDateTimeValue; defValue when the
     * value is null or not a date.
     */
    public SmallDateTimeValue parseTimestamp(Object value, SmallDateTimeValue defValue) {
        try {
            SmallDateTimeValue date = IntArgConverter.toDate(value, false);
            return (date == null) ? defValue : date;
        } catch (OperationException e) {
            return defValue;
        }
    }

    private static Boolean toBoolean(String text) throws OperationException {
        // Case is ignored. Any other text is read as a number, and nonzero is true: "0.0" gives
        // false, "-2" gives true.
        if (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("yes")) {
            return Boolean.TRUE;
        }
        if (text.equalsIgnoreCase("false") || text.equalsIgnoreCase("no")) {
            return Boolean.FALSE;
        }
        try {
            return new BigDecimal(text).signum() != 0;
        } catch (NumberFormatException e) {
            throw new OperationException("ResultContext", "The value '" + text + "' is not a valid BOOLEAN value.");
        }
    }

    /**
     * Whole numbers of the integer types; a fraction is cut off, and "true"/"false" count as 1/0.
     * A number outside the type's range is an error.
     */
    private static Object toInteger(String text, int datatype) throws OperationException {
        BigInteger number;
        if (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false")) {
            number = text.equalsIgnoreCase("true") ? BigInteger.ONE : BigInteger.ZERO;
        } else {
            // RoundingMode.DOWN cuts toward zero: "3.9" gives 3 and "-3.9" gives -3. After
            // setScale(0) the exact conversion cannot fail.
            number = new BigDecimal(text).setScale(0, RoundingMode.DOWN).toBigIntegerExact();
        }
        long min;
        long max;
        switch (datatype) {
            case Types.TINYINT:
                min = Byte.MIN_VALUE;
                max = Byte.MAX_VALUE;
                break;
            case Types.SMALLINT:
                min = Short.MIN_VALUE;
                max = Short.MAX_VALUE;
                break;
            case Types.INTEGER:
                min = Integer.MIN_VALUE;
                max = Integer.MAX_VALUE;
                break;
            case UnsignedTypes.TINYINT:
                min = 0;
                max = 0xFF;
                break;
            case UnsignedTypes.SMALLINT:
                min = 0;
                max = 0xFFFF;
                break;
            case UnsignedTypes.INTEGER:
                min = 0;
                max = 0xFFFFFFFFL;
                break;
            case UnsignedTypes.BIGINT:
                // Checked as a BigInteger, because the maximum does not fit in a long; the value
                // comes back as a BigDecimal.
                if (number.signum() < 0 || number.compareTo(MAX_UNSIGNED_BIGINT) > 0) {
                    throw outOfRange(text, datatype);
                }
                return new BigDecimal(number);
            // Any other type, such as BIGINT, is held to the long range.
            default:
                min = Long.MIN_VALUE;
                max = Long.MAX_VALUE;
        }
        // Comparing as BigInteger means an overflow is never hidden: 2^63 written as text is
        // refused rather than wrapped.
        if (number.compareTo(BigInteger.valueOf(min)) < 0 || number.compareTo(BigInteger.valueOf(max)) > 0) {
            throw outOfRange(text, datatype);
        }
        // The boxed type follows the type's Java class, not its range.
        if (Datatypes.javaClass(datatype) == Integer.class) {
            return Integer.valueOf(number.intValue());
        }
        return Long.valueOf(number.longValue());
    }

    private static OperationException outOfRange(String text, int datatype) {
        return new OperationException("ResultContext", "The value '" + text + "' is out of the range of "
                + DatatypeNames.getName(datatype) + ".");
    }

    /**
     * Date and time text: "yyyy-MM-dd", "yyyy-MM-dd hh:mm:ss[.f...]", or ISO 8601 with a 'T' and
     * an optional offset (which is applied).
     */
    private static Timestamp toTimestamp(String text) {
        // A 'T' after the first character marks ISO 8601. An offset such as "+02:00" is applied
        // and the instant kept; without an offset OffsetDateTime fails and the text is read as
        // local time.
        if (text.indexOf('T') > 0) {
            try {
                return Timestamp.from(OffsetDateTime.parse(text).toInstant());
            } catch (DateTimeParseException e) {
                return Timestamp.valueOf(LocalDateTime.parse(text));
            }
        }
        if (text.length() == 10) {
            // A 10-character date is taken as midnight of that day.
            return Timestamp.valueOf(LocalDate.parse(text).atStartOfDay());
        }
        try {
            return Timestamp.valueOf(text);
        } catch (IllegalArgumentException e) {
            // Rethrown as DateTimeParseException, so convert reports it as an invalid value of the
            // type.
            throw new DateTimeParseException("Not a timestamp", text, 0);
        }
    }
}
