/*
 * Implements SMALLDATETIMEFROMPARTS: converts year, month, day, hour and minutes to integers,
 * range-checks them and returns a SmallDateTimeValue whose seconds are zero. Every failure is
 * reported as a Function error that names the part at fault.
 */
package SolraRex;

public class SmallDateTimeFromParts extends FunctionDef {
    public SmallDateTimeFromParts() {
        super("SMALLDATETIMEFROMPARTS", 93, 5, 5);
    }

    @Override
    public Object evaluate(EvalContext context, Object[] args) throws Exception {
        checkArguments(args);
        int year, month, day, hour, minutes;
        // Each conversion has its own try so the error names the part that failed. The converter's
        // own exception is not kept, and evaluation stops at the first failure.
        try {
            year = IntArgConverter.toInt(args[0], 0);
        } catch (Exception ex) {
            throw ErrorFactory.create("Function", "Year is not a valid value.", new Object[0]);
        }
        try {
            month = IntArgConverter.toInt(args[1], 0);
        } catch (Exception ex) {
            throw ErrorFactory.create("Function", "Month is not a valid value.", new Object[0]);
        }
        try {
            day = IntArgConverter.toInt(args[2], 0);
        } catch (Exception ex) {
            throw ErrorFactory.create("Function", "Day is not a valid value.", new Object[0]);
        }
        try {
            hour = IntArgConverter.toInt(args[3], 0);
        } catch (Exception ex) {
            throw ErrorFactory.create("Function", "Hour is not a valid value.", new Object[0]);
        }
        try {
            minutes = IntArgConverter.toInt(args[4], 0);
        } catch (Exception ex) {
            throw ErrorFactory.create("Function", "Minutes is not a valid value.", new Object[0]);
        }
        // Range checks run only after all five conversions succeed. Day is checked against 1 to 31
        // here, and against the length of the month by SmallDateTimeValue.
        if (year < 0) {
            // Only negative years are rejected; year 0 passes.
            throw ErrorFactory.create("Function", "Year is not a valid value.", new Object[0]);
        }
        if (month < 1 || month > 12) {
            throw ErrorFactory.create("Function", "Month is not a valid value.", new Object[0]);
        }
        if (day < 1 || day > 31) {
            throw ErrorFactory.create("Function", "Day is not a valid value.", new Object[0]);
        }
        // Hours run from 0 to 23 and minutes from 0 to 59, so an hour of 24 is rejected even with
        // 0 minutes.
        if (hour < 0 || hour > 23) {
            throw ErrorFactory.create("Function", "Hour is not a valid value.", new Object[0]);
        }
        if (minutes < 0 || minutes > 59) {
            throw ErrorFactory.create("Function", "Minutes is not a valid value.", new Object[0]);
        }
        // The final constructor argument is fixed at 0; no seconds part is accepted.
        return new SmallDateTimeValue(year, month, day, hour, minutes, 0);
    }
}
