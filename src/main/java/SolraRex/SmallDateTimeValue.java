/*
 * Holds a LocalDateTime clock value, a date-only flag and an optional offset in minutes, and every
 * public constructor and factory ends in the package-private constructor, which sets a date-only
 * value to midnight. Text comes in through parse, which tries the caller's pattern first
 * (parsePattern), then the ISO regex, then the slashed regex, with of() checking the range of each
 * part. Text goes out through format, toString and toTimestamp. Work on the instant (toTimeZone,
 * toUniversal, getTime and the z field of format) goes through toOffsetDateTime, which uses the
 * stored offset or else the local zone's rules for the clock time. Only value changes after
 * construction.
 */
package SolraRex;

import java.sql.Timestamp;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A date, or a date and time, as the SQL functions and the SOAP date fields use it: the clock
 * time, and the offset from UTC when one is known. A value without an offset is taken as a time of
 * the local zone. Values are changed in place by addDays and addHours; copy() gives a value of its
 * own.
 *
 * The patterns of format and parse use the letters yyyy, yy, MMMM, MMM, MM, M, dddd, ddd, dd, d,
 * HH, H, hh, h, mm, m, ss, s, f... (fractions of a second), tt (AM/PM) and zzz, zz, z (the
 * offset, as -08:00, -08, -8); text between apostrophes and any other character stand for
 * themselves.
 */
public class SmallDateTimeValue {

    /**
     * Groups 1 to 3 are year, month and day; 4 to 7 are hour, minute, second and a fraction of up
     * to nine digits; 8 is the offset, which may also follow a bare date. Time groups missing from
     * the text come back null and are read as 0 by toInt.
     */
    private static final Pattern ISO = Pattern.compile(
            "(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:[T ](\\d{1,2}):(\\d{2})(?::(\\d{2})(?:[.,](\\d{1,9}))?)?)?"
            + " ?(Z|[+-]\\d{1,2}(?::?\\d{2})?)?");

    /**
     * Groups 1 to 3 are the three date fields, and parse settles their order by the width of the
     * first; 4 to 7 are the time as in ISO, and 8 is the AM/PM marker. This form takes no offset.
     */
    private static final Pattern SLASHED = Pattern.compile(
            "(\\d{1,4})/(\\d{1,2})/(\\d{1,4})(?:[T ](\\d{1,2}):(\\d{2})(?::(\\d{2})(?:[.,](\\d{1,9}))?)?"
            + "(?: ?([AaPp][Mm]))?)?");

    /**
     * The clock time; addDays and addHours replace it, which is why copy() is needed for a value
     * of one's own.
     */
    private LocalDateTime value;

    /**
     * When true the time of value is held at midnight by the constructor, so toString writes only
     * the date.
     */
    private final boolean dateOnly;

    /** Minutes east of UTC, or null when the zone is not known. */
    private final Integer offset;

    /**
     * A date without a time.
     */
    public SmallDateTimeValue(int year, int month, int day) throws OperationException {
        this(of(year, month, day, 0, 0, 0, 0), true, null);
    }

    /**
     * A date and time of the local zone.
     */
    public SmallDateTimeValue(int year, int month, int day, int hour, int minute, int second)
            throws OperationException {
        this(of(year, month, day, hour, minute, second, 0), false, null);
    }

    /**
     * Setting a date-only value to midnight here keeps equals and hashCode from seeing leftover
     * hours.
     */
    SmallDateTimeValue(LocalDateTime value, boolean dateOnly, Integer offset) {
        this.value = dateOnly ? value.toLocalDate().atStartOfDay() : value;
        this.dateOnly = dateOnly;
        this.offset = offset;
    }

    /**
     * The current time in UTC.
     */
    static SmallDateTimeValue nowUtc() {
        // Offset 0 marks the value as UTC, so toOffsetDateTime does not apply the local zone to
        // it.
        return new SmallDateTimeValue(LocalDateTime.now(ZoneOffset.UTC), false, 0);
    }

    /**
     * Checks each part before LocalDateTime.of, so callers get an SQL-category error naming the
     * part (such as "Day is not a valid value.") instead of a DateTimeException. The day limit
     * comes from the real length of the month, so day 29 of month 2 passes only in a leap year;
     * seconds stop at 59, and nanos are not checked.
     */
    private static LocalDateTime of(int year, int month, int day, int hour, int minute, int second, int nanos)
            throws OperationException {
        if (year < 0 || year > 9999) {
            throw invalid("Year");
        }
        if (month < 1 || month > 12) {
            throw invalid("Month");
        }
        if (day < 1 || day > LocalDate.of(year, month, 1).lengthOfMonth()) {
            throw invalid("Day");
        }
        if (hour < 0 || hour > 23) {
            throw invalid("Hour");
        }
        if (minute < 0 || minute > 59) {
            throw invalid("Minutes");
        }
        if (second < 0 || second > 59) {
            throw invalid("Seconds");
        }
        return LocalDateTime.of(year, month, day, hour, minute, second, nanos);
    }

    private static OperationException invalid(String part) {
        return ErrorFactory.create(ErrorCategory.SQL, "{0} is not a valid value.", part);
    }

    // ---- parsing

    /**
     * Reads text written in the pattern (see the class comment). Text that does not follow the
     * pattern is read as by parse(text, false, true).
     */
    public static SmallDateTimeValue parse(String text, String pattern) throws OperationException {
        // A text that the pattern does not fit gives null here and falls back to the fixed forms;
        // a part that fits the pattern but is out of range raises from of() with no fallback.
        SmallDateTimeValue result = (text == null) ? null : parsePattern(text.trim(), pattern);
        return (result != null) ? result : parse(text, false, true);
    }

    /**
     * Reads a date or date and time: yyyy-MM-dd, yyyy-MM-dd HH:mm[:ss[.fffffffff]] (or with 'T'),
     * either with Z or an offset such as -08:00 at the end, or M/d/yyyy [h:mm[:ss] [AM|PM]] and
     * yyyy/MM/dd.
     *
     * @param dateOnly keep only the date
     * @param strict raise an error for text that is not a date; otherwise such text gives null
     */
    public static SmallDateTimeValue parse(String text, boolean dateOnly, boolean strict) throws OperationException {
        SmallDateTimeValue result = null;
        // Null is read as empty text, which matches neither regex, so it ends in the strict error
        // or in null.
        String s = (text == null) ? "" : text.trim();
        Matcher m = ISO.matcher(s);
        try {
            if (m.matches()) {
                LocalDateTime time = of(toInt(m.group(1)), toInt(m.group(2)), toInt(m.group(3)), toInt(m.group(4)),
                        toInt(m.group(5)), toInt(m.group(6)), toNanos(m.group(7)));
                // Without an hour group the text held only a date, so the value is date-only even
                // when the caller asked for a time.
                result = new SmallDateTimeValue(time, dateOnly || m.group(4) == null, toOffset(m.group(8)));
            } else if ((m = SLASHED.matcher(s)).matches()) {
                // A four-digit first field means year, month, day; otherwise the order is month,
                // day, year.
                boolean yearFirst = m.group(1).length() == 4;
                int year = toInt(yearFirst ? m.group(1) : m.group(3));
                int month = toInt(yearFirst ? m.group(2) : m.group(1));
                int day = toInt(yearFirst ? m.group(3) : m.group(2));
                int hour = toInt(m.group(4));
                // With AM/PM the hour must be 1 to 12; hour % 12 turns 12 into 0 before PM adds
                // 12, so 12 AM gives 0, 12 PM gives 12 and 3 PM gives 15.
                if (m.group(8) != null) {
                    if (hour < 1 || hour > 12) {
                        throw invalid("Hour");
                    }
                    hour = (hour % 12) + (Character.toUpperCase(m.group(8).charAt(0)) == 'P' ? 12 : 0);
                }
                LocalDateTime time = of(year, month, day, hour, toInt(m.group(5)), toInt(m.group(6)), toNanos(m.group(7)));
                result = new SmallDateTimeValue(time, dateOnly || m.group(4) == null, null);
            }
        } catch (OperationException e) {
            // Range errors from of() and offset errors from toOffset land here, so a non-strict
            // caller gets null for them just as for text that fits no form.
            if (strict) {
                throw e;
            }
            return null;
        }
        // result is still null only when neither regex matched.
        if (result == null && strict) {
            throw ErrorFactory.create(ErrorCategory.SQL, "The value '{0}' is not a valid {1} value.", text,
                    dateOnly ? "DATE" : "TIMESTAMP");
        }
        // A date-only result carries no offset, so an offset read from the text is dropped.
        return (result != null && dateOnly && result.offset != null)
                ? new SmallDateTimeValue(result.value, true, null) : result;
    }

    private static int toInt(String digits) {
        return (digits == null) ? 0 : Integer.parseInt(digits);
    }

    private static int toNanos(String digits) {
        // Pads the fraction on the right to nine digits and keeps the first nine: "5" gives
        // 500000000 (half a second) and "123" gives 123000000.
        return (digits == null) ? 0 : Integer.parseInt((digits + "000000000").substring(0, 9));
    }

    /**
     * Z, +hh, +hh:mm or +hhmm as minutes east of UTC; null for none.
     */
    private static Integer toOffset(String text) throws OperationException {
        if (text == null || text.isEmpty()) {
            return null;
        }
        if (text.equalsIgnoreCase("Z")) {
            return 0;
        }
        // Drops the sign and any colon, so +05:30 and +0530 both give the digits 530.
        String digits = text.substring(1).replace(":", "");
        // hours stays 99 when the digits are not one to four digits long, so the range check below
        // fails; a bare "+" ends in the error.
        int hours = 99;
        int minutes = 0;
        if (digits.matches("\\d{1,4}")) {
            // One or two digits are hours only (-8 gives -480); with three or four the last two
            // are minutes (+0530 gives 5 h 30 min, so 330).
            if (digits.length() <= 2) {
                hours = Integer.parseInt(digits);
            } else {
                hours = Integer.parseInt(digits.substring(0, digits.length() - 2));
                minutes = Integer.parseInt(digits.substring(digits.length() - 2));
            }
        }
        // The first character must be + or -, hours may not pass 18 and minutes may not pass 59.
        if ("+-".indexOf(text.charAt(0)) < 0 || hours > 18 || minutes > 59) {
            throw ErrorFactory.create(ErrorCategory.SQL, "The value '{0}' is not a valid time zone offset.", text);
        }
        int total = hours * 60 + minutes;
        return (text.charAt(0) == '-') ? -total : total;
    }

    /**
     * Walks the pattern once and consumes text from pos; any mismatch returns null so that parse
     * can fall back. Fields the pattern lacks keep the defaults below, so a time-only pattern
     * gives day 1 of month 1 of year 1.
     */
    private static SmallDateTimeValue parsePattern(String text, String pattern) throws OperationException {
        if (pattern == null) {
            return null;
        }
        int year = 1;
        int month = 1;
        int day = 1;
        int hour = 0;
        int minute = 0;
        int second = 0;
        int nanos = 0;
        // -1 means no AM/PM field was read; 0 is AM and 1 is PM.
        int pm = -1;
        // Only hour, minute and second fields set this; without them the result is date-only, even
        // when a fraction was read.
        boolean hasTime = false;
        Integer zone = null;
        int pos = 0;
        int i = 0;
        while (i < pattern.length()) {
            char c = pattern.charAt(i);
            // Either quote opens a literal that runs to the same quote or, when unclosed, to the
            // end of the pattern; the text must match it ignoring case.
            if (c == '\'' || c == '"') {
                int end = pattern.indexOf(c, i + 1);
                String literal = pattern.substring(i + 1, (end < 0) ? pattern.length() : end);
                if (!text.regionMatches(true, pos, literal, 0, literal.length())) {
                    return null;
                }
                pos += literal.length();
                i = (end < 0) ? pattern.length() : end + 1;
                continue;
            }
            // A run of the same letter is one field, so yyyy is one field with run 4.
            int run = 1;
            while (i + run < pattern.length() && pattern.charAt(i + run) == c) {
                run++;
            }
            i += run;
            // Any other character, letters outside the field set included, must appear in the text
            // exactly, once for each character of the run.
            if ("yMdHhmsfFtz".indexOf(c) < 0) {
                for (int k = 0; k < run; k++, pos++) {
                    if (pos >= text.length() || text.charAt(pos) != c) {
                        return null;
                    }
                }
                continue;
            }
            if (c == 't') {
                // Compares the first run letters of AM or PM, ignoring case: t reads A or P and tt
                // reads AM or PM.
                if (!text.regionMatches(true, pos, "AM", 0, run) && !text.regionMatches(true, pos, "PM", 0, run)) {
                    return null;
                }
                pm = (Character.toUpperCase(text.charAt(pos)) == 'P') ? 1 : 0;
                pos += run;
                continue;
            }
            // Takes Z, or a sign with the digits and colons after it; toOffset then checks them
            // and raises its error instead of returning null.
            if (c == 'z') {
                int end = pos;
                if (end < text.length() && (text.charAt(end) == 'Z' || text.charAt(end) == 'z')) {
                    end++;
                } else if (end < text.length() && (text.charAt(end) == '+' || text.charAt(end) == '-')) {
                    end++;
                    while (end < text.length() && (Character.isDigit(text.charAt(end)) || text.charAt(end) == ':')) {
                        end++;
                    }
                } else {
                    return null;
                }
                zone = toOffset(text.substring(pos, end));
                pos = end;
                continue;
            }
            // Three or more letters mean a name: a day name is skipped, since the date comes from
            // the other fields, and for M the English short (MMM) or full (MMMM) month names are
            // tried in order.
            if ((c == 'M' || c == 'd') && run >= 3) {
                if (c == 'd') {
                    // a day name: read the letters and leave the date to the other fields
                    while (pos < text.length() && Character.isLetter(text.charAt(pos))) {
                        pos++;
                    }
                    continue;
                }
                int found = -1;
                for (int k = 1; k <= 12 && found < 0; k++) {
                    String monthName = java.time.Month.of(k).getDisplayName(
                            (run == 3) ? TextStyle.SHORT : TextStyle.FULL, Locale.ENGLISH);
                    if (text.regionMatches(true, pos, monthName, 0, monthName.length())) {
                        found = k;
                        pos += monthName.length();
                    }
                }
                if (found < 0) {
                    return null;
                }
                month = found;
                continue;
            }
            // The most digits read: run for fractions, 4 for a year unless written yy, and 2
            // otherwise; so yy stops after two digits and the rest of the text must match what
            // follows.
            int most = (c == 'f' || c == 'F') ? run : (c == 'y' && run != 2) ? 4 : 2;
            int start = pos;
            while (pos < text.length() && pos - start < most && Character.isDigit(text.charAt(pos))) {
                pos++;
            }
            // F may find no digits and is then skipped; every other numeric field needs at least
            // one digit.
            if (pos == start) {
                if (c == 'F') {
                    continue;
                }
                return null;
            }
            String digits = text.substring(start, pos);
            int number = Integer.parseInt(digits);
            switch (c) {
                case 'y':
                    // One or two digits mean a year from 2000 onward, whatever the run: 24 gives
                    // 2024.
                    year = (digits.length() <= 2) ? 2000 + number : number;
                    break;
                case 'M':
                    month = number;
                    break;
                case 'd':
                    day = number;
                    break;
                case 'H':
                case 'h':
                    hour = number;
                    hasTime = true;
                    break;
                case 'm':
                    minute = number;
                    hasTime = true;
                    break;
                case 's':
                    second = number;
                    hasTime = true;
                    break;
                // Only f and F reach the default; toNanos scales their digits to nanoseconds.
                default:
                    nanos = toNanos(digits);
                    break;
            }
        }
        // Text left over means the pattern did not fit.
        if (pos != text.length()) {
            return null;
        }
        if (pm >= 0) {
            // The same rule as the slashed form: 12 with PM stays 12, 12 with AM becomes 0 and 3
            // with PM becomes 15.
            hour = (hour % 12) + 12 * pm;
        }
        return new SmallDateTimeValue(of(year, month, day, hour, minute, second, nanos), !hasTime, zone);
    }

    // ---- zones

    /**
     * The same instant on the clock of the zone: an offset such as -08:00, -0800, -8 or Z, or a
     * zone name such as America/Los_Angeles.
     */
    public static SmallDateTimeValue toTimeZone(SmallDateTimeValue dt, String zone) throws OperationException {
        String z = zone.trim();
        // A GMT or UTC prefix is dropped so that the rest is read as an offset: GMT alone becomes
        // Z and UTC+05:30 becomes +05:30.
        if (z.regionMatches(true, 0, "GMT", 0, 3) || z.regionMatches(true, 0, "UTC", 0, 3)) {
            z = (z.length() == 3) ? "Z" : z.substring(3);
        }
        // The instant of dt, taken with its own offset or, when it has none, with the local zone.
        OffsetDateTime instant = dt.toOffsetDateTime();
        int minutes;
        if (z.equalsIgnoreCase("Z") || z.startsWith("+") || z.startsWith("-")) {
            minutes = toOffset(z);
        } else {
            try {
                // A zone name gives the offset its rules have at that instant, so daylight saving
                // time follows the instant.
                minutes = ZoneId.of(z).getRules().getOffset(instant.toInstant()).getTotalSeconds() / 60;
            } catch (DateTimeException e) {
                throw ErrorFactory.create(ErrorCategory.SQL, "The value '{0}' is not a valid time zone offset.", zone);
            }
        }
        LocalDateTime local = instant.withOffsetSameInstant(ZoneOffset.ofTotalSeconds(minutes * 60)).toLocalDateTime();
        // The result has a time and carries the offset, even when dt was date-only.
        return new SmallDateTimeValue(local, false, minutes);
    }

    /**
     * The same instant in UTC.
     */
    public SmallDateTimeValue toUniversal() {
        // Offset 0 makes later work on the instant treat the value as UTC.
        return new SmallDateTimeValue(toOffsetDateTime().withOffsetSameInstant(ZoneOffset.UTC).toLocalDateTime(), false, 0);
    }

    private OffsetDateTime toOffsetDateTime() {
        // A value with no offset is placed in the JVM default zone, with the offset its rules give
        // for that clock time.
        ZoneOffset zone = (offset != null) ? ZoneOffset.ofTotalSeconds(offset * 60)
                : ZoneId.systemDefault().getRules().getOffset(value);
        return value.atOffset(zone);
    }

    // ---- parts and changes

    public int getHour() {
        return value.getHour();
    }

    /**
     * The day of the week: 0 for Sunday to 6 for Saturday.
     */
    public int getDayOfWeek() {
        // getValue is 1 for Monday to 7 for Sunday; modulo 7 turns Sunday into 0 and leaves Monday
        // to Saturday as 1 to 6.
        return value.getDayOfWeek().getValue() % 7;
    }

    public int getMinute() {
        return value.getMinute();
    }

    public int getSecond() {
        return value.getSecond();
    }

    public void addDays(int days) {
        // Moves the clock time; the offset stays as it is.
        value = value.plusDays(days);
    }

    public void addHours(int hours) {
        // Adds clock hours, not elapsed time, and leaves the offset as it is.
        value = value.plusHours(hours);
    }

    /**
     * The instant as milliseconds since 1970-01-01 UTC, as java.util.Date.getTime() gives it.
     */
    public long getTime() {
        // A value without an offset is read in the local zone, so the result depends on the JVM's
        // default zone.
        return toOffsetDateTime().toInstant().toEpochMilli();
    }

    public SmallDateTimeValue copy() {
        // The new object shares only the LocalDateTime, which cannot change, so a later addDays on
        // either leaves the other as it was.
        return new SmallDateTimeValue(value, dateOnly, offset);
    }

    boolean isDateOnly() {
        return dateOnly;
    }

    LocalDateTime getLocalDateTime() {
        return value;
    }

    // ---- output

    /**
     * The value written in the pattern (see the class comment), with English month and day names.
     */
    public String format(String pattern) {
        return format(pattern, Locale.ENGLISH);
    }

    /**
     * Walks the pattern as parsePattern does and writes each field of value; locale chooses the
     * month and day names.
     */
    String format(String pattern, Locale locale) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < pattern.length()) {
            char c = pattern.charAt(i);
            if (c == '\'' || c == '"') {
                int end = pattern.indexOf(c, i + 1);
                out.append(pattern, i + 1, (end < 0) ? pattern.length() : end);
                i = (end < 0) ? pattern.length() : end + 1;
                continue;
            }
            // A backslash writes the next character as it is.
            if (c == '\\' && i + 1 < pattern.length()) {
                out.append(pattern.charAt(i + 1));
                i += 2;
                continue;
            }
            int run = 1;
            while (i + run < pattern.length() && pattern.charAt(i + run) == c) {
                run++;
            }
            i += run;
            switch (c) {
                case 'y':
                    // y writes the year modulo 100 without padding (year 5 gives 5), yy pads it to
                    // two digits (05), and longer runs write the whole year padded to the run
                    // (yyyy gives 0005).
                    out.append((run == 1) ? String.valueOf(value.getYear() % 100)
                            : pad((run == 2) ? value.getYear() % 100 : value.getYear(), Math.max(run, 2)));
                    break;
                case 'M':
                    out.append((run >= 3) ? value.getMonth().getDisplayName(
                            (run == 3) ? TextStyle.SHORT : TextStyle.FULL, locale) : pad(value.getMonthValue(), run));
                    break;
                case 'd':
                    out.append((run >= 3) ? value.getDayOfWeek().getDisplayName(
                            (run == 3) ? TextStyle.SHORT : TextStyle.FULL, locale) : pad(value.getDayOfMonth(), run));
                    break;
                case 'H':
                    out.append(pad(value.getHour(), run));
                    break;
                case 'h':
                    // Hours 0 and 12 both show as 12 on the 12-hour clock, and 13 shows as 1.
                    out.append(pad((value.getHour() % 12 == 0) ? 12 : value.getHour() % 12, run));
                    break;
                case 'm':
                    out.append(pad(value.getMinute(), run));
                    break;
                case 's':
                    out.append(pad(value.getSecond(), run));
                    break;
                case 'f':
                case 'F':
                    // The first run digits of the nine-digit nanosecond field; F then drops
                    // trailing zeros and, when none remain, also a dot just before: with ss.FFF,
                    // half a second past second 7 gives 07.5 and second 7 alone gives 07.
                    String digits = pad(value.getNano(), 9).substring(0, Math.min(run, 9));
                    if (c == 'F') {
                        digits = digits.replaceAll("0+$", "");
                        if (digits.isEmpty() && out.length() > 0 && out.charAt(out.length() - 1) == '.') {
                            out.setLength(out.length() - 1);
                        }
                    }
                    out.append(digits);
                    break;
                case 't':
                    // With a single t only the first letter is written.
                    String ampm = (value.getHour() < 12) ? "AM" : "PM";
                    out.append((run == 1) ? ampm.substring(0, 1) : ampm);
                    break;
                case 'z':
                    // The offset comes from toOffsetDateTime, so a value without one shows the
                    // local zone's. For -480 minutes, z gives -8, zz gives -08 and zzz gives
                    // -08:00; for -30 minutes, zzz gives -00:30; a zero offset is written with +.
                    int minutes = toOffsetDateTime().getOffset().getTotalSeconds() / 60;
                    out.append((minutes < 0) ? '-' : '+');
                    minutes = Math.abs(minutes);
                    out.append((run == 1) ? String.valueOf(minutes / 60) : pad(minutes / 60, 2));
                    if (run >= 3) {
                        out.append(':').append(pad(minutes % 60, 2));
                    }
                    break;
                default:
                    // Any other character is copied once for each character of its run.
                    for (int k = 0; k < run; k++) {
                        out.append(c);
                    }
            }
        }
        return out.toString();
    }

    /**
     * Pads with zeros on the left up to width; a longer number is kept whole.
     */
    private static String pad(int number, int width) {
        String text = String.valueOf(number);
        StringBuilder out = new StringBuilder();
        for (int k = text.length(); k < width; k++) {
            out.append('0');
        }
        return out.append(text).toString();
    }

    /**
     * The clock time as JDBC reads it: yyyy-MM-dd for a date, yyyy-MM-dd HH:mm:ss[.f...] for a
     * date and time (Timestamp.valueOf reads both forms). The offset is not written.
     */
    @Override
    public String toString() {
        if (dateOnly) {
            return value.toLocalDate().toString();
        }
        return toTimestamp().toString();
    }

    /**
     * The clock time as a java.sql.Timestamp.
     */
    public Timestamp toTimestamp() {
        // Timestamp.valueOf(LocalDateTime) takes the clock fields, so the offset plays no part.
        return Timestamp.valueOf(value);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SmallDateTimeValue)) {
            return false;
        }
        SmallDateTimeValue v = (SmallDateTimeValue) other;
        // Equality needs the same clock time, date-only flag and offset, so the same instant under
        // two offsets is not equal.
        return value.equals(v.value) && dateOnly == v.dateOnly
                && (offset == null ? v.offset == null : offset.equals(v.offset));
    }

    @Override
    public int hashCode() {
        // Hashing value alone agrees with equals, since equal objects have equal values.
        return value.hashCode();
    }
}
