package SolraRex;

/**
 * Which value types a TypeDetector may infer from text samples. After reset() detection is on
 * but every kind is off, so all samples read as strings until kinds are turned on.
 */
public class TypeDetectionOptions {
    /** Detection at all; off means every column is a string. */
    public boolean enabled = true;
    public boolean detectBooleans;
    public boolean detectIntegers;
    public boolean detectDecimals;
    /**
     * Also turns on timestamp detection: the detector accepts datetimes when dates are on.
     */
    public boolean detectDates;
    public boolean detectTimes;
    public boolean detectTimestamps;
    /** Timestamps may carry a zone offset ("Z" or "+hh:mm"). */
    public boolean allowOffsets;
    /**
     * Extra timestamp patterns in the .NET style ("yyyy-MM-dd'T'HH:mm:ss.fffzzz"); ISO dates, times
     * and timestamps are always recognised.
     */
    public String[] dateFormats;

    /**
     * Back to the starting state: detection on, every kind off, no extra patterns.
     */
    public void reset() {
        enabled = true;
        detectBooleans = false;
        detectIntegers = false;
        detectDecimals = false;
        detectDates = false;
        detectTimes = false;
        detectTimestamps = false;
        allowOffsets = false;
        dateFormats = null;
    }
}
