package SolraRex;

import java.util.Locale;
import java.util.Map;

/**
 * Rewrites a call written with another name of a function of the driver's library into a call of
 * the library's name: GETUTCDATE() becomes SYSUTCDATETIME(). The arguments, alias and modifiers
 * are kept.
 */
final class FunctionAliasRewriter implements QueryRewriter {

    /**
     * The other names of library functions, upper-case, and the library's name of each.
     */
    private static final Map<String, String> ALIASES = Map.of("GETUTCDATE", "SYSUTCDATETIME");

    /**
     * Only a FunctionCall with a name can match; rewrite upper-cases the name without a null
     * check, so it relies on this test.
     */
    @Override
    public boolean matches(Clause clause) {
        // Locale.ROOT keeps the key lookup the same under any default locale, such as one where
        // "i" upper-cases to a dotted capital I.
        return clause instanceof FunctionCall && clause.getName() != null
                && ALIASES.containsKey(clause.getName().toUpperCase(Locale.ROOT));
    }

    @Override
    public Expression rewrite(Clause clause) throws Exception {
        FunctionCall call = (FunctionCall) clause;
        // Only the name changes; the same argument list and modifiers objects are passed on.
        return new FunctionCall(ALIASES.get(call.getName().toUpperCase(Locale.ROOT)), call.getAlias(), call.getArguments(),
                call.getModifiers());
    }
}
