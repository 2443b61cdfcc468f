package SolraRex;

/**
 * A connection property table: one flat array holding 19 consecutive entries per property
 * (slot 0 the name, slot 1 the label, slot 2 the type, slot 3 the default, ...).
 */
public interface ConnectionPropertyProvider {
    /**
     * The array length is a multiple of 19. Property i's name is at index 19 * i, so the third
     * property's name is at 38.
     */
    String[] getPropertyMetadata();
}
