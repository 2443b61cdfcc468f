/*
 * Encodes and decodes a tag-48 structure made of three VersionDecoder parts, header, body and
 * trailer, always in that order. Encoding writes the three parts into a temporary buffer, wraps
 * that buffer in the tag and appends the bytes to the caller's buffer. Decoding follows the same
 * order and stops at the first part that is not valid, returning the offset it reached.
 */
package SolraRex;

class CompositeBlockDecoder extends BaseDecoder
{
    VersionDecoder    headerParser  = new VersionDecoder();
    VersionDecoder    bodyParser    = new VersionDecoder();
    VersionDecoder    trailerParser = new VersionDecoder();

    public CompositeBlockDecoder()
    {
        tag = 48;
    }

    @Override
    public void encode(TlvBuffer b) throws KeyException
    {
        TlvBuffer buffer = new TlvBuffer();

        headerParser.encode(buffer);
        bodyParser.encode(buffer);
        trailerParser.encode(buffer);

        // The wrap happens only after all three parts are written, so the outer tag encloses their
        // combined bytes.
        buffer.wrap(tag);
        b.write(buffer.toByteArray());
    }

    @Override
    protected int decodeKey(byte[] buffer, int x)
    {
        x = headerParser.decode(buffer, x);
        if (!headerParser.valid) return x;

        x = bodyParser.decode(buffer, x);
        if (!bodyParser.valid) return x;
        
        x = trailerParser.decode(buffer, x);
        if (!trailerParser.valid) return x;

        // All three parts decoded; the base class completes decoding from the offset after the
        // trailer.
        return finishDecode(buffer, x);
    }
}
