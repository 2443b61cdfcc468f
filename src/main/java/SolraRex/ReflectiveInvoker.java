package SolraRex;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls the methods of an object the driver does not know at compile time (an object a user hands
 * in), by slot: each slot is registered once with a method name and parameter types, then invoked.
 */
public class ReflectiveInvoker {
    /**
     * Parameter lists use this for String parameters, next to primitive classes such as
     * Integer.TYPE.
     */
    public static final Class<?> STRING_CLASS = String.class;

    private final Object target;
    private final Method[] methods;

    /**
     * An invoker for target with count slots.
     */
    public ReflectiveInvoker(Object target, int count) {
        this.target = target;
        // Slots run from 0 to count - 1. A slot outside that range fails with
        // ArrayIndexOutOfBoundsException.
        this.methods = new Method[count];
    }

    /**
     * Puts the target's public method name(parameterTypes) in the slot; a target without such a
     * method is refused.
     */
    public void register(int slot, String name, Class[] parameterTypes) throws Exception {
        if (target == null) {
            throw ErrorFactory.createMessageException(0, "No object was given to call {0} on.", ErrorCategory.CORE, name);
        }
        Method method;
        try {
            // getMethod finds public methods only, inherited ones included, with exactly these
            // parameter types; an int parameter needs Integer.TYPE, not Integer.class.
            method = target.getClass().getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            throw ErrorFactory.createMessageException(0, "The object of class {0} has no method {1}.", ErrorCategory.CORE,
                    target.getClass().getName(), name);
        }
        // A public method of a class that is not public itself needs this to be callable.
        method.trySetAccessible();
        // Registering a slot again replaces its method.
        methods[slot] = method;
    }

    /**
     * Calls the method of the slot with args and returns what it returns (null for void). An
     * exception the method throws is thrown as it is.
     */
    public Object invoke(int slot, Object... args) throws Exception {
        Method method = methods[slot];
        if (method == null) {
            throw ErrorFactory.createMessageException(0, "No method is registered in slot {0}.", ErrorCategory.CORE, String.valueOf(slot));
        }
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Unwrapping lets callers catch the target's own exception types instead of
            // InvocationTargetException.
            Throwable cause = e.getCause();
            if (cause instanceof Exception) {
                throw (Exception) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw e;
        }
    }
}
