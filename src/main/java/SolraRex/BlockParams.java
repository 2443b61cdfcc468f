package SolraRex;

class BlockParams extends TypedValue {

    public BlockParams() {

        // The indent is set again to 3 right after init.
        init(16, 3, false);
        indent = 3;
    }

}
