package SolraRex;

import java.util.Locale;

/**
 * Table names.
 */
final class TableUtil {
    private TableUtil() {
    }

    /**
     * True for a table the driver answers itself instead of the service: the engine's own tables,
     * whose names begin with "sys_" (in any case).
     */
    public static boolean isSystemTable(String name) {
        // Locale.ROOT keeps the lower-casing the same whatever the default locale.
        return name != null && name.toLowerCase(Locale.ROOT).startsWith("sys_");
    }
}
