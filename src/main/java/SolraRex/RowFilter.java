package SolraRex;

/**
 * The row filter a RowSource calls back; its members come with their callers.
 */
public interface RowFilter {
}
