package SolraRex;

/**
 * The matches found at one position: count pairs of length and distance (distance minus one).
 */
final class MatchResult {
    public final int[] lengths;
    public final int[] distances;
    public int count = 0;

    MatchResult(int max) {
        lengths = new int[max];
        distances = new int[max];
    }
}
