package SolraRex;

/**
 * An explicitly tagged element: the given tag around one inner element.
 */
public class ContentDecoder extends BaseDecoder {
    BaseDecoder element;

    public ContentDecoder(int tag) {
        this.tag = tag;
    }

    /**
     * Decodes the wrapper at offset with inner as the element inside it.
     */
    public int parseContent(byte[] input, int offset, BaseDecoder inner) {
        this.element = inner;
        return decode(input, offset);
    }

    @Override
    protected int decodeKey(byte[] input, int offset) {
        // With no inner element given, a DefaultDecoder reads whatever element comes next.
        if (element == null)
            element = new DefaultDecoder();
        offset = element.decode(input, offset);
        // An invalid inner element stops the decode at its own offset, and the wrapper is not
        // finished.
        if (!element.valid)
            return offset;
        return finishDecode(input, offset);
    }

    @Override
    public void encode(TlvBuffer out) throws KeyException {
        // The inner element is encoded into a buffer of its own first, so wrap puts the tag around
        // exactly its bytes.
        TlvBuffer inner = new TlvBuffer();
        element.encode(inner);
        inner.wrap(tag);
        out.write(inner.toByteArray());
    }
}
