package SolraRex;

/**
 * A key and value of a WITH clause.
 */
public class WithOption {
    public String key;
    public String value;
}
