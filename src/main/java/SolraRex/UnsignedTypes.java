package SolraRex;

/**
 * The type codes of unsigned integers, beside the java.sql.Types codes: 5000 TINYINT, 5001
 * SMALLINT, 5002 INTEGER and 5003 BIGINT, each without a sign (CodeTable promotes them the same
 * way).
 */
final class UnsignedTypes {
    private UnsignedTypes() {
    }

    /**
     * Kept apart from the java.sql.Types codes so the two sets do not clash.
     */
    public static final int TINYINT = 5000;
    public static final int SMALLINT = 5001;
    public static final int INTEGER = 5002;
    public static final int BIGINT = 5003;

    /**
     * The unsigned code of an integer type; any other code is returned as it is.
     */
    public static int toUnsigned(int sqlType) {
        // Applying it twice is harmless: 5000 to 5003 fall to the default and return unchanged.
        switch (sqlType) {
            case java.sql.Types.TINYINT:
                return TINYINT;
            case java.sql.Types.SMALLINT:
                return SMALLINT;
            case java.sql.Types.INTEGER:
                return INTEGER;
            case java.sql.Types.BIGINT:
                return BIGINT;
            default:
                return sqlType;
        }
    }
}
