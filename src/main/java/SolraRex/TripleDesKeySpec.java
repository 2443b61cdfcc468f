package SolraRex;

public class TripleDesKeySpec
extends KeySpecBase {
    public TripleDesKeySpec() {
        this.keySize = 256;
        // 168 effective bits of a 256-bit key slot, matching three 56-bit DES keys.
        this.effectiveKeySize = 168;
        this.blockSize = 128;
    }
}
