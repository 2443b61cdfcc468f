package SolraRex;

/**
 * ANY: takes whatever element comes next, keeping its tag and content.
 */
public class DefaultDecoder extends BaseDecoder {
    @Override
    public int decode(byte[] input, int offset) {
        // The tag is read only while input remains; at the end the tag held before stays.
        if (offset < input.length)
            tag = peekTag(input, offset);
        return super.decode(input, offset);
    }
}
