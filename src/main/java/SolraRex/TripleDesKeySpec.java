package SolraRex;

public class TripleDesKeySpec
extends KeySpecBase {
    public TripleDesKeySpec() {
        this.keySize = 256;
        // SHAKE128: capacity 256 bits, rate 168 bytes, 128-bit output.
        this.effectiveKeySize = 168;
        this.blockSize = 128;
    }
}
