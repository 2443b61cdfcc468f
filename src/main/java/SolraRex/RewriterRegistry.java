/*
 * Builds three shared, mutable rewriter lists once, when the class loads. All three hold the same
 * nine rewriter instances in the same order, because the two later lists copy references from the
 * default list.
 */
package SolraRex;

import java.util.ArrayList;

/**
 * This class defines the basic set of rewriter sets.
 */
public final class RewriterRegistry {

  public static final ArrayList<QueryRewriter> DEFAULT_REWRITERS;
  public static final ArrayList<QueryRewriter> SQL92_REWRITERS;
  public static final ArrayList<QueryRewriter> NATIVE_REWRITERS;

  static {
    // ArrayList keeps insertion order, so code that walks a list meets FunctionAliasRewriter first
    // and BooleanRewriter last.
    DEFAULT_REWRITERS = new ArrayList<QueryRewriter>();

    DEFAULT_REWRITERS.add(new FunctionAliasRewriter());
    DEFAULT_REWRITERS.add(new ConstantFoldingRewriter());

    DEFAULT_REWRITERS.add(new OperatorRewriter());
    DEFAULT_REWRITERS.add(new TypeCastRewriter());
    DEFAULT_REWRITERS.add(new OrderByRewriter());
    DEFAULT_REWRITERS.add(new JoinRewriter());
    DEFAULT_REWRITERS.add(new SubqueryRewriter());
    DEFAULT_REWRITERS.add(new LimitRewriter());
    DEFAULT_REWRITERS.add(new BooleanRewriter());

    SQL92_REWRITERS = new ArrayList<QueryRewriter>();
    // addAll copies references: later changes to DEFAULT_REWRITERS don't alter this list, but the
    // rewriter objects themselves are shared.
    SQL92_REWRITERS.addAll(DEFAULT_REWRITERS);

    NATIVE_REWRITERS = new ArrayList<QueryRewriter>();
    NATIVE_REWRITERS.addAll(DEFAULT_REWRITERS);
  }
}
