package SolraRex;

/**
 * The separators of an EDI document.
 */
class Delimiters {
    /**
     * Each separator stays the char 0 until its setter is called. The setters accept any char,
     * including one already used by another separator.
     */
    private char segmentTerminator;
    private char elementSeparator;
    private char componentSeparator;
    private char repetitionSeparator;
    private char releaseCharacter;

    public void setSegmentTerminator(char c) {
        segmentTerminator = c;
    }

    public void setElementSeparator(char c) {
        elementSeparator = c;
    }

    public void setComponentSeparator(char c) {
        componentSeparator = c;
    }

    public void setRepetitionSeparator(char c) {
        repetitionSeparator = c;
    }

    public void setReleaseCharacter(char c) {
        releaseCharacter = c;
    }
}
