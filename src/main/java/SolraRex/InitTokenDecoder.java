package SolraRex;

/**
 * TSTInfo accuracy (a SEQUENCE of optional seconds, millis and micros), kept as its content.
 */
public class InitTokenDecoder extends BaseDecoder {
    public InitTokenDecoder() {
        // 48 (0x30) is the constructed ASN.1 SEQUENCE tag.
        tag = 48;
    }
}
