package SolraRex;

/**
 * Ids of the native modules the code may look for (Base64Util.isLoaded).
 */
final class NativeModules {
    static final int CONVERTER = 1;

    private NativeModules() {
    }
}
