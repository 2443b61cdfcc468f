package SolraRex;

/**
 * ECDSA or EdDSA key values: the curve, its data, and the public and private key bytes (null where
 * not known).
 */
public class EcParameters {
    public int curve;
    public byte[] curveData;
    public byte[] ecdsaPublicX;
    public byte[] ecdsaPublicY;
    public byte[] ecdsaPrivateKey;
    public byte[] eddsaPublicKey;
    public byte[] eddsaPrivateKey;

    public boolean hasPublicKey() {
        // The ECDSA public key is judged by X alone; Y is not checked.
        return eddsaPublicKey != null || ecdsaPublicX != null;
    }

    public boolean hasPrivateKey() {
        return eddsaPrivateKey != null || ecdsaPrivateKey != null;
    }
}
