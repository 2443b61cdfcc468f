package SolraRex;

/**
 * What receives the events of an HttpResponseBuffer: an event, a status and a question to
 * confirm (the answer goes into flags).
 */
interface ResponseListener {
    void reportEvent(int options, String user, String id);

    void reportStatus(int options, String id);

    /**
     * flags is an out parameter; the listener writes its answer into the array.
     */
    void confirm(String message, boolean[] flags);
}
