package SolraRex;

/**
 * MD4 (Bouncy Castle).
 */
public class Md4Digest extends ProvidedDigest {
    public Md4Digest() {
        super("MD4");
    }
}
