/*
 * Each defer method stores an action code and its arguments in fields, and run() later replays the
 * stored call on the connection. run() locks the object taken from connection.callLock, clears the
 * code to 0 and calls the matching fire method. It then passes the lock to
 * AttributeUtil.notifyWaiters. isIdle() reports whether a code is still pending. Only one call is
 * held at a time: a new defer overwrites the code and the fields it sets, while fields it does not
 * set keep values from earlier calls.
 */
package SolraRex;

// Holds one pending connection call and replays it under the connection's lock.
class DeferredCall {
    private ComponentConnection connection;
    private Object lock;
    private int action;
    private DriverException error;
    private String name;
    private Object firstArg;
    private Object secondArg;
    private byte[] data;
    private String fileName;
    private String encoding;
    private String token;
    private boolean[] flags;

    DeferredCall(ComponentConnection connection) {
        this.connection = connection;
        // Synchronizing on the connection's own callLock object makes a replay exclusive with any
        // other block synchronized on that object.
        this.lock = connection.callLock;
    }

    void deferEvent(DriverException error) {
        action = 4;
        this.error = error;
    }

    void deferNamed(String name, DriverException error) {
        action = 7;
        this.name = name;
        this.error = error;
    }

    void deferAlternate(DriverException error) {
        action = 5;
        this.error = error;
    }

    void deferPayload(byte[] data, String fileName, String encoding, String token, boolean[] flags) {
        action = 3;
        this.data = data;
        this.fileName = fileName;
        this.encoding = encoding;
        this.token = token;
        this.flags = flags;
    }

    void deferKey(String token) {
        action = 2;
        this.token = token;
    }

    void deferPair(DriverException error, Object firstArg, Object secondArg) {
        action = 6;
        this.error = error;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    void deferReset(DriverException error) {
        action = 8;
        this.error = error;
        // Drops the references a previous deferPair left behind, since fireReset takes only the
        // error.
        this.firstArg = null;
        this.secondArg = null;
    }

    void run() {
        synchronized (lock) {
            int code = action;
            // The code is cleared before dispatch, so a fire method that throws still leaves the
            // call idle. A fire method that defers again on this object keeps its new code.
            action = 0;
            switch (code) {
                case 2:
                    connection.fireToken(token);
                    break;
                case 3:
                    connection.fireData(data, fileName, encoding, token, flags);
                    break;
                case 4:
                    connection.fireEvent(error);
                    break;
                case 5:
                    connection.fireAlternate(error);
                    break;
                case 6:
                    connection.firePair(error, firstArg, secondArg);
                    break;
                case 7:
                    connection.fireNamed(name, error);
                    break;
                case 8:
                    connection.fireReset(error);
                    break;
                // A code of 0 or any unlisted value fires nothing but still reaches the notify
                // step below.
                default:
            }
            // Runs after every dispatch, including an idle one, while the lock is still held.
            AttributeUtil.notifyWaiters(lock);
        }
    }

    boolean isIdle() {
        return action == 0;
    }
}
