package SolraRex;

/**
 * Fixed settings: init(32, 4, false) with indent 3.
 */
class TruncatedHashParams extends TypedValue {
    public TruncatedHashParams() {
        this.init(32, 4, false);
        this.indent = 3;
    }
}
