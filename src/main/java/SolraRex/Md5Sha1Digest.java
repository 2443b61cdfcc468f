package SolraRex;

/**
 * MD5 and SHA-1 of the same input, joined (36 bytes).
 */
public class Md5Sha1Digest extends ProvidedDigest {
    public Md5Sha1Digest() {
        super("MD5", "SHA-1");
    }
}
