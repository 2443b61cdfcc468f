/*
 * Wraps an object and calls its getStore method, which takes one String, through reflection, then
 * wraps each store it returns in a ReflectiveKeyStore.
 */
package SolraRex;

public class KeyStoreWrapper {

    /**
     * @type {ReflectiveInvoker}
     */
    private ReflectiveInvoker invoker;

    public KeyStoreWrapper(Object px) throws Exception {
        this.invoker = new ReflectiveInvoker(px, 1);
        this.invoker.register(0, "getStore", new Class[] { ReflectiveInvoker.STRING_CLASS });
    }

    public KeyStore getStoreByName(String name) throws Exception {
        return new ReflectiveKeyStore(this.invoker.invoke(0, new Object[] { name }));
    }
}
