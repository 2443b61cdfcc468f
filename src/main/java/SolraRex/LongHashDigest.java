/*
 * Computes a 256-bit digest on a base class that keeps eight 64-bit state words, seeding those
 * words with fixed starting values on every reset.
 */
package SolraRex;

/**
 * Digest with eight 64-bit state words and a 256-bit output.
 */
public class LongHashDigest extends LongHashBase {
    public LongHashDigest() {
        this.bitLength = 256;
        reset();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The constructor has already reset the new instance, and copyTo then overwrites it with
        // this digest's current state.
        LongHashDigest copy = new LongHashDigest();
        copyTo(copy);
        return copy;
    }

    @Override
    public void reset() {
        super.reset();
        state[0] = 2463787394917988140L;
        state[1] = -6965556091613846334L;
        state[2] = 2563595384472711505L;
        state[3] = -7622211418569250115L;
        state[4] = -7626776825740460061L;
        state[5] = -4729309413028513390L;
        state[6] = 3098927326965381290L;
        state[7] = 1060366662362279074L;
    }

}
