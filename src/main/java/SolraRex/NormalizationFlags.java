package SolraRex;

import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

/**
 * The normalizations a profile has turned on (OptionKey.NormalizationOptions), by name without
 * regard to case. The rules of RuleKind are among them.
 */
public final class NormalizationFlags {
    /**
     * On unless a profile turns them off: the SuiteQL profile does so with "-SemiAntiJoinEXISTS" and
     * "-TableExprWithQuery". Every other normalization is off unless a profile names it.
     */
    private static final String[] ON_BY_DEFAULT = {"SemiAntiJoinEXISTS", "TableExprWithQuery"};

    private final Set<String> enabled = new TreeSet<String>();

    private NormalizationFlags() {
        for (String name : ON_BY_DEFAULT) {
            enabled.add(name.toUpperCase(Locale.ROOT));
        }
    }

    /**
     * A comma-separated list of names: "Name" (or "+Name") turns a normalization on, "-Name" turns
     * it off; the rest keep their default. Null or "" gives the defaults.
     */
    public static NormalizationFlags parse(String text) {
        NormalizationFlags flags = new NormalizationFlags();
        if (text != null) {
            for (String item : text.split(",")) {
                String name = item.trim();
                boolean on = !name.startsWith("-");
                if (name.startsWith("-") || name.startsWith("+")) {
                    name = name.substring(1).trim();
                }
                if (name.isEmpty()) {
                    continue;
                }
                if (on) {
                    flags.enabled.add(name.toUpperCase(Locale.ROOT));
                } else {
                    flags.enabled.remove(name.toUpperCase(Locale.ROOT));
                }
            }
        }
        return flags;
    }

    public boolean isEnabled(String name) {
        return name != null && enabled.contains(name.toUpperCase(Locale.ROOT));
    }
}
