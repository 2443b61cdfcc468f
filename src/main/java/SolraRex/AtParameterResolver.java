/*
 * Returns the text of a string literal that starts with "@@" and returns null for any other
 * expression, so callers can tell at-parameters from ordinary values.
 */
package SolraRex;

class AtParameterResolver extends ParameterResolver {
   public static AtParameterResolver INSTANCE = new AtParameterResolver();

   @Override
   public String resolveAtParameter(Expression expression) throws Exception {
      if (expression instanceof SqlValue) {
         SqlValue valueExpression = (SqlValue)expression;
         if (valueExpression.getValue() instanceof SqlLiteral) {
            SqlLiteral value = (SqlLiteral)valueExpression.getValue();
            // The prefix is kept: a literal @@x returns "@@x", while @x or a number returns null.
            if (value.isString() && value.getString().startsWith("@@")) {
               return value.getString();
            }
         }
      }

      return null;
   }
}
