package SolraRex;

/**
 * Language codes passed to MessageSource.translate, as Locale.getLanguage() gives them.
 */
public final class LocaleConstants {
    /**
     * Compared with Locale.getLanguage(), which gives lower-case codes.
     */
    public static final String JAPANESE = "ja";

    private LocaleConstants() {
    }
}
