package SolraRex;

import java.text.MessageFormat;
import java.util.Locale;

/**
 * One structured error record: its category, its numeric code and its message. A part that is
 * not given is null (category, message) or 0 (code).
 */
public class ErrorBuilder {
    private final ErrorCategory category;
    private final int code;
    private final String message;

    public ErrorBuilder(String message) {
        this(null, 0, message);
    }

    public ErrorBuilder(int code, String message) {
        this(null, code, message);
    }

    public ErrorBuilder(ErrorCategory category, String message) {
        this(category, 0, message);
    }

    /**
     * Package-private; other code sets a category and a code together through MessageBuilder.
     */
    ErrorBuilder(ErrorCategory category, int code, String message) {
        this.category = category;
        this.code = code;
        this.message = message;
    }

    public ErrorCategory getCategory() {
        return category;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Never null, so a record can be appended to text as it is.
        return message == null ? "" : message;
    }

    /**
     * Builds an error record part by part.
     */
    public static class MessageBuilder {
        private ErrorCategory category;
        private int code;
        private String message;

        public MessageBuilder setCategory(ErrorCategory category) {
            this.category = category;
            return this;
        }

        public MessageBuilder setCode(int code) {
            this.code = code;
            return this;
        }

        public MessageBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Sets the message translated by source for the default locale's language, with the
         * placeholders {0}, {1}, ... filled from params by MessageFormat. Apostrophes are kept as
         * written, as in "The function '{0}' is not supported.".
         */
        public MessageBuilder setMessage(MessageSource source, String message, Object... params) {
            // Only the language of the default locale is used, for example "en" for any English
            // locale.
            String text = source.translate(Locale.getDefault().getLanguage(), message);
            // Doubling apostrophes stops MessageFormat from treating them as quotes. Without it,
            // "The function '{0}' is not supported." would print {0} literally. With no params the
            // text is used as is, braces and apostrophes included.
            this.message = (params == null || params.length == 0) ? text : MessageFormat.format(text.replace("'", "''"), params);
            return this;
        }

        public ErrorBuilder build() {
            // Parts never set stay null, or 0 for the code.
            return new ErrorBuilder(category, code, message);
        }
    }
}
