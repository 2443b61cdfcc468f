/*
 * Applies a TableQueryBuilder pass to each query that passes the inherited isValid check. Any
 * exception from the build is added to the shared error list instead of propagating, so later
 * rules still run.
 */
package SolraRex;

import java.util.List;

/**
 * <p>
 * SubExprWrapperVisitor wraps sub-expressions of a query.
 * </p>
 */
final class SubExprWrapperVisitor extends ExpressionVisitor {

	public SubExprWrapperVisitor(RuleContext parent, List<Exception> errors) {
		super(RuleKind.WrapSubExpr, parent, errors);
	}

	@Override
	public void apply(Query query, Listener listener) {
		try {
	    	TableQueryBuilder builder = new TableQueryBuilder(); 
	    	builder.build(new QueryContext(query));
		} 
		catch (Exception e) {
			// Collecting the exception here keeps one failing query from stopping the visitor;
			// callers must inspect errors to see the failure.
			errors.add(e);
		}
	}
	
	@Override
	protected boolean matches(Query query) {
		return isValid(query);
	}
}
