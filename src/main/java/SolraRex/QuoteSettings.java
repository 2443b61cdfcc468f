package SolraRex;

/**
 * How a dialect writes names and parameters: the pattern an identifier is quoted with ("%s"
 * stands for the escaped identifier, e.g. "\"%s\""), the parameter marker, and what the
 * dialect supports.
 */
public class QuoteSettings {
    private final String quotePattern;
    private final String parameterMarker;
    private final boolean supportsCatalogs;
    private final boolean supportsSchemas;
    private final boolean supportsProcedures;
    private final boolean caseSensitive;
    private final boolean padded;

    public QuoteSettings(String quotePattern, String parameterMarker, boolean supportsCatalogs,
            boolean supportsSchemas, boolean supportsProcedures, boolean caseSensitive, boolean padded) {
        this.quotePattern = quotePattern;
        this.parameterMarker = parameterMarker;
        this.supportsCatalogs = supportsCatalogs;
        this.supportsSchemas = supportsSchemas;
        this.supportsProcedures = supportsProcedures;
        this.caseSensitive = caseSensitive;
        this.padded = padded;
    }

    /**
     * The (already escaped) identifier put into the quote pattern, e.g. name gives "name".
     */
    public String format(String identifier) {
        // Every "%s" is replaced, and the identifier is inserted as given: escaping must be done
        // before.
        return quotePattern.replace("%s", identifier);
    }

    /**
     * The opening and closing quote of the pattern, e.g. "\"%s\"" gives " and ".
     */
    public String[] getDelimiters() {
        // The pattern must contain "%s", or at is -1 and substring throws. E.g. "[%s]": at is 1,
        // giving "[" and the text from 3 on, "]".
        int at = quotePattern.indexOf("%s");
        return new String[] {quotePattern.substring(0, at), quotePattern.substring(at + 2)};
    }
}
