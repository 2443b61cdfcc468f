/*
 * Script function that parses the left side as a date, with an optional format taken from the
 * first parameter. It returns the day of week minus one, turning a negative result into 6, and
 * rethrows any failure as an OperationException named weekday.
 */
package SolraRex;

public class WeekdayFunction extends ValueScriptFunction implements ScriptFunction {
    public WeekdayFunction() {
    }

    @Override
    public String evaluate(String leftside, String[] parameters) throws OperationException {
        try {
            String format = null;
            if (parameters != null && parameters.length > 0) {
                format = parameters[0];
            }

            int day = SmallDateTimeValue.parse(leftside, format).getDayOfWeek() - 1;
            if (day < 0) {
                day = 6;
            }

            return StringUtil.intToString(day);
        } catch (Exception e) {
            throw new OperationException("weekday", StringUtil.getMessage(e));
        }
    }
}
