/*
 * Computes the arc cosine of its one argument, returning null for a null argument or one outside
 * the range -1 to 1.
 */
package SolraRex;

public class AcosFunction extends FunctionDef
{
  public AcosFunction()
  {
    super("ACOS", 8, 1, 1);
  }

  @Override
  public Object evaluate(EvalContext context, Object[] args) throws Exception
  {
    checkArguments(args);
    if (isNull(args[0]))
      return null;
    float num = IntArgConverter.toFloat(args[0], -2.0F);
    if ((-1.0F > num) || (num > 1.0F)) {
      return null;
    }
    return toResult(Math.acos(num));
  }
}
