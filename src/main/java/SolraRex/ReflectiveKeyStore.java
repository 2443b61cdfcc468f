/*
 * Forwards each KeyStore call by reflection to the public method of the same name on the object
 * given to the constructor. The constructor registers those five methods, with their parameter
 * types, on a ReflectiveInvoker sized for five. Each method then invokes the slot registered under
 * its constant, passing its own arguments.
 */
package SolraRex;

/**
 * A token store kept by an object of the user's: the object's public methods hasProperty(String),
 * getProperty(String), setProperty(String, String), setIntProperty(String, int) and
 * removeProperty(String) do the work.
 */
public class ReflectiveKeyStore implements KeyStore {
    /**
     * Slot numbers shared by register in the constructor and invoke in each method, so a method
     * reaches the reflected method registered under the same constant.
     */
    private static final int HAS = 0;
    private static final int GET = 1;
    private static final int SET = 2;
    private static final int SET_INT = 3;
    private static final int REMOVE = 4;

    private final ReflectiveInvoker invoker;

    public ReflectiveKeyStore(Object store) throws Exception {
        invoker = new ReflectiveInvoker(store, 5);
        invoker.register(HAS, "hasProperty", new Class[] { ReflectiveInvoker.STRING_CLASS });
        invoker.register(GET, "getProperty", new Class[] { ReflectiveInvoker.STRING_CLASS });
        invoker.register(SET, "setProperty", new Class[] { ReflectiveInvoker.STRING_CLASS, ReflectiveInvoker.STRING_CLASS });
        invoker.register(SET_INT, "setIntProperty", new Class[] { ReflectiveInvoker.STRING_CLASS, Integer.TYPE });
        invoker.register(REMOVE, "removeProperty", new Class[] { ReflectiveInvoker.STRING_CLASS });
    }

    @Override
    public boolean hasProperty(String name) throws Exception {
        // Only a Boolean TRUE result counts as present; null or any other value gives false.
        return Boolean.TRUE.equals(invoker.invoke(HAS, name));
    }

    @Override
    public String getProperty(String name) throws Exception {
        Object value = invoker.invoke(GET, name);
        // A result that is not a String is turned into text with toString; null stays null.
        return value == null ? null : value.toString();
    }

    @Override
    public void setProperty(String name, String value) throws Exception {
        invoker.invoke(SET, name, value);
    }

    @Override
    public void setIntProperty(String name, int value) throws Exception {
        // The int is boxed for invoke, while the registered parameter type is the primitive
        // Integer.TYPE.
        invoker.invoke(SET_INT, name, value);
    }

    @Override
    public void removeProperty(String name) throws Exception {
        invoker.invoke(REMOVE, name);
    }
}
