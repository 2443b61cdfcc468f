package SolraRex;

/**
 * GeneralizedTime (tag 24); data holds the time text.
 */
public class MechDecoder extends BaseDecoder {
    public MechDecoder() {
        tag = 24;
    }
}
