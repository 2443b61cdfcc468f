package SolraRex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The keys of a shared map, taken under the map's lock, so the map may change while they are
 * walked.
 */
class KeyIterator {
    private final Iterator<Object> keys;

    KeyIterator(Map<?, ?> map) {
        List<Object> copy;
        // The copy is made under the map's own monitor, so writers synchronized on the map cannot
        // change it mid-copy. Later changes are not seen.
        synchronized (map) {
            copy = new ArrayList<Object>(map.keySet());
        }
        this.keys = copy.iterator();
    }

    public boolean hasNext() {
        return keys.hasNext();
    }

    public Object next() {
        return keys.next();
    }
}
