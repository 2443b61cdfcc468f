/*
 * Returns the first count characters of the first argument, clamped to its length: ("abc", "2")
 * gives "ab" and ("abc", "5") gives "abc".
 */
package SolraRex;

public class LeftFunction extends ArgsScriptFunction implements ScriptFunction {
   @Override
   public String evaluate(String[] args) throws OperationException {
      if (args.length != 2) {
         throw ErrorFactory.create("left", "Two parameters are required.", new Object[0]);
      } else if (args[0] == null) {
         // A null text returns null before the count is checked.
         return null;
      } else {
         String text = args[0];
         int count = -1;

         // An unparsable count stays -1 and is rejected with the same error as a negative one.
         try {
            count = Integer.parseInt(args[1]);
         } catch (Exception e) {
         }

         if (count < 0) {
            throw ErrorFactory.create("left", "The count value requires a positive number.", new Object[0]);
         } else {
            // A count of 0 returns the empty string.
            return text.substring(0, Math.min(text.length(), count));
         }
      }
   }
}
