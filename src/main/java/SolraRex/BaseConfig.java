package SolraRex;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Base of a driver's query-engine configuration: a subclass registers its profiles (named
 * OptionMaps) in configure() and picks one for a connection in selectProfile(), from the
 * connection's properties. configure() runs once per subclass; the profiles are shared by every
 * connection and are only read.
 */
public abstract class BaseConfig {
    /**
     * Keyed by the concrete class, so each subclass runs configure() once; every access holds the
     * lock on this map.
     */
    private static final Map<Class<?>, Map<String, OptionMap>> CONFIGURED = new HashMap<Class<?>, Map<String, OptionMap>>();

    private Map<String, OptionMap> profiles;

    private Configuration connectionProperties;

    /**
     * Registers the profiles with registerProfile.
     */
    protected abstract void configure();

    /**
     * The name of the profile for the connection whose properties getConnectionProperties() gives.
     */
    protected abstract String selectProfile();

    /**
     * Registers a profile under a name (matched without regard to case); a later one of the same
     * name replaces it.
     */
    protected void registerProfile(String name, OptionMap options) {
        profiles.put(name.toLowerCase(Locale.ROOT), options);
    }

    /**
     * The properties of the connection a profile is being selected for.
     */
    protected Configuration getConnectionProperties() {
        return connectionProperties;
    }

    /**
     * The profile for a connection. When selectProfile names no registered profile, the connection
     * gets the settings of Defaults alone.
     */
    public final OptionMap select(Configuration connection) {
        synchronized (CONFIGURED) {
            // The field is set inside the lock before configure() runs, so registerProfile writes
            // into the map that is then stored.
            profiles = CONFIGURED.get(getClass());
            if (profiles == null) {
                profiles = new HashMap<String, OptionMap>();
                configure();
                CONFIGURED.put(getClass(), profiles);
            }
        }
        // selectProfile reads this field, so it must be set before that call; select serves one
        // connection at a time per instance.
        connectionProperties = connection;
        String name = selectProfile();
        // Lower-cased as registerProfile does; a null or unknown name takes the fallback below.
        OptionMap profile = (name == null) ? null : profiles.get(name.toLowerCase(Locale.ROOT));
        if (profile == null) {
            // A new map for each such call, so changing it leaves the shared profiles untouched; a
            // registered profile is returned as the shared map.
            profile = new OptionMap();
            Defaults.applyTo(profile);
        }
        return profile;
    }
}
