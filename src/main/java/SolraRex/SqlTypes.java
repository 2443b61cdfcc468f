package SolraRex;

import java.sql.Types;

/**
 * The JDBC types of the SOAP schema's built-in XSD types.
 */
public final class SqlTypes {
    private SqlTypes() {
    }

    /**
     * The java.sql.Types code of an XSD type name (without prefix): boolean, dateTime, date, time,
     * int, long, short, double, float and decimal have their own; any other type is VARCHAR.
     */
    public static int fromXsdType(String xsdType) {
        if (xsdType == null) {
            return Types.VARCHAR;
        }
        switch (xsdType) {
            case "boolean":
                return Types.BOOLEAN;
            case "dateTime":
                return Types.TIMESTAMP;
            case "date":
                return Types.DATE;
            case "time":
                return Types.TIME;
            case "int":
            case "integer":
                return Types.INTEGER;
            case "long":
                return Types.BIGINT;
            case "short":
                return Types.SMALLINT;
            case "double":
                return Types.DOUBLE;
            case "float":
                return Types.REAL;
            case "decimal":
                return Types.DECIMAL;
            default:
                return Types.VARCHAR;
        }
    }
}
