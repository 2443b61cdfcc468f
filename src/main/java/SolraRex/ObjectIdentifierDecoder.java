/*
 * Converts an ASN.1 OBJECT IDENTIFIER (tag 6) between its bytes and its dotted text through Bouncy
 * Castle; decodeKey fills dotted from the bytes between start and end, and encode writes bytes
 * built again from dotted.
 */
package SolraRex;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/**
 * OBJECT IDENTIFIER (tag 6) with its dotted form; the conversion is handed on to Bouncy Castle.
 */
public class ObjectIdentifierDecoder extends BaseDecoder {
    String dotted = "";

    public ObjectIdentifierDecoder() {
        tag = 6;
    }

    @Override
    protected int decodeKey(byte[] input, int offset) {
        try {
            dotted = ASN1ObjectIdentifier.getInstance(java.util.Arrays.copyOfRange(input, start, end)).getId();
        } catch (IllegalArgumentException e) {
            throw new KeyException(e, 446, "Error decoding.");
        }
        return finishDecode(input, end);
    }

    @Override
    public void encode(TlvBuffer out) throws KeyException {
        try {
            // A dotted text that is not well formed makes the constructor throw
            // IllegalArgumentException, which is wrapped in a KeyException.
            out.write(new ASN1ObjectIdentifier(dotted).getEncoded());
        } catch (java.io.IOException | IllegalArgumentException e) {
            throw new KeyException(e);
        }
    }
}
