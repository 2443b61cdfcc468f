/*
 * Turns a literal column value into result form and derives its type information once. evaluate
 * returns null for a null column or a NULL-typed literal, asks resolveType for the TypeInfo, and
 * then converts the value. NUMBER literals go through a NumericResultContext that is created
 * lazily and kept on the instance; every other type uses the row context's own converter.
 * resolveType uses the literal's declared precision when it has one. Otherwise it sizes type code
 * 3 values from their decimal precision and scale and asks DateFormats.getColumnSizes for the
 * final sizes.
 */
package SolraRex;

import java.math.BigDecimal;

public final class DecimalColumnHandler extends AbstractSqlExpression
{
    /**
     * Shared handler over the null literal.
     */
    public static final DecimalColumnHandler INSTANCE = new DecimalColumnHandler(SqlLiteral.nullValue());

    private final SqlLiteral column;

    /**
     * Filled by the first resolveType call and never reset, so every later evaluation reuses that
     * first result.
     */
    private TypeInfo precisionInfo;

    /**
     * Created on the first NUMBER evaluation and reused by later ones.
     */
    private ResultContext formatter;

    public DecimalColumnHandler(SqlLiteral column)
    {
        this.column = column;
    }

    @Override
    public Object evaluate(RowContext resultSet, ResultSet oracleResultSet) throws Exception
    {
        if (column == null) return null;

        SqlType sqlType = column.getType();

        if (SqlType.NULL == sqlType) return null;

        // Resolved for every non-null type, because the converter call below needs its length.
        TypeInfo precision = resolveType(resultSet);

        ResultContext rc;
        if (sqlType == SqlType.NUMBER)
        {
            if(formatter == null)
            {
                this.formatter = new NumericResultContext();
            }

            rc = formatter;
        }
        else
        {
            rc = resultSet.getResultContext();
        }

        // The length comes from the cached TypeInfo, so the first resolution sets the size for
        // every later evaluation.
        return rc.convert(column.getValue(), precision.length, -1, null);
    }
    
    @Override
    public TypeInfo resolveType(RowContext resultSet) throws Exception
    {
    	if (this.precisionInfo == null)
        {
        	if (this.column.getPrecision() != null)
        	{
                this.precisionInfo = column.getPrecision();
        	}
        	else
        	{
                int type = this.column.getTypeCode();
                String precision = null;
                String scale = null;
                // Only type code 3 derives precision and scale from the value; every other code
                // passes null for both to getColumnSizes.
                if (type == 3)
                {
                    if (this.column.getValue() instanceof String)
                    {
                        String strVal = (String)this.column.getValue();
                        if (!StringUtil.isNullOrEmpty(strVal))
                        {
                            BigDecimal bigDecVal = resultSet.getResultContext().parseDecimal(strVal, new BigDecimal(0));
                            int precisionVal = bigDecVal.precision();
                            // String values supply precision and scale only when the parsed
                            // precision exceeds 15. For example, "12345678901234567.5" has
                            // precision 18 and scale 1, so both are passed. Shorter strings leave
                            // both null.
                            if (precisionVal > 15)
                            {
                                int scaleVal = bigDecVal.scale();
                                precisionVal = precisionVal >= scaleVal ? precisionVal : scaleVal;
                                // precision is at least the scale
                                precision = StringUtil.intToString(precisionVal);
                                scale = StringUtil.intToString(scaleVal);
                            }
                        }
                    }
                    else if (this.column.getValue() instanceof BigDecimal)
                    {
                        BigDecimal bigDecVal = (BigDecimal)this.column.getValue();
                        int precisionVal = bigDecVal.precision();
                        int scaleVal = bigDecVal.scale();
                        // For example, 0.00123 has precision 3 and scale 5, so precision is raised
                        // to 5 and scale stays 5.
                        precisionVal = precisionVal >= scaleVal ? precisionVal : scaleVal;
                        // precision is at least the scale
                        precision = StringUtil.intToString(precisionVal);
                        scale = StringUtil.intToString(scaleVal);
                    }
                }
                // Entries 0 to 2 of the result become the TypeInfo's three size arguments after
                // the type code.
                int[] precisionLenScale = DateFormats.getColumnSizes(resultSet.getConnection(), type, null, precision, scale, false);
                this.precisionInfo = new TypeInfo(
                		type,
                		precisionLenScale[0],
                		precisionLenScale[1],
                		precisionLenScale[2]);
        	}
        }
        return this.precisionInfo;
    }

    @Override
    public boolean isConstant() throws Exception
    {
        return true;
    }
}
