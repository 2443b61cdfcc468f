package SolraRex;

import java.sql.Types;

/**
 * The signed types that hold the values of unsigned integer types.
 */
final class SignedTypes {
    private SignedTypes() {
    }

    /**
     * The java.sql.Types code wide enough for every value of an unsigned integer type, given by its
     * UnsignedTypes code or by the code of the signed type of its size: SMALLINT for TINYINT,
     * INTEGER for SMALLINT, BIGINT for INTEGER and DECIMAL for BIGINT. Any other code is returned
     * as it is.
     */
    public static int toSigned(int sqlType) {
        // Both kinds of code go through toUnsigned first, so a signed size code and its unsigned
        // code give the same result.
        switch (UnsignedTypes.toUnsigned(sqlType)) {
            case UnsignedTypes.TINYINT:
                return Types.SMALLINT;
            case UnsignedTypes.SMALLINT:
                return Types.INTEGER;
            case UnsignedTypes.INTEGER:
                return Types.BIGINT;
            case UnsignedTypes.BIGINT:
                // Unsigned 64-bit values reach 2^64 - 1, which is beyond a signed long, so only
                // DECIMAL holds them all.
                return Types.DECIMAL;
            default:
                return sqlType;
        }
    }
}
