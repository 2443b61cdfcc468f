package SolraRex;

/**
 * The native converter module. No native library is shipped, so it is never loaded
 * (Base64Util.isLoaded reports that) and its callers take their fallback.
 */
final class cha {
    /**
     * No instances are made. Only the static native method is used.
     */
    private cha() {
    }

    /**
     * Calling this while the library is not loaded throws UnsatisfiedLinkError, so it is reached
     * only when Base64Util.isLoaded reports true.
     */
    static native String a(int id, String str, String encoding);
}
