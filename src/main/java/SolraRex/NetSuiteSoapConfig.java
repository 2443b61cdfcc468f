package SolraRex;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The base of the SOAP operations: the request the operation runs with, the SOAP call it builds
 * (soapStub) and what every call needs: the required inputs, the web services URL and endpoint of
 * the version, the sign-in header (a token passport, or a passport with the application id, or the
 * session cookies the inputs carry), the preferences header and the SOAP schema of the version.
 *
 * The inputs read are those NetSuiteProperties2.applyProperties sets: webservicesurl, nsversion,
 * accountid, user, password, roleid, applicationid, consumerkey, consumersecret, tokenid,
 * tokensecret, warningAsError, ignoreReadOnlyFields, disableMandatoryCustomFieldValidation,
 * triggerworkflows, netsuitemetadatafolder, WriteMetadataFiles and timeout.
 */
public class NetSuiteSoapConfig {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String NONCE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    protected ConnectorRequest request;
    protected SoapRequest soapStub;

    /**
     * Refuses a missing or empty input.
     */
    protected void checkRequired(String name) throws OperationException {
        if (StringUtil.isNullOrEmpty(request.getInput(name))) {
            throw ErrorFactory.createMessageException(393219, "Input {0} is required.", ErrorCategory.DATA_SOURCE, name);
        }
    }

    /**
     * Refuses an input that has no value i, or an empty one.
     */
    protected void checkRequiredField(String name, int i) throws OperationException {
        if (StringUtil.isNullOrEmpty(request.getInputAt(name, i))) {
            throw ErrorFactory.createMessageException(393219, "Input {0} is required.", ErrorCategory.DATA_SOURCE, name);
        }
    }

    /**
     * Makes sure the SOAP schema of the request's version (nsversion) is loaded: the first time, its
     * WSDL and XSDs are read from the metadata folder or downloaded from the web services URL (see
     * SchemaConfig), and the version's types become available through NamespaceParser.
     */
    protected void validateRequest(ConnectorRequest request) throws OperationException {
        String version = request.getInput("nsversion");
        if (StringUtil.isNullOrEmpty(version)) {
            throw ErrorFactory.createMessageException(393219, "Input {0} is required.", ErrorCategory.DATA_SOURCE, "nsversion");
        }
        if (NamespaceParser.getNamespaces(version) != null) {
            return;
        }
        this.request = request;
        SchemaConfig config = new SchemaConfig(request, getWebServicesUrl(), version);
        new SchemaImporter().importSchemas(logger(request), config, NamespaceParser.registry(), false);
    }

    /**
     * Starts the SOAP call of the operation, with the sign-in header.
     */
    protected void initialize() throws OperationException {
        configureStub(true);
    }

    /**
     * Starts the SOAP call of the operation: the namespaces of the version's platform messages,
     * core and common types are declared as platformMsgs, platformCore and platformCommon. With
     * authenticate, the call signs in: with a token passport when the token credentials are given,
     * otherwise with a passport when the user and password are given (the application id going in
     * an applicationInfo header); the session cookies the inputs carry are sent in either case.
     */
    protected void configureStub(boolean authenticate) throws OperationException {
        soapStub = new SoapRequest(request);
        String version = StringUtil.valueOrDefault(request.getInput("nsversion"), "");
        soapStub.addNamespace("platformMsgs", "urn:messages_" + version + ".platform.webservices.netsuite.com");
        soapStub.addNamespace("platformCore", "urn:core_" + version + ".platform.webservices.netsuite.com");
        soapStub.addNamespace("platformCommon", "urn:common_" + version + ".platform.webservices.netsuite.com");
        if (!authenticate) {
            return;
        }
        if (hasTokenCredentials(request)) {
            soapStub.addHeader(buildTokenPassport());
        } else {
            if (!StringUtil.isNullOrEmpty(request.getInput("user")) && !StringUtil.isNullOrEmpty(request.getInput("password"))) {
                soapStub.addHeader(buildPassport());
            }
            soapStub.addHeader(buildApplicationInfoHeader());
        }
    }

    /**
     * The web services URL (webservicesurl): the scheme and host of the service, without a path.
     */
    protected String getWebServicesUrl() throws OperationException {
        String url = StringUtil.valueOrDefault(request.getInput("webservicesurl"), "").trim();
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        int scheme = url.indexOf("://");
        if (scheme > 0 && url.indexOf('/', scheme + 3) > 0) {
            throw ErrorFactory.createMessageException(327683,
                    "Subdirectories cannot be specified in the Web services URL. Use only the root, for example, webservices.na1.netsuite.com.",
                    ErrorCategory.DATA_SOURCE);
        }
        return url;
    }

    /**
     * The SOAP endpoint of the version: the web services URL followed by
     * /services/NetSuitePort_{nsversion}.
     */
    protected String getEndpointUrl() throws OperationException {
        return getWebServicesUrl() + "/services/NetSuitePort_" + request.getInput("nsversion");
    }

    /**
     * The platform messages namespace of the request's version.
     */
    protected String messagesNamespace() {
        return String.format("urn:messages_%1$s.platform.webservices.netsuite.com", request.getInput("nsversion"));
    }

    /**
     * Makes one signed-in call of operation with the preferences header and the given body, to
     * the version's endpoint, and returns the response. The account (accountid) is required.
     */
    protected String sendMessage(String operation, String body) throws OperationException {
        return sendMessage(operation, body, "");
    }

    /**
     * As sendMessage(operation, body), with more header entries after the preferences header.
     */
    protected String sendMessage(String operation, String body, String header) throws OperationException {
        initialize();
        soapStub.setUrl(getWebServicesUrl());
        soapStub.setOperation(operation);
        soapStub.setNamespace(messagesNamespace());
        soapStub.setHeader(soapStub.getHeader() + buildPreferencesHeader(request) + header);
        if (StringUtil.isNullOrEmpty(request.getInput("accountid"))) {
            throw ErrorFactory.createMessageException(327683, "An account must be specified in order to login to NetSuite.", ErrorCategory.DATA_SOURCE, new Object[0]);
        }
        soapStub.setBody(body);
        soapStub.setUrl(getEndpointUrl());
        return soapStub.send();
    }

    /**
     * The preferences header of the call, from the inputs warningAsError, ignoreReadOnlyFields,
     * disableMandatoryCustomFieldValidation and triggerworkflows (sent as
     * runServerSuiteScriptAndTriggerWorkflows); "" when none is given.
     */
    protected String buildPreferencesHeader(ConnectorRequest request) {
        StringBuilder preferences = new StringBuilder();
        appendPreference(preferences, "warningAsError", request.getInput("warningAsError"));
        appendPreference(preferences, "disableMandatoryCustomFieldValidation", request.getInput("disableMandatoryCustomFieldValidation"));
        appendPreference(preferences, "ignoreReadOnlyFields", request.getInput("ignoreReadOnlyFields"));
        appendPreference(preferences, "runServerSuiteScriptAndTriggerWorkflows", request.getInput("triggerworkflows"));
        if (preferences.length() == 0) {
            return "";
        }
        return "    <platformMsgs:preferences>\r\n" + preferences + "    </platformMsgs:preferences>\r\n";
    }

    /**
     * The searchPreferences header: bodyFieldsOnly (input bodyfieldsonly) and returnSearchColumns
     * (input returnsearchcolumns), true unless given, and pageSize (input pagesize), which must be
     * from 10 to 1000 when given.
     */
    protected String buildSearchPreferences(ConnectorRequest request) throws OperationException {
        StringBuilder preferences = new StringBuilder();
        preferences.append("    <platformMsgs:searchPreferences>\r\n");
        preferences.append("      <platformMsgs:bodyFieldsOnly>").append(StringUtil.toBoolean(request.getInput("bodyfieldsonly"), true)).append("</platformMsgs:bodyFieldsOnly>\r\n");
        preferences.append("      <platformMsgs:returnSearchColumns>").append(StringUtil.toBoolean(request.getInput("returnsearchcolumns"), true)).append("</platformMsgs:returnSearchColumns>\r\n");
        if (!StringUtil.isNullOrEmpty(request.getInput("pagesize"))) {
            int pageSize = StringUtil.toInt(request.getInput("pagesize"), 0);
            if (pageSize < 10 || pageSize > 1000) {
                throw ErrorFactory.createMessageException(327683, "The page size for searches must be at least 10 and can be no greater than 1000.", ErrorCategory.DATA_SOURCE);
            }
            preferences.append("      <platformMsgs:pageSize>").append(pageSize).append("</platformMsgs:pageSize>\r\n");
        }
        preferences.append("    </platformMsgs:searchPreferences>\r\n");
        return preferences.toString();
    }

    private static void appendPreference(StringBuilder preferences, String name, String value) {
        if (!StringUtil.isNullOrEmpty(value)) {
            preferences.append("      <platformMsgs:").append(name).append(">")
                    .append(StringUtil.toBoolean(value, false) ? "true" : "false")
                    .append("</platformMsgs:").append(name).append(">\r\n");
        }
    }

    /**
     * The applicationInfo header with the application id (applicationid); "" when none is given.
     */
    protected String buildApplicationInfoHeader() {
        String applicationId = request.getInput("applicationid");
        if (StringUtil.isNullOrEmpty(applicationId)) {
            return "";
        }
        return "    <platformMsgs:applicationInfo>\r\n"
                + "      <platformMsgs:applicationId>" + StringUtil.escapeXml(applicationId) + "</platformMsgs:applicationId>\r\n"
                + "    </platformMsgs:applicationInfo>\r\n";
    }

    /**
     * Whether the request carries the four token credentials: consumer key and secret, token and
     * token secret.
     */
    protected boolean hasTokenCredentials(ConnectorRequest request) {
        return !StringUtil.isNullOrEmpty(request.getInput("consumerkey"))
                && !StringUtil.isNullOrEmpty(request.getInput("consumersecret"))
                && !StringUtil.isNullOrEmpty(request.getInput("tokenid"))
                && !StringUtil.isNullOrEmpty(request.getInput("tokensecret"));
    }

    /**
     * A token passport header for one call: the account, consumer key and token, a fresh nonce and
     * the time in seconds, signed with HMAC-SHA256 over account&amp;consumerKey&amp;token&amp;nonce&amp;timestamp
     * with the key consumerSecret&amp;tokenSecret (base64).
     */
    protected String buildTokenPassport() throws OperationException {
        String account = StringUtil.valueOrDefault(request.getInput("accountid"), "");
        String consumerKey = request.getInput("consumerkey");
        String token = request.getInput("tokenid");
        String nonce = newNonce();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        String signature = sign(account + "&" + consumerKey + "&" + token + "&" + nonce + "&" + timestamp,
                request.getInput("consumersecret") + "&" + request.getInput("tokensecret"));
        return "    <platformMsgs:tokenPassport>\r\n"
                + "      <platformCore:account>" + StringUtil.escapeXml(account) + "</platformCore:account>\r\n"
                + "      <platformCore:consumerKey>" + StringUtil.escapeXml(consumerKey) + "</platformCore:consumerKey>\r\n"
                + "      <platformCore:token>" + StringUtil.escapeXml(token) + "</platformCore:token>\r\n"
                + "      <platformCore:nonce>" + nonce + "</platformCore:nonce>\r\n"
                + "      <platformCore:timestamp>" + timestamp + "</platformCore:timestamp>\r\n"
                + "      <platformCore:signature algorithm=\"HMAC_SHA256\">" + signature + "</platformCore:signature>\r\n"
                + "    </platformMsgs:tokenPassport>\r\n";
    }

    /**
     * A passport header: the user's email and password, the account and, when given, the role.
     */
    private String buildPassport() {
        String role = request.getInput("roleid");
        return "    <platformMsgs:passport>\r\n"
                + "      <platformCore:email>" + StringUtil.escapeXml(request.getInput("user")) + "</platformCore:email>\r\n"
                + "      <platformCore:password>" + StringUtil.escapeXml(request.getInput("password")) + "</platformCore:password>\r\n"
                + "      <platformCore:account>" + StringUtil.escapeXml(StringUtil.valueOrDefault(request.getInput("accountid"), "")) + "</platformCore:account>\r\n"
                + (StringUtil.isNullOrEmpty(role) ? "" : "      <platformCore:role internalId=\"" + StringUtil.escapeXml(role) + "\"/>\r\n")
                + "    </platformMsgs:passport>\r\n";
    }

    private static String newNonce() {
        StringBuilder nonce = new StringBuilder(20);
        for (int i = 0; i < 20; i++) {
            nonce.append(NONCE_CHARS.charAt(RANDOM.nextInt(NONCE_CHARS.length())));
        }
        return nonce.toString();
    }

    private static String sign(String text, String key) throws OperationException {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw ConnectorException.wrap(e, ErrorCategory.DATA_SOURCE);
        }
    }

    /**
     * Makes an HTTP GET of a REST resource with the settings of request; its response is read with
     * a ResponseReader and then closed.
     */
    protected HttpResponse createPort(HttpRequest request) throws OperationException {
        return new HttpResponse(request);
    }

    private static Logger2 logger(ConnectorRequest request) {
        Object connection = request.getAttribute("connection");
        return connection instanceof Configuration ? ((Configuration) connection).getLogger() : null;
    }
}
