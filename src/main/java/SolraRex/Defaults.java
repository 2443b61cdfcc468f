package SolraRex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The settings every query-engine profile has unless it sets them itself.
 */
final class Defaults {
    /**
     * CONVERT(type, value[, style]) becomes CAST or FORMAT, UTC_DATE() becomes
     * FORMAT(SYSUTCDATETIME(), 'yyyy-MM-dd'), then the rewriters of RewriterRegistry.DEFAULT_REWRITERS.
     * The rewriters keep no state, so profiles share them.
     */
    private static final List<QueryRewriter> REWRITERS;
    static {
        // Unmodifiable, because every profile that has no rewriters of its own gets this same
        // list.
        List<QueryRewriter> rewriters = new ArrayList<QueryRewriter>(Arrays.<QueryRewriter>asList(new ConvertRewriter(), new UtcDateRewriter()));
        rewriters.addAll(RewriterRegistry.DEFAULT_REWRITERS);
        REWRITERS = Collections.unmodifiableList(rewriters);
    }

    private Defaults() {
    }

    /**
     * Fills in the keys the profile has not set; a key it has set, even to null, keeps its value.
     */
    public static void applyTo(OptionMap options) {
        if (!options.contains(OptionKey.QueryRewriters)) {
            options.set(OptionKey.QueryRewriters, REWRITERS);
        }
        if (!options.contains(OptionKey.NormalizationOptions)) {
            options.set(OptionKey.NormalizationOptions, NormalizationFlags.parse(null));
        }
    }
}
