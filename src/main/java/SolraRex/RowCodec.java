package SolraRex;

import java.sql.Types;

/**
 * The kinds of values the row engine keeps in its cells (Attribute.getType), by java.sql.Types
 * code.
 */
final class RowCodec {

    private RowCodec() {
    }

    enum ValueType {
        STRING(Types.VARCHAR),
        INTEGER(Types.INTEGER),
        LONG(Types.BIGINT);

        private final int code;

        ValueType(int code) {
            this.code = code;
        }

        /**
         * The java.sql.Types code of the kind.
         */
        public int getCode() {
            return code;
        }

        /**
         * True for the codes of values that identify a row (ROWID).
         */
        public static boolean isIdentifierType(int type) {
            return type == Types.ROWID;
        }
    }
}
