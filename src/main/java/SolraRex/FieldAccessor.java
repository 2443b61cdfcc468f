package SolraRex;

/**
 * Reads one output field from the rows of a result set.
 */
interface FieldAccessor {

    /**
     * Whether this accessor can read its field from a result set at all.
     */
    boolean isValid();

    /**
     * The field's value in the given row of the result set.
     */
    Object fetchValue(ResultSet resultSet, int row) throws Exception;

    /**
     * The field's default value as text, or null when it has none.
     */
    String fetchDefault(ResultSet resultSet) throws Exception;

    /**
     * The metadata of the output field.
     */
    Column getMetadata();
}
