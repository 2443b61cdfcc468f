package SolraRex;

/**
 * DSA key values as unsigned big-endian bytes (null where not known), with the generation seed
 * and counter.
 */
public class DsaParameters {
    public byte[] p;
    public byte[] q;
    public byte[] g;
    public byte[] y;
    public byte[] x;
    public byte[] j;
    public byte[] seed;
    /**
     * counter is a primitive, so it reads 0 rather than null when it is not known.
     */
    public int counter;
}
