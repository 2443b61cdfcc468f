/*
 * Known-answer and round-trip tests for the library's digests, HMAC, ciphers chosen by name, DER
 * decoders and encoders, RSA key completion and the S/MIME log adapter. Each test builds library
 * objects directly and feeds them fixed input. Results are compared with published vectors, values
 * worked out by hand, or the input bytes after a decode and re-encode. The hash and crypt helpers
 * hold the setup that several assertions share.
 */
package SolraRex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.util.HexFormat;

import org.junit.jupiter.api.Test;

/**
 * Known answers for the crypto library: digests and HMAC by name, and the DER decoders.
 */
class CryptoLibraryTest {

    /**
     * Digests the ASCII bytes of text in a single update flagged as the last one, and returns the
     * digest as lowercase hex.
     */
    private static String hash(String name, String text) throws Exception {
        HashDigest digest = new HashDigest();
        digest.init(name);
        byte[] data = text.getBytes(StandardCharsets.US_ASCII);
        digest.update(data, 0, data.length, true);
        return HexFormat.of().formatHex(digest.getDigest());
    }

    @Test
    void hashDigestByName() throws Exception {
        // Every vector is for "abc"; names are accepted in lower and upper case.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", hash("md5", "abc"));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", hash("SHA-256", "abc"));
        assertEquals("53048e2681941ef99b2e29b76b4c7dabe4c2d0c634fc6d46e0e2f13107e7af23", hash("sha512/256", "abc"));
        assertEquals("3a985da74fe225b2045c172d6bd390bd855f086e3e9d525b46bfe24511431532", hash("sha3-256", "abc"));
        // shake128 gives 16 bytes here, 32 hex digits.
        assertEquals("5881092dd818bf5cf8a3ddb793fbcba7", hash("shake128", "abc"));
        assertEquals("8eb208f7e05d987a9b044a8e98c6b087f15a0bfc", hash("ripemd160", "abc"));
        // "sha0" is not a name init accepts.
        assertThrows(InvalidParameterException.class, () -> new HashDigest().init("sha0"));
    }

    @Test
    void hmacDigesterSha256() throws Exception {
        // RFC 4231 test case 2.
        HmacDigester hmac = new HmacDigester();
        hmac.init("HmacSHA256", "Jefe".getBytes(StandardCharsets.US_ASCII));
        byte[] data = "what do ya want for nothing?".getBytes(StandardCharsets.US_ASCII);
        // The message goes in as 10 bytes and then the rest, with only the last update flagged, so
        // the tag checks that split input equals the whole message.
        hmac.update(data, 0, 10, false);
        hmac.update(data, 10, data.length - 10, true);
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
                HexFormat.of().formatHex(hmac.getDigest()));
    }

    @Test
    void subjectPublicKeyInfoOfJdkKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        byte[] encoded = generator.generateKeyPair().getPublic().getEncoded();

        SubjectPublicKeyInfo info = new SubjectPublicKeyInfo();
        // decode returns the number of bytes it consumed, which must be the whole encoding.
        assertEquals(encoded.length, info.decode(encoded, 0));
        assertTrue(info.valid);
        // The algorithm must decode as the standard EC public key identifier.
        assertEquals("1.2.840.10045.2.1", info.algorithm.objectId.dotted);
        // An uncompressed P-256 point: 0x04 followed by two 32-byte coordinates.
        assertEquals(65, info.keyParser.data.length);
        TlvBuffer out = new TlvBuffer();
        info.encode(out);
        // Re-encoding the decoded structure must give back the JDK's bytes exactly.
        assertArrayEquals(encoded, out.toByteArray());

        // A bit string whose unused-bits byte is not zero is refused.
        byte[] broken = encoded.clone();
        // The 65 key bytes end the encoding, so the byte just before them, at length minus 66, is
        // the bit string's unused-bits count.
        broken[encoded.length - 66] = 1;
        KeyException error = assertThrows(KeyException.class, () -> new SubjectPublicKeyInfo().decode(broken, 0));
        // The decoder signals this failure with the error code the test expects.
        assertEquals(225, error.getCode());
    }

    @Test
    void subjectAltNameRoundTrip() {
        SubjectAltName name = new SubjectAltName();
        // 0x82 is context tag 2, which decode reports below as type 2.
        name.tag = 0x82;
        name.value = "example.com";
        TlvBuffer out = new TlvBuffer();
        name.encode(out);
        byte[] encoded = out.toByteArray();
        // The expected bytes are the tag 0x82, the length 0x0b (the 11 characters of
        // "example.com"), and then the ASCII of the name.
        assertEquals("820b6578616d706c652e636f6d", HexFormat.of().formatHex(encoded));

        SubjectAltName decoded = new SubjectAltName();
        assertEquals(encoded.length, decoded.decode(encoded, 0));
        assertEquals(2, decoded.type);
        assertEquals("example.com", decoded.value);
    }

    @Test
    void setOfRoundTrip() {
        // Decoding must find three values, and encoding must reproduce the bytes exactly.
        byte[] encoded = HexFormat.of().parseHex("310c0c0361626313036465660500");
        SetOfAttributeValuesEncoder set = new SetOfAttributeValuesEncoder();
        assertEquals(encoded.length, set.decode(encoded, 0));
        assertEquals(3, set.items.size());
        TlvBuffer out = new TlvBuffer();
        set.encode(out);
        assertArrayEquals(encoded, out.toByteArray());
    }

    @Test
    void keyContainerCompletesRsaPrivateKey() {
        // p = 61, q = 53, n = 3233, e = 17, d = 2753: dp = 53, dq = 49, qInv = 38.
        KeyContainer key = new KeyContainer();
        key.keyType = 1;
        key.rsa.modulus = java.math.BigInteger.valueOf(3233).toByteArray();
        key.rsa.exponent = new byte[] {17};
        key.rsa.d = java.math.BigInteger.valueOf(2753).toByteArray();
        key.rsa.p = new byte[] {61};
        key.rsa.q = new byte[] {53};
        // Only n, e, d, p and q are given, and the CRT values are derived from them: dp = 2753 mod
        // 60 = 53, dq = 2753 mod 52 = 49, and qInv = 38 because 53 × 38 = 2014 = 33 × 61 + 1.
        RsaParameters full = key.getRsaPrivateParameters();
        assertArrayEquals(new byte[] {53}, full.dp);
        assertArrayEquals(new byte[] {49}, full.dq);
        assertArrayEquals(new byte[] {38}, full.inverseQ);
        // A key that holds RSA parts has no DSA parameters to give, so the call throws.
        assertThrows(KeyException.class, () -> key.getDsaPublicParameters());
    }

    private static byte[] crypt(String algo, byte[] key, byte[] iv, boolean encrypt, String parms, byte[] data)
            throws Exception {
        CipherInitializer cipher = new CipherInitializer();
        // The parameter string carries extra settings by name, such as ChaCha's initial counter
        // below.
        cipher.init(algo, key, iv, encrypt, 0, 0, parms);
        // The whole input is processed in one doFinal call.
        return cipher.m_workingKey.doFinal(data, 0, data.length);
    }

    @Test
    void cipherInitializerByName() throws Exception {
        HexFormat hex = HexFormat.of();
        // NIST SP 800-38A F.2.1 (AES-128-CBC), first block; PKCS#5 adds a second block.
        byte[] aesKey = hex.parseHex("2b3f4c92420bce57e3989dce43c2c7c5");
        byte[] iv16 = hex.parseHex("000102030405060708090a0b0c0d0e0f");
        byte[] block = hex.parseHex("6bc1bee22e409f96e93d7e117393172a");
        byte[] sealed = crypt("AES", aesKey, iv16, true, "", block);
        // Only the first 16 bytes are compared, because the padding block follows them.
        assertEquals("7649abac8119b246cee98e9b12e9197d", hex.formatHex(sealed, 0, 16));
        // Decrypting under the lowercase name checks that lookup ignores case.
        assertArrayEquals(block, crypt("aes", aesKey, iv16, false, "", sealed));
        // RFC 8439 2.4.2 (ChaCha20, initial counter 1), first 16 bytes.
        byte[] chachaKey = new byte[32];
        for (int i = 0; i < 32; i++) {
            chachaKey[i] = (byte) i;
        }
        // The 12-byte RFC 8439 nonce, reused below as the GCM nonce.
        byte[] nonce = hex.parseHex("000000000000004a00000000");
        byte[] text = ("Ladies and Gentlemen of the class of '99: If I could offer you only one tip for the future,"
                + " sunscreen would be it.").getBytes(StandardCharsets.US_ASCII);
        byte[] stream = crypt("chacha20", chachaKey, nonce, true, "ChaChaInitialCounter=1", text);
        assertEquals("6e2e359a2568f98041ba0728dd0d6981", hex.formatHex(stream, 0, 16));
        assertArrayEquals(text, crypt("chacha20", chachaKey, nonce, false, "ChaChaInitialCounter=1", stream));
        // 3DES, Blowfish and AES-GCM come back to the plain text.
        byte[] desKey = hex.parseHex("0123456789abcdef23456789abcdef01456789abcdef0123");
        byte[] iv8 = hex.parseHex("0001020304050607");
        assertArrayEquals(text, crypt("3des", desKey, iv8, false, "", crypt("3des", desKey, iv8, true, "", text)));
        assertArrayEquals(text, crypt("blowfish", aesKey, iv8, false, "", crypt("blowfish", aesKey, iv8, true, "", text)));
        // Blowfish above takes the 16-byte AES key, and GCM takes the 12-byte nonce as its IV.
        byte[] gcm = crypt("aes-gcm", aesKey, nonce, true, "", text);
        assertArrayEquals(text, crypt("aes-gcm", aesKey, nonce, false, "", gcm));
        // A wrong key fails the GCM tag; an unknown name is refused.
        byte[] wrongKey = aesKey.clone();
        // Flipping one bit of the key makes the tag check fail, so the JDK's decryption throws
        // AEADBadTagException.
        wrongKey[0] ^= 1;
        assertThrows(javax.crypto.AEADBadTagException.class, () -> crypt("aes-gcm", wrongKey, nonce, false, "", gcm));
        assertThrows(InvalidParameterException.class, () -> crypt("rot13", aesKey, iv16, true, "", text));
        // A key size range of step 0 allows both of its ends and nothing between.
        AesCipher ends = new AesCipher();
        // Traced through fits: 256 bits equals the range's maximum and passes, while 192 is inside
        // the range but at neither end, so setKey throws.
        ends.keySizes = new KeySizeRange[] {new KeySizeRange(128, 256, 0)};
        ends.setKey(new byte[32]);
        assertThrows(InvalidParameterException.class, () -> ends.setKey(new byte[24]));
    }

    @Test
    void smimeLogAdapterPrefixesMessages() {
        StringBuilder seen = new StringBuilder();
        // The level passes through unchanged, and the message is prefixed with "SMIME: ".
        new SmimeLogAdapter((LogTarget) (level, msg) -> seen.append(level).append(' ').append(msg)).log(2, "signed");
        assertEquals("2 SMIME: signed", seen.toString());
    }
}
