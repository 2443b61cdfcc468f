package SolraRex;

/**
 * COUNT aggregate for a single row: 1 when the argument is not null, else 0.
 */
class CountFunction extends AggregateFunction {
   public CountFunction(boolean fromColumn) {
      super("COUNT", 4, fromColumn);
   }

   @Override
   public Object evaluate(EvalContext context, Object[] args) throws Exception {
      // Null args or no argument count as 0, the same as a null argument.
      return Integer.valueOf(args != null && args.length > 0 && args[0] != null ? 1 : 0);
   }
}
