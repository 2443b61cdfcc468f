package SolraRex;

/**
 * TSTInfo extensions ([1] IMPLICIT Extensions), kept as their content.
 */
public class ResponseDecoder extends BaseDecoder {
    public ResponseDecoder() {
        // 161 is 0xA1: context-specific, constructed, tag number 1.
        tag = 161;
    }
}
