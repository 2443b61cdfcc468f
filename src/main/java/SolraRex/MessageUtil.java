package SolraRex;

import java.text.MessageFormat;
import java.util.Locale;

/**
 * Text of the user interface in the language of the default locale.
 */
final class MessageUtil {
    private MessageUtil() {
    }

    /**
     * text translated by source for the default locale's language, with {0}, {1}, ... filled from
     * params.
     */
    static String format(MessageSource source, String text, Object... params) {
        String translated = source.translate(Locale.getDefault().getLanguage(), text);
        return params == null || params.length == 0 ? translated : MessageFormat.format(translated.replace("'", "''"), params);
    }
}
