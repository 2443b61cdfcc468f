package SolraRex;

/**
 * SUM aggregate for a single row: the argument, or null when there is none.
 */
class SumFunction extends AggregateFunction {
   public SumFunction(boolean fromColumn) {
      super("SUM", -99, fromColumn);
   }

   @Override
   public Object evaluate(EvalContext context, Object[] args) throws Exception {
      // Over a single row the sum is that row's value; no argument gives null.
      return args != null && args.length > 0 ? args[0] : null;
   }
}
