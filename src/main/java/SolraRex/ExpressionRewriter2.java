/*
 * A pair operator that matches column references with no table and rebuilds them through
 * ExpressionBuilder using the stored column context, keeping any alias. setContext must be called
 * before combine and returns this for chaining.
 */
package SolraRex;

final class ExpressionRewriter2 implements PairOperator {

	private ColumnDef2 context;

	public PairOperator setContext(ColumnDef2 context) {

		this.context = context;
		return this;
	}

	@Override
	public boolean matches(Expression e1, Expression e2) {
		// Only the first expression is tested; e2 is ignored.
		return e1 instanceof ColumnRef2 && ((ColumnRef2)e1).getTable() == null;

	}

	@Override
	public Expression combine(Expression e1, Expression e2) {

		ColumnRef2 original = (ColumnRef2)e1;
		if(original.hasAlias()) {
			return new ExpressionBuilder().from(original).withContext(context).withAlias(original.getAlias()).build();
		}
		return new ExpressionBuilder().from(original).withContext(context).build();
	}

}
