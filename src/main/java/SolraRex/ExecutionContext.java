/*
 * Interface for the connection-wide services a statement uses while it runs. It covers properties
 * and typed settings with fallbacks, schema and column metadata, sessions, locale and format
 * options, message text, logging, table definitions, transport and configuration. It extends
 * Configuration and re-declares getProperty there.
 */
package SolraRex;

import java.util.Hashtable;

public interface ExecutionContext extends Configuration
{
    public abstract MetadataTable getSchema();

    public abstract MetadataTable getFieldInfo();

    public abstract ConnectionInfo getConnectionInfo();

    /**
     * usePool is chosen by the caller; the method may throw any Exception.
     */
    public abstract Session openSession(boolean usePool)
            throws Exception;

    @Override
    public abstract String getProperty(String name);

    /**
     * The typed property getters take a name; the setting getters below take an OptionKey instead,
     * each with a fallback of the matching type.
     */
    public abstract boolean getBooleanProperty(String name,
            boolean defValue);

    public abstract int getIntProperty(String name,
            int defValue);

    public abstract Object getPropertyValue(OptionKey key);

    public abstract String getStringSetting(OptionKey key,
            String defValue);

    public abstract String[] getStringArraySetting(OptionKey key,
            String[] defValue);

    public abstract boolean getBooleanSetting(OptionKey key,
            boolean defValue);

    public abstract int getIntSetting(OptionKey key,
            int defValue);

    public abstract String getAppType();

    public abstract LocaleInfo getLocale();

    public abstract FormatOptions getDateOptions();

    public abstract FormatOptions getNumberOptions();

    public abstract FormatOptions getCurrencyOptions();

    public abstract StatementHandle createStatement(Node statement);

    public abstract SchemaProvider getSchemaInfo();

    public abstract QueryContext getResultContext();

    public abstract MessageCatalog getMessages();

    public abstract Object getService(Class serviceType);

    public abstract String getLocaleName();

    /**
     * The message is passed as varargs parts, together with a level, category and method name.
     */
    public abstract void logMessage(int level,
            LogCategory category,
            String method,
            Object... message);

    /**
     * Returns definitions keyed by String for the given table node and may throw.
     */
    public abstract Hashtable<String, TableDefinition> getTableDefinitions(Node table)
            throws Exception;

    public abstract SessionInfo getSessionInfo();

    public abstract int getTimeout();

    public abstract Transport getTransport();

    public abstract ConnectionConfig getConfig();

    /**
     * The planner of the statements run in this context, or null when the driver evaluates them
     * without one.
     */
    public abstract QueryPlanner getQueryPlanner();
}
