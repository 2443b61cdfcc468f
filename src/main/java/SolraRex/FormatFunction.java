package SolraRex;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * FORMAT(value, pattern[, culture]): a date written in a pattern such as 'yyyyMMdd' or
 * 'yyyy-MM-dd' (see SmallDateTimeValue), or a number in a pattern such as '#,##0.00'. Text is
 * read as a date. The culture (such as 'en-US') sets the month names and the number signs.
 */
public class FormatFunction extends FunctionDef {

    public FormatFunction() {
        // Takes 2 or 3 arguments.
        super("FORMAT", 12, 2, 3);
    }

    @Override
    public Object evaluate(EvalContext context, Object[] args) throws Exception {
        checkArguments(args);
        String pattern = IntArgConverter.toText(args[1], null);
        // A null value or a null pattern gives null rather than an error.
        if (isNull(args[0]) || pattern == null) {
            return null;
        }
        // Without a culture, English names and signs apply whatever the default locale is.
        Locale locale = Locale.ENGLISH;
        if (args.length > 2 && !isNull(args[2])) {
            locale = Locale.forLanguageTag(IntArgConverter.toText(args[2], ""));
        }
        Object value = args[0];
        try {
            if (value instanceof Number) {
                DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(locale));
                // Numbers other than BigDecimal pass through their text, so the double 0.1 formats
                // as 0.1 and not as its binary expansion.
                return format.format((value instanceof BigDecimal) ? value
                        : new BigDecimal(IntArgConverter.toText(value, "0")));
            }
            SmallDateTimeValue date = IntArgConverter.toDate(value, false);
            if (date != null) {
                return date.format(pattern, locale);
            }
        } catch (IllegalArgumentException e) {
            // a pattern DecimalFormat does not read, or a value that is not a number
        }
        // A value that is neither a number nor readable as a date, or a pattern that cannot be
        // used, ends here.
        throw ErrorFactory.create("Function", "The parameter is not a valid value.", new Object[0]);
    }
}
