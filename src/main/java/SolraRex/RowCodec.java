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
            // Only ROWID counts; none of the VARCHAR, INTEGER or BIGINT kinds do.
            return type == Types.ROWID;
        }
    }

    /**
     * The kinds of key a join compares (JoinedRecordList): a key of the JOIN kind, one holding
     * row identifiers, is compared through the join's function when it names one.
     */
    enum Kind {
        /**
         * Its code is the one isIdentifierType accepts.
         */
        JOIN(Types.ROWID);

        private final int value;

        Kind(int value) {
            this.value = value;
        }

        /**
         * The java.sql.Types code of the kind's values.
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * The cell that stands for a column in a row of columns: its name as text. A key evaluated
     * over such a row tells the kind (text) and size its values are compared in.
     */
    static Attribute encode(String columnName, CriteriaContext connection) {
        // The connection is not used; the cell is always VARCHAR.
        return new CellValue(columnName, Types.VARCHAR);
    }

    /**
     * A cell's value converted to the java.sql.Types type (IntArgConverter.convert), so that the
     * keys of two tables compare alike; NULL stays NULL. The size is that of the kind, not a limit
     * of the value.
     */
    static Attribute convert(Attribute value, int type, int size, CriteriaContext connection) throws Exception {
        // A null cell gives a CellValue with a null value of the type, not null; the size is not
        // applied.
        Object converted = value == null ? null : IntArgConverter.convert(value.getValue(), type, -1, null);
        return new CellValue(converted, type);
    }
}
