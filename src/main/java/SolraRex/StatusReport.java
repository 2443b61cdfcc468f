package SolraRex;

/**
 * Status a component reports to a StatusSink.
 */
class StatusReport {
    /**
     * One status event; its members come with their callers.
     */
    static class Event {
    }
}
