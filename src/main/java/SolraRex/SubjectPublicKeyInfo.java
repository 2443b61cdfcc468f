/*
 * Decodes and encodes a public key structure made of an algorithm identifier followed by a bit
 * string of key data. Decoding reads both parts in order and stops early if either is invalid. It
 * then drops the bit string's leading byte and picks a key parser from the algorithm's dotted
 * object id, keeping it in keyParser. Encoding writes only the algorithm and bit string, wrapped
 * in this object's tag.
 */
package SolraRex;

class SubjectPublicKeyInfo extends BaseDecoder {
    AlgorithmIdentifier algorithm;
    RawBytesDecoder publicKeyBits;
    BaseDecoder keyParser;

    public SubjectPublicKeyInfo() {
        this.algorithm = new AlgorithmIdentifier();
        this.publicKeyBits = new RawBytesDecoder();
        this.keyParser = null;
        this.tag = 48;
    }

    @Override
    public void encode(TlvBuffer objAsn) throws KeyException {
        TlvBuffer asnSeq = new TlvBuffer();
        this.algorithm.encode(asnSeq);
        this.publicKeyBits.encode(asnSeq);
        asnSeq.wrap(this.tag);
        objAsn.write(asnSeq.toByteArray());
    }

    @Override
    protected int decodeKey(byte[] data, int offset) {
        int keyIndex = this.algorithm.decode(data, offset);
        // An invalid part returns the index reached so far without throwing, and keyParser stays
        // null.
        if (!this.algorithm.valid) {
            return keyIndex;
        }
        keyIndex = this.publicKeyBits.decode(data, keyIndex);
        if (!this.publicKeyBits.valid) {
            return keyIndex;
        }
        byte[] bits = this.publicKeyBits.data;
        // the first byte holds the number of unused bits and must be zero
        if (bits[0] != 0) {
            throw new KeyException(225, "Unrecognized public key format.");
        }
        // Expects at least one decoded byte; the bytes after the leading one are the key.
        byte[] keyBits = new byte[bits.length - 1];
        System.arraycopy(bits, 1, keyBits, 0, keyBits.length);
        // Two of these ids select RsaKeyDecoder and one selects VersionDecoder, both parsed at
        // once; the other listed ids keep the bytes raw, and any other id throws.
        if (this.algorithm.objectId.dotted.equals("1.2.840.113549.1.1.1") || this.algorithm.objectId.dotted.equals("1.2.840.113549.1.1.10")) {
            this.keyParser = new RsaKeyDecoder();
            this.keyParser.decode(keyBits, 0);
        } else if (this.algorithm.objectId.dotted.equals("1.2.840.10040.4.1")) {
            this.keyParser = new VersionDecoder();
            this.keyParser.decode(keyBits, 0);
        } else if (this.algorithm.objectId.dotted.equals("1.2.840.10045.2.1")) {
            this.keyParser = new RawBytesDecoder(keyBits);
        } else if (this.algorithm.objectId.dotted.equals("1.3.101.112") || this.algorithm.objectId.dotted.equals("1.3.101.113")) {
            this.keyParser = new RawBytesDecoder(keyBits);
        } else if (this.algorithm.objectId.dotted.equals("1.3.101.110") || this.algorithm.objectId.dotted.equals("1.3.101.111")) {
            this.keyParser = new RawBytesDecoder(keyBits);
        } else {
            throw new KeyException(225, "Unrecognized public key format (algorithm: " + this.algorithm.objectId.dotted + ").");
        }
        // Continues the outer decode from the index after the bit string.
        return this.finishDecode(data, keyIndex);
    }
}
