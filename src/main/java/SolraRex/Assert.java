package SolraRex;

/**
 * Checks of what the code takes for granted; a failed check is an error of the driver.
 */
final class Assert {

    private Assert() {
    }

    public static void isTrue(boolean condition) {
        isTrue(condition, "Assertion failed.");
    }

    public static void isTrue(boolean condition, String message) {
        if (!condition) {
            // Unchecked, so callers need no throws clause.
            throw new IllegalStateException(message);
        }
    }
}
