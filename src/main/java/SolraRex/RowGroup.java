package SolraRex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A group of keys that one alternative of a criterion compares together, in order.
 */
public class RowGroup implements Iterable<KeyPart> {
    /**
     * Parts are kept in the order add was called, and the iterator yields them in that order.
     */
    private final List<KeyPart> parts = new ArrayList<KeyPart>();

    /**
     * Returns this so calls can be chained.
     */
    public RowGroup add(KeyPart part) {
        parts.add(part);
        return this;
    }

    @Override
    public Iterator<KeyPart> iterator() {
        return parts.iterator();
    }
}
