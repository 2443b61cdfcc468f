package SolraRex;

/**
 * Translates message text for a language; text it has no translation for comes back unchanged.
 */
public interface MessageSource {
    String translate(String locale, String message);
}
