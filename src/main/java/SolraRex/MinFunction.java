/*
 * Aggregate registered as MIN whose evaluate returns the first argument, or null when there is
 * none.
 */
package SolraRex;

class MinFunction extends AggregateFunction {
   public MinFunction(boolean forceCharFlag) {
      super("MIN", -99, forceCharFlag);
   }

   @Override
   public Object evaluate(EvalContext context, Object[] args) throws Exception {
      return args != null && args.length > 0 ? args[0] : null;
   }
}
