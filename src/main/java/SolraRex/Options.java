package SolraRex;

/**
 *
 * <p>
 * This is options interface.
 *
 */
interface Options extends BaseOptions {
    
    /**
     * Sets a flag on these options.
     * @param flag - The flag value
     * @return      <code>this</code> object
     */    
    public Options withFlag(boolean flag);
}
