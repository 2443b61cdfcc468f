/*
 * Callback contract with paired visit/leave hooks for expressions and operators, single visits for
 * accessors, functions and queries, and a String description of an accessor.
 */
package SolraRex;

interface ElementVisitor {
  void visitExpression(ExpressionNode expr);

  void visitAccessor(AccessorNode acc);

  void leaveExpression(ExpressionNode expr);

  void visitFunction(FunctionNode func);

  void visitOperator(OperatorNode expr);

  void leaveOperator(OperatorNode expr);

  void visitQuery(QueryNode expr);

  String describeAccessor(AccessorNode expr);
}
