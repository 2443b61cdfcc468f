package SolraRex;

/**
 * MAX aggregate for a single row: the argument, or null when there is none.
 */
class MaxFunction extends AggregateFunction {
   public MaxFunction(boolean fromColumn) {
      super("MAX", -99, fromColumn);
   }

   @Override
   public Object evaluate(EvalContext context, Object[] args) throws Exception {
      return args != null && args.length > 0 ? args[0] : null;
   }
}
