/*
 * Rewrites a zero-argument UTC_DATE call into FORMAT(SYSUTCDATETIME(), 'yyyy-MM-dd') and keeps any
 * alias. matches checks the name, ignoring case, and requires an empty argument list. rewrite
 * checks only the name, returns other clauses unchanged and casts a matching clause to
 * FunctionCall.
 */
package SolraRex;

final class UtcDateRewriter
    implements QueryRewriter {

  private static final SqlValue UTC_FORMAT_STRING =
      new SqlValue(SqlType.STRING, "yyyy-MM-dd");
  /**
   * One shared call object is placed in every rewritten FORMAT argument list.
   */
  private static final FunctionCall UTC_DATE =
      new FunctionCall("SYSUTCDATETIME", new ExpressionList<Expression>());

  @Override
  public Expression rewrite(Clause clause) throws Exception {
    if (!StringUtil.equalsIgnoreCase("UTC_DATE", clause.getName())) {
      return clause;
    }
    FunctionCall utcFunc = (FunctionCall) clause;

    ExpressionList<Expression> formatParams = new ExpressionList<Expression>();
    formatParams.add(UTC_DATE);
    formatParams.add(UTC_FORMAT_STRING);

    if (utcFunc.hasAlias()) {
      return new FunctionCall("FORMAT", utcFunc.getAlias(), formatParams);
    }
    else {
      return new FunctionCall("FORMAT", formatParams);
    }
  }

  @Override
  public boolean matches(Clause clause) {
    if (!(clause instanceof FunctionCall)) {
      return false;
    }
    FunctionCall functionCall = (FunctionCall) clause;
    return StringUtil.equalsIgnoreCase("UTC_DATE", functionCall.getName())
        && 0 == functionCall.getArguments().size();
  }
}
