package SolraRex;

/**
 * CMS SignerInfo, kept as its SEQUENCE content.
 */
public class SignerInfo extends BaseDecoder {
    public SignerInfo() {
        // 48 is 0x30, the DER tag of a constructed SEQUENCE.
        tag = 48;
    }
}
