package SolraRex;

/**
 * Fixed settings: setup(32, 4, false) with mode 3.
 */
class TruncatedHashParams extends BaseConfig {
    public TruncatedHashParams() {
        this.setup(32, 4, false);
        this.mode = 3;
    }
}
