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

    private static String hash(String name, String text) throws Exception {
        HashDigest digest = new HashDigest();
        digest.init(name);
        byte[] data = text.getBytes(StandardCharsets.US_ASCII);
        digest.update(data, 0, data.length, true);
        return HexFormat.of().formatHex(digest.getDigest());
    }

    @Test
    void hashDigestByName() throws Exception {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", hash("md5", "abc"));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", hash("SHA-256", "abc"));
        assertEquals("53048e2681941ef99b2e29b76b4c7dabe4c2d0c634fc6d46e0e2f13107e7af23", hash("sha512/256", "abc"));
        assertEquals("3a985da74fe225b2045c172d6bd390bd855f086e3e9d525b46bfe24511431532", hash("sha3-256", "abc"));
        assertEquals("5881092dd818bf5cf8a3ddb793fbcba7", hash("shake128", "abc"));
        assertEquals("8eb208f7e05d987a9b044a8e98c6b087f15a0bfc", hash("ripemd160", "abc"));
        assertThrows(InvalidParameterException.class, () -> new HashDigest().init("sha0"));
    }

    @Test
    void hmacDigesterSha256() throws Exception {
        // RFC 4231 test case 2.
        HmacDigester hmac = new HmacDigester();
        hmac.init("HmacSHA256", "Jefe".getBytes(StandardCharsets.US_ASCII));
        byte[] data = "what do ya want for nothing?".getBytes(StandardCharsets.US_ASCII);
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
        assertEquals(encoded.length, info.decode(encoded, 0));
        assertTrue(info.valid);
        assertEquals("1.2.840.10045.2.1", info.algorithm.objectId.dotted);
        assertEquals(65, info.keyParser.data.length);
        TlvBuffer out = new TlvBuffer();
        info.encode(out);
        assertArrayEquals(encoded, out.toByteArray());

        // A bit string whose unused-bits byte is not zero is refused.
        byte[] broken = encoded.clone();
        broken[encoded.length - 66] = 1;
        KeyException error = assertThrows(KeyException.class, () -> new SubjectPublicKeyInfo().decode(broken, 0));
        assertEquals(225, error.getCode());
    }

    @Test
    void subjectAltNameRoundTrip() {
        SubjectAltName name = new SubjectAltName();
        name.tag = 0x82;
        name.value = "example.com";
        TlvBuffer out = new TlvBuffer();
        name.encode(out);
        byte[] encoded = out.toByteArray();
        assertEquals("820b6578616d706c652e636f6d", HexFormat.of().formatHex(encoded));

        SubjectAltName decoded = new SubjectAltName();
        assertEquals(encoded.length, decoded.decode(encoded, 0));
        assertEquals(2, decoded.type);
        assertEquals("example.com", decoded.value);
    }

    @Test
    void setOfRoundTrip() {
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
        RsaParameters full = key.getRsaPrivateParameters();
        assertArrayEquals(new byte[] {53}, full.dp);
        assertArrayEquals(new byte[] {49}, full.dq);
        assertArrayEquals(new byte[] {38}, full.inverseQ);
        assertThrows(KeyException.class, () -> key.getDsaPublicParameters());
    }
}
