/*
 * Builds a semicolon-separated key=value connection string from a fixed table of default settings
 * merged with caller-supplied overrides. Defaults go into a Hashtable keyed by lowercased setting
 * name. The pairs that SearchParamsFactory.parseConnectionString reads from the input are then
 * written over them under their lowercased keys. A second pass writes each non-empty value,
 * quoting values that could be misread when the string is parsed again, so every default with a
 * non-empty value appears unless the input overrides it.
 */
package SolraRex;

import java.util.Enumeration;
import java.util.Hashtable;

public class ConnectionStringBuilder {
   /**
    * Static and stateless: each call builds a fresh table, so calls do not affect one another and
    * concurrent calls share nothing.
    */
   public static String build(String connectionString) throws Exception {
      StringBuilder builder = new StringBuilder();
      // A raw Hashtable of String to String rejects null keys and values, and its enumeration
      // order is unspecified, so the output pairs do not follow the order of the puts below.
      Hashtable properties = new Hashtable();
      // Lowercasing each default key lets an input key in any case, such as TIMEOUT or Timeout,
      // land on the same entry. Defaults given as the empty string are placeholders that are
      // skipped on output unless an override fills them.
      properties.put("AccountId".toLowerCase(), "");
      properties.put("AccountSupportsSuiteAnalyticsConnect".toLowerCase(), "false");
      properties.put("AggregateColumnMode".toLowerCase(), "Ignore");
      properties.put("ApplicationId".toLowerCase(), "");
      properties.put("AuthKey".toLowerCase(), "");
      properties.put("AuthScheme".toLowerCase(), "Token");
      properties.put("AuthToken".toLowerCase(), "");
      properties.put("AutoCache".toLowerCase(), "False");
      properties.put("BrowsableSchemas".toLowerCase(), "");
      properties.put("CacheConnection".toLowerCase(), "");
      properties.put("CacheDriver".toLowerCase(), "");
      // Environment-style placeholders such as %APPDATA% are stored and emitted literally; nothing
      // here expands them.
      properties.put("CacheLocation".toLowerCase(), "%APPDATA%\\Acme\\NetSuite Data Provider");
      properties.put("CacheMetadata".toLowerCase(), "False");
      properties.put("CacheTolerance".toLowerCase(), "600");
      properties.put("CallbackURL".toLowerCase(), "");
      properties.put("ConnectionLifeTime".toLowerCase(), "0");
      properties.put("ConnectOnOpen".toLowerCase(), "False");
      properties.put("CustomFieldPermissions".toLowerCase(), "");
      properties.put("FirewallPassword".toLowerCase(), "");
      properties.put("FirewallPort".toLowerCase(), "0");
      properties.put("FirewallServer".toLowerCase(), "");
      properties.put("FirewallType".toLowerCase(), "NONE");
      properties.put("FirewallUser".toLowerCase(), "");
      properties.put("IncludeChildTables".toLowerCase(), "false");
      properties.put("IncludeCustomFieldColumns".toLowerCase(), "true");
      properties.put("IncludeCustomListTables".toLowerCase(), "false");
      properties.put("IncludeCustomRecordTables".toLowerCase(), "true");
      properties.put("IncludeLongTextColumns".toLowerCase(), "false");
      // This default holds a comma and a space but no ';' or '=', so it is written unquoted as
      // includereferencecolumns=InternalId, Name.
      properties.put("IncludeReferenceColumns".toLowerCase(), "InternalId, Name");
      properties.put("InitiateOAuth".toLowerCase(), "OFF");
      properties.put("JWTScope".toLowerCase(), "");
      properties.put("Location".toLowerCase(), "%APPDATA%\\Acme\\NetSuite Data Provider\\Schema");
      properties.put("Logfile".toLowerCase(), "");
      properties.put("LogModules".toLowerCase(), "");
      properties.put("MaximumConcurrentSessions".toLowerCase(), "0");
      properties.put("MaxLogFileCount".toLowerCase(), "-1");
      properties.put("MaxLogFileSize".toLowerCase(), "100MB");
      properties.put("MaxRows".toLowerCase(), "-1");
      properties.put("NetsuiteDateFormat".toLowerCase(), "MM-dd-yyyy");
      properties.put("NetsuiteLongDateFormat".toLowerCase(), "MMM dd, yyyy");
      properties.put("NetsuiteMetadataFolder".toLowerCase(), "");
      properties.put("OAuthAccessToken".toLowerCase(), "");
      properties.put("OAuthAccessTokenSecret".toLowerCase(), "");
      properties.put("OAuthClientId".toLowerCase(), "");
      properties.put("OAuthClientSecret".toLowerCase(), "");
      properties.put("OAuthExpiresIn".toLowerCase(), "");
      properties.put("OAuthJWTCert".toLowerCase(), "");
      properties.put("OAuthJWTCertPassword".toLowerCase(), "");
      properties.put("OAuthJWTCertSubject".toLowerCase(), "*");
      properties.put("OAuthJWTCertType".toLowerCase(), "USER");
      properties.put("OAuthJWTEncryption".toLowerCase(), "ES256");
      properties.put("OAuthJWTEncryptionKey".toLowerCase(), "");
      properties.put("OAuthJWTHeaders".toLowerCase(), "");
      properties.put("OAuthJWTIssuer".toLowerCase(), "");
      properties.put("OAuthJWTValidityTime".toLowerCase(), "3600");
      properties.put("OAuthRefreshToken".toLowerCase(), "");
      properties.put("OAuthSettingsLocation".toLowerCase(), "%APPDATA%\\Acme\\NetSuite Data Provider\\OAuthSettings.txt");
      properties.put("OAuthTokenTimestamp".toLowerCase(), "");
      properties.put("OAuthVerifier".toLowerCase(), "");
      properties.put("OAuthVersion".toLowerCase(), "AUTO");
      properties.put("Offline".toLowerCase(), "False");
      properties.put("Other".toLowerCase(), "");
      properties.put("Pagesize".toLowerCase(), "");
      properties.put("Password".toLowerCase(), "");
      properties.put("PoolIdleTimeout".toLowerCase(), "60");
      properties.put("PoolMaxSize".toLowerCase(), "100");
      properties.put("PoolMinSize".toLowerCase(), "1");
      properties.put("PoolWaitTime".toLowerCase(), "60");
      properties.put("PreferredDateFormats".toLowerCase(), "");
      properties.put("ProxyAuthScheme".toLowerCase(), "BASIC");
      properties.put("ProxyAutoDetect".toLowerCase(), "False");
      properties.put("ProxyExceptions".toLowerCase(), "");
      properties.put("ProxyPassword".toLowerCase(), "");
      properties.put("ProxyPort".toLowerCase(), "80");
      properties.put("ProxyServer".toLowerCase(), "");
      properties.put("ProxySSLType".toLowerCase(), "AUTO");
      properties.put("ProxyUser".toLowerCase(), "");
      properties.put("PseudoColumns".toLowerCase(), "");
      properties.put("Readonly".toLowerCase(), "false");
      properties.put("ReportDoublesAsDecimal".toLowerCase(), "true");
      properties.put("RequestMemorizedTransactions".toLowerCase(), "false");
      properties.put("RoleId".toLowerCase(), "");
      properties.put("RowScanDepth".toLowerCase(), "1000");
      properties.put("RTK".toLowerCase(), "");
      properties.put("Schema".toLowerCase(), "SuiteTalk");
      properties.put("Scope".toLowerCase(), "");
      properties.put("SSLServerCert".toLowerCase(), "");
      properties.put("SuiteQLDateFormat".toLowerCase(), "");
      properties.put("SuiteQLDatetimeFormat".toLowerCase(), "");
      properties.put("SuiteQLDatetimeFormula".toLowerCase(), "");
      properties.put("Tables".toLowerCase(), "");
      properties.put("Timeout".toLowerCase(), "300");
      properties.put("UseAsyncServices".toLowerCase(), "false");
      properties.put("UseConnectionPooling".toLowerCase(), "False");
      properties.put("UseInternalNamesForCustomizations".toLowerCase(), "None");
      properties.put("User".toLowerCase(), "");
      properties.put("UserDefinedViews".toLowerCase(), "");
      properties.put("UserTimezoneOffset".toLowerCase(), "");
      properties.put("UseSimpleNames".toLowerCase(), "False");
      properties.put("UseUpserts".toLowerCase(), "false");
      properties.put("Verbosity".toLowerCase(), "1");
      properties.put("Version".toLowerCase(), "2025_2");
      properties.put("Views".toLowerCase(), "");
      properties.put("WebServiceHost".toLowerCase(), "");
      // Keys and values from this map are cast to String below, so it must hold only strings or
      // the casts throw ClassCastException.
      Hashtable overrides = SearchParamsFactory.parseConnectionString(connectionString);
      Enumeration keys = overrides.keys();

      // Overrides win: put replaces the default under the same lowercased key, and keys with no
      // default are added as new entries. For example, an input of Timeout=60 turns timeout=300
      // into timeout=60.
      while(keys.hasMoreElements()) {
         String key = (String)keys.nextElement();
         String value = (String)overrides.get(key);
         // Lowercasing here as well is what makes an override replace its default instead of
         // sitting beside it under a differently cased key.
         properties.put(key.toLowerCase(), value);
      }

      keys = properties.keys();

      while(keys.hasMoreElements()) {
         String key = (String)keys.nextElement();
         String value = (String)properties.get(key);
         // Empty values are skipped, so an override whose parsed value is empty removes that
         // setting from the output entirely instead of writing key=.
         if (null != value && 0 != value.length()) {
            // The separator goes before every written pair except the first, so the result has no
            // leading or trailing ';'.
            if (builder.length() > 0) {
               builder.append(";");
            }

            // Keys are written lowercased, for example "timeout=300". A value holding ';' or '=', or
            // starting with a quote, is written in single quotes with its quotes doubled.
            if (value.indexOf(';') >= 0 || value.indexOf('=') >= 0 || value.startsWith("'") || value.startsWith("\"")) {
               // Worked example: a;b becomes 'a;b', and 'x' becomes '''x''' once its two quotes
               // are doubled and the whole is wrapped.
               value = "'" + value.replace("'", "''") + "'";
            }
            builder.append(key).append("=").append(value);
         }
      }

      // Returns the empty string only when every entry's value is empty.
      return builder.toString();
   }
}
