package SolraRex;

import java.sql.Types;

/**
 * A value of the row engine with its java.sql.Types code: a cell of a Row, or a value handed to a
 * processor.
 */
public class CellValue implements Attribute {
    private Object value;
    private int type;

    public CellValue(Object value, int type) {
        this.value = value;
        this.type = type;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public void setInitialValue(Object value) {
        this.value = value;
        // Unlike setValue, which keeps the type set before, this re-derives the type from the
        // value. For example, 5L gives BIGINT and null gives NULL.
        this.type = typeOf(value);
    }

    /**
     * True for NULL and for the empty string.
     */
    @Override
    public boolean isEmpty() {
        return value == null || "".equals(value);
    }

    @Override
    public int compare(Attribute attribute, PlanContext ctx) {
        // A null attribute is compared as a NULL value. How NULL orders against other values is
        // left to the context.
        return ctx.compare(value, attribute == null ? null : attribute.getValue());
    }

    @Override
    public int getType() {
        return type;
    }

    /**
     * The number of characters of the value as text, 0 for NULL.
     */
    @Override
    public int getSize() {
        // NULL counts as 0 characters, not the 4 of the "null" that toString gives.
        return value == null ? 0 : IntArgConverter.toText(value, "").length();
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * The java.sql.Types code of a Java value (NULL for null).
     */
    static int typeOf(Object value) {
        if (value == null) {
            return Types.NULL;
        }
        // Short and Byte widen to INTEGER, so they report the same code as Integer.
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return Types.INTEGER;
        }
        if (value instanceof Long) {
            return Types.BIGINT;
        }
        if (value instanceof java.math.BigDecimal) {
            return Types.DECIMAL;
        }
        if (value instanceof Double) {
            return Types.DOUBLE;
        }
        if (value instanceof Float) {
            return Types.REAL;
        }
        if (value instanceof Boolean) {
            return Types.BOOLEAN;
        }
        if (value instanceof java.sql.Timestamp) {
            return Types.TIMESTAMP;
        }
        if (value instanceof java.sql.Date) {
            return Types.DATE;
        }
        // Every class not matched above, String included, is reported as VARCHAR.
        return Types.VARCHAR;
    }
}
