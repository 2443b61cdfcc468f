package SolraRex;

/**
 * A session of the SQL engine (ExecutionContext.openSession, SessionFactory): made with its
 * settings, the handler of its events, its owner and its context; its other members come with
 * their callers.
 */
public class Session implements Session2 {
    private final Settings settings;
    private final SessionHandler handler;
    private final Object owner;
    private final Context context;

    /**
     * All four are kept as given; the constructor does not check any of them for null.
     */
    public Session(Settings settings, SessionHandler handler, Object owner, Context context) {
        this.settings = settings;
        this.handler = handler;
        this.owner = owner;
        this.context = context;
    }
}
