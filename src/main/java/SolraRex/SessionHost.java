package SolraRex;

import java.util.Hashtable;
import java.util.Map;

/**
 * A session that commands attach to (AbstractSessionCommand): its handle, and its session objects
 * by id.
 */
class SessionHost {
    /** The handle of the session, the state of the commands attached to it. */
    public Object handle;

    /**
     * Hashtable rejects null keys and values, so neither an id nor a session object can be null.
     */
    private final Map<String, Object> sessionMap = new Hashtable<String, Object>();

    public Map<String, Object> getSessionMap() {
        return sessionMap;
    }
}
