package SolraRex;

/**
 * The categories of the driver's log messages (the second argument of Logger2.log).
 */
public final class LogMessages {
    /**
     * The category text is "Info", not the constant's name.
     */
    public static final String CUSTOM_TEXT = "Info";
    public static final String NOT_SUPPORTED = "NotSupported";
    public static final String VIEWS = "Views";

    private LogMessages() {
    }
}
