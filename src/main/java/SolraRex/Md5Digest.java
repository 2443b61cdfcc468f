package SolraRex;

/**
 * MD5 (JDK).
 */
public class Md5Digest extends ProvidedDigest {
    public Md5Digest() {
        super("MD5");
    }
}
