package SolraRex;

/**
 * The texts of the library error codes that have one.
 */
final class ErrorMessages {
    private ErrorMessages() {
    }

    static String getMessage(int code) {
        switch (code) {
            case 106:
                return "No output sink is set.";
            default:
                // Unknown codes still get a text: 42 gives "Error 42.".
                return "Error " + code + ".";
        }
    }
}
