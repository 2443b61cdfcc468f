/*
 * Supplies connection-property metadata as one flat array of strings through the
 * ConnectionPropertyProvider contract, built on the first request and kept for every later one.
 * The shared INSTANCE holds the cache, so all callers that go through it receive the same array.
 * Each property is a run of 19 consecutive strings: its key name first, then a spaced display
 * name, a type word ("String", "boolean" or "int"), a default value, a comma-separated list of
 * choices and a description, followed by more fields kept as text. A reader locates property k at
 * index 19 * k and reads any field at a fixed offset from there.
 */
package SolraRex;

/**
 * Package-private provider whose only state is the lazily filled metadata array; it declares no
 * constructor, so the implicit no-argument one is used both for INSTANCE and for any other
 * instance made inside the package, and each such instance keeps its own cache.
 */
class NetSuiteConnectionProperties implements ConnectionPropertyProvider {
    /**
     * Shared provider reached by callers without building their own; the field is public, static
     * and not final, so code that reassigns it changes which instance, and therefore which cached
     * array, later readers see.
     */
    public static NetSuiteConnectionProperties INSTANCE = new NetSuiteConnectionProperties();
    /**
     * Holds the metadata table after the first call to getPropertyMetadata and stays null until
     * then; its length is always a multiple of 19, one group per property, in the order the
     * literal lists them.
     */
    private String[] properties;

    /**
     * Returns the whole table rather than one property, so the caller walks it in steps of 19. For
     * example, the second group starts at index 19 with "AccountSupportsSuiteAnalyticsConnect",
     * its type "boolean" sits at 19 + 2 = 21, and the key repeats at 19 + 15 = 34. Every value is
     * text, including numbers such as "600" and flags such as "true", so callers convert them;
     * boolean defaults appear as both "false" and "False", so such comparisons need to ignore
     * case.
     */
    @Override
    public String[] getPropertyMetadata() {
        // Reuses the array from an earlier call, so the large literal below is evaluated at most
        // once per instance in single-threaded use, and repeated calls return the same reference
        // without rebuilding it.
        if (this.properties != null)
            return this.properties;

        // Flat table: every connection property occupies 19 consecutive fields.
        this.properties = new String[] {
            "AccountId",

            "Account Id",

            "String",

            "",

            "",

            "Specifies the company Account ID associated with your username on NetSuite.",

            "true",

            "Authentication",

            "true",

            "",

            "3",

            "1",

            "",

            "",

            "CISAUTHCAT",

            "AccountId",

            "RequiredBasic",

            "",

            "",

            "AccountSupportsSuiteAnalyticsConnect",

            "Account Supports Suite Analytics Connect",

            "boolean",

            "false",

            "",

            "Specifies whether SuiteAnalytics Connect is enabled for the authenticated account.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "AccountSupportsSuiteAnalyticsConnect",

            "",

            "",

            "",

            "AggregateColumnMode",

            "Aggregate Column Mode",

            "String",

            "Ignore",

            "Ignore,List,ListAndRetrieve",

            "Specifies how aggregate columns, which consolidate data from child collections, are handled. This property applies only when Schema is set to SuiteTalk.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "AggregateColumnMode",

            "",

            "",

            "",

            "ApplicationId",

            "Application Id",

            "String",

            "",

            "",

            "Specifies the Application ID required by NetSuite for API requests as of version 2020.1.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "ApplicationId",

            "",

            "",

            "",

            "AuthKey",

            "Auth Key",

            "String",

            "",

            "",

            "The authentication secret used to request and obtain the OAuth Access Token.",

            "false",

            "OAuth",

            "true",

            "SENSITIVE",

            "33",

            "10",

            "OAuthVersion=1.0",

            "",

            "OAUTHFIELD CISAUTHCAT",

            "AuthKey",

            "",

            "",

            "",

            "AuthScheme",

            "Auth Scheme",

            "String",

            "OAuth",

            "Basic,Token,OAuth,OAuthJWT",

            "Specifies the authentication method to use when connecting to NetSuite.",

            "false",

            "Authentication",

            "true",

            "",

            "1",

            "1",

            "Schema=SuiteTalk,SuiteQL",

            "",

            "ASTERIABASIC CISAUTHCAT",

            "AuthScheme",

            "RequiredBasic",

            "",

            "",

            "AuthToken",

            "Auth Token",

            "String",

            "",

            "",

            "The authentication token used to request and obtain the OAuth Access Token.",

            "false",

            "OAuth",

            "true",

            "SENSITIVE",

            "32",

            "10",

            "OAuthVersion=1.0",

            "",

            "OAUTHFIELD",

            "AuthToken",

            "",

            "",

            "",

            "AutoCache",

            "Auto Cache",

            "boolean",

            "False",

            "",

            "Specifies whether the content of tables targeted by SELECT queries is automatically cached to the specified cache database.",

            "false",

            "Caching",

            "true",

            "",

            "1",

            "40",

            "",

            "",

            "",

            "AutoCache",

            "",

            "",

            "",

            "BrowsableSchemas",

            "Browsable Schemas",

            "String",

            "",

            "",

            "Optional setting that restricts the schemas reported to a subset of all available schemas. For example, BrowsableSchemas=SchemaA,SchemaB,SchemaC .",

            "false",

            "Schema",

            "true",

            "",

            "2",

            "35",

            "",

            "",

            "",

            "BrowsableSchemas",

            "",

            "",

            "",

            "CacheConnection",

            "Cache Connection",

            "String",

            "",

            "",

            "Specifies the connection string for the specified cache database.",

            "false",

            "Caching",

            "true",

            "",

            "5",

            "40",

            "",

            "",

            "",

            "CacheConnection",

            "",

            "",

            "",

            "CacheDriver",

            "Cache Driver",

            "String",

            "",

            "",

            "The driver class of a JDBC driver. The specified driver is used to connect to the target database for all caching operations.",

            "false",

            "Caching",

            "true",

            "",

            "3",

            "40",

            "",

            "",

            "",

            "CacheDriver",

            "",

            "",

            "",

            "CacheLocation",

            "Cache Location",

            "String",

            "%APPDATA%\\Acme\\NetSuite Data Provider",

            "",

            "Specifies the path to the cache when caching to a file.",

            "false",

            "Caching",

            "true",

            "",

            "10",

            "40",

            "",

            "",

            "FOLDERSELECTOR",

            "CacheLocation",

            "",

            "",

            "",

            "CacheMetadata",

            "Cache Metadata",

            "boolean",

            "False",

            "",

            "Determines whether the provider caches table metadata to a file-based cache database.",

            "false",

            "Caching",

            "true",

            "",

            "20",

            "40",

            "",

            "",

            "",

            "CacheMetadata",

            "",

            "",

            "",

            "CacheTolerance",

            "Cache Tolerance",

            "int",

            "600",

            "",

            "Notes the tolerance, in seconds, for stale data in the specified cache database. Requires AutoCache to be set to True.",

            "false",

            "Caching",

            "true",

            "",

            "15",

            "40",

            "",

            "",

            "",

            "CacheTolerance",

            "",

            "",

            "",

            "CallbackURL",

            "Callback URL",

            "String",

            "",

            "",

            "Identifies the URL users return to after authenticating to NetSuite via OAuth (Custom OAuth applications only).",

            "false",

            "OAuth",

            "true",

            "",

            "15",

            "10",

            "AuthScheme=OAuth,OAuth2,AzureAD",

            "",

            "ASTERIABASIC",

            "CallbackURL",

            "",

            "",

            "",

            "ConnectionLifeTime",

            "Connection Life Time",

            "int",

            "0",

            "",

            "Specifies the maximum lifetime of a connection in seconds. When the specified time elapses, the provider closes the connection.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "ConnectionLifeTime",

            "",

            "",

            "",

            "ConnectOnOpen",

            "Connect On Open",

            "boolean",

            "False",

            "",

            "Specifies whether the provider establishes a connection to NetSuite immediately upon opening the connection. Set ConnectOnOpen to True if immediate connectivity verification is necessary.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "ConnectOnOpen",

            "",

            "",

            "",

            "CustomFieldPermissions",

            "Custom Field Permissions",

            "String",

            "",

            "",

            "Specifies a comma-separated list of custom field permissions to use when retrieving metadata. Overrides the binary behavior of IncludeCustomFieldColumns , allowing selective inclusion of custom fields based on permissions.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "CustomFieldPermissions",

            "",

            "",

            "",

            "FirewallPassword",

            "Firewall Password",

            "String",

            "",

            "",

            "Specifies the password of the user account authenticating to a proxy-based firewall.",

            "false",

            "Firewall",

            "true",

            "PASSWORD",

            "5",

            "25",

            "",

            "",

            "",

            "FirewallPassword",

            "",

            "",

            "",

            "FirewallPort",

            "Firewall Port",

            "int",

            "0",

            "",

            "Specifies the TCP port to be used for a proxy-based firewall.",

            "false",

            "Firewall",

            "true",

            "",

            "3",

            "25",

            "",

            "",

            "",

            "FirewallPort",

            "",

            "",

            "",

            "FirewallServer",

            "Firewall Server",

            "String",

            "",

            "",

            "Identifies the IP address, DNS name, or host name of a proxy used to traverse a firewall and relay user queries to network resources.",

            "false",

            "Firewall",

            "true",

            "",

            "2",

            "25",

            "",

            "",

            "",

            "FirewallServer",

            "",

            "",

            "",

            "FirewallType",

            "Firewall Type",

            "String",

            "NONE",

            "NONE,TUNNEL,SOCKS4,SOCKS5",

            "Specifies the protocol the provider uses to tunnel traffic through a proxy-based firewall.",

            "false",

            "Firewall",

            "true",

            "",

            "1",

            "25",

            "",

            "",

            "",

            "FirewallType",

            "",

            "",

            "",

            "FirewallUser",

            "Firewall User",

            "String",

            "",

            "",

            "Identifies the user ID of the account authenticating to a proxy-based firewall.",

            "false",

            "Firewall",

            "true",

            "",

            "4",

            "25",

            "",

            "",

            "",

            "FirewallUser",

            "",

            "",

            "",

            "IncludeChildTables",

            "Include Child Tables",

            "boolean",

            "false",

            "",

            "Specifies whether to display child tables.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "IncludeChildTables",

            "",

            "",

            "",

            "IncludeCustomFieldColumns",

            "Include Custom Field Columns",

            "boolean",

            "true",

            "",

            "Specifies whether to include custom fields as columns in tables.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "IncludeCustomFieldColumns",

            "",

            "",

            "",

            "IncludeCustomListTables",

            "Include Custom List Tables",

            "boolean",

            "false",

            "",

            "Specifies whether to include tables based on custom lists.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "IncludeCustomListTables",

            "",

            "",

            "",

            "IncludeCustomRecordTables",

            "Include Custom Record Tables",

            "boolean",

            "true",

            "",

            "Specifies whether to include tables based on custom record types.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "IncludeCustomRecordTables",

            "",

            "",

            "",

            "IncludeLongTextColumns",

            "Include Long Text Columns",

            "boolean",

            "false",

            "",

            "Specifies whether long or rich text custom fields should be included in the schema.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "IncludeLongTextColumns",

            "",

            "",

            "",

            "IncludeReferenceColumns",

            "Include Reference Columns",

            "String",

            "InternalId, Name",

            "",

            "Specifies a comma-separated list of columns to include when retrieving data from fields that reference other records.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "IncludeReferenceColumns",

            "",

            "",

            "",

            "InitiateOAuth",

            "Initiate OAuth",

            "String",

            "GETANDREFRESH",

            "OFF,REFRESH,GETANDREFRESH",

            "Specifies the process for obtaining or refreshing the OAuth access token, which maintains user access while an authenticated, authorized user is working.",

            "false",

            "OAuth",

            "true",

            "",

            "1",

            "10",

            "AuthScheme=Token,OAuth",

            "",

            "ASTERIABASIC CISAUTHCAT",

            "InitiateOAuth",

            "",

            "",

            "",

            "JWTScope",

            "JWT Scope",

            "String",

            "",

            "",

            "Specifies the scope of the JWT, which defines the level of access the token provides to NetSuite data.",

            "false",

            "JWT OAuth",

            "true",

            "",

            "9",

            "11",

            "AuthScheme=OAuthJWT",

            "",

            "",

            "JWTScope",

            "RequiredBasic",

            "",

            "",

            "Location",

            "Location",

            "String",

            "%APPDATA%\\Acme\\NetSuite Data Provider\\Schema",

            "",

            "Specifies the location of a directory containing schema files that define tables, views, and stored procedures. Depending on your service's requirements, this may be expressed as either an absolute path or a relative path.",

            "false",

            "Schema",

            "true",

            "",

            "1",

            "35",

            "",

            "",

            "DEFAULT FOLDERSELECTOR",

            "Location",

            "",

            "",

            "",

            "Logfile",

            "Logfile",

            "String",

            "",

            "",

            "Specifies the file path to the log file where the provider records its activities, such as authentication, query execution, and connection details.",

            "false",

            "Logging",

            "true",

            "",

            "1",

            "30",

            "",

            "",

            "FILESELECTOR",

            "Logfile",

            "",

            "",

            "",

            "LogModules",

            "Log Modules",

            "String",

            "",

            "",

            "Specifies the core modules to include in the log file. Use a semicolon-separated list of module names. By default, all modules are logged.",

            "false",

            "Logging",

            "true",

            "",

            "6",

            "30",

            "",

            "",

            "",

            "LogModules",

            "",

            "",

            "",

            "MaximumConcurrentSessions",

            "Maximum Concurrent Sessions",

            "int",

            "0",

            "",

            "Specifies the maximum number of concurrent sessions available for use in the connection.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "MaximumConcurrentSessions",

            "",

            "",

            "",

            "MaxLogFileCount",

            "Max Log File Count",

            "int",

            "-1",

            "",

            "Specifies the maximum number of log files the provider retains. When the limit is reached, the oldest log file is deleted to make space for a new one.",

            "false",

            "Logging",

            "true",

            "",

            "11",

            "30",

            "",

            "",

            "",

            "MaxLogFileCount",

            "",

            "",

            "",

            "MaxLogFileSize",

            "Max Log File Size",

            "String",

            "100MB",

            "",

            "Specifies the maximum size of a single log file in bytes. For example, '10 MB'. When the file reaches the limit, the provider creates a new log file with the date and time appended to the name.",

            "false",

            "Logging",

            "true",

            "",

            "10",

            "30",

            "",

            "",

            "",

            "MaxLogFileSize",

            "",

            "",

            "",

            "MaxRows",

            "Max Rows",

            "int",

            "-1",

            "",

            "Specifies the maximum number of rows returned for queries that do not include either aggregation or GROUP BY.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "MaxRows",

            "",

            "",

            "",

            "NetsuiteDateFormat",

            "Netsuite Date Format",

            "String",

            "MM-dd-yyyy",

            "",

            "The preferred date format set in NetSuite UI.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "NetsuiteDateFormat",

            "",

            "",

            "",

            "NetsuiteLongDateFormat",

            "Netsuite Long Date Format",

            "String",

            "MMM dd, yyyy",

            "",

            "The preffered long date format set in NetSuite UI.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "NetsuiteLongDateFormat",

            "",

            "",

            "",

            "NetsuiteMetadataFolder",

            "Netsuite Metadata Folder",

            "String",

            "",

            "",

            "Specifies the directory path for downloading metadata files from NetSuite.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "FOLDERSELECTOR",

            "NetsuiteMetadataFolder",

            "",

            "",

            "",

            "OAuthAccessToken",

            "OAuth Access Token",

            "String",

            "",

            "",

            "Specifies the OAuth access token used to authenticate requests to the data source. This token is issued by the authorization server after a successful OAuth exchange.",

            "true",

            "OAuth",

            "true",

            "SENSITIVE",

            "5",

            "10",

            "AuthScheme=Token",

            "true",

            "OAUTHREQ  ASTERIABASIC UNREQUIREDJITTERBIT CISAUTHCAT",

            "OAuthAccessToken",

            "RequiredBasic",

            "",

            "true",

            "OAuthAccessTokenSecret",

            "OAuth Access Token Secret",

            "String",

            "",

            "",

            "The OAuth access token secret for connecting using OAuth.",

            "true",

            "OAuth",

            "true",

            "SENSITIVE",

            "6",

            "10",

            "AuthScheme=Token",

            "true",

            "OAUTHREQ  ASTERIABASIC UNREQUIREDJITTERBIT CISAUTHCAT",

            "OAuthAccessTokenSecret",

            "RequiredBasic",

            "",

            "true",

            "OAuthClientId",

            "OAuth Client Id",

            "String",

            "",

            "",

            "Specifies the client ID (also known as the consumer key) assigned to your custom OAuth application. This ID is required to identify the application to the OAuth authorization server during authentication.",

            "true",

            "OAuth",

            "true",

            "",

            "3",

            "10",

            "AuthScheme=Token",

            "",

            "OAUTHFIELD  ASTERIABASIC UNREQUIREDJITTERBIT CISAUTHCAT",

            "OAuthClientId",

            "RequiredBasic",

            "",

            "",

            "OAuthClientSecret",

            "OAuth Client Secret",

            "String",

            "",

            "",

            "Specifies the client secret assigned to your custom OAuth application. This confidential value is used to authenticate the application to the OAuth authorization server. (Custom OAuth applications only.).",

            "true",

            "OAuth",

            "true",

            "SENSITIVE",

            "4",

            "10",

            "AuthScheme=Token",

            "",

            "OAUTHFIELD  ASTERIABASIC UNREQUIREDJITTERBIT CISAUTHCAT",

            "OAuthClientSecret",

            "RequiredBasic",

            "",

            "",

            "OAuthExpiresIn",

            "OAuth Expires In",

            "String",

            "",

            "",

            "Specifies the duration in seconds, of an OAuth Access Token's lifetime. The token can be reissued to keep access alive as long as the user keeps working.",

            "false",

            "OAuth",

            "true",

            "",

            "37",

            "10",

            "AuthScheme=Token,OAuth",

            "true",

            "UNREQUIREDJITTERBIT CISAUTHCAT",

            "OAuthExpiresIn",

            "",

            "",

            "true",

            "OAuthJWTCert",

            "OAuth JWT Cert",

            "String",

            "",

            "",

            "Supplies the name of the client certificate's JWT Certificate store.",

            "false",

            "JWT OAuth",

            "true",

            "SENSITIVE",

            "1",

            "11",

            "AuthScheme=OAuthJWT,AzureServicePrincipalCert",

            "",

            "MULTILINE UNREQUIREDJITTERBIT CISAUTHCAT",

            "OAuthJWTCert",

            "RequiredBasic",

            "",

            "true",

            "OAuthJWTCertPassword",

            "OAuth JWT Cert Password",

            "String",

            "",

            "",

            "Provides the password for the OAuth JWT certificate used to access a password-protected certificate store. If the certificate store does not require a password, leave this property blank.",

            "false",

            "JWT OAuth",

            "true",

            "PASSWORD",

            "3",

            "11",

            "AuthScheme=OAuthJWT,AzureServicePrincipalCert",

            "",

            "CISAUTHCAT",

            "OAuthJWTCertPassword",

            "UnrequiredBasic",

            "",

            "true",

            "OAuthJWTCertSubject",

            "OAuth JWT Cert Subject",

            "String",

            "*",

            "",

            "Identifies the subject of the OAuth JWT certificate used to locate a matching certificate in the store. Supports partial matches and the wildcard '*' to select the first certificate.",

            "false",

            "JWT OAuth",

            "true",

            "",

            "4",

            "11",

            "AuthScheme=OAuthJWT,AzureServicePrincipalCert",

            "",

            "CISAUTHCAT",

            "OAuthJWTCertSubject",

            "UnrequiredBasic",

            "",

            "true",

            "OAuthJWTCertType",

            "OAuth JWT Cert Type",

            "String",

            "USER",

            "USER,MACHINE,PFXFILE,PFXBLOB,JKSFILE,JKSBLOB,PEMKEY_FILE,PEMKEY_BLOB,PUBLIC_KEY_FILE,PUBLIC_KEY_BLOB,SSHPUBLIC_KEY_FILE,SSHPUBLIC_KEY_BLOB,P7BFILE,PPKFILE,XMLFILE,XMLBLOB,BCFKSFILE,BCFKSBLOB",

            "Identifies the type of key store containing the JWT Certificate.",

            "false",

            "JWT OAuth",

            "true",

            "",

            "2",

            "11",

            "AuthScheme=OAuthJWT,AzureServicePrincipalCert",

            "",

            "UNREQUIREDJITTERBIT CISAUTHCAT",

            "OAuthJWTCertType",

            "RequiredBasic",

            "",

            "",

            "OAuthJWTEncryption",

            "OAuth JWT Encryption",

            "String",

            "ES256",

            "ES256,ES384,ES512,HS256,HS384,HS512",

            "The encryption algorithm to be used in JWT authentication.",

            "false",

            "JWT OAuth",

            "true",

            "",

            "11",

            "11",

            "AuthScheme=OAuthJWT",

            "",

            "",

            "OAuthJWTEncryption",

            "RequiredBasic",

            "",

            "",

            "OAuthJWTEncryptionKey",

            "OAuth JWT Encryption Key",

            "String",

            "",

            "",

            "The key used for HMAC signatures with JWT tokens.",

            "false",

            "JWT OAuth",

            "true",

            "PASSWORD",

            "6",

            "11",

            "AuthScheme=OAuthJWT",

            "",

            "",

            "OAuthJWTEncryptionKey",

            "",

            "",

            "",

            "OAuthJWTHeaders",

            "OAuth JWT Headers",

            "String",

            "",

            "",

            "A collection of extra headers to include in the JWT.",

            "false",

            "JWT OAuth",

            "true",

            "",

            "",

            "11",

            "AuthScheme=OAuthJWT",

            "",

            "",

            "OAuthJWTHeaders",

            "RequiredBasic",

            "",

            "",

            "OAuthJWTIssuer",

            "OAuth JWT Issuer",

            "String",

            "",

            "",

            "The issuer of the Java Web Token.",

            "false",

            "JWT OAuth",

            "true",

            "",

            "5",

            "11",

            "AuthScheme=OAuthJWT",

            "",

            "CISAUTHCAT",

            "OAuthJWTIssuer",

            "RequiredBasic",

            "",

            "",

            "OAuthJWTValidityTime",

            "OAuth JWT Validity Time",

            "int",

            "3600",

            "",

            "How long the JWT should remain valid, in seconds.",

            "false",

            "JWT OAuth",

            "true",

            "",

            "",

            "11",

            "AuthScheme=OAuthJWT",

            "",

            "",

            "OAuthJWTValidityTime",

            "UnrequiredBasic",

            "",

            "",

            "OAuthRefreshToken",

            "OAuth Refresh Token",

            "String",

            "",

            "",

            "Specifies the OAuth refresh token used to request a new access token after the original has expired.",

            "false",

            "OAuth",

            "true",

            "SENSITIVE",

            "36",

            "10",

            "AuthScheme=Token,OAuth",

            "true",

            "UNREQUIREDJITTERBIT CISAUTHCAT",

            "OAuthRefreshToken",

            "",

            "",

            "true",

            "OAuthSettingsLocation",

            "OAuth Settings Location",

            "String",

            "%APPDATA%\\Acme\\NetSuite Data Provider\\OAuthSettings.txt",

            "",

            "Specifies the location of the settings file where OAuth values are saved.",

            "false",

            "OAuth",

            "true",

            "",

            "10",

            "10",

            "AuthScheme=Token,OAuth",

            "",

            "ASTERIABASIC CISAUTHCAT FILESELECTOR",

            "OAuthSettingsLocation",

            "",

            "",

            "",

            "OAuthTokenTimestamp",

            "OAuth Token Timestamp",

            "String",

            "",

            "",

            "Displays a Unix epoch timestamp in milliseconds that shows how long ago the current access token was created.",

            "false",

            "OAuth",

            "true",

            "",

            "40",

            "10",

            "AuthScheme=Token,OAuth",

            "true",

            "UNREQUIREDJITTERBIT CISAUTHCAT",

            "OAuthTokenTimestamp",

            "",

            "",

            "",

            "OAuthVerifier",

            "OAuth Verifier",

            "String",

            "",

            "",

            "Specifies a verifier code returned from the OAuthAuthorizationURL . Used when authenticating to OAuth on a headless server, where a browser can't be launched. Requires both OAuthSettingsLocation and OAuthVerifier to be set.",

            "false",

            "OAuth",

            "true",

            "SENSITIVE",

            "30",

            "10",

            "AuthScheme=Token,OAuth",

            "",

            "CISAUTHCAT",

            "OAuthVerifier",

            "",

            "",

            "true",

            "OAuthVersion",

            "OAuth Version",

            "String",

            "AUTO",

            "AUTO,1.0,2.0",

            "Specifies the OAuth version used for authentication.",

            "false",

            "OAuth",

            "true",

            "",

            "2",

            "10",

            "OAuthVersion=SuiteTalk,SuiteQL",

            "",

            "CISAUTHCAT",

            "OAuthVersion",

            "",

            "",

            "",

            "Offline",

            "Offline",

            "boolean",

            "False",

            "",

            "Gets the data from the specified cache database instead of live NetSuite data.",

            "false",

            "Caching",

            "true",

            "",

            "16",

            "40",

            "",

            "",

            "",

            "Offline",

            "",

            "",

            "",

            "Other",

            "Other",

            "String",

            "",

            "",

            "Specifies advanced connection properties for specialized scenarios. Use this property only under the guidance of our Support team to address specific issues.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "Other",

            "",

            "",

            "",

            "Pagesize",

            "Pagesize",

            "String",

            "",

            "",

            "Specifies the number of results to return per page from NetSuite.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "Pagesize",

            "",

            "",

            "",

            "Password",

            "Password",

            "String",

            "",

            "",

            "Specifies the password for the NetSuite user used for authentication.",

            "true",

            "Authentication",

            "true",

            "PASSWORD",

            "6",

            "1",

            "AuthScheme=Basic",

            "",

            "ASTERIABASIC CISAUTHCAT",

            "Password",

            "RequiredBasic",

            "",

            "true",

            "PoolIdleTimeout",

            "Pool Idle Timeout",

            "int",

            "60",

            "",

            "Specifies the maximum idle time, in seconds, that a connection can remain in the pool before being closed.  Requires UseConnectionPooling=True.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "PoolIdleTimeout",

            "",

            "",

            "",

            "PoolMaxSize",

            "Pool Max Size",

            "int",

            "100",

            "",

            "Specifies the maximum number of connections allowed in the connection pool.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "PoolMaxSize",

            "",

            "",

            "",

            "PoolMinSize",

            "Pool Min Size",

            "int",

            "1",

            "",

            "Specifies the minimum number of connections to be maintained in the connection pool at all times.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "PoolMinSize",

            "",

            "",

            "",

            "PoolWaitTime",

            "Pool Wait Time",

            "int",

            "60",

            "",

            "Specifies the maximum number of seconds a connection request waits for an available connection in the pool. If the wait exceeds this time, an error is returned.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "PoolWaitTime",

            "",

            "",

            "",

            "PreferredDateFormats",

            "Preferred Date Formats",

            "String",

            "",

            "",

            "A semicolon separated string containing a list of DateTime formats which should be tried when parsing DateTime values.",

            "false",

            "",

            "true",

            "",

            "",

            "",

            "",

            "",

            "",

            "PreferredDateFormats",

            "",

            "",

            "",

            "ProxyAuthScheme",

            "Proxy Auth Scheme",

            "String",

            "BASIC",

            "BASIC,DIGEST,NONE,NEGOTIATE,NTLM",

            "Specifies the authentication method the provider uses when authenticating to the proxy server specified in the ProxyServer connection property.",

            "false",

            "Proxy",

            "true",

            "",

            "4",

            "26",

            "",

            "",

            "",

            "ProxyAuthScheme",

            "",

            "",

            "",

            "ProxyAutoDetect",

            "Proxy Auto Detect",

            "boolean",

            "False",

            "",

            "Specifies whether the provider checks your system proxy settings for existing proxy server configurations, rather than using a manually specified proxy server.",

            "false",

            "Proxy",

            "true",

            "",

            "1",

            "26",

            "",

            "",

            "",

            "ProxyAutoDetect",

            "",

            "",

            "",

            "ProxyExceptions",

            "Proxy Exceptions",

            "String",

            "",

            "",

            "Specifies a semicolon-separated list of destination hostnames or IPs that are exempt from connecting through the proxy server set in the ProxyServer connection property.",

            "false",

            "Proxy",

            "true",

            "",

            "10",

            "26",

            "",

            "",

            "",

            "ProxyExceptions",

            "",

            "",

            "",

            "ProxyPassword",

            "Proxy Password",

            "String",

            "",

            "",

            "Specifies the password of the user specified in the ProxyUser connection property.",

            "false",

            "Proxy",

            "true",

            "PASSWORD",

            "6",

            "26",

            "",

            "",

            "",

            "ProxyPassword",

            "",

            "",

            "",

            "ProxyPort",

            "Proxy Port",

            "int",

            "80",

            "",

            "Identifies the TCP port on your specified proxy server that has been reserved for routing HTTP traffic to and from the client.",

            "false",

            "Proxy",

            "true",

            "",

            "3",

            "26",

            "",

            "",

            "",

            "ProxyPort",

            "",

            "",

            "",

            "ProxyServer",

            "Proxy Server",

            "String",

            "",

            "",

            "Identifies the hostname or IP address of the proxy server through which you want to route HTTP traffic.",

            "false",

            "Proxy",

            "true",

            "",

            "2",

            "26",

            "",

            "",

            "",

            "ProxyServer",

            "",

            "",

            "",

            "ProxySSLType",

            "Proxy SSL Type",

            "String",

            "AUTO",

            "AUTO,ALWAYS,NEVER,TUNNEL",

            "Specifies the SSL type to use when connecting to the proxy server specified in the ProxyServer connection property.",

            "false",

            "Proxy",

            "true",

            "",

            "7",

            "26",

            "",

            "",

            "",

            "ProxySSLType",

            "",

            "",

            "",

            "ProxyUser",

            "Proxy User",

            "String",

            "",

            "",

            "Provides the username of a user account registered with the proxy server specified in the ProxyServer connection property.",

            "false",

            "Proxy",

            "true",

            "",

            "5",

            "26",

            "",

            "",

            "",

            "ProxyUser",

            "",

            "",

            "",

            "PseudoColumns",

            "Pseudo Columns",

            "String",

            "",

            "",

            "Specifies the pseudocolumns to expose as table columns, expressed as a string in the format 'TableName=ColumnName;TableName=ColumnName'.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "PseudoColumns",

            "",

            "",

            "",

            "Readonly",

            "Readonly",

            "boolean",

            "false",

            "",

            "Toggles read-only access to NetSuite from the provider.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "Readonly",

            "",

            "",

            "",

            "ReportDoublesAsDecimal",

            "Report Doubles As Decimal",

            "boolean",

            "true",

            "",

            "Specifies whether double values should be reported as decimals.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "ReportDoublesAsDecimal",

            "",

            "",

            "",

            "RequestMemorizedTransactions",

            "Request Memorized Transactions",

            "boolean",

            "false",

            "",

            "Specifies whether to include memorized transactions when retrieving transactions from NetSuite.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "RequestMemorizedTransactions",

            "",

            "",

            "",

            "RoleId",

            "Role Id",

            "String",

            "",

            "",

            "Specifies the InternalId of the NetSuite role used for authentication. Leave this property empty to use the user's default role.",

            "false",

            "Authentication",

            "true",

            "",

            "4",

            "1",

            "",

            "",

            "",

            "RoleId",

            "",

            "",

            "",

            "RowScanDepth",

            "Row Scan Depth",

            "String",

            "1000",

            "",

            "Specifies the number of rows to scan when dynamically determining column metadata for a table.",

            "false",

            "Schema",

            "true",

            "",

            "10",

            "35",

            "Schema=SuiteQL",

            "",

            "",

            "RowScanDepth",

            "",

            "",

            "",

            "RTK",

            "RTK",

            "String",

            "",

            "",

            "Specifies the runtime key for licensing the provider. If unset or invalid, the provider defaults to the standard licensing method. This property is only required in environments where the standard licensing method is unsupported or requires a runtime key.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "RTK",

            "",

            "",

            "",

            "Schema",

            "Schema",

            "String",

            "SuiteTalk",

            "SuiteTalk,SuiteQL",

            "Specifies the type of schema to use for the connection.",

            "true",

            "Schema",

            "true",

            "",

            "5",

            "35",

            "",

            "",

            "CISAUTHCAT",

            "Schema",

            "RequiredBasic",

            "",

            "",

            "Scope",

            "Scope",

            "String",

            "",

            "",

            "Specifies the OAuth 2.0 scope required to obtain the initial access and refresh token.",

            "false",

            "OAuth",

            "true",

            "",

            "16",

            "10",

            "AuthScheme=Token,OAuth",

            "",

            "CISAUTHCAT",

            "Scope",

            "",

            "",

            "",

            "SSLServerCert",

            "SSL Server Cert",

            "String",

            "",

            "",

            "Specifies the certificate to be accepted from the server when connecting using TLS/SSL.",

            "false",

            "SSL",

            "true",

            "SENSITIVE",

            "11",

            "20",

            "",

            "",

            "MULTILINE",

            "SSLServerCert",

            "",

            "",

            "",

            "SuiteQLDateFormat",

            "Suite QL Date Format",

            "String",

            "",

            "",

            "Specifies an optional override for the default Date format.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "SuiteQLDateFormat",

            "",

            "",

            "",

            "SuiteQLDatetimeFormat",

            "Suite QL Datetime Format",

            "String",

            "",

            "",

            "Specifies an optional override for the default Datetime format when retrieving data with SuiteQL.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "SuiteQLDatetimeFormat",

            "",

            "",

            "",

            "SuiteQLDatetimeFormula",

            "Suite QL Datetime Formula",

            "String",

            "",

            "",

            "Specifies an optional override for the formula used when filtering on date fields in SuiteQL queries.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "SuiteQLDatetimeFormula",

            "",

            "",

            "",

            "Tables",

            "Tables",

            "String",

            "",

            "",

            "Optional setting that restricts the tables reported to a subset of all available tables. For example, Tables=TableA,TableB,TableC .",

            "false",

            "Schema",

            "true",

            "",

            "3",

            "35",

            "",

            "",

            "",

            "Tables",

            "",

            "",

            "",

            "Timeout",

            "Timeout",

            "int",

            "300",

            "",

            "Specifies the number of seconds an operation can run before it times out and is canceled.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "Timeout",

            "",

            "",

            "",

            "UseAsyncServices",

            "Use Async Services",

            "boolean",

            "false",

            "",

            "Specifies whether to use asynchronous services for inserting, updating, and deleting records.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "UseAsyncServices",

            "",

            "",

            "",

            "UseConnectionPooling",

            "Use Connection Pooling",

            "boolean",

            "False",

            "",

            "Enables the connection pooling feature, which allows the provider to reuse existing connections instead of creating new ones for each request.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "ASTERIABASIC",

            "UseConnectionPooling",

            "",

            "",

            "",

            "UseInternalNamesForCustomizations",

            "Use Internal Names For Customizations",

            "String",

            "None",

            "None,TablesOnly,TablesAndColumns",

            "Specifies the mode used to control whether internal names or label names are used for custom records and fields. By default, internal names are used for both tables and columns.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "UseInternalNamesForCustomizations",

            "",

            "",

            "",

            "User",

            "User",

            "String",

            "",

            "",

            "Specifies the username for the NetSuite account used for authentication.",

            "true",

            "Authentication",

            "true",

            "",

            "5",

            "1",

            "AuthScheme=Basic",

            "",

            "ASTERIABASIC CISAUTHCAT",

            "User",

            "RequiredBasic",

            "",

            "true",

            "UserDefinedViews",

            "User Defined Views",

            "String",

            "",

            "",

            "Specifies a filepath to a JSON configuration file that defines custom views. The provider automatically detects and uses the views specified in this file.",

            "false",

            "",

            "true",

            "",

            "",

            "",

            "",

            "",

            "",

            "UserDefinedViews",

            "",

            "",

            "",

            "UserTimezoneOffset",

            "User Timezone Offset",

            "String",

            "",

            "",

            "Specifies the user's timezone offset as configured in NetSuite. This setting ensures that Date and Time values are displayed correctly based on the user's NetSuite preferences.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "UserTimezoneOffset",

            "",

            "",

            "",

            "UseSimpleNames",

            "Use Simple Names",

            "boolean",

            "False",

            "",

            "Specifies whether or not simple names should be used for tables and columns.",

            "false",

            "",

            "true",

            "",

            "",

            "",

            "",

            "",

            "",

            "UseSimpleNames",

            "",

            "",

            "",

            "UseUpserts",

            "Use Upserts",

            "boolean",

            "false",

            "",

            "Specifies whether an INSERT operation should perform an upsert by checking the ExternalId.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "UseUpserts",

            "",

            "",

            "",

            "Verbosity",

            "Verbosity",

            "String",

            "1",

            "",

            "Specifies the verbosity level of the log file, which controls the amount of detail logged. Supported values range from 1 to 5.",

            "false",

            "Logging",

            "true",

            "",

            "5",

            "30",

            "",

            "",

            "",

            "Verbosity",

            "",

            "",

            "",

            "Version",

            "Version",

            "String",

            "2025_2",

            "",

            "Specifies the NetSuite API version to use.",

            "false",

            "Authentication",

            "true",

            "",

            "7",

            "1",

            "",

            "",

            "",

            "Version",

            "",

            "",

            "",

            "Views",

            "Views",

            "String",

            "",

            "",

            "Optional setting that restricts the views reported to a subset of the available tables. For example, Views=ViewA,ViewB,ViewC .",

            "false",

            "Schema",

            "true",

            "",

            "4",

            "35",

            "",

            "",

            "",

            "Views",

            "",

            "",

            "",

            "WebServiceHost",

            "Web Service Host",

            "String",

            "",

            "",

            "Specifies an optional override for the NetSuite web service host, such as webservices.na1.netsuite.com.",

            "false",

            "",

            "true",

            "",

            "",

            "99",

            "",

            "",

            "",

            "WebServiceHost",

            "",

            "",

            "",

            "AllowNormalizeBitAsBool",

            "Allow Normalize Bit As Bool",

            "boolean",

            "false",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "AllowNormalizeBitAsBool",

            "",

            "",

            "",

            "AllowReadOnlyColumnsInUpdate",

            "Allow Read Only Columns In Update",

            "boolean",

            "false",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "AllowReadOnlyColumnsInUpdate",

            "",

            "",

            "",

            "AppendCreatedAtFilter",

            "Append Created At Filter",

            "boolean",

            "true",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "99",

            "",

            "",

            "",

            "AppendCreatedAtFilter",

            "",

            "",

            "",

            "AppendZeroSuffixToDecimal",

            "Append Zero Suffix To Decimal",

            "boolean",

            "True",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "AppendZeroSuffixToDecimal",

            "",

            "",

            "",

            "BatchSize",

            "Batch Size",

            "int",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "99",

            "",

            "",

            "",

            "BatchSize",

            "",

            "",

            "",

            "BooleanAsBit",

            "Boolean As Bit",

            "boolean",

            "False",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "BooleanAsBit",

            "",

            "",

            "",

            "BooleanColumnSize",

            "Boolean Column Size",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "BooleanColumnSize",

            "",

            "",

            "",

            "CacheCommandTimeout",

            "Cache Command Timeout",

            "String",

            "300",

            "",

            "",

            "false",

            "Caching",

            "false",

            "",

            "50",

            "40",

            "",

            "",

            "",

            "CacheCommandTimeout",

            "",

            "",

            "",

            "CacheDbHasPoolingEnabled",

            "Cache Db Has Pooling Enabled",

            "boolean",

            "false",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "CacheDbHasPoolingEnabled",

            "",

            "",

            "",

            "CacheOptions",

            "Cache Options",

            "String",

            "",

            "",

            "",

            "false",

            "Caching",

            "false",

            "",

            "53",

            "40",

            "",

            "",

            "",

            "CacheOptions",

            "",

            "",

            "",

            "CacheSchema",

            "Cache Schema",

            "String",

            "",

            "",

            "",

            "false",

            "Caching",

            "false",

            "",

            "25",

            "40",

            "",

            "",

            "",

            "CacheSchema",

            "",

            "",

            "",

            "CacheStatusConnection",

            "Cache Status Connection",

            "String",

            "",

            "",

            "",

            "false",

            "Caching",

            "false",

            "",

            "54",

            "40",

            "",

            "",

            "",

            "CacheStatusConnection",

            "",

            "",

            "",

            "CacheStatusProvider",

            "Cache Status Provider",

            "String",

            "",

            "",

            "",

            "false",

            "Caching",

            "false",

            "",

            "55",

            "40",

            "",

            "",

            "",

            "CacheStatusProvider",

            "",

            "",

            "",

            "CacheTransactionSize",

            "Cache Transaction Size",

            "String",

            "",

            "",

            "",

            "false",

            "Caching",

            "false",

            "",

            "56",

            "40",

            "",

            "",

            "",

            "CacheTransactionSize",

            "",

            "",

            "",

            "Charset",

            "Charset",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "Charset",

            "",

            "",

            "",

            "CheckPromptMode",

            "Check Prompt Mode",

            "boolean",

            "True",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "CheckPromptMode",

            "",

            "",

            "",

            "Class",

            "Class",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "Class",

            "",

            "",

            "",

            "ClientCulture",

            "Client Culture",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "ClientCulture",

            "",

            "",

            "",

            "ColumnSizes",

            "Column Sizes",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "99",

            "",

            "",

            "",

            "ColumnSizes",

            "",

            "",

            "",

            "ConnectTimeout",

            "Connect Timeout",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "ConnectTimeout",

            "",

            "",

            "",

            "ContentBidiFormatStr",

            "Content Bidi Format Str",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "ContentBidiFormatStr",

            "",

            "",

            "",

            "ConvertDatetimeToGMT",

            "Convert Datetime To GMT",

            "boolean",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "ConvertDatetimeToGMT",

            "",

            "",

            "",

            "CountWarningsAsErrors",

            "Count Warnings As Errors",

            "boolean",

            "false",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "99",

            "",

            "",

            "",

            "CountWarningsAsErrors",

            "",

            "",

            "",

            "Culture",

            "Culture",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "Culture",

            "",

            "",

            "",

            "CustomizedDefaultCatalogName",

            "Customized Default Catalog Name",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "CustomizedDefaultCatalogName",

            "",

            "",

            "",

            "CustomizedDefaultSchemaName",

            "Customized Default Schema Name",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "CustomizedDefaultSchemaName",

            "",

            "",

            "",

            "CustomizedLog",

            "Customized Log",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "CustomizedLog",

            "",

            "",

            "",

            "Database",

            "Database",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "Database",

            "",

            "",

            "",

            "DateStringFormat",

            "Date String Format",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "DateStringFormat",

            "",

            "",

            "",

            "DateTimeStringFormat",

            "Date Time String Format",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "DateTimeStringFormat",

            "",

            "",

            "",

            "DbTable",

            "Db Table",

            "String",

            "",

            "",

            "",

            "false",

            "Spark",

            "false",

            "",

            "1",

            "51",

            "",

            "",

            "",

            "DbTable",

            "",

            "",

            "",

            "DecimalRoundingMode",

            "Decimal Rounding Mode",

            "String",

            "HalfEven",

            "HalfEven,HalfUp",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "DecimalRoundingMode",

            "",

            "",

            "",

            "DefaultAggregateSize",

            "Default Aggregate Size",

            "int",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "99",

            "",

            "",

            "",

            "DefaultAggregateSize",

            "",

            "",

            "",

            "DefaultBinarySize",

            "Default Binary Size",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "DefaultBinarySize",

            "",

            "",

            "",

            "DefaultColumnSize",

            "Default Column Size",

            "int",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "99",

            "",

            "",

            "",

            "DefaultColumnSize",

            "",

            "",

            "",

            "DefaultDecimalPrecision",

            "Default Decimal Precision",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "DefaultDecimalPrecision",

            "",

            "",

            "",

            "DefaultDecimalScale",

            "Default Decimal Scale",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "DefaultDecimalScale",

            "",

            "",

            "",

            "DefaultLongVarcharColumnSize",

            "Default Long Varchar Column Size",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "DefaultLongVarcharColumnSize",

            "",

            "",

            "",

            "DefaultTimestampScale",

            "Default Timestamp Scale",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "DefaultTimestampScale",

            "",

            "",

            "",

            "DisableMandatoryCustomFieldValidation",

            "Disable Mandatory Custom Field Validation",

            "boolean",

            "false",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "99",

            "",

            "",

            "",

            "DisableMandatoryCustomFieldValidation",

            "",

            "",

            "",

            "DisableTelemetry",

            "Disable Telemetry",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "DisableTelemetry",

            "",

            "",

            "",

            "Driver",

            "Driver",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "Driver",

            "",

            "",

            "",

            "DriverConfigOnly",

            "Driver Config Only",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "DriverConfigOnly",

            "",

            "",

            "",

            "EmptyDateValue",

            "Empty Date Value",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "EmptyDateValue",

            "",

            "",

            "",

            "EnabledScriptTypes",

            "Enabled Script Types",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "99",

            "",

            "",

            "",

            "EnabledScriptTypes",

            "",

            "",

            "",

            "EnableExecSpSchemaOnlyQuery",

            "Enable Exec Sp Schema Only Query",

            "boolean",

            "false",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "EnableExecSpSchemaOnlyQuery",

            "",

            "",

            "",

            "EnableLooseCriteriaEvaluation",

            "Enable Loose Criteria Evaluation",

            "boolean",

            "false",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "EnableLooseCriteriaEvaluation",

            "",

            "",

            "",

            "EnableMultipeSyncs",

            "Enable Multipe Syncs",

            "boolean",

            "false",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "EnableMultipeSyncs",

            "",

            "",

            "",

            "EnableMultiThreadSelect",

            "Enable Multi Thread Select",

            "boolean",

            "true",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "99",

            "",

            "",

            "",

            "EnableMultiThreadSelect",

            "",

            "",

            "",

            "EnablePowerBICriteriaModifier",

            "Enable Power BI Criteria Modifier",

            "boolean",

            "false",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "EnablePowerBICriteriaModifier",

            "",

            "",

            "",

            "EncAlgo",

            "Enc Algo",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "EncAlgo",

            "",

            "",

            "",

            "EncIV",

            "Enc IV",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "EncIV",

            "",

            "",

            "",

            "EncKey",

            "Enc Key",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "EncKey",

            "",

            "",

            "",

            "EncKeyLen",

            "Enc Key Len",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "EncKeyLen",

            "",

            "",

            "",

            "ExcludeEmbeddedSchemas",

            "Exclude Embedded Schemas",

            "boolean",

            "False",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "ExcludeEmbeddedSchemas",

            "",

            "",

            "",

            "ExecuteStoredProcForSchema",

            "Execute Stored Proc For Schema",

            "boolean",

            "True",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "ExecuteStoredProcForSchema",

            "",

            "",

            "",

            "FetchSize",

            "Fetch Size",

            "int",

            "",

            "",

            "",

            "false",

            "Spark",

            "false",

            "",

            "3",

            "51",

            "",

            "",

            "",

            "FetchSize",

            "",

            "",

            "",

            "HideConnectionStringInLog",

            "Hide Connection String In Log",

            "boolean",

            "False",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "HideConnectionStringInLog",

            "",

            "",

            "",

            "HideCustomerDataInExceptions",

            "Hide Customer Data In Exceptions",

            "boolean",

            "False",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "HideCustomerDataInExceptions",

            "",

            "",

            "",

            "HideProperties",

            "Hide Properties",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "99",

            "",

            "",

            "",

            "HideProperties",

            "",

            "",

            "",

            "HideSyncTables",

            "Hide Sync Tables",

            "boolean",

            "false",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "99",

            "",

            "",

            "",

            "HideSyncTables",

            "",

            "",

            "",

            "HTTPVersion",

            "HTTP Version",

            "String",

            "1.1",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "99",

            "",

            "",

            "",

            "HTTPVersion",

            "",

            "",

            "",

            "IdentifierQuoteString",

            "Identifier Quote String",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "IdentifierQuoteString",

            "",

            "",

            "",

            "IgnoreReadOnly",

            "Ignore Read Only",

            "boolean",

            "true",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "99",

            "",

            "",

            "",

            "IgnoreReadOnly",

            "",

            "",

            "",

            "IgnoreTypeErrors",

            "Ignore Type Errors",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "IgnoreTypeErrors",

            "",

            "",

            "",

            "IgnoreTypes",

            "Ignore Types",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "IgnoreTypes",

            "",

            "",

            "",

            "IncludeCustomTransactionTables",

            "Include Custom Transaction Tables",

            "boolean",

            "true",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "99",

            "",

            "",

            "",

            "IncludeCustomTransactionTables",

            "",

            "",

            "",

            "IncludeParentColumnsOnChild",

            "Include Parent Columns On Child",

            "boolean",

            "true",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "99",

            "",

            "",

            "",

            "IncludeParentColumnsOnChild",

            "",

            "",

            "",

            "IncludeSpResultColumns",

            "Include Sp Result Columns",

            "boolean",

            "False",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "IncludeSpResultColumns",

            "",

            "",

            "",

            "IncludeSynonyms",

            "Include Synonyms",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "IncludeSynonyms",

            "",

            "",

            "",

            "InternalIdColumnSize",

            "Internal Id Column Size",

            "int",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "99",

            "",

            "",

            "",

            "InternalIdColumnSize",

            "",

            "",

            "",

            "InvariantDecimalString",

            "Invariant Decimal String",

            "boolean",

            "False",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "InvariantDecimalString",

            "",

            "",

            "",

            "Jar",

            "Jar",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "Jar",

            "",

            "",

            "",

            "JavaTrustStorePassword",

            "Java Trust Store Password",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "JavaTrustStorePassword",

            "",

            "",

            "",

            "JavaTrustStorePath",

            "Java Trust Store Path",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "JavaTrustStorePath",

            "",

            "",

            "",

            "JavaTrustStoreProvider",

            "Java Trust Store Provider",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "JavaTrustStoreProvider",

            "",

            "",

            "",

            "JavaTrustStoreType",

            "Java Trust Store Type",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "JavaTrustStoreType",

            "",

            "",

            "",

            "JdbcDriverClassName",

            "Jdbc Driver Class Name",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "JdbcDriverClassName",

            "",

            "",

            "",

            "JdbcURL",

            "Jdbc URL",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "JdbcURL",

            "",

            "",

            "",

            "LabelBypass",

            "Label Bypass",

            "boolean",

            "false",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "99",

            "",

            "",

            "",

            "LabelBypass",

            "",

            "",

            "",

            "LogoutUnknownSessions",

            "Logout Unknown Sessions",

            "boolean",

            "false",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "99",

            "",

            "",

            "",

            "LogoutUnknownSessions",

            "",

            "",

            "",

            "LogPrefix",

            "Log Prefix",

            "String",

            "",

            "",

            "",

            "false",

            "Logging",

            "false",

            "",

            "20",

            "30",

            "",

            "",

            "",

            "LogPrefix",

            "",

            "",

            "",

            "MaxBinarySize",

            "Max Binary Size",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "MaxBinarySize",

            "",

            "",

            "",

            "MaxKeyColumnSize",

            "Max Key Column Size",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "MaxKeyColumnSize",

            "",

            "",

            "",

            "MaxPrecision",

            "Max Precision",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "MaxPrecision",

            "",

            "",

            "",

            "MaxThreads",

            "Max Threads",

            "String",

            "5",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "MaxThreads",

            "",

            "",

            "",

            "MetadataBidiFormatStr",

            "Metadata Bidi Format Str",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "MetadataBidiFormatStr",

            "",

            "",

            "",

            "MetadataSources",

            "Metadata Sources",

            "String",

            "ALL",

            "ALL,User",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "MetadataSources",

            "",

            "",

            "",

            "MinimumDateTime",

            "Minimum Date Time",

            "boolean",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "MinimumDateTime",

            "",

            "",

            "",

            "OAuthEncryptKey",

            "OAuth Encrypt Key",

            "String",

            "",

            "",

            "",

            "false",

            "OAuth",

            "false",

            "SENSITIVE",

            "60",

            "10",

            "",

            "",

            "",

            "OAuthEncryptKey",

            "",

            "",

            "",

            "OAuthGrantType",

            "OAuth Grant Type",

            "String",

            "CODE",

            "CODE,CLIENT,PASSWORD,IMPLICIT,SAML_1",

            "",

            "false",

            "OAuth",

            "false",

            "",

            "20",

            "10",

            "AuthScheme=Token,OAuth",

            "",

            "CISAUTHCAT",

            "OAuthGrantType",

            "",

            "",

            "",

            "OAuthRefreshContext",

            "OAuth Refresh Context",

            "String",

            "",

            "",

            "",

            "false",

            "OAuth",

            "false",

            "",

            "",

            "",

            "",

            "true",

            "",

            "OAuthRefreshContext",

            "",

            "",

            "",

            "OAuthSignMethod",

            "OAuth Sign Method",

            "String",

            "",

            "",

            "",

            "false",

            "OAuth",

            "false",

            "",

            "49",

            "10",

            "",

            "",

            "",

            "OAuthSignMethod",

            "",

            "",

            "",

            "OdaDriverClass",

            "Oda Driver Class",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "OdaDriverClass",

            "",

            "",

            "",

            "OdaJndiName",

            "Oda Jndi Name",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "OdaJndiName",

            "",

            "",

            "",

            "OdaPassword",

            "Oda Password",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "PASSWORD",

            "",

            "",

            "",

            "",

            "",

            "OdaPassword",

            "",

            "",

            "",

            "OdaPropertyConfigId",

            "Oda Property Config Id",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "OdaPropertyConfigId",

            "",

            "",

            "",

            "OdaURL",

            "Oda URL",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "OdaURL",

            "",

            "",

            "",

            "OdaUser",

            "Oda User",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "OdaUser",

            "",

            "",

            "",

            "OEMKey",

            "OEM Key",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "SENSITIVE",

            "",

            "",

            "",

            "",

            "",

            "OEMKey",

            "",

            "",

            "",

            "PlatformSSLValidatorMode",

            "Platform SSL Validator Mode",

            "String",

            "ChainAndHostname",

            "ChainAndHostname,ChainOnly,None",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "PlatformSSLValidatorMode",

            "",

            "",

            "",

            "PLI",

            "PLI",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "SENSITIVE",

            "",

            "",

            "",

            "",

            "",

            "PLI",

            "",

            "",

            "",

            "PreferredTimeFormats",

            "Preferred Time Formats",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "PreferredTimeFormats",

            "",

            "",

            "",

            "PreloadDataLocation",

            "Preload Data Location",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "FILESELECTOR",

            "PreloadDataLocation",

            "",

            "",

            "",

            "Prompt",

            "Prompt",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "Prompt",

            "",

            "",

            "",

            "ProviderPermissions",

            "Provider Permissions",

            "String",

            "All",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "ProviderPermissions",

            "",

            "",

            "",

            "PushExactNetsuiteXML",

            "Push Exact Netsuite XML",

            "boolean",

            "false",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "99",

            "",

            "",

            "",

            "PushExactNetsuiteXML",

            "",

            "",

            "",

            "PWD",

            "PWD",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "PASSWORD",

            "",

            "",

            "",

            "",

            "",

            "PWD",

            "",

            "",

            "",

            "Query",

            "Query",

            "String",

            "",

            "",

            "",

            "false",

            "Spark",

            "false",

            "",

            "2",

            "51",

            "",

            "",

            "",

            "Query",

            "",

            "",

            "",

            "QueryCache",

            "Query Cache",

            "String",

            "",

            "",

            "",

            "false",

            "Caching",

            "false",

            "",

            "57",

            "40",

            "",

            "",

            "",

            "QueryCache",

            "",

            "",

            "",

            "QueryEngineMode",

            "Query Engine Mode",

            "String",

            "CaseInsensitive",

            "CaseInsensitive,CaseSensitive",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "QueryEngineMode",

            "",

            "",

            "",

            "RefreshMetadataOnSchemaDiscovery",

            "Refresh Metadata On Schema Discovery",

            "boolean",

            "False",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "RefreshMetadataOnSchemaDiscovery",

            "",

            "",

            "",

            "RemarksReporting",

            "Remarks Reporting",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "RemarksReporting",

            "",

            "",

            "",

            "ReplaceInvalidDatesWithNull",

            "Replace Invalid Dates With Null",

            "boolean",

            "False",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "ReplaceInvalidDatesWithNull",

            "",

            "",

            "",

            "ReplaceInvalidValuesWithNull",

            "Replace Invalid Values With Null",

            "boolean",

            "False",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "ReplaceInvalidValuesWithNull",

            "",

            "",

            "",

            "ReplicateIgnoreDeletedErrors",

            "Replicate Ignore Deleted Errors",

            "boolean",

            "False",

            "",

            "",

            "false",

            "Caching",

            "false",

            "",

            "58",

            "40",

            "",

            "",

            "",

            "ReplicateIgnoreDeletedErrors",

            "",

            "",

            "",

            "ReplicateInterval",

            "Replicate Interval",

            "String",

            "",

            "",

            "",

            "false",

            "Caching",

            "false",

            "",

            "59",

            "40",

            "",

            "",

            "",

            "ReplicateInterval",

            "",

            "",

            "",

            "ReplicateStartDate",

            "Replicate Start Date",

            "String",

            "",

            "",

            "",

            "false",

            "Caching",

            "false",

            "",

            "60",

            "40",

            "",

            "",

            "",

            "ReplicateStartDate",

            "",

            "",

            "",

            "ReportMetadataExceptions",

            "Report Metadata Exceptions",

            "String",

            "None",

            "None,Fatal,All",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "ReportMetadataExceptions",

            "",

            "",

            "",

            "ReturnCatalog",

            "Return Catalog",

            "boolean",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "ReturnCatalog",

            "",

            "",

            "",

            "ReturnSchema",

            "Return Schema",

            "boolean",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "ReturnSchema",

            "",

            "",

            "",

            "ReturnViewsAsTables",

            "Return Views As Tables",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "ReturnViewsAsTables",

            "",

            "",

            "",

            "SchemaCacheDuration",

            "Schema Cache Duration",

            "String",

            "3600",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "SchemaCacheDuration",

            "",

            "",

            "",

            "SelectMethod",

            "Select Method",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "SelectMethod",

            "",

            "",

            "",

            "Serialization.Format",

            "Serialization.Format",

            "String",

            "",

            "",

            "",

            "false",

            "Spark",

            "false",

            "",

            "4",

            "51",

            "",

            "",

            "",

            "Serialization.Format",

            "",

            "",

            "",

            "SessionDirectory",

            "Session Directory",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "99",

            "",

            "",

            "",

            "SessionDirectory",

            "",

            "",

            "",

            "SessionFile",

            "Session File",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "99",

            "",

            "",

            "",

            "SessionFile",

            "",

            "",

            "",

            "SessionLastModifiedTimeout",

            "Session Last Modified Timeout",

            "int",

            "10",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "99",

            "",

            "",

            "",

            "SessionLastModifiedTimeout",

            "",

            "",

            "",

            "SetBigStringTryClob",

            "Set Big String Try Clob",

            "boolean",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "SetBigStringTryClob",

            "",

            "",

            "",

            "SQLDBMSName",

            "SQLDBMS Name",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "SQLDBMSName",

            "",

            "",

            "",

            "SSLCert",

            "SSL Cert",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "SENSITIVE",

            "",

            "",

            "",

            "",

            "MULTILINE",

            "SSLCert",

            "",

            "",

            "",

            "SupportAccessLinkedMode",

            "Support Access Linked Mode",

            "boolean",

            "True",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "SupportAccessLinkedMode",

            "",

            "",

            "",

            "SupportEnhancedSQL",

            "Support Enhanced SQL",

            "boolean",

            "true",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "99",

            "",

            "",

            "",

            "SupportEnhancedSQL",

            "",

            "",

            "",

            "SupportNativeDataType",

            "Support Native Data Type",

            "boolean",

            "False",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "SupportNativeDataType",

            "",

            "",

            "",

            "SupportsCatalogsInTableDefinitions",

            "Supports Catalogs In Table Definitions",

            "boolean",

            "False",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "SupportsCatalogsInTableDefinitions",

            "",

            "",

            "",

            "SupportsSchemasInTableDefinitions",

            "Supports Schemas In Table Definitions",

            "boolean",

            "False",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "SupportsSchemasInTableDefinitions",

            "",

            "",

            "",

            "TestPooledConnection",

            "Test Pooled Connection",

            "boolean",

            "False",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "99",

            "",

            "",

            "",

            "TestPooledConnection",

            "",

            "",

            "",

            "ThrowsKeyNotFound",

            "Throws Key Not Found",

            "boolean",

            "false",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "ThrowsKeyNotFound",

            "",

            "",

            "",

            "TimeStringFormat",

            "Time String Format",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "TimeStringFormat",

            "",

            "",

            "",

            "TokenStoreContext",

            "Token Store Context",

            "String",

            "",

            "",

            "",

            "false",

            "OAuth",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "TokenStoreContext",

            "",

            "",

            "",

            "TransactionAsBatch",

            "Transaction As Batch",

            "boolean",

            "false",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "TransactionAsBatch",

            "",

            "",

            "",

            "TriggerWorkflows",

            "Trigger Workflows",

            "boolean",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "99",

            "",

            "",

            "",

            "TriggerWorkflows",

            "",

            "",

            "",

            "UID",

            "UID",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "UID",

            "",

            "",

            "",

            "URL",

            "URL",

            "String",

            "",

            "",

            "",

            "false",

            "Authentication",

            "false",

            "",

            "2",

            "1",

            "",

            "",

            "",

            "URL",

            "",

            "",

            "",

            "UseAggregatePostfix",

            "Use Aggregate Postfix",

            "boolean",

            "true",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "99",

            "",

            "",

            "",

            "UseAggregatePostfix",

            "",

            "",

            "",

            "UseCacheInAccessLinkedMode",

            "Use Cache In Access Linked Mode",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "UseCacheInAccessLinkedMode",

            "",

            "",

            "",

            "UseColumnLabelAsColumnName",

            "Use Column Label As Column Name",

            "boolean",

            "false",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "UseColumnLabelAsColumnName",

            "",

            "",

            "",

            "UseInternalSecurityAPI",

            "Use Internal Security API",

            "boolean",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "UseInternalSecurityAPI",

            "",

            "",

            "",

            "UsePlatformSSLValidator",

            "Use Platform SSL Validator",

            "boolean",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "UsePlatformSSLValidator",

            "",

            "",

            "",

            "UserAgent",

            "User Agent",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "UserAgent",

            "",

            "",

            "",

            "UserId",

            "User Id",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "UserId",

            "",

            "",

            "",

            "Username",

            "Username",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "Username",

            "",

            "",

            "",

            "UserViewsSchemaName",

            "User Views Schema Name",

            "String",

            "",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "UserViewsSchemaName",

            "",

            "",

            "",

            "UseSandbox",

            "Use Sandbox",

            "boolean",

            "false",

            "",

            "",

            "false",

            "Authentication",

            "false",

            "",

            "11",

            "1",

            "",

            "",

            "",

            "UseSandbox",

            "",

            "",

            "",

            "UseSelectColumns",

            "Use Select Columns",

            "boolean",

            "false",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "99",

            "",

            "",

            "",

            "UseSelectColumns",

            "",

            "",

            "",

            "UseSessions",

            "Use Sessions",

            "boolean",

            "true",

            "",

            "",

            "false",

            "Authentication",

            "false",

            "",

            "10",

            "1",

            "",

            "",

            "",

            "UseSessions",

            "",

            "",

            "",

            "ValidateStoredProcedureParameters",

            "Validate Stored Procedure Parameters",

            "boolean",

            "True",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "ValidateStoredProcedureParameters",

            "",

            "",

            "",

            "WebServerTimeout",

            "Web Server Timeout",

            "int",

            "120",

            "",

            "",

            "false",

            "OAuth",

            "false",

            "",

            "",

            "",

            "",

            "",

            "",

            "WebServerTimeout",

            "",

            "",

            "",

            "WriteMetadataFiles",

            "Write Metadata Files",

            "boolean",

            "true",

            "",

            "",

            "false",

            "",

            "false",

            "",

            "",

            "99",

            "",

            "",

            "",

            "WriteMetadataFiles",

            "",

            "",

            ""};

        // Hands back the cached array itself, not a copy, so every caller shares one instance and
        // a change a caller makes to an element is seen by each later caller of this provider.
        return this.properties;
    }
}
