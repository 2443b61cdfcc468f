/*
 * Decodes a tagged structure from a byte buffer by running sub-decoders in a fixed order, each
 * starting at the offset the previous one returned. The first five fields are always read. The
 * rest are optional and decoded only when bytes remain and the next tag matches, so their decoder
 * fields stay null when absent. The constructor sets the expected outer tag to 48.
 */
package SolraRex;

class NegTokenDecoder extends BaseDecoder {
    VersionDecoder versionDecoder;
    ObjectIdentifierDecoder integerDecoder;
    LengthDecoder lengthDecoder;
    VersionDecoder flagDecoder;
    MechDecoder mechDecoder;
    InitTokenDecoder initTokenDecoder;
    boolean hasContextFlag;
    VersionDecoder targetDecoder;
    ContentDecoder responseDecoder;
    ResponseDecoder tokenDecoder;

    public NegTokenDecoder() {
        this.versionDecoder = new VersionDecoder();
        this.integerDecoder = new ObjectIdentifierDecoder();
        this.lengthDecoder = new LengthDecoder();
        this.flagDecoder = new VersionDecoder();
        this.mechDecoder = new MechDecoder();
        this.hasContextFlag = false;
        this.tag = 48;
    }
    
    @Override
    protected int decodeKey(final byte[] buf, int offset) {
        offset = this.versionDecoder.decode(buf, offset);
        offset = this.integerDecoder.decode(buf, offset);
        offset = this.lengthDecoder.decode(buf, offset);
        offset = this.flagDecoder.decode(buf, offset);
        offset = this.mechDecoder.decode(buf, offset);
        // Optional parts are tested in this fixed order, so a part whose tag appears out of that
        // order is not decoded by these checks.
        if (hasMore(buf, offset) && peekTag(buf, offset) == 48) {
            this.initTokenDecoder = new InitTokenDecoder();
            offset = this.initTokenDecoder.decode(buf, offset);
        }
        // optional BOOLEAN; 0xFF encodes true
        if (hasMore(buf, offset) && peekTag(buf, offset) == 1) {
            // Skips two bytes, the tag and a single length byte, then reads one value byte; any
            // byte other than 0xFF leaves the flag false.
            offset += 2;
            this.hasContextFlag = (buf[offset] == -1);
            ++offset;
        }
        if (hasMore(buf, offset) && peekTag(buf, offset) == 2) {
            this.targetDecoder = new VersionDecoder();
            offset = this.targetDecoder.decode(buf, offset);
        }
        if (hasMore(buf, offset) && peekTag(buf, offset) == 160) {
            this.responseDecoder = new ContentDecoder(160);
            offset = this.responseDecoder.decode(buf, offset);
        }
        if (hasMore(buf, offset) && peekTag(buf, offset) == 161) {
            this.tokenDecoder = new ResponseDecoder();
            offset = this.tokenDecoder.decode(buf, offset);
        }
        // The offset returned after finishDecode is where the caller resumes.
        offset = finishDecode(buf, offset);
        return offset;
    }
}
