package SolraRex;

import java.sql.Types;

/**
 * The JDBC types of the SOAP schema's built-in XSD types, and SQL types as written in DDL.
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
        // The match is exact and case-sensitive: "DateTime" or "xsd:int" falls to VARCHAR.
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
            // The unbounded XSD integer also maps to INTEGER.
            case "integer":
                return Types.INTEGER;
            case "long":
                return Types.BIGINT;
            case "short":
                return Types.SMALLINT;
            case "double":
                return Types.DOUBLE;
            case "float":
                // XSD float is single precision, which is JDBC REAL rather than FLOAT.
                return Types.REAL;
            case "decimal":
                return Types.DECIMAL;
            default:
                return Types.VARCHAR;
        }
    }

    /**
     * A SQL type name with its arguments as written in DDL: VARCHAR, 20, 0 gives VARCHAR(20) and
     * DECIMAL, 10, 2 gives DECIMAL(10,2). A size of 0 or less leaves the arguments out, a scale
     * of 0 or less the scale.
     */
    public static String format(String typeName, int size, int scale) {
        if (size <= 0) {
            return typeName;
        }
        // DECIMAL, 10, 0 gives DECIMAL(10), not DECIMAL(10,0).
        return scale > 0 ? typeName + "(" + size + "," + scale + ")" : typeName + "(" + size + ")";
    }
}
