package SolraRex;

import java.util.Vector;

/**
 * The packet PgpPacketParser makes for tag 2: a signature (RFC 4880, 5.2.3; RFC 9580, 5.2.3).
 * The body gives the version, the signature type, the key and hash algorithms, the hashed and
 * unhashed subpacket areas (each subpacket a ValueBase of its type) and the rest (the left 16
 * bits of the hash and the signature values), kept as it is.
 */
class PublicKeyPacket extends PgpPacket {
    /**
     * These defaults stand until the body is read. A packet without a body writes version 4 with
     * zero type and algorithms.
     */
    private int version = 4;
    private int signatureType = 0;
    private int keyAlgorithm = 0;
    private int hashAlgorithm = 0;
    private Vector hashedSubpackets = new Vector();
    private Vector unhashedSubpackets = new Vector();
    private ByteList rest = new ByteList();

    public PublicKeyPacket() {
        setTag(2);
    }

    public int getVersion() {
        // Each getter calls ensureLoaded, so the body is parsed on first access.
        ensureLoaded();
        return version;
    }

    public int getSignatureType() {
        ensureLoaded();
        return signatureType;
    }

    public int getKeyAlgorithm() {
        ensureLoaded();
        return keyAlgorithm;
    }

    public int getHashAlgorithm() {
        ensureLoaded();
        return hashAlgorithm;
    }

    /** The subpackets of the hashed area, each a ValueBase. */
    public Vector getHashedSubpackets() {
        ensureLoaded();
        return hashedSubpackets;
    }

    public Vector getUnhashedSubpackets() {
        ensureLoaded();
        return unhashedSubpackets;
    }

    /** Version 6 gives the subpacket areas 4-byte lengths, the others 2. */
    private int areaLengthSize() {
        return version >= 6 ? 4 : 2;
    }

    @Override
    protected void readBody() throws KeyException {
        version = readByte(1);
        // Versions below 4 are rejected. Versions 5 and 6 pass this check.
        if (version < 4) {
            throw new KeyException(105, "Cannot decode PGP packet: signature version " + version + " is not supported.");
        }
        signatureType = readByte(1);
        keyAlgorithm = readByte(1);
        hashAlgorithm = readByte(1);
        // Each area is a length field of areaLengthSize bytes, followed by that many bytes of
        // subpackets.
        hashedSubpackets = readSubpackets(readByte(areaLengthSize()));
        unhashedSubpackets = readSubpackets(readByte(areaLengthSize()));
        // Cleared first so that reading again does not append to an earlier remainder.
        rest.clear();
        readBytes(rest, -1);
    }

    private Vector readSubpackets(int areaLength) throws KeyException {
        ByteList area = new ByteList();
        readBytes(area, areaLength);
        byte[] b = area.toByteArray();
        Vector list = new Vector();
        int i = 0;
        while (i < b.length) {
            int first = b[i++] & 0xFF;
            long length;
            // One octet below 192 is the length itself. For 192 to 254, two octets are used: C5 10
            // gives ((197 - 192) << 8) + 16 + 192 = 1488. 255 is followed by a 4-byte big-endian
            // length.
            if (first < 192) {
                length = first;
            } else if (first < 255) {
                if (i >= b.length) {
                    throw new KeyException(105, PgpUtil.errorMessage(105));
                }
                length = ((first - 192) << 8) + (b[i++] & 0xFF) + 192;
            } else {
                if (i + 4 > b.length) {
                    throw new KeyException(105, PgpUtil.errorMessage(105));
                }
                // length is a long so that a 4-byte length of 2^31 or more stays positive and is
                // caught by the bound check below.
                length = 0;
                for (int k = 0; k < 4; k++) {
                    length = (length << 8) | (b[i++] & 0xFF);
                }
            }
            // The length counts the type octet, so it is at least 1, and it must end within the
            // area.
            if (length < 1 || i + length > b.length) {
                throw new KeyException(105, PgpUtil.errorMessage(105));
            }
            // The top bit is the critical flag. The low 7 bits are the type.
            int type = b[i] & 0x7F;
            boolean critical = (b[i] & 0x80) != 0;
            ValueBase subpacket = createSubpacket(type);
            // The subpacket body is length - 1 bytes, without the type octet.
            subpacket.decode(java.util.Arrays.copyOfRange(b, i + 1, (int) (i + length)), (int) length - 1, critical);
            list.add(subpacket);
            i += (int) length;
        }
        return list;
    }

    /** The subpacket class of a type; a type with none gets a bytes value that keeps its type. */
    static ValueBase createSubpacket(int type) {
        switch (type) {
            case 2:
                return new DefaultBaseConfig();
            case 9:
                return new DefaultConfig();
            case 16:
                return new BlockParams();
            case 20:
                return new ValueAttribute();
            case 23:
                return new DefaultSettings();
            case 27:
                return new Preset27();
            case 30:
                return new SeipdPacket();
            case 32:
                return new TruncatedHashParams();
            case 39:
                return new PreferredCipherSuites();
            default:
                TypedValue value = new TypedValue();
                // Types without a class of their own keep their type number, so they are written
                // back unchanged.
                value.init(type, 4, false);
                return value;
        }
    }

    @Override
    protected void writeBody(ByteList out) throws KeyException {
        writeByte(out, version, 1);
        writeByte(out, signatureType, 1);
        writeByte(out, keyAlgorithm, 1);
        writeByte(out, hashAlgorithm, 1);
        writeSubpackets(out, hashedSubpackets);
        writeSubpackets(out, unhashedSubpackets);
        out.append(rest.toByteArray(), rest.size());
    }

    private void writeSubpackets(ByteList out, Vector subpackets) {
        ByteList area = new ByteList();
        for (int i = 0; i < subpackets.size(); i++) {
            ValueBase subpacket = (ValueBase) subpackets.get(i);
            byte[] body = subpacket.getEncoded();
            // The length counts the type octet, hence + 1.
            PgpPacket.writeLength(area, body.length + 1L, false);
            area.appendByte((byte) (subpacket.getIndex() | (subpacket.isCritical() ? 0x80 : 0)));
            area.append(body, body.length);
        }
        // The area length is known only once the area is built, so it is written after building
        // and before the area, in the version's size.
        writeByte(out, area.size(), areaLengthSize());
        out.append(area.toByteArray(), area.size());
    }

    /** The first subpacket of the type, hashed area first, or null. */
    private ValueBase findSubpacket(int type) {
        ensureLoaded();
        // The hashed area is searched first, so its subpacket wins over an unhashed one of the
        // same type.
        for (Vector area : new Vector[] {hashedSubpackets, unhashedSubpackets}) {
            for (int i = 0; i < area.size(); i++) {
                if (((ValueBase) area.get(i)).getIndex() == type) {
                    return (ValueBase) area.get(i);
                }
            }
        }
        return null;
    }

    /** The issuer's key ID (subpacket 16), or 8 zero bytes. */
    public byte[] getIssuerKeyId() {
        ValueBase issuer = findSubpacket(16);
        // With no issuer subpacket, eight zero bytes are returned.
        return issuer == null ? new byte[8] : ((TypedValue) issuer).getKeyId();
    }

    /** The creation time (subpacket 2) in milliseconds, or 0. */
    public long getCreationTime() {
        ValueBase created = findSubpacket(2);
        return created == null ? 0L : ((TypedValue) created).getTime();
    }

    /** Seconds the signature is valid after its creation (subpacket 3); 0 for no end. */
    public int getValidityPeriod() {
        ValueBase expiration = findSubpacket(3);
        if (expiration == null) {
            return 0;
        }
        byte[] b = ((TypedValue) expiration).getBytes();
        // Four big-endian bytes, for example 00 01 51 80 = 86400 seconds. Fewer than 4 bytes give
        // 0.
        return b.length < 4 ? 0 : ((b[0] & 0xFF) << 24) | ((b[1] & 0xFF) << 16) | ((b[2] & 0xFF) << 8) | (b[3] & 0xFF);
    }

    /** The signature values after the left 16 bits of the hash. */
    public byte[] getKeyData() {
        ensureLoaded();
        byte[] b = rest.toByteArray();
        // Skips the 2 bytes of the hash's left 16 bits. A remainder shorter than 2 bytes gives no
        // bytes.
        return b.length < 2 ? new byte[0] : java.util.Arrays.copyOfRange(b, 2, b.length);
    }

    private static String jdkAlgorithm(int hashAlgorithm) {
        switch (hashAlgorithm) {
            case 2:
                return "SHA1withRSA";
            case 8:
                return "SHA256withRSA";
            case 9:
                return "SHA384withRSA";
            case 10:
                return "SHA512withRSA";
            case 11:
                return "SHA224withRSA";
            default:
                throw new KeyException(119, "Hash algorithm " + hashAlgorithm + " is not supported.");
        }
    }

    /**
     * Whether this v4 signature over key (and nothing more: a key or revocation signature) was
     * made by signer's key (RFC 4880, 5.2.4). The check is the JDK's; RSA keys only.
     */
    public boolean verify(KeyPacket signer, KeyPacket key) {
        ensureLoaded();
        if (version != 4) {
            throw new KeyException(119, "Only version 4 signatures are verified.");
        }
        byte[] body = getEncoded();
        // In a v4 body, bytes 0 to 3 are version, type and algorithms, and bytes 4 and 5 the
        // hashed-area length. An area of 28 bytes gives 34 hashed bytes.
        int hashedLength = 6 + (((body[4] & 0xFF) << 8) | (body[5] & 0xFF));
        ByteList data = new ByteList();
        // Subkey binding (0x18), primary key binding (0x19) and subkey revocation (0x28) hash the
        // signing key first, then the subkey; the others hash the key alone.
        if (signatureType == 0x18 || signatureType == 0x19 || signatureType == 0x28) {
            data.appendData(signer.getHashedForm());
        }
        data.appendData(key.getHashedForm());
        data.append(body, hashedLength);
        // The v4 trailer is 0x04, 0xFF and the count of hashed bytes in 4 bytes.
        data.appendByte((byte) 4);
        data.appendByte((byte) 0xFF);
        PgpUtil.writeFixedLength(data, hashedLength, 4);
        int[] at = {0};
        // The first MPI of the signature values is the RSA signature.
        java.math.BigInteger value = KeyPacket.readMpi(getKeyData(), at);
        try {
            java.security.interfaces.RSAPublicKey publicKey = (java.security.interfaces.RSAPublicKey) signer.toPublicKey();
            byte[] raw = value.toByteArray();
            // The JDK expects the signature at modulus length. For example, a 2048-bit modulus
            // needs 256 bytes. A sign byte from toByteArray is dropped, and a shorter value is
            // left-padded with zeros.
            int size = (publicKey.getModulus().bitLength() + 7) / 8;
            byte[] sig = new byte[size];
            int from = Math.max(0, raw.length - size);
            System.arraycopy(raw, from, sig, size - (raw.length - from), raw.length - from);
            // A hash algorithm not listed in jdkAlgorithm throws a KeyException instead of
            // returning false.
            java.security.Signature check = java.security.Signature.getInstance(jdkAlgorithm(hashAlgorithm));
            check.initVerify(publicKey);
            check.update(data.toByteArray());
            return check.verify(sig);
        } catch (java.security.GeneralSecurityException e) {
            // A failure inside the JDK check counts as not verified.
            return false;
        }
    }

    /** Takes the first length bytes of body as the packet's body. */
    public void decode(byte[] body, int length) {
        setBody(body, length);
    }

    /** The signature type. */
    public int getType() {
        return getSignatureType();
    }

    /** Whether this is a subkey revocation (0x28). */
    public boolean isRevoked() {
        return getSignatureType() == 0x28;
    }

    /** The key flags (subpacket 27, first byte), or 0. */
    public int getKeyFlags() {
        ValueBase flags = findSubpacket(27);
        byte[] b = flags == null ? new byte[0] : ((TypedValue) flags).getBytes();
        // Only the first octet of the key flags is read.
        return b.length == 0 ? 0 : b[0] & 0xFF;
    }

    /** Seconds the key is valid after its creation (subpacket 9); 0 for no end. */
    public int getValiditySeconds() {
        ValueBase expiration = findSubpacket(9);
        return expiration == null ? 0 : ((TypedValue) expiration).getInt();
    }

    /** The issuer's fingerprint (subpacket 33, after its version byte), or none. */
    public byte[] getIssuerFingerprint() {
        ValueBase issuer = findSubpacket(33);
        byte[] b = issuer == null ? new byte[0] : ((TypedValue) issuer).getBytes();
        // Drops the fingerprint's version byte. An empty or missing subpacket gives no bytes.
        return b.length < 1 ? new byte[0] : java.util.Arrays.copyOfRange(b, 1, b.length);
    }
}
