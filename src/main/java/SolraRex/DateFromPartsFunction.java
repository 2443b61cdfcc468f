/*
 * Evaluates DATEFROMPARTS. Three non-null integer arguments become a SmallDateTimeValue after
 * range checks on year, month and day. A null in any argument yields null.
 */
package SolraRex;

public class DateFromPartsFunction extends FunctionDef
{
  public DateFromPartsFunction()
  {
    super("DATEFROMPARTS", 91, 3, 3);
  }
  
  @Override
  public Object evaluate(EvalContext ctx, Object[] args) throws Exception
  {
    checkArguments(args);
    // A null in any position returns SQL NULL before conversion, so toInt is never handed a null.
    if ((isNull(args[0])) || (isNull(args[1])) || (isNull(args[2])))
    {
      return null;
    }
    
    int year = IntArgConverter.toInt(args[0], 0);
    int month = IntArgConverter.toInt(args[1], 0);
    int day = IntArgConverter.toInt(args[2], 0);
    
    // Year 0 passes this check; only negative years are rejected.
    if (year < 0) {
      throw ErrorFactory.create("Function", "Year is not a valid value.", new Object[0]);
    }
    if ((month < 1) || (month > 12)) {
      throw ErrorFactory.create("Function", "Month is not a valid value.", new Object[0]);
    }
    // Day is checked against 1..31 here; SmallDateTimeValue rejects a day past the end of the
    // month.
    if ((day < 1) || (day > 31))
    {
      throw ErrorFactory.create("Function", "Day is not a valid value.", new Object[0]);
    }
    
    return new SmallDateTimeValue(year, month, day);
  }
}
