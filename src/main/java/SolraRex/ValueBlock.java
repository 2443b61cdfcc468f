package SolraRex;

/**
 * A named value (the name may be null) and the handler a subclass makes for it.
 */
abstract class ValueBlock {
    protected final String name;
    protected final Object data;

    protected ValueBlock(String name, Object data) {
        this.name = name;
        this.data = data;
    }

    protected abstract ValueHandler createHandler();
}
