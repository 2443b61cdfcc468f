package SolraRex;

import java.util.HashMap;

/**
 * Objects an operation keeps for the later pages of the same statement (the request attribute
 * "statestore"), by name.
 */
public class StateStore {
    /**
     * get gives null alike for a missing name and for one stored as null.
     */
    private final HashMap<String, Object> objects = new HashMap<String, Object>();

    public synchronized Object get(String name) {
        return objects.get(name);
    }

    public synchronized void put(String name, Object value) {
        objects.put(name, value);
    }

    public synchronized void remove(String name) {
        objects.remove(name);
    }
}
