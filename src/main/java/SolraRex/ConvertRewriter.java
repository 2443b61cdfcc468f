/*
 * Rewrites CONVERT(type, value[, style]) into either FORMAT(value, pattern), for the literal
 * styles 112 and 12, or CAST(value, 'type'[, length, precision]). matches gates rewrite, which
 * assumes a FunctionCall with at least two arguments whose first is a Clause naming the target
 * type.
 */
package SolraRex;

class ConvertRewriter implements QueryRewriter {
   @Override
   public Expression rewrite(Clause clause) throws Exception {
      ExpressionList arguments = ((FunctionCall)clause).getArguments();
      ExpressionList castArguments = new ExpressionList();
      // For a sized type such as float(30), the first argument is itself a FunctionCall named
      // float whose first argument gives the length.
      String typeName = ((Clause)arguments.get(0)).getName();
      Expression value = (Expression)arguments.get(1);
      castArguments.add(value);
      castArguments.add(new SqlValue(SqlType.STRING, typeName));
      int length = -1;
      if (arguments.get(0) instanceof FunctionCall) {
         ExpressionList typeArguments;
         if ((typeArguments = ((FunctionCall)arguments.get(0)).getArguments()).size() > 0) {
            SqlLiteral literal;
            // A missing or NULL size leaves length at -1.
            if ((literal = ((Expression)typeArguments.get(0)).getValue()) != null && SqlType.NULL != literal.getType()) {
               length = literal.toInt(0);
            }
         }
      }

      int precision = -1;
      // Only float and real get a precision: a size from 1 to 24 gives 7, 25 and up gives 15, and
      // no size or 0 gives none. Example: CONVERT(float(30), x) becomes CAST(x, 'float', 30, 15).
      if (StringUtil.equalsIgnoreCase("float", typeName) || StringUtil.equalsIgnoreCase("real", typeName)) {
         if (length >= 1 && length <= 24) {
            precision = 7;
         } else if (length >= 25) {
            precision = 15;
         }
      }

      // CONVERT styles 112 and 12 become a FORMAT call
      if (arguments.size() == 3 && ((Expression)arguments.get(2)).isLiteral()) {
         // A style other than 112 or 12 falls through to the CAST path and is not carried into it.
         int style = ((Expression)arguments.get(2)).getValue().toInt(-1);
         String format = null;
         if (112 == style) {
            format = "yyyyMMdd";
         } else if (12 == style) {
            format = "yyMMdd";
         }

         if (format != null) {
            ExpressionList formatArguments;
            (formatArguments = new ExpressionList()).add(value);
            formatArguments.add(new SqlValue(SqlType.STRING, format));
            if (clause.hasAlias()) {
               return new FunctionCall("FORMAT", clause.getAlias(), formatArguments);
            }

            return new FunctionCall("FORMAT", formatArguments);
         }
      }

      // Length and precision are appended only together, so CONVERT(varchar(10), x) becomes
      // CAST(x, 'varchar') without a size.
      if (length >= 0 && precision >= 0) {
         String lengthText = "" + length;
         castArguments.add(new SqlValue(new SqlLiteral(SqlType.NUMBER, lengthText)));
         String precisionText = "" + precision;
         castArguments.add(new SqlValue(new SqlLiteral(SqlType.NUMBER, precisionText)));
      }

      return new FunctionCall("CAST", clause.getAlias(), castArguments);
   }

   @Override
   public boolean matches(Clause clause) {
      return clause instanceof FunctionCall && StringUtil.equalsIgnoreCase(clause.getName(), "CONVERT") && ((FunctionCall)clause).getArguments().size() >= 2;
   }
}
