package SolraRex;

import java.sql.JDBCType;
import java.sql.Types;
import java.util.Locale;

/**
 * CAST(value, 'type'[, length[, precision]]): the value as a value of the named SQL type, as
 * ConvertRewriter writes CONVERT(type, value). The length cuts character values; for FLOAT a
 * precision of 1 to 7 gives a REAL; for DECIMAL and NUMERIC the fourth argument is the scale.
 */
public class CastFunction extends FunctionDef {

    private final boolean nullableResult;

    public CastFunction() {
        this(false);
    }

    /**
     * @param nullableResult true when the value is read from the result column of the call
     */
    public CastFunction(boolean nullableResult) {
        // 2 to 4 arguments: the value, the type name, then the length and the precision or scale.
        super("CAST", -99, 2, 4);
        this.nullableResult = nullableResult;
    }

    @Override
    public Object evaluate(EvalContext context, Object[] args) throws Exception {
        checkArguments(args);
        String typeName = IntArgConverter.toText(args[1], null);
        // A type name that gives no text is a SQL error, raised before any conversion.
        if (typeName == null) {
            throw ErrorFactory.create(ErrorCategory.SQL, "Invalid {0} expression.", getName());
        }
        // -1 stands for an argument not given: no cutting, and FLOAT becomes DOUBLE.
        int length = (args.length > 2) ? IntArgConverter.toInt(args[2], -1) : -1;
        int precision = (args.length > 3) ? IntArgConverter.toInt(args[3], -1) : -1;
        int type = typeCode(typeName, precision);
        if (type == -99) {
            throw ErrorFactory.create(ErrorCategory.SQL, "The data type '{0}' is not supported.", typeName);
        }
        // Only for DECIMAL and NUMERIC is the fourth argument passed as the scale. Example:
        // CAST(x, 'NUMERIC', 10, 2) passes scale 2.
        int scale = (type == Types.DECIMAL || type == Types.NUMERIC) ? precision : -1;
        Object result = IntArgConverter.convert(args[0], type, scale, null);
        // Only string results are cut. Example: CAST('abcdef', 'VARCHAR', 3) gives "abc". Other
        // results ignore the length.
        if (result instanceof String && length >= 0 && ((String) result).length() > length) {
            result = ((String) result).substring(0, length);
        }
        return result;
    }

    /**
     * The type named by the second argument, or -99 while the arguments are not known.
     */
    @Override
    public int resolveResultType(Object[] args) {
        if (args == null || args.length < 2 || !(args[1] instanceof String)) {
            return -99;
        }
        // Picks the same type as evaluate, so FLOAT with a precision of 1 to 7 reports REAL.
        return typeCode((String) args[1], (args.length > 3) ? (int) IntArgConverter.toDouble(args[3], -1) : -1);
    }

    /**
     * The result type is the named one, never the type of the value.
     */
    @Override
    public boolean usesArgumentType() {
        return false;
    }

    @Override
    public boolean isNullableResult() {
        return nullableResult;
    }

    /**
     * The java.sql.Types code of a SQL type name (JDBC names and the usual SQL Server ones), or
     * -99 for a name that is not known.
     */
    private static int typeCode(String typeName, int precision) {
        // Trimmed and upper-cased in ROOT locale, so ' varchar ' and 'VARCHAR' match.
        String name = typeName.trim().toUpperCase(Locale.ROOT);
        switch (name) {
            case "INT":
                return Types.INTEGER;
            case "STRING":
            case "VARCHAR2":
                return Types.VARCHAR;
            case "TEXT":
                return Types.LONGVARCHAR;
            case "NTEXT":
                return Types.LONGNVARCHAR;
            case "MONEY":
            case "SMALLMONEY":
            case "NUMBER":
                return Types.DECIMAL;
            case "FLOAT":
                // Example: FLOAT with 7 is REAL. FLOAT with 8, or with no precision, is DOUBLE.
                return (precision >= 1 && precision <= 7) ? Types.REAL : Types.DOUBLE;
            case "DOUBLE PRECISION":
                return Types.DOUBLE;
            case "BOOL":
                return Types.BOOLEAN;
            case "DATETIME":
            case "DATETIME2":
            case "SMALLDATETIME":
                return Types.TIMESTAMP;
            default:
                try {
                    // Any other exact JDBCType constant name works, such as BIGINT. A name that is
                    // not a constant throws and gives -99.
                    return JDBCType.valueOf(name).getVendorTypeNumber();
                } catch (IllegalArgumentException e) {
                    return -99;
                }
        }
    }
}
