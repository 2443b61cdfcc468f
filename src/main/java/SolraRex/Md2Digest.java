package SolraRex;

/**
 * MD2 (JDK).
 */
public class Md2Digest extends ProvidedDigest {
    public Md2Digest() {
        super("MD2");
    }
}
