package SolraRex;

/**
 * STRING_AGG aggregate for a single row: the argument as text, or null.
 */
class StringAggFunction extends AggregateFunction {
   public StringAggFunction(boolean fromColumn) {
      super("STRING_AGG", 12, fromColumn);
   }

   @Override
   public Object evaluate(EvalContext context, Object[] args) throws Exception {
      return args != null && args.length > 0 ? IntArgConverter.toText(args[0], null) : null;
   }
}
