package SolraRex;

import java.util.Arrays;

/**
 * Base of the result sets that hold their own columns (VectorResultSet): one value converter per
 * column, the connection's setting for conversion errors, an optional log and the closed state.
 * A subclass sets the columns and then calls refresh() to build the converters.
 */
abstract class BaseResultSet implements ResultSet {

    /**
     * Takes the messages a result set logs instead of throwing, such as ignored conversion errors.
     */
    interface Logger {
        void log(int level, String code, String message);
    }

    private final Configuration context;
    private final ResultContext converter;

    protected Column[] columns;
    /** One converter per column, built by refresh(). */
    protected ResultContext[] converters = new ResultContext[0];
    /** Leaves values out of error messages. */
    protected boolean redact;
    /** Null when nothing is logged. */
    protected Logger logger;
    protected boolean closed;

    /**
     * @param context the connection whose properties apply, or null for none
     * @param converter the converter for every column, or null for the default ResultContext
     */
    protected BaseResultSet(Configuration context, ResultContext converter) {
        this.context = context;
        // A null converter becomes one default instance, shared by every column.
        this.converter = (converter != null) ? converter : new ResultContext();
    }

    /**
     * Builds the converters for the current columns.
     */
    protected void refresh() {
        // With no columns the array is empty, never null.
        converters = new ResultContext[(columns == null) ? 0 : columns.length];
        // Every column gets the same instance, so any state the converter keeps is shared by all
        // columns.
        Arrays.fill(converters, converter);
    }

    @Override
    public void close() throws Exception {
        // Only the flag is set, so closing twice does no harm.
        closed = true;
    }

    /**
     * True when a value that does not convert to the datatype is read as null (and logged) rather
     * than raising an error: the connection property IgnoreTypeErrors is "true", or lists the
     * datatype's name (as DatatypeNames gives it) among names separated by commas.
     */
    protected boolean ignoresConversionErrors(int datatype) {
        // Read on each call, so a changed property applies at the next conversion.
        String setting = (context == null) ? null : context.getProperty("IgnoreTypeErrors");
        if (StringUtil.isNullOrEmpty(setting)) {
            return false;
        }
        // Case and surrounding spaces are ignored: " TRUE " turns on every datatype.
        if (setting.trim().equalsIgnoreCase("true")) {
            return true;
        }
        String name = DatatypeNames.getName(datatype);
        // Each item is trimmed and matched without case, so "A, b" matches a datatype named "a" or
        // "B"; a null name matches none.
        for (String item : setting.split(",")) {
            if (item.trim().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Moves to the previous row; false when there is none.
     */
    public abstract boolean previous() throws Exception;

    /**
     * True when the row position holds a row.
     */
    public abstract boolean isValidIndex(int index) throws Exception;

    /**
     * The most rows the result set returns; -1 for no limit.
     */
    public abstract int getLimit() throws Exception;

    /**
     * The position of the current row; -1 before the first.
     */
    public abstract int getRowIndex() throws Exception;
}
