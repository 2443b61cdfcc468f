package SolraRex;

/**
 * Helpers shared by the result sets.
 */
final class ResultSetUtil {
    private ResultSetUtil() {
    }

    /**
     * The cursor position before the first row (the first row is 0).
     */
    public static final int BEFORE_FIRST = -1;

    /**
     * Converts a value of a column to a datatype: null stays null, and a value asked for as stored
     * (-99) or in the column's own type is returned as it is.
     *
     * @param converter the converter to use, or null for the default one
     */
    public static Object convertValue(Object value, int columnIndex, int datatype, Column[] columns,
            ResultContext converter) throws Exception {
        // Short-circuit order matters: a null value or -99 returns before columns is indexed.
        if (value == null || datatype == -99 || datatype == columns[columnIndex].getSqlType()) {
            return value;
        }
        if (converter == null) {
            converter = new ResultContext();
        }
        // Conversion always starts from the text form of the value, whatever its Java type.
        return converter.convert(String.valueOf(value), datatype, -1);
    }
}
