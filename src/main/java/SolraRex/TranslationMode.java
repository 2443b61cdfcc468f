package SolraRex;

/**
 * The part of a statement a translator is in: the select list, or the conditions and the rest.
 */
public enum TranslationMode {
    COLUMNS,
    /**
     * Covers WHERE and every other part outside the select list.
     */
    CONDITIONS
}
