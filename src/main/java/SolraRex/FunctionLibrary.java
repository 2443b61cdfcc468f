package SolraRex;

import java.math.BigDecimal;

/**
 * Arithmetic the expression nodes share (RowContext.getFunctions()).
 */
public class FunctionLibrary {

    /**
     * The absolute value of a number, as a value of the type (a java.sql.Types code, or -99 to keep
     * the kind of the value) rounded to the scale when the scale is 0 or more.
     *
     * @param format a SmallDateTimeValue pattern when the type is a character type, or null
     */
    public Object abs(Object value, int type, int scale, String format) throws Exception {
        // A null argument is SQL NULL, and the result is null.
        if (value == null) {
            return null;
        }
        Object result;
        if (value instanceof Double || value instanceof Float) {
            // Double and Float values stay binary doubles, so their rounding is kept.
            result = Double.valueOf(Math.abs(((Number) value).doubleValue()));
        } else {
            try {
                // Other values are read from their text, with spaces trimmed, so the digits stay
                // exact: "-12.50" gives 12.50.
                result = new BigDecimal(IntArgConverter.toText(value, "").trim()).abs();
            } catch (NumberFormatException e) {
                // Text that is not a number raises an error that names ABS.
                throw ErrorFactory.create(ErrorCategory.SQL, "Invalid {0} expression.", "ABS");
            }
        }
        return IntArgConverter.convert(result, type, scale, format);
    }
}
