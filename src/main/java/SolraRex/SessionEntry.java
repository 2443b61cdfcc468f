package SolraRex;

/**
 * One slot of the session store as SessionManager claims it: the session id (a cookie, the store
 * key for a slot that needs a fresh login, or a "sessionlock" placeholder), when it expires and
 * when the slot was last changed (both in milliseconds), whether it is in use, and the slot number.
 */
public class SessionEntry {
    public String sessionId;
    /**
     * Both times are in milliseconds, and both must be compared with the same clock.
     */
    public long expiryTime;
    public long lastModified;
    public boolean inUse;
    /**
     * The slot number stays meaningful even while sessionId is only a placeholder.
     */
    public int slot;

    public SessionEntry(String sessionId, long expiryTime, long lastModified, boolean inUse, int slot) {
        this.sessionId = sessionId;
        this.expiryTime = expiryTime;
        this.lastModified = lastModified;
        this.inUse = inUse;
        this.slot = slot;
    }
}
