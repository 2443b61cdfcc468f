package SolraRex;

/**
 * The scope a criterion is expanded in (ItemResolver); its members come with their callers.
 */
public interface ResolveScope {
}
