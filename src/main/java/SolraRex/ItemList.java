/*
 * Grows a list of ListItem objects that callers create through add, and exposes a current pointer
 * that no shown method sets.
 */
package SolraRex;

import java.util.ArrayList;
import java.util.List;

public class ItemList
{
    private List<ListItem> items;
    public ListItem current;

    public ItemList() {
        this.items = new ArrayList<ListItem>();
        this.current = null;
    }

    public int size() {
        return this.items.size();
    }

    public ListItem get(final int i) {
        return this.items.get(i);
    }

    /**
     * The new item is appended and returned empty, for the caller to fill in place.
     */
    public ListItem add() {
        final ListItem is = new ListItem();
        this.items.add(is);
        return is;
    }
}
