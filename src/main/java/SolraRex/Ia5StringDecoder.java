/*
 * A BaseDecoder configured only through the inherited tag field, set on construction.
 */
package SolraRex;

/**
 * IA5String (tag 22).
 */
public class Ia5StringDecoder extends BaseDecoder {
    public Ia5StringDecoder() {
        tag = 22;
    }
}
