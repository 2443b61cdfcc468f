/*
 * Decodes in two steps, the type id and then the [0] content, and stops at the first step that is
 * not valid.
 */
package SolraRex;

/**
 * GeneralName otherName ([0]): a type OID and an explicitly tagged [0] value.
 */
public class OtherName extends BaseDecoder {
    ObjectIdentifierDecoder typeId = new ObjectIdentifierDecoder();
    ContentDecoder content = new ContentDecoder(0xa0);

    public OtherName() {
        tag = 0xa0;
    }

    @Override
    protected int decodeKey(byte[] input, int offset) {
        offset = typeId.decode(input, offset);
        // An invalid type id ends the decode at the offset it reached, and the content is never
        // read.
        if (!typeId.valid)
            return offset;
        offset = content.parseContent(input, offset, new DefaultDecoder());
        if (!content.valid)
            return offset;
        return finishDecode(input, offset);
    }
}
