package SolraRex;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

/**
 * An OpenPGP v4 public key packet (tag 6, RFC 4880 5.5.2): version, creation time, algorithm and
 * the key values. Its key ID is the low 8 bytes of its SHA-1 fingerprint; an RSA key (algorithms
 * 1 to 3) is handed to the JDK as a PublicKey.
 */
class KeyPacket extends PgpPacket {
    public KeyPacket() {
        setTag(6);
    }

    /** The bytes a signature over the key hashes: 0x99, the 2-byte body length, the body. */
    byte[] getHashedForm() {
        // Example: a 269-byte body gives 0x99 0x01 0x0D, then the body.
        byte[] body = getEncoded();
        ByteList out = new ByteList();
        out.appendByte((byte) 0x99);
        PgpUtil.writeFixedLength(out, body.length, 2);
        out.append(body, body.length);
        return out.toByteArray();
    }

    /** Appends the key ID (8 bytes). */
    public void writeKeyId(ByteList buffer) {
        try {
            byte[] fingerprint = MessageDigest.getInstance("SHA-1").digest(getHashedForm());
            // Bytes 12 to 19 of the 20-byte SHA-1 are its low 8 bytes, which form the key ID.
            buffer.append(java.util.Arrays.copyOfRange(fingerprint, 12, 20), 8);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new KeyException(e);
        }
    }

    /** Appends the user ID as a certification hashes it: 0xB4, the 4-byte length, the text. */
    public void addUserId(String userId, ByteList buffer) {
        byte[] id = StringUtil2.encode(userId);
        // Example: a 5-byte user ID gives 0xB4 0x00 0x00 0x00 0x05, then the text.
        buffer.appendByte((byte) 0xB4);
        PgpUtil.writeFixedLength(buffer, id.length, 4);
        buffer.append(id, id.length);
    }

    /** The key algorithm (1 to 3 RSA). */
    public int getAlgorithm() {
        byte[] body = getEncoded();
        // The body starts with a version byte (1), a creation time (4) and an algorithm byte (1),
        // so at least 6 bytes are needed.
        if (body.length < 6 || body[0] != 4) {
            throw new KeyException(105, "Cannot decode PGP packet: only version 4 keys are supported.");
        }
        // The mask reads the byte as unsigned, 0 to 255.
        return body[5] & 0xFF;
    }

    /** The key as a JDK public key; only RSA keys are supported. */
    PublicKey toPublicKey() {
        int algorithm = getAlgorithm();
        if (algorithm < 1 || algorithm > 3) {
            throw new KeyException(119, "Public key algorithm " + algorithm + " is not supported.");
        }
        byte[] body = getEncoded();
        // The key values start after the 6-byte header. The array carries the read position from
        // one call to the next, so n is read before e.
        int[] at = {6};
        BigInteger n = readMpi(body, at);
        BigInteger e = readMpi(body, at);
        try {
            return KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(n, e));
        } catch (java.security.GeneralSecurityException ex) {
            throw new KeyException(ex);
        }
    }

    /** A multiprecision integer: a 2-byte bit count, then the bytes. */
    static BigInteger readMpi(byte[] data, int[] at) {
        if (at[0] + 2 > data.length) {
            throw new KeyException(105, PgpUtil.errorMessage(105));
        }
        // Big-endian bit count. The byte length rounds up: 2048 bits give 256 bytes, 17 bits give
        // 3.
        int bits = ((data[at[0]] & 0xFF) << 8) | (data[at[0] + 1] & 0xFF);
        int length = (bits + 7) / 8;
        if (at[0] + 2 + length > data.length) {
            throw new KeyException(105, PgpUtil.errorMessage(105));
        }
        // Signum 1 reads the bytes as an unsigned magnitude, so a high first bit does not make the
        // value negative.
        BigInteger v = new BigInteger(1, java.util.Arrays.copyOfRange(data, at[0] + 2, at[0] + 2 + length));
        at[0] += 2 + length;
        return v;
    }

    /** Takes the other key's tag and body. */
    public void copyFrom(KeyPacket other) {
        copyBaseFrom(other);
    }

    /** Takes the other key's tag and body (a user ID it is bound to stays behind). */
    public void copyBaseFrom(KeyPacket other) {
        setTag(other.getTag());
        setNewFormat(other.isNewFormat());
        byte[] body = other.getEncoded();
        setBody(body, body.length);
    }

    /** Appends the v4 fingerprint (the SHA-1 of the hashed form, 20 bytes). */
    public void writeFingerprint(ByteList buffer) {
        try {
            buffer.appendData(MessageDigest.getInstance("SHA-1").digest(getHashedForm()));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new KeyException(e);
        }
    }

    /** Writes the key as a packet, then a User ID packet (tag 13) when userId is not empty. */
    public void write(String userId, ByteList buffer) {
        java.util.Vector packets = new java.util.Vector();
        packets.add(this);
        // With a null or empty user ID, the key packet is written alone.
        if (userId != null && !userId.isEmpty()) {
            PgpPacket id = new PgpPacket();
            id.setTag(13);
            byte[] text = StringUtil2.encode(userId);
            id.setBody(text, text.length);
            packets.add(id);
        }
        PgpPacketParser.writePackets(packets, buffer);
    }

    /** The algorithm the key signs with (1 to 3 RSA). */
    public int getSignatureType() {
        return getAlgorithm();
    }

    /** When the key was made, in milliseconds. */
    public long getCreationTime() {
        // Called for its version and length check; the result is not used.
        getAlgorithm();
        byte[] body = getEncoded();
        // Big-endian seconds, with the first byte widened to long so times of 2^31 seconds or more
        // stay positive. Example: 0x5F000000 s gives 1593835520000 ms.
        return (((body[1] & 0xFFL) << 24) | ((body[2] & 0xFF) << 16) | ((body[3] & 0xFF) << 8) | (body[4] & 0xFF)) * 1000L;
    }
}
