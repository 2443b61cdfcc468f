package SolraRex;

/**
 * An item with a name, as ListUtil keeps items sorted by it.
 */
public interface NamedItem {
    String getName();

    void setName(String name);
}
