package SolraRex;

/**
 * Receives the log messages and events of the S/MIME code (SmimeLogAdapter).
 */
interface SmimeEventListener {
    void log(int level, String msg);

    void onEvent(String subsystem, String category, String subcategory, String info);

    /**
     * Like onEvent, but the info arrives as raw bytes instead of text.
     */
    void onEventData(String subsystem, String category, String subcategory, byte[] info);
}
