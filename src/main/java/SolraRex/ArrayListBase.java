package SolraRex;

import java.util.Vector;

/**
 * Base of the typed lists: the items, read by the subclass's typed getter.
 */
class ArrayListBase {
    /**
     * Vector synchronizes each call alone; a sequence of calls is not atomic.
     */
    protected Vector<Object> items = new Vector<Object>();
}
