package SolraRex;

import java.sql.Types;

/**
 * The sizes of the SQL types.
 */
final class DateFormats {
    private DateFormats() {
    }

    /**
     * The length, precision and scale of a column of a type, in that order: the ones given as text
     * where they are numbers, else the defaults of the type (-1 where the type has none; all -1 for
     * a type that is not known, such as -99).
     *
     * @param connection the connection the column belongs to, or null
     * @param type a java.sql.Types code
     * @param length the length as written, or null
     * @param precision the precision as written, or null
     * @param scale the scale as written, or null
     * @param unsigned true for an unsigned type (an unsigned BIGINT has 20 digits)
     */
    public static int[] getColumnSizes(Configuration connection, int type, String length, String precision, String scale,
            boolean unsigned) {
        int[] sizes;
        switch (type) {
            case Types.CHAR:
            case Types.VARCHAR:
            case Types.NCHAR:
            case Types.NVARCHAR:
                // Character types default to 2000 with no precision or scale.
                sizes = new int[] {2000, -1, -1};
                break;
            case Types.LONGVARCHAR:
            case Types.LONGNVARCHAR:
            case Types.CLOB:
            case Types.NCLOB:
                // The long and LOB types have no length bound, so Integer.MAX_VALUE.
                sizes = new int[] {Integer.MAX_VALUE, -1, -1};
                break;
            case Types.BIT:
            case Types.BOOLEAN:
                sizes = new int[] {1, 1, 0};
                break;
            case Types.TINYINT:
                // The length is the digits plus a sign: -128 is 4 characters with 3 digits.
                sizes = new int[] {4, 3, 0};
                break;
            case Types.SMALLINT:
                // -32768 is 6 characters, 5 digits.
                sizes = new int[] {6, 5, 0};
                break;
            case Types.INTEGER:
                // -2147483648 is 11 characters, 10 digits.
                sizes = new int[] {11, 10, 0};
                break;
            case Types.BIGINT:
                // Signed, 9223372036854775807 has 19 digits and the minimum 20 characters;
                // unsigned, 18446744073709551615 has 20 digits.
                sizes = new int[] {20, unsigned ? 20 : 19, 0};
                break;
            case Types.DECIMAL:
            case Types.NUMERIC:
                // 38 digits; the length of 40 leaves room for a sign and a decimal point.
                sizes = new int[] {40, 38, 0};
                break;
            case Types.REAL:
                // About 7 significant digits; scale -1 as the point floats.
                sizes = new int[] {15, 7, -1};
                break;
            case Types.FLOAT:
            case Types.DOUBLE:
                // About 15 significant digits for a double.
                sizes = new int[] {24, 15, -1};
                break;
            case Types.DATE:
                // yyyy-MM-dd is 10 characters.
                sizes = new int[] {10, 10, 0};
                break;
            case Types.TIME:
                // HH:mm:ss is 8 characters.
                sizes = new int[] {8, 8, 0};
                break;
            case Types.TIMESTAMP:
                // yyyy-MM-dd HH:mm:ss.SSS is 23 characters, with 3 digits of milliseconds as the
                // scale.
                sizes = new int[] {23, 23, 3};
                break;
            default:
                sizes = new int[] {-1, -1, -1};
                break;
        }
        // A written value replaces the default only when it parses, so "abc" or "" keeps the
        // default.
        sizes[0] = toInt(length, sizes[0]);
        sizes[1] = toInt(precision, sizes[1]);
        sizes[2] = toInt(scale, sizes[2]);
        return sizes;
    }

    /**
     * The java.sql.Types code of a type name of the schemas (any case): string, int, long, double,
     * decimal, boolean, date, datetime and time; VARCHAR for any other name (and for null).
     */
    public static int toSqlType(String typeName) {
        // Null and blank give "", which falls to VARCHAR; so does "string".
        String name = typeName == null ? "" : typeName.trim().toLowerCase();
        switch (name) {
            case "int":
                return Types.INTEGER;
            case "long":
                return Types.BIGINT;
            case "double":
                return Types.DOUBLE;
            case "decimal":
                return Types.DECIMAL;
            case "boolean":
                return Types.BOOLEAN;
            case "date":
                return Types.DATE;
            case "datetime":
                return Types.TIMESTAMP;
            case "time":
                return Types.TIME;
            default:
                return Types.VARCHAR;
        }
    }

    /**
     * The schema type name of a java.sql.Types code, the names toSqlType reads: string for a type
     * it has no name for (such as -1).
     */
    public static String toXsType(int sqlType) {
        // Not an exact inverse of toSqlType: SMALLINT gives "int", which reads back as INTEGER,
        // and REAL gives "double", which reads back as DOUBLE.
        switch (sqlType) {
            case Types.INTEGER:
            case Types.SMALLINT:
            case Types.TINYINT:
                return "int";
            case Types.BIGINT:
                return "long";
            case Types.DOUBLE:
            case Types.FLOAT:
            case Types.REAL:
                return "double";
            case Types.DECIMAL:
            case Types.NUMERIC:
                return "decimal";
            case Types.BOOLEAN:
            case Types.BIT:
                return "boolean";
            case Types.DATE:
                return "date";
            case Types.TIMESTAMP:
                return "datetime";
            case Types.TIME:
                return "time";
            default:
                return "string";
        }
    }

    private static int toInt(String text, int defValue) {
        if (text == null) {
            return defValue;
        }
        try {
            // Trimmed, so " 10 " gives 10; a sign is accepted, so "-5" gives -5.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
