/*
 * Returns the first parameter when StringUtil.toBoolean, given false as its fallback, reads the
 * condition as true, and the second otherwise; missing parameters default to "true" and "false".
 */
package SolraRex;

public class IifFunction extends ValueScriptFunction implements ScriptFunction {
   @Override
   public String evaluate(String condition, String[] params) throws OperationException {
      String whenTrue = "true";
      String whenFalse = "false";
      if (params.length > 0) {
         whenTrue = params[0];
      }

      if (params.length > 1) {
         whenFalse = params[1];
      }

      try {
         return StringUtil.toBoolean(condition, false) ? whenTrue : whenFalse;
      } catch (Throwable e) {
         return whenFalse;
      }
   }
}
