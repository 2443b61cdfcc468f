/*
 * Hands out one shared Session per factory. The first connect() builds it from the stored config
 * and context with a new SessionHandler. Later calls return that same instance, and all connect()
 * arguments are ignored.
 */
package SolraRex;

final class SessionFactory implements SessionProvider {
	private final Settings config;
	private final Context context;
	private Session cachedSession;

	public SessionFactory(Settings config, Context context) {
		this.config = config;
		this.context = context;
	}

	@Override
	public Session2 connect(String localLoc, String user, String password, String options) throws Exception {
		if (cachedSession != null)
			return cachedSession;

		cachedSession = new Session(config, new SessionHandler(), null, context);
		return cachedSession;
	}
}
