/*
 * Passes each ParserListener callback it implements on to an optional wrapped listener, and
 * silently drops the call when no listener was given. It also holds a ConfiguredPair engine, set
 * up once in the constructor and used only by transform to translate text.
 */
package SolraRex;

public class DelegatingListener implements ParserListener {
    private ConfiguredPair engine = null;
    private ParserListener listener = null;

    /**
     * With no listener, every callback is a no-op and transform still works through the engine.
     */
    public DelegatingListener() {
        this(null);
    }

    public DelegatingListener(ParserListener listener) {
        this(listener, null);
    }

    /**
     * The engine gets this object plus the source, or this object again when source is null. Its
     * settings are applied while initializing is true, and the flag is cleared afterwards. A
     * KeyException thrown during setup is swallowed.
     */
    public DelegatingListener(ParserListener listener, Object source) {
        this.listener = listener;
        try {
            this.engine = new ConfiguredPair(this, (source == null) ? this : source);
            this.engine.initializing = true;
            this.engine.setEnabled(false);
            this.engine.setLevel(0);
            this.engine.setPrefix("");
            this.engine.setSuffix("");
        } catch (KeyException keyException) {
        }
        this.engine.initializing = false;
    }

    /**
     * A KeyException from translation is rethrown wrapped in WrappedException, so callers need no
     * checked exception handling.
     */
    public String transform(String text) {
        try {
            return this.engine.translate(text);
        } catch (KeyException keyException) {
            throw new WrappedException(keyException);
        }
    }

    /**
     * Like every callback below, this forwards its arguments unchanged, but only when a listener
     * is present.
     */
    @Override
    public void onNamedInt(String first, String second, int number, String third) {
        if (this.listener != null) {
            this.listener.onNamedInt(first, second, number, third);
        }
    }

    @Override
    public void onKeyValue(String first, String second, String third) {
        if (this.listener != null) {
            this.listener.onKeyValue(first, second, third);
        }
    }

    @Override
    public void onEnd() {
        if (this.listener != null) {
            this.listener.onEnd();
        }
    }

    @Override
    public void onIntPair(String first, String second, int number, String third) {
        if (this.listener != null) {
            this.listener.onIntPair(first, second, number, third);
        }
    }

    @Override
    public void onMessage(int code, String message) {
        if (this.listener != null) {
            this.listener.onMessage(code, message);
        }
    }

    @Override
    public void onPair(String first, String second) {
        if (this.listener != null) {
            this.listener.onPair(first, second);
        }
    }

    @Override
    public void onNamedQuad(String first, String second, String third, String fourth) {
        if (this.listener != null) {
            this.listener.onNamedQuad(first, second, third, fourth);
        }
    }

    @Override
    public void onNamedTriple(String first, String second, String third) {
        if (this.listener != null) {
            this.listener.onNamedTriple(first, second, third);
        }
    }

    @Override
    public void onTriple(String first, String second, String third) {
        if (this.listener != null) {
            this.listener.onTriple(first, second, third);
        }
    }

    @Override
    public void onSingle(String value) {
        if (this.listener != null) {
            this.listener.onSingle(value);
        }
    }

    @Override
    public void onQuad(String first, String second, String third, String fourth) {
        if (this.listener != null) {
            this.listener.onQuad(first, second, third, fourth);
        }
    }

    @Override
    public void onRecord(int first, String second, int third, String fourth, String fifth, String sixth, String seventh, int eighth) {
        if (this.listener != null) {
            this.listener.onRecord(first, second, third, fourth, fifth, sixth, seventh, eighth);
        }
    }
}
