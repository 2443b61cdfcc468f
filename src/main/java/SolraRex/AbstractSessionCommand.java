/*
 * A session command is attached to a host and later detached. Between the two it holds flags,
 * counters, an owner, a state object and an error. attach links it into the host's scope and
 * session map. detach returns each of those fields to its start value and clears the scope. The
 * on... methods are empty hooks for subclasses to override.
 */
package SolraRex;

public class AbstractSessionCommand extends SessionBase {
    protected boolean active = false;

    protected boolean attached = false;

    protected int priority = 0;

    protected String label = "";

    protected int attempts = 0;

    protected SessionHost owner = null;

    protected Object state = null;

    protected KeyException error = null;

    public AbstractSessionCommand(String label) {
        super(null, "session", label);
    }

    public AbstractSessionCommand(SessionScope parent, String label, String name) {
        super(parent, label, name);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isAttached() {
        return this.attached;
    }

    public int getPriority() {
        return this.attempts;
    }

    public void setError(int code, String error) {
        this.error = new KeyException(code, error);
    }

    public void attach(SessionHost session) {
        this.attached = true;
        this.owner = session;
        // The state is taken from the host's handle when the command attaches, so session must be
        // non-null by this line.
        this.state = this.owner.handle;
        this.attachScope((SessionScope) session);
        this.setReadOnly(false);
        this.setClosed(false);

        // The command is stored in the host's session map under its id turned into a string, so it
        // can be looked up by id.
        Monitors.put(session.getSessionMap(), "" + this.getId(), this);

        // ManagedSession instances skip this step; every other command registers itself with the
        // host scope, passing no arguments.
        if (!(this instanceof ManagedSession)) {
            ((SessionScope) session).register((SessionBase) this, (Object[]) null);
        }
    }

    /**
     * Every field set in attach or later goes back to its declared start value; the label passed
     * to the constructor is kept.
     */
    public void detach() {
        this.attached = false;
        this.active = false;
        this.priority = 0;
        this.attempts = 0;
        this.owner = null;
        this.state = null;
        this.error = null;
        this.attachScope((SessionScope) null);
    }

    public void onAttached() {
    }

    public void onStarted() {
    }

    public void onVisit(String data, Context context, boolean[] bools) {
    }

    public void onChildAdded(AbstractSessionCommand child) {
    }

    public void onDetached() {
    }

    public void onRequest(Context context) {
    }

    public void onResponse(Context context) {
    }
}
