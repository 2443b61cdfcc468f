package SolraRex;

import java.util.List;

/**
 * Keeps lists of named items sorted by name.
 */
public final class ListUtil {
    private ListUtil() {
    }

    /**
     * Inserts item into the sorted list, after the items whose names sort before or equal to its
     * name. With ignoreCase names are compared without regard to case; with descending the list is
     * sorted from the greatest name down.
     */
    public static void insertSorted(List list, NamedItem item, boolean ignoreCase, boolean descending) {
        // A null name sorts as the empty string.
        String name = item.getName() == null ? "" : item.getName();
        int position = list.size();
        for (int i = 0; i < list.size(); i++) {
            String other = ((NamedItem) list.get(i)).getName();
            other = other == null ? "" : other;
            int order = ignoreCase ? name.compareToIgnoreCase(other) : name.compareTo(other);
            // Equal names don't stop the scan, so an item lands after its equals: inserting B into
            // [A, B, C] puts it before C.
            if (descending ? order > 0 : order < 0) {
                position = i;
                break;
            }
        }
        list.add(position, item);
    }
}
