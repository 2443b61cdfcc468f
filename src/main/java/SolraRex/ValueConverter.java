package SolraRex;

import java.math.BigDecimal;

/**
 * Converts a value to the kind under which ConditionEvaluator compares it: text, a whole number,
 * a floating number, a Boolean or a date (SmallDateTimeValue). A null, or a value that is not of
 * the kind, gives the default.
 */
public class ValueConverter {

    public String toText(Object value, String defValue) {
        return IntArgConverter.toText(value, defValue);
    }

    /**
     * Numbers and numeric text by value (the fraction dropped), a Boolean and the text true/false
     * as 1 or 0.
     */
    public long toLong(Object value, long defValue) {
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue() ? 1 : 0;
        }
        if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        String text = IntArgConverter.toText(value, "").trim();
        if (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false")) {
            return text.equalsIgnoreCase("true") ? 1 : 0;
        }
        try {
            return new BigDecimal(text).longValue();
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public double toDouble(Object value, double defValue) {
        return IntArgConverter.toDouble(value, defValue);
    }

    /**
     * A Boolean as it is, a number as true when it is not 0, text as StringUtil.toBoolean reads it.
     */
    public boolean toBoolean(Object value, boolean defValue) {
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        }
        if (value instanceof Number) {
            return toDouble(value, 0.0) != 0.0;
        }
        return value == null ? defValue : StringUtil.toBoolean(toText(value, null), defValue);
    }

    /**
     * A date, a java.sql date or time, or text of a date, as a SmallDateTimeValue.
     */
    public SmallDateTimeValue toDateTime(Object value, SmallDateTimeValue defValue) {
        try {
            SmallDateTimeValue date = IntArgConverter.toDate(value, false);
            return date == null ? defValue : date;
        } catch (OperationException e) {
            return defValue;
        }
    }
}
