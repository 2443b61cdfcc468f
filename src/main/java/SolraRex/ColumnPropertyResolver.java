package SolraRex;

/**
 * Works out a property of the columns described by a metadata result set (a row per column, with
 * columns such as DataType and NumericScale): their decimal digits, and the type of the property.
 */
abstract class ColumnPropertyResolver {

    /**
     * The decimal digits of the column the result set's current row describes, or null.
     */
    public abstract Object getDecimalDigits(ResolverContext context, ResultSet resultSet) throws Exception;

    /**
     * The type of the property's values.
     */
    public abstract TypeInfo getMetadata(ResolverContext context) throws Exception;

    /**
     * Whether the connection gives decimal digits for columns whose metadata has no scale: it
     * does not, so such a column has none.
     */
    protected boolean reportsDecimalDigits(Configuration connection) {
        // Always false here, so a column whose metadata has no scale gets no decimal digits unless
        // a subclass overrides this.
        return false;
    }
}
