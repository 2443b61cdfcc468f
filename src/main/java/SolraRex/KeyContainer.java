/*
 * Holds one asymmetric key as an integer type tag plus parameter objects for RSA, DSA, ECDSA and
 * EdDSA, with an attribute table that stores the key name and public PEM body. keyType selects
 * which parameter object is meaningful. The export methods check the tag and then copy array
 * references from the stored parameters into fresh parameter objects. The private RSA export and
 * both DSA exports first derive missing values. toPublicKey builds a new container from the public
 * exports, and keysMatch compares two containers field by field.
 */
package SolraRex;

import java.math.BigInteger;
import java.util.Hashtable;

class KeyContainer {

    /**
     * Type tag read by every is* and export method: 1 is RSA, 2 DSA, 3 ECDSA and 4 EdDSA. Any
     * other value, including the 0 that reset sets, counts as no key.
     */
    public int keyType;

    public RsaParameters rsa = new RsaParameters();

    public DsaParameters dsa = new DsaParameters();

    public EcParameters ecdsa = new EcParameters();

    /**
     * EdDSA data reuses EcParameters, but only curve, curveData and the eddsa* fields are read
     * from it here.
     */
    public EcParameters eddsa = new EcParameters();

    /**
     * reset clears this table in place rather than replacing it, so any other holder of this
     * Hashtable sees it emptied.
     */
    public Hashtable attributes = new Hashtable();

    public KeyContainer() {
        // Starts in the same state that reset produces, with keyType 0 and no attributes.
        this.reset();
    }

    /**
     * Reports whether private material is present for the current type, treating null and
     * zero-length arrays alike as absent. RSA needs a modulus plus either d or the full set p, q,
     * dp and dq; the exponent and inverseQ are not checked. DSA needs p, q, g and x, and y may be
     * absent. ECDSA and EdDSA need only their private key bytes.
     */
    public boolean hasKeyData() {
        switch (this.keyType) {
            case 1:
                return this.rsa.modulus != null && this.rsa.modulus.length > 0 &&
                    (this.rsa.d != null && this.rsa.d.length > 0 ||
                    this.rsa.p != null && this.rsa.p.length > 0 &&
                        this.rsa.q != null && this.rsa.q.length > 0 &&
                        this.rsa.dp != null && this.rsa.dp.length > 0 &&
                        this.rsa.dq != null && this.rsa.dq.length > 0);
            case 2:
                return this.dsa.p != null && this.dsa.p.length > 0 &&
                    this.dsa.q != null && this.dsa.q.length > 0 &&
                    this.dsa.g != null && this.dsa.g.length > 0 &&
                    this.dsa.x != null && this.dsa.x.length > 0;
            case 3:
                return this.ecdsa.ecdsaPrivateKey != null && this.ecdsa.ecdsaPrivateKey.length > 0;
            case 4:
                return this.eddsa.eddsaPrivateKey != null && this.eddsa.eddsaPrivateKey.length > 0;
            default:
                return false;
        }
    }

    public boolean isRsa() {
        return this.keyType == 1;
    }

    public boolean isDsa() {
        return this.keyType == 2;
    }

    public boolean isEcdsa() {
        return this.keyType == 3;
    }

    public boolean isEddsa() {
        return this.keyType == 4;
    }

    /**
     * Generate a new RsaParameters, populated with public parameters.
     */
    public RsaParameters getRsaPublicParameters() {
        // Unlike the private export this does not consult hasKeyData, so it succeeds even when
        // exponent or modulus is null. The result shares the stored arrays.
        if (this.keyType != 1)
            throw new KeyException(288, "Cannot export RSA parameters from a non-RSA key store.");
        RsaParameters rsaParameters = new RsaParameters();
        rsaParameters.exponent = this.rsa.exponent;
        rsaParameters.modulus = this.rsa.modulus;
        return rsaParameters;
    }

    /**
     * Generate a new RsaParameters, populated with private parameters.
     */
    public RsaParameters getRsaPrivateParameters() {
        if (this.keyType != 1)
            throw new KeyException(288, "Cannot export RSA parameters from a non-RSA key store.");
        // The fields are copied to a new object before completion, so derived dp, dq and inverseQ
        // are set on the copy and this.rsa is left untouched.
        if (this.hasKeyData()) {
            RsaParameters rsaParameters = new RsaParameters();
            rsaParameters.exponent = this.rsa.exponent;
            rsaParameters.modulus = this.rsa.modulus;
            rsaParameters.p = this.rsa.p;
            rsaParameters.q = this.rsa.q;
            rsaParameters.dp = this.rsa.dp;
            rsaParameters.dq = this.rsa.dq;
            rsaParameters.inverseQ = this.rsa.inverseQ;
            rsaParameters.d = this.rsa.d;
            return completeRsaParameters(rsaParameters);
        }
        throw new KeyException(288, "Cannot export RSA private parameters.");
    }

    /**
     * Generate a new DsaParameters, populated with public parameters.
     */
    public DsaParameters getDsaPublicParameters() {
        if (this.keyType != 2)
            throw new KeyException(288, "Cannot export DSA parameters from a non-DSA key store.");
        DsaParameters dsaParameters = new DsaParameters();
        dsaParameters.p = this.dsa.p;
        dsaParameters.q = this.dsa.q;
        dsaParameters.g = this.dsa.g;
        // When x is stored but y is not, y is derived and the completed parameters are written
        // back into this.dsa, so a public export can change the container. With neither x nor y
        // present it throws rather than return a null y.
        if (this.dsa.y == null && this.dsa.x != null)
            this.dsa = completeDsaParameters(this.dsa);
        else if (this.dsa.y == null && this.dsa.x == null)
            throw new KeyException(280, "DSA key data contained no public or private values.");
        dsaParameters.y = this.dsa.y;
        return dsaParameters;
    }

    /**
     * Generate a new DsaParameters, populated with private parameters.
     */
    public DsaParameters getDsaPrivateParameters() {
        if (this.keyType != 2)
            throw new KeyException(288, "Cannot export DSA parameters from a non-DSA key store.");
        if (this.hasKeyData()) {
            DsaParameters dsaParameters = new DsaParameters();
            // Unlike the RSA path, completion runs on the stored parameters themselves, so a
            // derived y stays in this.dsa for later exports.
            this.dsa = completeDsaParameters(this.dsa);
            dsaParameters.p = this.dsa.p;
            dsaParameters.q = this.dsa.q;
            dsaParameters.g = this.dsa.g;
            dsaParameters.y = this.dsa.y;
            dsaParameters.x = this.dsa.x;
            return dsaParameters;
        }
        throw new KeyException(288, "Cannot export DSA private parameters.");
    }

    /**
     * Generate a new EcParameters, populated with public parameters.
     */
    public EcParameters getEcdsaPublicParameters() {
        // No presence check is made, so null coordinates are returned as null.
        if (this.keyType != 3)
            throw new KeyException(288, "Cannot export ECDSA parameters from a non-ECDSA key store.");
        EcParameters ecParameters = new EcParameters();
        ecParameters.curve = this.ecdsa.curve;
        ecParameters.curveData = this.ecdsa.curveData;
        ecParameters.ecdsaPublicX = this.ecdsa.ecdsaPublicX;
        ecParameters.ecdsaPublicY = this.ecdsa.ecdsaPublicY;
        return ecParameters;
    }

    /**
     * Generate a new EcParameters, populated with private parameters.
     */
    public EcParameters getEcdsaPrivateParameters() {
        if (this.keyType != 3)
            throw new KeyException(288, "Cannot export ECDSA parameters from a non-ECDSA key store.");
        // hasKeyData looks only at ecdsaPrivateKey for this type, so the public coordinates in the
        // result may still be null.
        if (this.hasKeyData()) {
            EcParameters ecParameters = new EcParameters();
            ecParameters.curve = this.ecdsa.curve;
            ecParameters.curveData = this.ecdsa.curveData;
            ecParameters.ecdsaPublicX = this.ecdsa.ecdsaPublicX;
            ecParameters.ecdsaPublicY = this.ecdsa.ecdsaPublicY;
            ecParameters.ecdsaPrivateKey = this.ecdsa.ecdsaPrivateKey;
            return ecParameters;
        }
        throw new KeyException(288, "Cannot export ECDSA private parameters.");
    }

    /**
     * Generate a new EcParameters, populated with public parameters.
     */
    public EcParameters getEddsaPublicParameters() {
        if (this.keyType != 4)
            throw new KeyException(288, "Cannot export EdDSA parameters from a non-EdDSA key store.");
        // Gated on eddsa.hasPublicKey rather than on hasKeyData; it throws when that check is
        // false.
        if (this.eddsa.hasPublicKey()) {
            EcParameters ecParameters = new EcParameters();
            ecParameters.curve = this.eddsa.curve;
            ecParameters.curveData = this.eddsa.curveData;
            ecParameters.eddsaPublicKey = this.eddsa.eddsaPublicKey;
            return ecParameters;
        }
        throw new KeyException(288, "Cannot export EdDSA public parameters.");
    }

    /**
     * Generate a new EcParameters, populated with private parameters.
     */
    public EcParameters getEddsaPrivateParameters() {
        if (this.keyType != 4)
            throw new KeyException(288, "Cannot export EdDSA parameters from a non-EdDSA key store.");
        // Gated on eddsa.hasPrivateKey rather than on hasKeyData.
        if (this.eddsa.hasPrivateKey()) {
            EcParameters ecParameters = new EcParameters();
            ecParameters.curve = this.eddsa.curve;
            ecParameters.curveData = this.eddsa.curveData;
            ecParameters.eddsaPublicKey = this.eddsa.eddsaPublicKey;
            ecParameters.eddsaPrivateKey = this.eddsa.eddsaPrivateKey;
            return ecParameters;
        }
        throw new KeyException(288, "Cannot export EdDSA private parameters.");
    }

    /**
     * Create a new key container, stripped of any private data.
     * @return A stripped key container.
     */
    public KeyContainer toPublicKey() {
        // For an unset or unknown keyType the result is an empty container carrying the same tag.
        // Attributes, including the key name, are not copied. Export failures, such as a DSA key
        // with neither x nor y, propagate as KeyException.
        KeyContainer publicContainer = new KeyContainer();
        publicContainer.keyType = this.keyType;
        if (this.isRsa())
            publicContainer.rsa = this.getRsaPublicParameters();
        else if (this.isDsa())
            publicContainer.dsa = this.getDsaPublicParameters();
        else if (this.isEcdsa())
            publicContainer.ecdsa = this.getEcdsaPublicParameters();
        else if (this.isEddsa())
            publicContainer.eddsa = this.getEddsaPublicParameters();
        return publicContainer;
    }

    /**
     * Compare parameters in this key container with parameters in another key container.
     * @param other The other key container to compare against.
     * @return true when all corresponding parameters are equal; otherwise false.
     */
    public boolean keysMatch(KeyContainer other) {
        // Both containers must carry the same type tag, or the result is false. Every field,
        // private ones included, must match, and null equals only null. So a container from
        // toPublicKey does not match a source whose private fields are set. DSA also compares j,
        // seed and counter, curves are compared with ==, and attributes are ignored.
        if (this.isRsa() && other.isRsa())
            return this.bytesEqual(this.rsa.exponent, other.rsa.exponent) && this.bytesEqual(this.rsa.modulus, other.rsa.modulus) &&
                this.bytesEqual(this.rsa.p, other.rsa.p) && this.bytesEqual(this.rsa.q, other.rsa.q) &&
                this.bytesEqual(this.rsa.dp, other.rsa.dp) && this.bytesEqual(this.rsa.dq, other.rsa.dq) &&
                this.bytesEqual(this.rsa.inverseQ, other.rsa.inverseQ) && this.bytesEqual(this.rsa.d, other.rsa.d);
        else if (this.isDsa() && other.isDsa())
            return this.bytesEqual(this.dsa.p, other.dsa.p) && this.bytesEqual(this.dsa.q, other.dsa.q) &&
                this.bytesEqual(this.dsa.g, other.dsa.g) && this.bytesEqual(this.dsa.y, other.dsa.y) &&
                this.bytesEqual(this.dsa.j, other.dsa.j) && this.bytesEqual(this.dsa.x, other.dsa.x) &&
                this.bytesEqual(this.dsa.seed, other.dsa.seed) && this.dsa.counter == other.dsa.counter;
        else if (this.isEcdsa() && other.isEcdsa())
            return this.ecdsa.curve == other.ecdsa.curve && this.bytesEqual(this.ecdsa.ecdsaPublicX, other.ecdsa.ecdsaPublicX) &&
                this.bytesEqual(this.ecdsa.ecdsaPublicY, other.ecdsa.ecdsaPublicY) && this.bytesEqual(this.ecdsa.ecdsaPrivateKey, other.ecdsa.ecdsaPrivateKey);
        else if (this.isEddsa() && other.isEddsa())
            return this.eddsa.curve == other.eddsa.curve && this.bytesEqual(this.eddsa.eddsaPublicKey, other.eddsa.eddsaPublicKey) &&
                this.bytesEqual(this.eddsa.eddsaPrivateKey, other.eddsa.eddsaPrivateKey);
        else
            return false;
    }

    /**
     * Returns the KeyContainer to an uninitialized state.
     */
    public void reset() {
        // Each parameter object is replaced rather than cleared, so objects that held the old
        // fields elsewhere are not altered.
        this.keyType = 0;
        this.rsa = new RsaParameters();
        this.dsa = new DsaParameters();
        this.ecdsa = new EcParameters();
        this.eddsa = new EcParameters();
        this.attributes.clear();
    }

    /**
     * Computes dp = d mod (p-1), dq = d mod (q-1) and inverseQ = q^-1 mod p, each only when it is
     * absent and only when d, exponent, p and q are all present. Otherwise the parameters pass
     * through unchanged once the modulus and exponent-or-d checks succeed. For example, d=7, p=5,
     * q=11 gives dp=3, dq=7 and inverseQ=1, because 11 mod 5 is 1.
     */
    private RsaParameters completeRsaParameters(RsaParameters rsa) {
        if (rsa.modulus == null)
            throw new KeyException(280, "RSA key data contained no modulus.");
        if (rsa.exponent == null && rsa.d == null)
            throw new KeyException(280, "RSA key data contained no public or private values.");
        
        try {
            if (rsa.d != null && rsa.exponent != null && rsa.p != null && rsa.q != null) {
                // Bytes are read as unsigned big-endian magnitudes. toByteArray writes back
                // two's-complement form, so a result with its top bit set gains a leading zero
                // byte.
                BigInteger d = new BigInteger(1, rsa.d);
                BigInteger p = new BigInteger(1, rsa.p);
                BigInteger q = new BigInteger(1, rsa.q);
                if (rsa.dp == null)
                    rsa.dp = d.mod(p.subtract(BigInteger.ONE)).toByteArray();
                if (rsa.dq == null)
                    rsa.dq = d.mod(q.subtract(BigInteger.ONE)).toByteArray();
                if (rsa.inverseQ == null)
                    rsa.inverseQ = q.modInverse(p).toByteArray();
            }
            return rsa;
        } catch (Exception e) {
            throw new KeyException(280, "Could not validate RSA key data.");
        }
    }

    /**
     * When only x is present, derives the public value y = g^x mod p, writes it into the given
     * object and returns that same object. For example, g=2, x=3, p=7 gives y = 8 mod 7 = 1. It
     * throws when p, q or g is missing, or when neither y nor x is set.
     */
    private DsaParameters completeDsaParameters(DsaParameters dsa) {
        if (this.dsa.p == null || this.dsa.q == null || dsa.g == null)
            throw new KeyException(280, "DSA key data is missing one or more parameters.");
        else if (dsa.y == null && dsa.x == null)
            throw new KeyException(280, "DSA key data contained no public or private values.");
        
        if (dsa.y == null) {
            BigInteger g = new BigInteger(1, dsa.g);
            BigInteger p = new BigInteger(1, dsa.p);
            BigInteger X = new BigInteger(1, dsa.x);
            dsa.y = g.modPow(X, p).toByteArray();
        }
        return dsa;
    }

    /**
     * Returns the empty string instead of null when the attribute is absent. Presence is tested on
     * the raw table, but the value is read through AttributeUtil.
     */
    public String getKeyName() {
        if (!this.attributes.containsKey("__KEY_NAME__"))
            return "";
        return (String)AttributeUtil.get(this.attributes, "__KEY_NAME__");
    }

    public void setKeyName(String value) {
        AttributeUtil.put(this.attributes, "__KEY_NAME__", value);
    }

    public void setPublicKeyPemBody(byte[] value) {
        AttributeUtil.put(this.attributes, "__PUBLIC_KEY_PEM_BODY__", value);
    }

    /**
     * Returns the shared empty byte array constant, not null, when the attribute is absent.
     */
    public byte[] getPublicKeyPemBody() {
        if (!this.attributes.containsKey("__PUBLIC_KEY_PEM_BODY__"))
            return Constants.EMPTY_BYTES;
        return (byte[])AttributeUtil.get(this.attributes, "__PUBLIC_KEY_PEM_BODY__");
    }

    /**
     * Two nulls are equal, a null and a non-null are not, and otherwise contents are compared
     * element by element.
     */
    private boolean bytesEqual(byte[] left, byte[] right) {
        if (left == null && right == null)
            return true;
        else if (left == null || right == null)
            return false;
        else if (java.util.Arrays.equals(left, right))
            return true;
        else
            return false;
    }
}
