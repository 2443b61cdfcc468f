package SolraRex;

/**
 * IssuerAndSerialNumber (a SEQUENCE), kept as its content.
 */
public class EnvelopeBody extends BaseDecoder {
    public EnvelopeBody() {
        // 48 is 0x30, the DER tag of a constructed SEQUENCE.
        tag = 48;
    }
}
