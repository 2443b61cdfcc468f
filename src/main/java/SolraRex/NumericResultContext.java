package SolraRex;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The value converter of numeric literals (DecimalColumnHandler): a value is the number its text
 * writes, at the scale when one is given (-1 keeps the number's own).
 */
class NumericResultContext extends ResultContext {

    @Override
    public Object convert(Object value, int length, int scale, String format) throws Exception {
        if (value == null) {
            return null;
        }
        BigDecimal number = value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(String.valueOf(value).trim());
        return scale >= 0 ? number.setScale(scale, RoundingMode.HALF_UP) : number;
    }
}
