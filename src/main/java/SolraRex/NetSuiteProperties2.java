/*
 * Turns connection Configuration values into the settings that the service calls use. The
 * constructor picks OAuth 1.0 or 2.0 through resolveOAuthVersion and builds the endpoint URLs from
 * the account id. applyProperties copies and renames connection properties into a SearchResult and
 * resolves the three service base URLs, writing them back to the Configuration under
 * underscore-prefixed keys so a later call can reuse them. The remaining static helpers derive a
 * session file name, decide whether to use sessions and how many may run at once, and reject
 * unsupported auth combinations with exceptions.
 */
package SolraRex;

public class NetSuiteProperties2 extends OAuthSettings
{
    /**
     * Example: an AccountId of 123_SB1 gives the host label 123-sb1, which is then placed in front
     * of each endpoint's domain. With no AccountId, the type is OAuth 1.0 and no endpoint is set
     * here.
     */
    public NetSuiteProperties2(final Configuration p) throws OperationException {
        final String oauthVersion = resolveOAuthVersion((Configuration)p);
        final String accountId = p.getProperty("AccountId");
        if (!StringUtil.isNullOrEmpty(accountId)) {
            final String hostname = accountId.toLowerCase().replace('_', '-');
            if (StringUtil.equalsIgnoreCase("1.0", oauthVersion)) {
                this.tokenUrl = "https://" + hostname + ".restlets.api.netsuite.com/rest/accesstoken";
                this.authorizeUrl = "https://" + hostname + ".app.netsuite.com/app/login/secure/authorizetoken.nl";
                this.requestTokenUrl = "https://" + hostname + ".restlets.api.netsuite.com/rest/requesttoken";
                this.oauthType = OAuthSettings.OAuthType.OAUTH1;
            }
            else {
                // These preset values are used only when the usePreset flag below is set.
                this.presetIdValue = "4vefWP6sdzCZrdDVnfpJLym3GYBiPeXXHzsAGKZPIRnBy/EzjEFbOFCjZVNxNDRAfmO44LVhSx9gUClPWkf1w6oxF9Wwb1fm26erS4+h+NQ=";
                this.presetKeyValue = "EpULEFK2jK76woaN6MtLDRJQTEU1qmqumDNJwAlkk6cRSo2/oWkocOVT5H0WsCzpxqTprbgCo51DJg8nQu2bjaoxF9Wwb1fm26erS4+h+NQ=";
                this.tokenUrl = "https://" + hostname + ".suitetalk.api.netsuite.com/services/rest/auth/oauth2/v1/token";
                this.authorizeUrl = "https://" + hostname + ".app.netsuite.com/app/login/oauth2/authorize.nl";
                this.oauthType = OAuthSettings.OAuthType.OAUTH2;
            }
            // The end points follow WebServiceHost, as the SOAP and SuiteQL URLs do.
            this.tokenUrl = NetSuiteUtils.followWebServiceHost(p, this.tokenUrl);
            this.authorizeUrl = NetSuiteUtils.followWebServiceHost(p, this.authorizeUrl);
            this.requestTokenUrl = NetSuiteUtils.followWebServiceHost(p, this.requestTokenUrl);
        }
        else {
            this.oauthType = OAuthSettings.OAuthType.OAUTH1;
        }
        // The preset client is chosen only for OAuth 2.0 and only when the user supplied no client
        // id.
        if (this.oauthType == OAuthSettings.OAuthType.OAUTH2 && StringUtil.isNullOrEmpty(p.getProperty("oauthclientid"))) {
            this.usePreset = true;
        }
    }
    
    /**
     * Cookie entries added by applyCommon are removed first, and several properties are stored
     * under other names, for example oauthaccesstoken as tokenid and oauthclientid as consumerkey.
     */
    public static void applyProperties(final SearchResult r2, final Configuration p) throws OperationException {
        SearchParamsFactory.applyCommon(r2, p);
        r2.remove("cookiename");
        r2.remove("cookievalue");
        final String userName = p.getProperty("user");
        String accountId = p.getProperty("AccountId");
        // hostname keeps the AccountId as typed for the accountid entry, while accountId becomes
        // the lower-case, hyphenated form used only to build domain URLs.
        final String hostname = accountId;
        if (!StringUtil.isNullOrEmpty(hostname)) {
            accountId = hostname.toLowerCase().replace('_', '-');
        }
        // Copied even when unset, unlike the optional properties below.
        r2.set("UseSessions", p.getProperty("UseSessions"));
        if (!StringUtil.isNullOrEmpty(userName)) {
            r2.set("user", userName);
        }
        if (!StringUtil.isNullOrEmpty(p.getProperty("password"))) {
            r2.set("password", p.getProperty("password"));
        }
        if (!StringUtil.isNullOrEmpty(p.getProperty("TriggerWorkflows"))) {
            r2.set("triggerworkflows", p.getProperty("TriggerWorkflows"));
        }
        if (!StringUtil.isNullOrEmpty(hostname)) {
            r2.set("accountid", hostname);
        }
        if (!StringUtil.isNullOrEmpty(p.getProperty("WriteMetadataFiles"))) {
            r2.set("WriteMetadataFiles", p.getProperty("WriteMetadataFiles"));
        }
        if (!StringUtil.isNullOrEmpty(p.getProperty("NetsuiteMetadataFolder"))) {
            r2.set("netsuitemetadatafolder", p.getProperty("NetsuiteMetadataFolder"));
        }
        else {
            r2.set("netsuitemetadatafolder", p.getDefaultMetadataFolder());
        }
        if (!StringUtil.isNullOrEmpty(p.getProperty("RoleId"))) {
            r2.set("roleid", p.getProperty("RoleId"));
        }
        if (!StringUtil.isNullOrEmpty(p.getProperty("oauthaccesstoken"))) {
            r2.set("tokenid", p.getProperty("oauthaccesstoken"));
        }
        if (!StringUtil.isNullOrEmpty(p.getProperty("oauthaccesstokensecret"))) {
            r2.set("tokensecret", p.getProperty("oauthaccesstokensecret"));
        }
        if (!StringUtil.isNullOrEmpty(p.getProperty("oauthclientid"))) {
            r2.set("consumerkey", p.getProperty("oauthclientid"));
        }
        if (!StringUtil.isNullOrEmpty(p.getProperty("oauthclientsecret"))) {
            r2.set("consumersecret", p.getProperty("oauthclientsecret"));
        }
        if (!StringUtil.isNullOrEmpty(p.getProperty("Version"))) {
            String verId = p.getProperty("Version");
            // 46 is the code for '.', and a dot at position 0 is left alone; "2021.2" becomes
            // "2021_2", which is also the default when Version is empty.
            if (verId.indexOf(46) > 0) {
                verId = verId.replace('.', '_');
            }
            r2.set("nsversion", verId);
        }
        else {
            r2.set("nsversion", "2021_2");
        }
        // Read only after nsversion is set, so the default version takes part in the URL choice
        // below.
        final double ver = BaseCustomizer.getVersionDouble(r2);
        if (!StringUtil.isNullOrEmpty(p.getProperty("ApplicationId"))) {
            r2.set("applicationid", p.getProperty("ApplicationId"));
        }
        if (StringUtil.isNullOrEmpty(p.getProperty("Timeout"))) {
            r2.set("timeout", "300");
        }
        if (!StringUtil.isNullOrEmpty(p.getProperty("LogoutUnknownSessions"))) {
            r2.set("logoutunknownsessions", p.getProperty("LogoutUnknownSessions"));
        }
        if (!StringUtil.isNullOrEmpty(p.getProperty("CountWarningsAsErrors"))) {
            r2.set("warningAsError", p.getProperty("CountWarningsAsErrors"));
        }
        // Set after CountWarningsAsErrors, so WarningAsError wins when both are given.
        if (!StringUtil.isNullOrEmpty(p.getProperty("WarningAsError"))) {
            r2.set("warningAsError", p.getProperty("WarningAsError"));
        }
        if (!StringUtil.isNullOrEmpty(p.getProperty("DisableMandatoryCustomFieldValidation"))) {
            r2.set("disableMandatoryCustomFieldValidation", p.getProperty("DisableMandatoryCustomFieldValidation"));
        }
        if (!StringUtil.isNullOrEmpty(p.getProperty("IgnoreReadOnly"))) {
            r2.set("ignoreReadOnlyFields", p.getProperty("IgnoreReadOnly"));
        }
        if (!StringUtil.isNullOrEmpty(p.getProperty("UseAggregatePostfix"))) {
            r2.set("useaggregatepostfix", p.getProperty("UseAggregatePostfix"));
        }
        String wsUrl = "";
        String rUrl = "";
        String sUrl = "";
        // For the SuiteQL schema all three URLs stay empty, and the empty strings are still
        // written back below, replacing any cached values.
        if (!StringUtil.equalsIgnoreCase(p.getProperty("schema"), "SuiteQL")) {
            // A test file with a version below 2020.0 pins the URLs to fixed hosts.
            if (!StringUtil.isNullOrEmpty(p.getProperty("HTTPTestFile")) && ver < 2020.0) {
                wsUrl = "https://na1.webservices.netsuite.com";
                rUrl = "https://na1.rest.netsuite.com";
                sUrl = "https://na1.system.netsuite.com";
            }
            else if (!StringUtil.isNullOrEmpty(p.getProperty("WebServiceHost"))) {
                wsUrl = p.getProperty("WebServiceHost");
                if (!wsUrl.toLowerCase().startsWith("http://") && !wsUrl.toLowerCase().startsWith("https://")) {
                    wsUrl = "https://" + wsUrl;
                }
                // Keep only scheme and host.
                if (wsUrl.substring(8).indexOf(47) > -1) {
                    wsUrl = wsUrl.substring(0, wsUrl.substring(8).indexOf(47) + 8);
                }
                // The REST and system URLs of the account follow the host too.
                rUrl = wsUrl;
                sUrl = wsUrl;
            }
            else {
                // URLs cached by an earlier call are reused only when all three are present;
                // otherwise all three are rebuilt from the account label.
                if (!StringUtil.isNullOrEmpty(p.getProperty("_webservicesurl"))) {
                    wsUrl = p.getProperty("_webservicesurl");
                    rUrl = p.getProperty("_resturl");
                    sUrl = p.getProperty("_systemurl");
                }
                if (StringUtil.isNullOrEmpty(wsUrl) || StringUtil.isNullOrEmpty(rUrl) || StringUtil.isNullOrEmpty(sUrl)) {
                    final ServiceUrls domains = buildDomainUrls(accountId);
                    wsUrl = domains.webServicesUrl;
                    rUrl = domains.restUrl;
                    sUrl = domains.systemUrl;
                }
            }
        }
        r2.set("resturl", rUrl);
        // Writing the URLs back to the Configuration is what lets the next call take the cached
        // branch above.
        p.set("_resturl", rUrl);
        r2.set("systemurl", sUrl);
        p.set("_systemurl", sUrl);
        r2.set("webservicesurl", wsUrl);
        p.set("_webservicesurl", wsUrl);
    }
    
    // Derives a file-safe session name from the user or access token and the account.
    public static String buildSessionName(final Configuration p) {
        String cachedSessionName = "";
        // SessionFile is used as given apart from the final lower-casing; user with AccountId
        // comes before the access-token form.
        if (!StringUtil.isNullOrEmpty(p.getProperty("SessionFile"))) {
            cachedSessionName = p.getProperty("SessionFile");
        }
        else if (!StringUtil.isNullOrEmpty(p.getProperty("user")) && !StringUtil.isNullOrEmpty(p.getProperty("AccountId"))) {
            try {
                cachedSessionName = "netsuitesession_" + StringUtil.hash("jdbc_" + p.getProperty("user") + "|" + p.getProperty("AccountId"));
                // Removes '/', '?', '<', '>' and '|', then truncates to 50 characters; if hashing
                // throws, the name stays empty.
                cachedSessionName = cachedSessionName.replaceAll("[\\/\\?<>|]", "");
                if (cachedSessionName.length() > 50) {
                    cachedSessionName = cachedSessionName.substring(0, 50);
                }
            }
            catch (Exception ex) {}
        }
        else if (!StringUtil.isNullOrEmpty(p.getProperty("oauthaccesstoken")) && !StringUtil.isNullOrEmpty(p.getProperty("AccountId"))) {
            try {
                cachedSessionName = "netsuitesession_" + StringUtil.hash("jdbc_" + p.getProperty("oauthaccesstoken") + "|" + p.getProperty("AccountId"));
                cachedSessionName = cachedSessionName.replaceAll("[\\/\\?<>|]", "");
                if (cachedSessionName.length() > 50) {
                    cachedSessionName = cachedSessionName.substring(0, 50);
                }
            }
            catch (Exception ex2) {}
        }
        // An empty result means neither combination of properties was present.
        return cachedSessionName.toLowerCase();
    }
    
    /**
     * Sessions default to on, but turn off when there is no password or when an access token
     * exists, and also at version 2020.0 or later. Example: password only, version 2019.2, gives
     * true. The version comes from r2 when given, otherwise from the Configuration.
     */
    public static boolean useSessions(final Configuration p, final SearchResult r2) throws OperationException {
        boolean sessions = p.getBooleanProperty("usesessions", true);
        if (sessions && (StringUtil.isNullOrEmpty(p.getProperty("password")) || !StringUtil.isNullOrEmpty(p.getProperty("oauthaccesstoken")))) {
            sessions = false;
        }
        if (sessions) {
            double ver = 0.0;
            if (r2 != null) {
                ver = BaseCustomizer.getVersionDouble(r2);
            }
            else {
                ver = BaseCustomizer.parseVersion(BaseCustomizer.getVersionString(p));
            }
            if (ver >= 2020.0) {
                sessions = false;
            }
        }
        return sessions;
    }
    
    public static int maxConcurrentSessions(final ConnectorRequest ws, final Configuration p, final SearchResult r2) throws OperationException {
        // A non-zero configured value is kept as is; only 0 triggers a query of the account limit,
        // and only outside SuiteQL, for token-style auth at version 2020.0 or later.
        int maxCs = p.getIntProperty("MaximumConcurrentSessions", 0);
        if (maxCs == 0 && !StringUtil.equalsIgnoreCase("SuiteQL", p.getProperty("schema")) && (StringUtil.isNullOrEmpty(p.getProperty("password")) || !StringUtil.isNullOrEmpty(p.getProperty("oauthaccesstoken"))) && BaseCustomizer.getVersionDouble(r2) >= 2020.0) {
            final SessionLimitQuery lc = new SessionLimitQuery();
            try {
                final SessionLimitResult lr = lc.fetch(ws, r2);
                // A BadRole status leaves the value at 0, which the floor below turns into 1.
                if (!lr.status.equals("BadRole")) {
                    maxCs = lr.maxSessions;
                }
            }
            catch (Exception ex) {
                // Only login failures propagate; any other lookup error falls back to the floor of
                // 1.
                if (StringUtil.contains(StringUtil.getMessage(ex), "Invalid login attempt", true)) {
                    throw ex;
                }
            }
        }
        // Zero and negative values both end up as 1.
        if (maxCs < 1) {
            maxCs = 1;
        }
        return maxCs;
    }
    
    /**
     * Builds all three base URLs from one account label, each with a different service domain.
     */
    private static ServiceUrls buildDomainUrls(final String domain) {
        final ServiceUrls rv = new ServiceUrls();
        rv.webServicesUrl = "https://" + domain + ".suitetalk.api.netsuite.com";
        rv.restUrl = "https://" + domain + ".restlets.api.netsuite.com";
        rv.systemUrl = "https://" + domain + ".app.netsuite.com";
        return rv;
    }
    
    public static void checkPasswordAuth(final Configuration p) throws OperationException {
        // Example: version 2020.2 with a password and no access token throws, while 2020.1 passes.
        if (BaseCustomizer.parseVersion(BaseCustomizer.getVersionString(p)) >= 2020.2 && StringUtil.isNullOrEmpty(p.getProperty("oauthaccesstoken")) && !StringUtil.isNullOrEmpty(p.getProperty("password"))) {
            throw ErrorFactory.createMessageException(327683, "User/password authentication has been discontinued by NetSuite as of the 2020.2 version. Either change the version connection property to a lower value, or switch to OAuth / Token Based Authentication.", ErrorCategory.DATA_SOURCE);
        }
    }
    
    public static String resolveOAuthVersion(final Configuration p) throws OperationException {
        String oauthVersion = p.getProperty("OAuthVersion");
        final String schema = p.getProperty("Schema");
        // Empty or auto picks 1.0 for SuiteTalk and 2.0 for any other schema.
        if (StringUtil.isNullOrEmpty(oauthVersion) || StringUtil.equalsIgnoreCase(oauthVersion, "auto")) {
            if (StringUtil.equalsIgnoreCase(schema, "SuiteTalk")) {
                oauthVersion = "1.0";
            }
            else {
                oauthVersion = "2.0";
            }
        }
        // The check runs before the token override below, so SuiteTalk with an explicit 2.0 throws
        // even when token and secret are both set.
        if (StringUtil.equalsIgnoreCase(schema, "SuiteTalk") && StringUtil.equalsIgnoreCase(oauthVersion, "2.0")) {
            throw ConnectorException.create(new ErrorBuilder.MessageBuilder().setCategory(ErrorCategory.OAUTH).setCode(327683).setMessage("OAuth 2.0 is not available for the SuiteTalk schema").build());
        }
        // Both the access token and its secret must be present to force 1.0.
        if (!StringUtil.isNullOrEmpty(p.getProperty("oauthaccesstokensecret")) && !StringUtil.isNullOrEmpty(p.getProperty("oauthaccesstoken"))) {
            oauthVersion = "1.0";
        }
        return oauthVersion;
    }
    
    /**
     * A space-separated list in which each entry must be restlets or rest_webservices, ignoring
     * case. Example: "restlets email" fails at email, while null or empty is returned unchanged.
     */
    public static String validateScope(final String s) throws OperationException {
        if (!StringUtil.isNullOrEmpty(s)) {
            final String[] scopes = StringUtil.split(s, " ");
            for (int i = 0; i < scopes.length; ++i) {
                if (!StringUtil.equalsIgnoreCase("restlets", scopes[i])) {
                    if (!StringUtil.equalsIgnoreCase("rest_webservices", scopes[i])) {
                        throw ConnectorException.create(new ErrorBuilder.MessageBuilder().setCategory(ErrorCategory.OAUTH).setCode(327683).setMessage("Incorrect value for scope: " + scopes[i] + " . The available values are 'restlets', 'rest_webservices'").build());
                    }
                }
            }
        }
        return s;
    }
    
    public static void validateAuthScheme(final Configuration p) throws OperationException {
        final String authScheme = p.getProperty("authscheme");
        // Token requires all four client and access values; OAuth is rejected only for SuiteTalk,
        // and any other scheme passes.
        if (StringUtil.equalsIgnoreCase(authScheme, "Token")) {
            SearchParamsFactory.requireProperty((Configuration)p, "oauthclientid");
            SearchParamsFactory.requireProperty((Configuration)p, "oauthclientsecret");
            SearchParamsFactory.requireProperty((Configuration)p, "oauthaccesstoken");
            SearchParamsFactory.requireProperty((Configuration)p, "oauthaccesstokensecret");
        }
        else if (StringUtil.equalsIgnoreCase(authScheme, "OAuth") && StringUtil.equalsIgnoreCase(p.getProperty("schema"), "SuiteTalk")) {
            throw ErrorFactory.createMessageException(327683, "Only the Token and Basic auth schemes are allowed for SuiteTalk.", ErrorCategory.DATA_SOURCE);
        }
    }
}
