package SolraRex;

class BlockParams extends BaseConfig {

    public BlockParams() {

        // The configured round count is set again to 3 right after configure.
        configure(16, 3, false);
        rounds = 3;
    }

}
