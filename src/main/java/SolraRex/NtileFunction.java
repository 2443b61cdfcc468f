/*
 * Implements the NTILE window aggregate. checkArguments limits where and how it may be called, and
 * accumulate checks the bucket count and sets up the row's NtileState with the context's start and
 * end.
 */
package SolraRex;

public class NtileFunction extends AggregateBase {
   public NtileFunction(ExecContext window, Column column, PlanContext qc) {
      super(window, column, qc);
   }

   @Override
   protected AggregateState getState(Row row, int columnIx, boolean forOrdering) {
      // A row with no value at columnIx gets a fresh NtileState built with 1.
      return row.size() <= columnIx ? new NtileState(1L) : (AggregateState)row.getAt(columnIx);
   }

   @Override
   public void checkArguments(String functionName, TreeNode2 ascendant, TreeNode2 valueExpression, TreeNode2 arguments, boolean hasDistinct) throws Exception {
      if (arguments == null) {
         this.failMissingArgument(functionName);
      }

      if (hasDistinct) {
         this.failDistinct(functionName);
      }

      if (this.getContext().isRestricted()) {
         this.failInScope(functionName);
      }

      // NTILE may only appear directly in an outer scope
      if (ascendant instanceof ScopeNode && ascendant.isLeaf()) {
         return;
      }
      throw ConnectorException.create(new ErrorBuilder(393217, "Only an outer scope or standalone expressions and sub-queries are allowed in the function 'NTILE'"));
   }

   @Override
   protected Attribute accumulate(AggregateState bucketState, Attribute csv) throws Exception {
      // Type 4 (INTEGER) is read as an Integer and -5 (BIGINT) as a Long, and nothing else is
      // accepted.
      int type = csv.getType();
      if (type != 4 && type != -5) {
         throw ConnectorException.create(new ErrorBuilder(393217, "Only constant integer value is allowed in the 'NTILE' argument."));
      } else {
         // The value is widened to long, so an INTEGER 4 and a BIGINT 4 both give a size of 4;
         // zero and negative values are rejected next.
         long size = type == 4 ? (long)(Integer)csv.getValue() : (Long)csv.getValue();
         if (size <= 0L) {
            throw ConnectorException.create(new ErrorBuilder(393217, "Function 'NTILE' takes only positive integer values"));
         } else {
            // The context is cast to ExecContext, which supplies the start and end passed to the
            // state.
            ExecContext wsd = (ExecContext)this.getContext();
            ((NtileState)bucketState).setup(size, wsd.getStart(), wsd.getEnd());
            return bucketState;
         }
      }
   }
}
