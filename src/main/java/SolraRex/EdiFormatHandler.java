/*
 * Holds the segment names and version that the EDI formats share, and declares the hooks a
 * concrete format supplies for building, reading, writing and finishing segments. reset clears
 * only the version; segmentNames keep whatever a subclass put there.
 */
package SolraRex;

/**
 * Base of the EDI format handlers: the segment names, the current version and the hooks a format
 * fills in.
 */
abstract class EdiFormatHandler {
    /**
     * Starts as an empty array, not null, so it can be iterated before a subclass fills it.
     */
    protected String[] segmentNames = new String[0];
    private String version = "";

    public void reset() {
        version = "";
    }

    public String getVersion() {
        return version;
    }

    /**
     * There is no null check: a null set here is what getVersion returns until reset puts back the
     * empty string.
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Appends count copies of c.
     */
    protected void pad(int count, char c, StringBuilder buffer) {
        // A count of 0 or less appends nothing.
        for (int i = 0; i < count; i++) {
            buffer.append(c);
        }
    }

    public abstract int getDepth();

    public abstract void setDefaults(Delimiters style);

    public abstract String getHeader(Segment group);

    public abstract String getTrailer(Segment group);

    public abstract String getControlNumber(Segment group);

    public abstract String getGroupCode(Segment group);

    public abstract String getSegmentValue(Segment seg);

    public abstract void processSegment(Segment seg);

    public abstract boolean isHeaderRequired();

    public abstract boolean isTrailerRequired();

    public abstract boolean isRepeatable();

    public abstract boolean isNested();

    public abstract boolean isOptional();

    public abstract boolean isDefault();

    public abstract int getRepeatCount();

    public abstract Segment createSegment(DocumentReader reader, String key);

    public abstract SegmentDefinition getSegments(String key);

    public abstract String getName();

    public abstract void initSegment(Segment seg);

    public abstract void finish(Segment seg);

    public abstract void readSegment(EdiSyntax syntax, String key, Segment seg);

    public abstract void writeSegment(EdiSyntax syntax, Segment parent, Segment currentSeg, int depth);

    public abstract void copyLoop(Segment seg, Segment loop, int depth);

    public abstract void postProcess(Segment seg);
}
