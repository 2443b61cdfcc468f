package SolraRex;

/**
 * A field defined by a condition: the condition that defines it.
 */
public interface FieldProvider {
    /**
     * The defining condition; implementations decide whether it is shared or copied.
     */
    LiteralNode getDefinition();
}
