package SolraRex;

/**
 * A condition: the kind of expression that WHERE, HAVING and ON take. Its value is true, false
 * or unknown.
 */
public abstract class LiteralNode extends Expression {

    /**
     * Narrows clone so copies of conditions stay conditions.
     */
    @Override
    public abstract LiteralNode clone();
}
