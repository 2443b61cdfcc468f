package SolraRex;

import java.math.BigDecimal;
import java.sql.Types;

/**
 * The Java class that holds the values of each type code once converted (the JDBC mapping, with
 * the unsigned codes of UnsignedTypes in the class wide enough for them).
 */
final class Datatypes {
    private Datatypes() {
    }

    /**
     * The class of the converted values of the type, or null for a type the converter does not
     * know.
     */
    public static Class<?> javaClass(int sqlType) {
        switch (sqlType) {
            case Types.CHAR:
            case Types.VARCHAR:
            case Types.LONGVARCHAR:
            case Types.NCHAR:
            case Types.NVARCHAR:
            case Types.LONGNVARCHAR:
            case Types.CLOB:
            case Types.NCLOB:
                return String.class;
            case Types.BIT:
            case Types.BOOLEAN:
                return Boolean.class;
            case Types.TINYINT:
            case Types.SMALLINT:
            case Types.INTEGER:
            // Unsigned TINYINT and SMALLINT (up to 255 and 65535) fit in an int.
            case UnsignedTypes.TINYINT:
            case UnsignedTypes.SMALLINT:
                return Integer.class;
            case Types.BIGINT:
            // Unsigned INTEGER goes up to 4294967295, beyond int.
            case UnsignedTypes.INTEGER:
                return Long.class;
            case Types.NUMERIC:
            case Types.DECIMAL:
            // Unsigned BIGINT goes up to 18446744073709551615, beyond long, so BigDecimal.
            case UnsignedTypes.BIGINT:
                return BigDecimal.class;
            case Types.REAL:
                return Float.class;
            // JDBC's FLOAT is double precision; only REAL is single.
            case Types.FLOAT:
            case Types.DOUBLE:
                return Double.class;
            case Types.DATE:
                return java.sql.Date.class;
            case Types.TIME:
                return java.sql.Time.class;
            case Types.TIMESTAMP:
                return java.sql.Timestamp.class;
            default:
                return null;
        }
    }

    /**
     * True when values of both types convert to the same Java class.
     */
    public static boolean isCompatible(int sqlType, int otherType) {
        // Equal codes are always compatible, even one that javaClass returns null for.
        if (sqlType == otherType) {
            return true;
        }
        Class<?> type = javaClass(sqlType);
        // The null check keeps two different unknown codes from matching. VARCHAR and CLOB match
        // (both String); INTEGER and BIGINT do not.
        return type != null && type == javaClass(otherType);
    }
}
