/*
 * Decodes and encodes an ASN.1 AlgorithmIdentifier, a SEQUENCE (tag 48): an object identifier,
 * then one parameters element of any type when bytes remain. decodeKey reads them in that order
 * and encode writes them in that order.
 */
package SolraRex;

/**
 * AlgorithmIdentifier: SEQUENCE of an OID and optional parameters of any type.
 */
public class AlgorithmIdentifier extends BaseDecoder {
    ObjectIdentifierDecoder objectId = new ObjectIdentifierDecoder();
    DefaultDecoder parameters;

    public AlgorithmIdentifier() {
        tag = 48;
    }

    @Override
    protected int decodeKey(byte[] input, int offset) {
        offset = objectId.decode(input, offset);
        if (!objectId.valid)
            return offset;
        // Cleared first so parameters from an earlier decode do not remain when this input has
        // none.
        parameters = null;
        if (hasMore(input, offset)) {
            parameters = new DefaultDecoder();
            offset = parameters.decode(input, offset);
        }
        return finishDecode(input, offset);
    }

    @Override
    public void encode(TlvBuffer out) throws KeyException {
        TlvBuffer seq = new TlvBuffer();
        objectId.encode(seq);
        if (parameters != null)
            parameters.encode(seq);
        seq.wrap(tag);
        out.write(seq.toByteArray());
    }
}
