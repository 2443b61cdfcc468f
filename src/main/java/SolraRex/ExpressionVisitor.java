package SolraRex;

import java.util.List;

/**
 * Base of the normalizer rules, which rewrite a parsed statement into an equivalent one before it
 * is evaluated. A rule collects its failures in errors instead of throwing them.
 */
public abstract class ExpressionVisitor {
    protected final RuleKind kind;
    protected final RuleContext context;
    /**
     * The list the caller passes is stored as given, so failures of every rule built on it collect
     * in one place.
     */
    protected final List<Exception> errors;

    protected ExpressionVisitor(RuleKind kind, RuleContext context, List<Exception> errors) {
        this.kind = kind;
        this.context = context;
        this.errors = errors;
    }

    /**
     * Rewrites the statement, which matches has accepted.
     *
     * @param listener receives what the rule reports, or null
     */
    public abstract void apply(Query query, Listener listener);

    /**
     * True when the rule is to be applied to the statement.
     */
    protected abstract boolean matches(Query query);

    /**
     * True when the profile turns the rule on and the statement is a SELECT.
     */
    protected boolean isValid(Query query) {
        // Both conditions are needed: a statement other than SELECT is never valid, even when the
        // profile turns the rule on.
        return query instanceof SelectQuery && context.isEnabled(kind);
    }
}
