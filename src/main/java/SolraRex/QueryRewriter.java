package SolraRex;

/**
 * Rewrites the entries of a statement it matches into other expressions (CONVERT into CAST,
 * UTC_DATE into FORMAT, ...).
 */
public interface QueryRewriter {
    boolean matches(Clause clause);

    /**
     * Gives the expression that replaces a clause matches accepted.
     */
    Expression rewrite(Clause clause) throws Exception;
}
