package SolraRex;

import java.sql.JDBCType;

/**
 * The names of type codes, as in messages and metadata.
 */
final class DatatypeNames {
    private DatatypeNames() {
    }

    /**
     * The JDBC name of a java.sql.Types code ("VARCHAR", "INTEGER", ...), "UNSIGNED ..." for the
     * codes of UnsignedTypes, and the number itself for any other code.
     */
    public static String getName(int sqlType) {
        // The unsigned codes are matched first; JDBCType knows only the java.sql.Types codes.
        switch (sqlType) {
            case UnsignedTypes.TINYINT:
                return "UNSIGNED TINYINT";
            case UnsignedTypes.SMALLINT:
                return "UNSIGNED SMALLINT";
            case UnsignedTypes.INTEGER:
                return "UNSIGNED INTEGER";
            case UnsignedTypes.BIGINT:
                return "UNSIGNED BIGINT";
            default:
                try {
                    return JDBCType.valueOf(sqlType).getName();
                } catch (IllegalArgumentException e) {
                    return String.valueOf(sqlType);
                }
        }
    }
}
