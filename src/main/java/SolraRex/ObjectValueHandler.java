package SolraRex;

/**
 * The handler of a block holding an object value.
 */
class ObjectValueHandler extends ValueHandler {
    final boolean named;
    final ValueBlock block;

    /**
     * Both fields are final and are set only here.
     */
    ObjectValueHandler(boolean named, ValueBlock block) {
        this.named = named;
        this.block = block;
    }
}
