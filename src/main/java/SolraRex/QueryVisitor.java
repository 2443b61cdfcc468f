package SolraRex;

/**
 * Called for the statements a statement is made of (both sides of a UNION, for example).
 */
public interface QueryVisitor {
    /**
     * May throw; Query.visit passes the exception on to its caller.
     */
    void visit(Query query) throws Exception;
}
