package SolraRex;

/**
 * Decides what an "@" expression stands for.
 */
public abstract class ParameterResolver {

    /**
     * The name the expression refers to, or null when it refers to none.
     */
    public abstract String resolveAtParameter(Expression expression) throws Exception;
}
