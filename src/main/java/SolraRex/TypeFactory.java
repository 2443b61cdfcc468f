package SolraRex;

/**
 * Makes the TypeInfo of a type code with its length, precision and scale (-1 for unknown).
 */
public interface TypeFactory {
    /**
     * Implementations such as TypeInfo::new take the four values in this order.
     */
    TypeInfo create(int dataType, int length, int precision, int scale);
}
