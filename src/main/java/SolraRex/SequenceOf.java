package SolraRex;

import java.util.Vector;

/**
 * A SEQUENCE OF or SET OF: decode reads elements made by createItem until the content ends.
 */
public abstract class SequenceOf extends BaseDecoder {
    protected Vector<Object> items = new Vector<Object>();

    protected abstract BaseDecoder createItem();

    @Override
    protected int decodeKey(byte[] input, int offset) {
        // Cleared first, so decoding the same object again does not add to the items of an earlier
        // decode.
        items.clear();
        while (offset < end) {
            BaseDecoder item = createItem();
            offset = item.decode(input, offset);
            // An invalid item is not added, and finishDecode is skipped; the offset it stopped at
            // is returned.
            if (!item.valid)
                return offset;
            items.add(item);
        }
        return finishDecode(input, offset);
    }
}
