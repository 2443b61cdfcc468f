package SolraRex;

/**
 * The context a RowFilter2 decides in; its members come with their callers.
 */
public interface FilterContext {
}
