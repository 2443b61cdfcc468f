package SolraRex;

/**
 * What the normalizer rules of a statement share: the normalizations the profile turns on.
 */
public class RuleContext {
    private final NormalizationFlags flags;

    public RuleContext(NormalizationFlags flags) {
        this.flags = flags;
    }

    /**
     * True when the profile turns the rule on.
     */
    public boolean isEnabled(RuleKind kind) {
        // The rule is looked up by its enum constant's name, so the flag names must match the
        // constants.
        return flags.isEnabled(kind.name());
    }
}
