/*
 * A ValueBlock over a plain object, handled by an ObjectValueHandler created with false.
 */
package SolraRex;

class ObjectValueBlock extends ValueBlock {
    public ObjectValueBlock(Object data) {
        super(null, data);
    }

    @Override
    protected ValueHandler createHandler() {
        return new ObjectValueHandler(false, this);
    }
}
