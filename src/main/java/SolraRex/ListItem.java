package SolraRex;

/**
 * An item of an ItemList; its members come with their callers.
 */
public class ListItem {
}
