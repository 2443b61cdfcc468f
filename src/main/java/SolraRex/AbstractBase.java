package SolraRex;

/**
 * The base of DefaultBase; its members come with their callers.
 */
public abstract class AbstractBase {
}
