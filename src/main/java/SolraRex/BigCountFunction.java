package SolraRex;

/**
 * COUNT_BIG aggregate for a single row: 1 when the argument is not null, else 0, as a BIGINT.
 */
class BigCountFunction extends AggregateFunction {
   public BigCountFunction(boolean fromColumn) {
      // -5 is the java.sql.Types code of BIGINT, the declared result type.
      super("COUNT_BIG", -5, fromColumn);
   }

   @Override
   public Object evaluate(EvalContext context, Object[] args) throws Exception {
      // A null argument or no arguments counts 0. The result is always a Long.
      return Long.valueOf(args != null && args.length > 0 && args[0] != null ? 1L : 0L);
   }
}
