package SolraRex;

/**
 * Codes of the messages that result sets write to their log.
 */
final class MessageCodes {
    private MessageCodes() {
    }

    /**
     * A value could not be converted to the datatype asked for.
     */
    public static final String CONVERSION_ERROR = "ConversionError";
}
