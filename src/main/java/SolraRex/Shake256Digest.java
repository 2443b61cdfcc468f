package SolraRex;

/**
 * SHAKE256 with a 256-bit output: capacity 512 bits, rate 136 bytes.
 */
public class Shake256Digest extends KeySpecBase {
    public Shake256Digest() {
        this.keySize = 512;
        // 136 bytes is the 1600-bit Keccak state minus the 512-bit capacity: (1600 - 512) / 8.
        this.effectiveKeySize = 136;
        this.blockSize = 256;
    }
}
