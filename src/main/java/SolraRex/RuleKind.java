package SolraRex;

/**
 * The normalizer rules (ExpressionVisitor). A rule runs on a statement when the profile's
 * NormalizationOptions turn on the normalization of its name.
 */
public enum RuleKind {
    /**
     * These names are the normalization names the profile turns on. Renaming one breaks that
     * match.
     */
    PropagateJoinCriteria,
    TransformLikeToEquals,
    WrapSubExpr
}
