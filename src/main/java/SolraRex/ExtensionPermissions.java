package SolraRex;

/**
 * The edition's permission to load extension types of a kind. There is no licence here, so
 * nothing is permitted.
 */
final class ExtensionPermissions {
    private ExtensionPermissions() {
    }

    static boolean isAllowed(int kind) {
        // Every kind, known or not, is refused; the argument is not read.
        return false;
    }
}
