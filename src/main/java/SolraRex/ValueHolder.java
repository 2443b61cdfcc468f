/*
 * Generic base holding a single value that anyone can read but only subclasses or code in the same
 * package can replace.
 */
package SolraRex;

abstract class ValueHolder<T> {

    private T value;

    protected ValueHolder(T data) {
        value = data;
    }

    public T getValue() {
        return value;
    }

    protected void setValue(T data) {
        this.value = data;
    }
}
