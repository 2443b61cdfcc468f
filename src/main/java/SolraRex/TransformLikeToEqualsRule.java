/*
 * Runs LikeTransformer over a whole query. apply never throws; it adds any exception to the shared
 * errors list instead, and the rule matches only queries that isValid accepts.
 */
package SolraRex;

import java.util.List;

public final class TransformLikeToEqualsRule extends ExpressionVisitor {

	public TransformLikeToEqualsRule(RuleContext context, List<Exception> errors) {
		super(RuleKind.TransformLikeToEquals, context, errors);
	}

	@Override
	public void apply(Query query, Listener listener) {
		try {
			new LikeTransformer().transform(new QueryContext(query));
		} catch(Exception exc) {
			errors.add(exc);
		}
	}

	@Override
	protected boolean matches(Query query) {

		return isValid(query);
	}
}
