package SolraRex;

/**
 * RSA key values as unsigned big-endian bytes; null where not known.
 */
public class RsaParameters {
    /**
     * Big-endian and unsigned: the first byte is the most significant.
     */
    public byte[] modulus;
    public byte[] exponent;
    public byte[] d;
    public byte[] p;
    public byte[] q;
    public byte[] dp;
    public byte[] dq;
    public byte[] inverseQ;
}
