package SolraRex;

import java.util.Hashtable;
import java.util.List;

/**
 * The execution context of a connection's statements on the driver: the connection's properties
 * with the settings of the query-engine profile chosen for it (see BaseConfig). The parts of the
 * context that belong to a session with the service (schema metadata, sessions, locale formats,
 * transport, services) are not available here and answer null.
 */
public class DriverExecutionContext implements ExecutionContext {
    private final Configuration connection;
    private final OptionMap profile;

    /**
     * @param connection the connection's properties
     * @param profile the settings of the connection's profile
     */
    public DriverExecutionContext(Configuration connection, OptionMap profile) {
        // Both are required: every property call goes to connection, and every setting to profile.
        this.connection = connection;
        this.profile = profile;
    }

    /**
     * The rewriters the profile runs on each statement, in order (OptionKey.QueryRewriters).
     */
    @SuppressWarnings("unchecked")
    public List<QueryRewriter> getRewriters() {
        Object value = profile.get(OptionKey.QueryRewriters);
        // Anything other than a List gives an empty list. The elements are not checked, so a wrong
        // element type fails only when it is read.
        return (value instanceof List) ? (List<QueryRewriter>) value : java.util.Collections.<QueryRewriter>emptyList();
    }

    /**
     * The normalizations the profile turns on (OptionKey.NormalizationOptions).
     */
    public NormalizationFlags getNormalizationFlags() {
        Object value = profile.get(OptionKey.NormalizationOptions);
        // Falls back to what parse makes of null rather than returning null.
        return (value instanceof NormalizationFlags) ? (NormalizationFlags) value : NormalizationFlags.parse(null);
    }

    @Override
    public String getProperty(String name) {
        return connection.getProperty(name);
    }

    @Override
    public void set(String name, String value) {
        // Writes through to the connection's properties, not to the profile.
        connection.set(name, value);
    }

    @Override
    public boolean getBooleanProperty(String name, boolean defValue) {
        return connection.getBooleanProperty(name, defValue);
    }

    @Override
    public int getIntProperty(String name, int defValue) {
        return connection.getIntProperty(name, defValue);
    }

    @Override
    public String getSchemaName() {
        return connection.getSchemaName();
    }

    @Override
    public Scope getScope() {
        return connection.getScope();
    }

    @Override
    public Column[] getColumns(String schema, String table, String name) throws Exception {
        return connection.getColumns(schema, table, name);
    }

    @Override
    public DataConnection getDataConnection() {
        return connection.getDataConnection();
    }

    @Override
    public TypeFactory getTypeFactory() {
        return connection.getTypeFactory();
    }

    @Override
    public Object getDialect() {
        // Comes from the profile, not the connection; null when the profile sets no dialect.
        return profile.get(OptionKey.Dialect);
    }

    @Override
    public Object getPropertyValue(OptionKey key) {
        // The raw value, unconverted; null when the profile does not set the key.
        return profile.get(key);
    }

    /**
     * The setting as text; defValue when the profile does not set it.
     */
    @Override
    public String getStringSetting(OptionKey key, String defValue) {
        Object value = profile.get(key);
        // Any non-null value is turned into text, so a setting that is not a String still answers.
        return (value == null) ? defValue : value.toString();
    }

    /**
     * A list setting (String[]); defValue when the profile does not set it or sets something else.
     */
    @Override
    public String[] getStringArraySetting(OptionKey key, String[] defValue) {
        Object value = profile.get(key);
        // Only a String[] counts. A List or a comma-separated string gives defValue.
        return (value instanceof String[]) ? (String[]) value : defValue;
    }

    /**
     * A yes/no setting (a Boolean, or "true"/"false" in any case); defValue otherwise.
     */
    @Override
    public boolean getBooleanSetting(OptionKey key, boolean defValue) {
        Object value = profile.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return (value == null) ? defValue : StringUtil.toBoolean(value.toString(), defValue);
    }

    /**
     * A number setting; defValue when the profile does not set it or it is no number.
     */
    @Override
    public int getIntSetting(OptionKey key, int defValue) {
        Object value = profile.get(key);
        if (value instanceof Number) {
            // intValue cuts fractions and wraps large values: 2.9 gives 2, and a long beyond the
            // int range wraps around.
            return ((Number) value).intValue();
        }
        // Text that toInt cannot read as a number gives defValue.
        return (value == null) ? defValue : StringUtil.toInt(value.toString(), defValue);
    }

    /**
     * None: the driver evaluates the statements of this context itself.
     */
    @Override
    public QueryPlanner getQueryPlanner() {
        return null;
    }

    @Override
    public Object getService(Class serviceType) {
        // No services are available here, whatever the type asked for.
        return null;
    }

    @Override
    public int getTimeout() {
        // Read from the connection's Timeout property, not from the profile; 0 when the property
        // is not set.
        return connection.getIntProperty("Timeout", 0);
    }

    @Override
    public MetadataTable getSchema() {
        // Each of the session parts from here on answers null, so callers must check for it.
        return null;
    }

    @Override
    public MetadataTable getFieldInfo() {
        return null;
    }

    @Override
    public ConnectionInfo getConnectionInfo() {
        return null;
    }

    @Override
    public Session openSession(boolean usePool) {
        return null;
    }

    @Override
    public String getAppType() {
        return null;
    }

    @Override
    public LocaleInfo getLocale() {
        return null;
    }

    @Override
    public FormatOptions getDateOptions() {
        return null;
    }

    @Override
    public FormatOptions getNumberOptions() {
        return null;
    }

    @Override
    public FormatOptions getCurrencyOptions() {
        return null;
    }

    @Override
    public StatementHandle createStatement(Node statement) {
        return null;
    }

    @Override
    public SchemaProvider getSchemaInfo() {
        return null;
    }

    @Override
    public QueryContext getResultContext() {
        return null;
    }

    @Override
    public MessageCatalog getMessages() {
        return null;
    }

    @Override
    public String getLocaleName() {
        return null;
    }

    /**
     * Messages are dropped.
     */
    @Override
    public void logMessage(int level, LogCategory category, String method, Object... message) {
    }

    @Override
    public Hashtable<String, TableDefinition> getTableDefinitions(Node table) {
        return null;
    }

    @Override
    public SessionInfo getSessionInfo() {
        return null;
    }

    @Override
    public Transport getTransport() {
        return null;
    }

    @Override
    public ConnectionConfig getConfig() {
        return null;
    }
}
