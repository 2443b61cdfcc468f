/*
 * Rule of kind PropagateJoinCriteria that applies to valid queries with joins and passes each one
 * to a new JoinCriteriaPropagator.
 */
package SolraRex;

import java.util.List;

final class PropagateJoinCriteriaRule extends ExpressionVisitor {
    public PropagateJoinCriteriaRule(RuleContext ruleContext, List<Exception> list) {
        super(RuleKind.PropagateJoinCriteria, ruleContext, list);
    }

    @Override
    public void apply(Query node, Listener listener) {
        // A node that is not a SelectQuery fails this cast.
        SelectQuery joinSearchQuery = (SelectQuery) node;
        new JoinCriteriaPropagator(null, this.errors).propagate(joinSearchQuery, this.context, listener);
    }

    @Override
    protected boolean matches(Query node) {
        return this.isValid(node) && node.hasJoins();
    }
}
