/*
 * Handles a fixed-width EDI layout framed by IXS, TXS, TXE and IXE segments. The constructor
 * builds one `SegmentDefinition` per tag, and `getSegments` hands them out by tag. `readSegment`
 * pulls the version and a five-character type out of an unsplit header line. `processSegment` cuts
 * single-element segments into fields by width and tracks the version: it is set on TXS and
 * cleared on TXE.
 */
package SolraRex;

class X12Handler extends EdiFormatHandler
{
    /**
     * These four definitions are created once per handler and reused for every segment;
     * `initSegments` clears and repopulates them.
     */
    private SegmentDefinition ixsSegments = new SegmentDefinition();
    private SegmentDefinition txsSegments = new SegmentDefinition();
    private SegmentDefinition txeSegments = new SegmentDefinition();
    private SegmentDefinition ixeSegments = new SegmentDefinition();

    public X12Handler() {
        this.initNames();
        this.initSegments();
    }

    @Override
    public void reset() {
         super.reset();
    }

    @Override
    public int getDepth() {
        return 4;
    }

    @Override
    public void setDefaults(final Delimiters style) {
        // Every delimiter is set to the NUL character; field boundaries come from definition
        // widths applied in `processSegment`.
        style.setSegmentTerminator('\0');
        style.setElementSeparator('\0');
        style.setComponentSeparator('\0');
        style.setRepetitionSeparator('\0');
        style.setReleaseCharacter('\0');
    }

    @Override
    public String getHeader(final Segment group) {
        return "";
    }

    @Override
    public String getTrailer(final Segment group) {
        return "";
    }

    @Override
    public String getControlNumber(final Segment group) {
        // Value 2 is the slot `readSegment` fills with the five characters found at offset 28 of
        // the header line.
        return group.getValue(2);
    }

    @Override
    public String getGroupCode(final Segment group) {
        return "";
    }

    @Override
    public String getSegmentValue(final Segment seg) {
        return seg.getElement(0).getValue();
    }

    @Override
    public void processSegment(final Segment seg) {
        if ("TXS".equals(seg.getTag())) {
            this.setVersion(seg.getElement(1).getValue());
        }
        else if (TextUtil.isEqual(seg.getTag(), "TXE")) {
            this.setVersion("");
        }
        else if (!"IXS".equals(seg.getTag()) && !"TXE".equals(seg.getTag())) {
            final SegmentDefinition liggabit = seg.getDefinition();
            // Splitting only happens when the segment arrived as one unsplit element and its
            // definition has more than one field; IXS and IXE definitions have no fields, so they
            // are never split.
            if (liggabit != null && seg.getElementCount() == 1 && liggabit.getFieldCount() > 1) {
                String remainingString = seg.getElement(0).getRawText();
                for (int i = 0; i < liggabit.getFieldCount(); ++i) {
                    final FieldLayout segmentLocation = (FieldLayout)liggabit.getField(i);
                    // Element 0 already exists, so each later index appends a new element carrying
                    // that field's layout before its value is set.
                    if (seg.getElementCount() == i) {
                        final Element tmpCell = new Element();
                        tmpCell.setLayout(segmentLocation);
                        seg.addElement(tmpCell);
                    }
                    String substr;
                    // Widths 3, 2 and 5 applied to "ABCDEFGHI" give "ABC", "DE", then "FGHI"
                    // padded to "FGHI ". A remainder exactly as long as the width takes the
                    // padding branch with zero padding, and text beyond the total width is
                    // dropped.
                    if (remainingString.length() > segmentLocation.getLength()) {
                        substr = remainingString.substring(0, segmentLocation.getLength());
                        remainingString = remainingString.substring(segmentLocation.getLength());
                    }
                    else {
                        final StringBuilder buffer = new StringBuilder(remainingString);
                        this.pad(segmentLocation.getLength() - remainingString.length(), ' ', buffer);
                        substr = buffer.toString();
                        remainingString = "";
                    }
                    final Element cellObj = seg.getElement(i);
                    cellObj.setValue(substr);
                }
            }
        }
    }

    @Override
    public boolean isHeaderRequired() {
        return false;
    }

    @Override
    public boolean isTrailerRequired() {
        return false;
    }

    @Override
    public boolean isRepeatable() {
        return false;
    }

    @Override
    public boolean isNested() {
        return false;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public boolean isDefault() {
        return false;
    }

    @Override
    public int getRepeatCount() {
        return 3;
    }

    @Override
    public Segment createSegment(final DocumentReader ed, final String key) throws KeyException {
        return null;
    }

    @Override
    public SegmentDefinition getSegments(final String key) {
        // Matching is exact and case-sensitive; any other key, including null, yields null.
        if ("IXS".equals(key)) {
            return this.ixsSegments;
        }
        if ("TXS".equals(key)) {
            return this.txsSegments;
        }
        if ("TXE".equals(key)) {
            return this.txeSegments;
        }
        if ("IXE".equals(key)) {
            return this.ixeSegments;
        }
        return null;
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public void initSegment(final Segment seg) {
        // Every segment starts with the IXS definition; `readSegment`, `writeSegment` and
        // `copyLoop` later replace it as needed.
        seg.setDefinition(this.ixsSegments);
    }

    @Override
    public void finish(final Segment seg) {
    }

    @Override
    public void readSegment(final EdiSyntax syntax, final String key, final Segment seg) {
        // A single element means the raw line has not been split, so its text is parsed by fixed
        // offsets.
        if (seg.getElementCount() == 1) {
            final Element headerCell = seg.getElement(0);
            String type = "";
            final String lineData = headerCell.getRawText();
            int startPos;
            // skip leading line breaks
            for (startPos = 0; startPos < lineData.length() && (lineData.charAt(startPos) == '\r' || lineData.charAt(startPos) == '\n'); ++startPos) {}
            // The version is the two characters at offset 3. The type is the five characters at
            // offset 28, read only when the line is at least 33 characters past `startPos`. A line
            // shorter than 5 characters leaves the previous version in place.
            if (startPos >= 0 && lineData.length() >= startPos + 3 + 2) {
                this.setVersion(lineData.substring(startPos + 3, startPos + 3 + 2));
                if (lineData.length() >= startPos + 33) {
                    type = lineData.substring(startPos + 28, startPos + 28 + 5);
                }
            }
            // Value 0 receives the key, value 1 the current version, and value 2 the type, which
            // stays empty if the line was too short.
            seg.setValue(0, key);
            seg.setValue(1, this.getVersion());
            seg.setValue(2, type);
        }
        else {
            seg.setDefinition(this.txsSegments);
        }
        // The syntax is attached to the TXS definition in both branches.
        this.txsSegments.setSyntax(syntax);
    }

    @Override
    public void writeSegment(final EdiSyntax syntax, final Segment parent, final Segment currentSeg, final int depth) {
        currentSeg.setDefinition(this.txeSegments);
    }

    @Override
    public void copyLoop(final Segment seg, final Segment loop, final int depth) {
        loop.setDefinition(this.ixeSegments);
    }

    @Override
    public void postProcess(final Segment seg) {
    }

    private void initNames() {
        // Six name slots, two of them empty; only the four non-empty tags receive definitions.
        this.segmentNames = new String[] { "IXS", "", "TXS", "TXE", "", "IXE" };
    }

    private void initSegments() {
        this.ixsSegments.clear();
        this.txsSegments.clear();
        this.txeSegments.clear();
        this.ixeSegments.clear();
        this.registerSegment("IXS", this.ixsSegments);
        this.registerSegment("TXS", this.txsSegments);
        this.registerSegment("TXE", this.txeSegments);
        this.registerSegment("IXE", this.ixeSegments);
    }

    /**
     * Each definition gets its key as both tag and name. Only TXS receives fields, three fixed
     * widths of 3, 2 and 5 flagged true. TXE gets two unnamed fields with ranges 1 to 10 and 1 to
     * 5, flagged false.
     */
    private void registerSegment(final String key, final SegmentDefinition seg) {
        ((TaggedSegmentDefinition) seg).setTag(key);
        seg.setName(key);
        if ("TXS".equals(key)) {
            seg.addField("Type", 4, 3, 3, true, "Message Type");
            seg.addField("Version", 4, 2, 2, true, "Version Number");
            seg.addField("CtrlNum", 4, 5, 5, true, "Control Number");
        }
        else if ("TXE".equals(key)) {
            seg.addField("", 4, 1, 10, false, "Number of Included Segments");
            seg.addField("", 4, 1, 5, false, "Number of Included Functional Groups");
        }
    }
}
