package SolraRex;

/**
 * A node that can be found by its name, such as a table reference or a select-list entry.
 */
public interface NamedNode {
    String getName();
}
