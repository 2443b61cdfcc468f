package SolraRex;

/**
 * A visitor of the SQL engine (ExtendedVisitor); its members come with their callers.
 */
public interface BaseVisitor {
}
