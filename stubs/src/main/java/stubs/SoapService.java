/*
 * Stand-in for the NetSuite service (stubs/): not part of the driver. Reads one SOAP request,
 * checks who sends it (passport, tokenPassport, session cookie or an OAuth 2.0 Bearer token of
 * OAuth) and answers it from the store.
 *
 * Answered: login, logout, getDataCenterUrls, getServerTime, getAccountGovernanceInfo,
 * getIntegrationGovernanceInfo, getCustomizationId, getList, (in Search) search, searchMoreWithId,
 * get, getAll and getDeleted, and (in Write) add, update, upsert, delete, their List and async List
 * forms, checkAsyncStatus, getAsyncResult, attach and detach; (in Files) the checks of an add of
 * a File, (in Initialize) initialize and (in SavedSearches) getSavedSearch. Any other operation
 * gets a fault. Rates answers getPostingTransactionSummary, getConsolidatedExchangeRate,
 * getBudgetExchangeRate and the searches of ConsolidatedExchangeRate.
 * A later operation is one more case in answer() and a method that writes its response; records
 * are written by appendRecord.
 */
package stubs;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

final class SoapService {

    /** How far a tokenPassport timestamp may be from the stand-in's clock, in seconds. */
    static final long TIMESTAMP_WINDOW = 900;

    private static final Pattern MESSAGES_NS = Pattern.compile("urn:messages_(\\d{4}_\\d+)\\.platform\\.webservices\\.netsuite\\.com");
    private static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");

    /** A SOAP fault; detailType and code make the NetSuite fault detail (none for a client fault). */
    static final class Fault extends Exception {
        final String faultCode;
        final String detailType;
        final String code;

        Fault(String faultCode, String detailType, String code, String message) {
            super(message);
            this.faultCode = faultCode;
            this.detailType = detailType;
            this.code = code;
        }

        static Fault client(String message) {
            return new Fault("soapenv:Client", null, null, message);
        }

        static Fault invalidCredentials() {
            return new Fault("soapenv:Server.userException", "invalidCredentialsFault", "INVALID_LOGIN_CREDENTIALS",
                "You have entered an invalid email address or password. Please try again.");
        }

        static Fault invalidLoginAttempt() {
            return new Fault("soapenv:Server.userException", "invalidCredentialsFault", "INVALID_LOGIN_ATTEMPT", "Invalid login attempt.");
        }

        static Fault sessionTimedOut() {
            return new Fault("soapenv:Server.userException", "invalidSessionFault", "SESSION_TIMED_OUT",
                "Your connection has timed out. Please log in again.");
        }
    }

    /** The answer to one request. */
    static final class Answer {
        int status = 200;
        String body;
        String setCookie;
    }

    /** Who sent a request. */
    private static final class Principal {
        Store.User user;
        Store.Role role;
        Store.Token token;
    }

    private final Store store;
    private final Search search;
    private final Write write;
    private final Rates rates;

    SoapService(Store store) {
        this.store = store;
        this.search = new Search(store, this);
        this.write = new Write(store, this);
        this.rates = new Rates(store, this);
    }

    /**
     * Answers one SOAP POST.
     * @param base the stand-in's base URL as the client reached it (for getDataCenterUrls)
     * @param sessionId the JSESSIONID cookie of the request, or null
     */
    Answer answer(byte[] request, String base, String sessionId) {
        return answer(request, base, sessionId, null);
    }

    /**
     * Answers one SOAP POST whose HTTP Authorization header may carry an OAuth 2.0 access token
     * ("Bearer <token>") the OAuth token end point issued: it signs the call in as that token's user
     * when the SOAP header has no passport.
     */
    Answer answer(byte[] request, String base, String sessionId, String authorization) {
        Answer a = new Answer();
        String v = null;
        try {
            Element env = parse(request);
            Element header = Xml.child(env, "Header");
            Element body = Xml.child(env, "Body");
            if (!Xml.localName(env).equals("Envelope") || body == null || Xml.children(body).isEmpty()) {
                throw Fault.client("The request is not a SOAP envelope with a body.");
            }
            Element op = Xml.children(body).get(0);
            store.calls.merge(Xml.localName(op), 1, Integer::sum);
            String ns = op.getNamespaceURI() == null ? "" : op.getNamespaceURI();
            Matcher m = MESSAGES_NS.matcher(ns);
            if (!m.matches()) {
                throw Fault.client("No such operation '" + Xml.localName(op) + "' in namespace '" + ns + "'");
            }
            v = m.group(1);
            StringBuilder sb = new StringBuilder();
            switch (Xml.localName(op)) {
                case "login":
                    Principal p = checkPassport(Xml.child(op, "passport"));
                    Store.Session s = store.openSession(p.user, p.role);
                    a.setCookie = "JSESSIONID=" + s.id + "; Path=/; HttpOnly";
                    login(sb, v, p);
                    break;
                case "logout":
                    if (store.session(sessionId) == null) {
                        throw Fault.sessionTimedOut();
                    }
                    store.closeSession(sessionId);
                    sb.append("<logoutResponse xmlns=\"").append(SchemaWriter.messagesNs(v)).append("\"><sessionResponse>")
                        .append("<platformCore:status isSuccess=\"true\" xmlns:platformCore=\"").append(SchemaWriter.coreNs(v)).append("\"/>")
                        .append("</sessionResponse></logoutResponse>");
                    break;
                case "getDataCenterUrls":
                    getDataCenterUrls(sb, v, op, base);
                    break;
                default:
                    answerSignedIn(sb, v, op, authenticate(header, sessionId, authorization));
            }
            a.body = envelope(v, sb.toString());
        } catch (Fault f) {
            a.status = 500;
            a.body = envelope(v, fault(f, v));
        } catch (RuntimeException e) {
            // a fault of the stand-in itself: told to the client as a server fault
            e.printStackTrace();
            a.status = 500;
            a.body = envelope(v, fault(new Fault("soapenv:Server", null, null, "The stand-in failed: " + e), v));
        }
        return a;
    }

    private void answerSignedIn(StringBuilder sb, String v, Element op, Principal p) throws Fault {
        switch (Xml.localName(op)) {
            case "getServerTime":
                result(sb, v, "getServerTime", "<platformCore:serverTime>"
                    + ZonedDateTime.now(ZoneId.of("America/Los_Angeles")).format(SERVER_TIME) + "</platformCore:serverTime>");
                break;
            case "getAccountGovernanceInfo":
                result(sb, v, "getAccountGovernanceInfo", "<platformCore:accountGovernanceInfo>"
                    + "<platformCore:accountConcurrencyLimit>" + store.concurrencyLimit + "</platformCore:accountConcurrencyLimit>"
                    + "<platformCore:unallocatedConcurrencyLimit>" + store.unallocatedConcurrencyLimit + "</platformCore:unallocatedConcurrencyLimit>"
                    + "</platformCore:accountGovernanceInfo>");
                break;
            case "getIntegrationGovernanceInfo":
                getIntegrationGovernanceInfo(sb, v, op, p);
                break;
            case "getCustomizationId":
                getCustomizationId(sb, v, op);
                break;
            case "getList":
                getList(sb, v, op);
                break;
            case "search":
                if (Rates.answersSearch(op)) {
                    rates.search(sb, v, op);
                } else {
                    search.search(sb, v, op);
                }
                break;
            case "getPostingTransactionSummary":
                rates.getPostingTransactionSummary(sb, v, op);
                break;
            case "getConsolidatedExchangeRate":
                rates.getConsolidatedExchangeRate(sb, v, op);
                break;
            case "getBudgetExchangeRate":
                rates.getBudgetExchangeRate(sb, v, op);
                break;
            case "searchMoreWithId":
                search.searchMoreWithId(sb, v, op);
                break;
            case "get":
                search.get(sb, v, op);
                break;
            case "getAll":
                search.getAll(sb, v, op);
                break;
            case "getDeleted":
                search.getDeleted(sb, v, op);
                break;
            case "getSavedSearch":
                new SavedSearches(store).getSavedSearch(sb, v, op);
                break;
            case "add":
                // a File record is checked and completed by Files, any other goes to Write
                new Files(store).add(sb, v, op, write);
                break;
            case "addList": case "update": case "updateList": case "upsert": case "upsertList": case "delete": case "deleteList":
                write.write(sb, v, op);
                break;
            case "initialize":
                new Initialize(store, this).initialize(sb, v, op);
                break;
            case "asyncAddList": case "asyncUpdateList": case "asyncUpsertList": case "asyncDeleteList":
                write.async(sb, v, op);
                break;
            case "checkAsyncStatus":
                write.checkAsyncStatus(sb, v, op);
                break;
            case "getAsyncResult":
                write.getAsyncResult(sb, v, op);
                break;
            case "attach": case "detach":
                write.attach(sb, v, op);
                break;
            default:
                throw Fault.client("No such operation '" + Xml.localName(op) + "'");
        }
    }

    private static Element parse(byte[] request) throws Fault {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(request));
            return doc.getDocumentElement();
        } catch (Exception e) {
            throw Fault.client("org.xml.sax.SAXException: " + e.getMessage());
        }
    }

    // ---- who sends the request

    /** A tokenPassport header, a passport header, an issued Bearer token, or else the session of the cookie. */
    private Principal authenticate(Element header, String sessionId, String authorization) throws Fault {
        Principal found = null;
        if (header != null) {
            for (Element h : Xml.children(header)) {
                if (Xml.localName(h).equals("tokenPassport")) {
                    Principal p = checkToken(h);
                    found = found == null ? p : found;
                }
            }
            if (found == null && Xml.child(header, "passport") != null) {
                found = checkPassport(Xml.child(header, "passport"));
            }
        }
        if (found == null && authorization != null && authorization.trim().regionMatches(true, 0, "Bearer ", 0, 7)) {
            if (!store.bearerValid(authorization.trim().substring(7).trim())) {
                throw Fault.invalidCredentials();
            }
            found = new Principal();
            // Any Bearer token that bearerValid accepts signs the call in as the first user of the
            // store, with that user's role, and leaves the principal's token null; the real
            // service instead runs the call as the user and role the token was authorized for.
            found.user = store.users.get(0);
            found.role = found.user.role;
        }
        if (found == null) {
            Store.Session s = store.session(sessionId);
            if (s == null) {
                throw Fault.sessionTimedOut();
            }
            found = new Principal();
            found.user = s.user;
            found.role = s.role;
        }
        return found;
    }

    /** email, password, account and an optional role internalId, as login and the passport header send them. */
    private Principal checkPassport(Element passport) throws Fault {
        if (passport == null) {
            throw Fault.invalidCredentials();
        }
        String email = Xml.childText(passport, "email");
        String password = Xml.child(passport, "password") == null ? null : Xml.child(passport, "password").getTextContent();
        String account = Xml.childText(passport, "account");
        Element roleEl = Xml.child(passport, "role");
        String roleId = roleEl == null ? null : Xml.emptyToNull(Xml.attr(roleEl, "internalId"));
        Store.User user = email == null || password == null ? null : store.signIn(email, password);
        // Each stored user has one role here, so a passport's role internalId must match that one
        // role; the real service lets a user sign in under any of the roles they hold.
        if (user == null || !store.accountId.equalsIgnoreCase(account) || (roleId != null && !roleId.equals(user.role.id))) {
            throw Fault.invalidCredentials();
        }
        Principal p = new Principal();
        p.user = user;
        p.role = user.role;
        return p;
    }

    /**
     * account, consumerKey, token, nonce, timestamp and signature, the signature being the base64
     * HMAC-SHA256 of account&consumerKey&token&nonce&timestamp under consumerSecret&tokenSecret.
     * A nonce counts once per token and timestamp.
     */
    private Principal checkToken(Element tp) throws Fault {
        String account = Xml.childText(tp, "account");
        String consumerKey = Xml.childText(tp, "consumerKey");
        String tokenId = Xml.childText(tp, "token");
        String nonce = Xml.childText(tp, "nonce");
        String timestamp = Xml.childText(tp, "timestamp");
        Element sig = Xml.child(tp, "signature");
        if (account == null || consumerKey == null || tokenId == null || nonce == null || nonce.isEmpty() || timestamp == null || sig == null) {
            throw Fault.invalidLoginAttempt();
        }
        Store.Token token = store.tokens.get(tokenId);
        if (!store.accountId.equalsIgnoreCase(account) || token == null || !token.integration.consumerKey.equals(consumerKey)
                || !"HMAC_SHA256".equals(Xml.attr(sig, "algorithm"))) {
            throw Fault.invalidLoginAttempt();
        }
        long ts;
        try {
            ts = Long.parseLong(timestamp);
        } catch (NumberFormatException e) {
            throw Fault.invalidLoginAttempt();
        }
        if (Math.abs(System.currentTimeMillis() / 1000 - ts) > TIMESTAMP_WINDOW) {
            throw Fault.invalidLoginAttempt();
        }
        String expected = sign(account + "&" + consumerKey + "&" + tokenId + "&" + nonce + "&" + timestamp,
            token.integration.consumerSecret + "&" + token.secret);
        if (!MessageDigest.isEqual(expected.getBytes(StandardCharsets.US_ASCII), sig.getTextContent().trim().getBytes(StandardCharsets.US_ASCII))) {
            throw Fault.invalidLoginAttempt();
        }
        if (!store.useNonce(tokenId, nonce, timestamp)) {
            throw Fault.invalidLoginAttempt();
        }
        Principal p = new Principal();
        p.user = token.user;
        p.role = token.role;
        p.token = token;
        return p;
    }

    /** base64 of HMAC-SHA256 of the text under the key. */
    static String sign(String text, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- responses

    private static String envelope(String v, String body) {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"")
            .append(" xmlns:xsi=\"").append(Xml.XSI).append("\">");
        if (v != null) {
            sb.append("<soapenv:Header><platformMsgs:documentInfo xmlns:platformMsgs=\"").append(SchemaWriter.messagesNs(v)).append("\">")
                .append("<platformMsgs:nsId>WEBSERVICES_STANDIN_").append(Long.toHexString(ThreadLocalRandom.current().nextLong() & Long.MAX_VALUE))
                .append("</platformMsgs:nsId></platformMsgs:documentInfo></soapenv:Header>");
        }
        sb.append("<soapenv:Body>").append(body).append("</soapenv:Body></soapenv:Envelope>");
        return sb.toString();
    }

    private static String fault(Fault f, String v) {
        StringBuilder sb = new StringBuilder();
        sb.append("<soapenv:Fault><faultcode>").append(f.faultCode).append("</faultcode><faultstring>")
            .append(Xml.escape(f.getMessage())).append("</faultstring>");
        if (f.detailType != null && v != null) {
            sb.append("<detail><platformFaults:").append(f.detailType).append(" xmlns:platformFaults=\"").append(SchemaWriter.faultsNs(v)).append("\">")
                .append("<platformFaults:code>").append(f.code).append("</platformFaults:code>")
                .append("<platformFaults:message>").append(Xml.escape(f.getMessage())).append("</platformFaults:message>")
                .append("</platformFaults:").append(f.detailType).append("></detail>");
        }
        sb.append("</soapenv:Fault>");
        return sb.toString();
    }

    /** {op}Response holding platformCore:{op}Result with a success status and the content. */
    private static void result(StringBuilder sb, String v, String op, String content) {
        sb.append('<').append(op).append("Response xmlns=\"").append(SchemaWriter.messagesNs(v)).append("\">")
            .append("<platformCore:").append(op).append("Result xmlns:platformCore=\"").append(SchemaWriter.coreNs(v)).append("\">")
            .append("<platformCore:status isSuccess=\"true\"/>").append(content)
            .append("</platformCore:").append(op).append("Result></").append(op).append("Response>");
    }

    private static void failedStatus(StringBuilder sb, String code, String message) {
        sb.append("<platformCore:status isSuccess=\"false\"><platformCore:statusDetail type=\"ERROR\">")
            .append("<platformCore:code>").append(code).append("</platformCore:code>")
            .append("<platformCore:message>").append(Xml.escape(message)).append("</platformCore:message>")
            .append("</platformCore:statusDetail></platformCore:status>");
    }

    private void login(StringBuilder sb, String v, Principal p) {
        // The wsRoleList carries only the signed-in role, marked as default; the real service's
        // login response lists every role the user holds.
        sb.append("<loginResponse xmlns=\"").append(SchemaWriter.messagesNs(v)).append("\"><sessionResponse>")
            .append("<platformCore:status isSuccess=\"true\" xmlns:platformCore=\"").append(SchemaWriter.coreNs(v)).append("\"/>")
            .append("<platformCore:wsRoleList xmlns:platformCore=\"").append(SchemaWriter.coreNs(v)).append("\"><platformCore:wsRole>")
            .append("<platformCore:role internalId=\"").append(Xml.escape(p.role.id)).append("\"><platformCore:name>")
            .append(Xml.escape(p.role.name)).append("</platformCore:name></platformCore:role>")
            .append("<platformCore:isDefault>true</platformCore:isDefault><platformCore:isInactive>false</platformCore:isInactive>")
            .append("<platformCore:isLoggedInRole>true</platformCore:isLoggedInRole>")
            .append("</platformCore:wsRole></platformCore:wsRoleList></sessionResponse></loginResponse>");
    }

    /** The stand-in's own URL for all three domains, so the driver comes back to it. */
    private void getDataCenterUrls(StringBuilder sb, String v, Element op, String base) throws Fault {
        if (!store.accountId.equalsIgnoreCase(Xml.childText(op, "account"))) {
            throw new Fault("soapenv:Server.userException", "invalidAccountFault", "INVALID_ACCOUNT",
                "Invalid account number: " + Xml.childText(op, "account"));
        }
        String url = Xml.escape(base);
        result(sb, v, "getDataCenterUrls", "<platformCore:dataCenterUrls>"
            + "<platformCore:restDomain>" + url + "</platformCore:restDomain>"
            + "<platformCore:webservicesDomain>" + url + "</platformCore:webservicesDomain>"
            + "<platformCore:systemDomain>" + url + "</platformCore:systemDomain>"
            + "</platformCore:dataCenterUrls>");
    }

    /** The integration of the token, or of the applicationInfo header's applicationId. */
    private void getIntegrationGovernanceInfo(StringBuilder sb, String v, Element op, Principal p) {
        Store.Integration in = p.token != null ? p.token.integration : null;
        Element header = Xml.child(op.getOwnerDocument().getDocumentElement(), "Header");
        Element appInfo = Xml.child(header, "applicationInfo");
        if (in == null && appInfo != null && Xml.childText(appInfo, "applicationId") != null) {
            in = store.integrationByApplicationId(Xml.childText(appInfo, "applicationId"));
        }
        if (in == null) {
            sb.append("<getIntegrationGovernanceInfoResponse xmlns=\"").append(SchemaWriter.messagesNs(v)).append("\">")
                .append("<platformCore:getIntegrationGovernanceInfoResult xmlns:platformCore=\"").append(SchemaWriter.coreNs(v)).append("\">");
            failedStatus(sb, "USER_ERROR", "The request names no integration: no tokenPassport and no known applicationId.");
            sb.append("</platformCore:getIntegrationGovernanceInfoResult></getIntegrationGovernanceInfoResponse>");
            return;
        }
        result(sb, v, "getIntegrationGovernanceInfo", "<platformCore:integrationGovernanceInfo>"
            + "<platformCore:integrationConcurrencyLimit>" + in.concurrencyLimit + "</platformCore:integrationConcurrencyLimit>"
            + "</platformCore:integrationGovernanceInfo>");
    }

    /** customizationType@getCustomizationType and includeInactives; the customizations of that type. */
    private void getCustomizationId(StringBuilder sb, String v, Element op) {
        Element typeEl = Xml.child(op, "customizationType");
        String type = typeEl == null ? "" : Xml.attr(typeEl, "getCustomizationType");
        boolean inactives = "true".equalsIgnoreCase(Xml.childText(op, "includeInactives"));
        List<Store.Rec> found = new ArrayList<>();
        synchronized (store) {
            for (Store.Rec r : store.customizations(type == null ? "" : type)) {
                if (inactives || !"true".equals(r.text("isInactive"))) {
                    found.add(r);
                }
            }
        }
        StringBuilder list = new StringBuilder();
        list.append("<platformCore:totalRecords>").append(found.size()).append("</platformCore:totalRecords>");
        list.append("<platformCore:customizationRefList>");
        for (Store.Rec r : found) {
            list.append("<platformCore:customizationRef internalId=\"").append(Xml.escape(r.internalId))
                .append("\" scriptId=\"").append(Xml.escape(r.text("scriptId")))
                .append("\" type=\"").append(Xml.escape(store.types.get(r.type).customization)).append("\">")
                .append("<platformCore:name>").append(Xml.escape(store.customizationName(r))).append("</platformCore:name>")
                .append("</platformCore:customizationRef>");
        }
        list.append("</platformCore:customizationRefList>");
        result(sb, v, "getCustomizationId", list.toString());
    }

    /** One readResponse per baseRef: a CustomizationRef, a CustomRecordRef or a RecordRef. */
    private void getList(StringBuilder sb, String v, Element op) {
        sb.append("<getListResponse xmlns=\"").append(SchemaWriter.messagesNs(v)).append("\" xmlns:platformMsgs=\"").append(SchemaWriter.messagesNs(v))
            .append("\" xmlns:platformCore=\"").append(SchemaWriter.coreNs(v)).append("\">");
        sb.append("<platformMsgs:readResponseList><platformCore:status isSuccess=\"true\"/>");
        synchronized (store) {
            for (Element ref : Xml.children(op)) {
                if (!Xml.localName(ref).equals("baseRef")) {
                    continue;
                }
                Store.Rec r = findRef(ref);
                sb.append("<platformMsgs:readResponse>");
                if (r == null) {
                    failedStatus(sb, "RCRD_DSNT_EXIST", "That record does not exist.");
                } else {
                    sb.append("<platformCore:status isSuccess=\"true\"/>");
                    appendRecord(sb, r, "platformMsgs:record", v);
                }
                sb.append("</platformMsgs:readResponse>");
            }
        }
        sb.append("</platformMsgs:readResponseList></getListResponse>");
    }

    /** The record a baseRef (or baseRef-like element) names, or null. */
    Store.Rec findRef(Element ref) {
        String kind = Xml.xsiType(ref);
        String internalId = Xml.emptyToNull(Xml.attr(ref, "internalId"));
        String externalId = Xml.emptyToNull(Xml.attr(ref, "externalId"));
        String type = Xml.emptyToNull(Xml.attr(ref, "type"));
        if ("CustomizationRef".equals(kind)) {
            String scriptId = Xml.emptyToNull(Xml.attr(ref, "scriptId"));
            for (Store.Rec r : store.customizations(type == null ? "" : type)) {
                if (internalId != null ? internalId.equals(r.internalId) : scriptId != null && scriptId.equalsIgnoreCase(r.text("scriptId"))) {
                    return r;
                }
            }
            return null;
        }
        if ("CustomRecordRef".equals(kind)) {
            String typeId = Xml.emptyToNull(Xml.attr(ref, "typeId"));
            for (Store.Rec r : store.records("CustomRecord")) {
                Store.Ref recType = (Store.Ref)r.fields.get("recType");
                Store.Rec recordType = recType == null ? null : store.find("CustomRecordType", recType.internalId, null);
                boolean typeMatches = typeId != null && (typeId.equals(recType == null ? null : recType.internalId)
                    || (recordType != null && typeId.equalsIgnoreCase(recordType.text("scriptId"))));
                boolean idMatches = internalId != null ? internalId.equals(r.internalId) : externalId != null && externalId.equals(r.externalId);
                if (typeMatches && idMatches) {
                    return r;
                }
            }
            return null;
        }
        Store.RecordType t = type == null ? null : store.typeByRecordType(type);
        return t == null ? null : store.find(t.name, internalId, externalId);
    }

    /**
     * Writes a record as NetSuite does: the element with internalId, externalId and xsi:type, its
     * fields in the order of its type (absent ones left out), RecordRef fields with internalId and
     * a platformCore:name, lists with their items, and the custom fields in a customFieldList.
     */
    void appendRecord(StringBuilder sb, Store.Rec r, String tag, String v) {
        appendRecord(sb, r, tag, v, false);
    }

    /** As above; bodyFieldsOnly leaves the sublists out. */
    void appendRecord(StringBuilder sb, Store.Rec r, String tag, String v, boolean bodyFieldsOnly) {
        Store.RecordType t = store.types.get(r.type);
        String p = t.prefix;
        sb.append('<').append(tag);
        attr(sb, "internalId", r.internalId);
        attr(sb, "externalId", r.externalId);
        for (Store.Field f : t.fields) {
            if (f.attribute) {
                attr(sb, f.name, (String)r.fields.get(f.name));
            }
        }
        sb.append(" xsi:type=\"").append(p).append(':').append(t.name).append("\" xmlns:").append(p).append("=\"")
            .append(SchemaWriter.moduleNs(t.xsd, v)).append("\">");
        appendFields(sb, p, t.fields, r.fields, bodyFieldsOnly);
        if (t.customFields && !r.custom.isEmpty()) {
            sb.append('<').append(p).append(":customFieldList>");
            for (Map.Entry<String, Object> e : r.custom.entrySet()) {
                appendCustomField(sb, e.getKey(), e.getValue());
            }
            sb.append("</").append(p).append(":customFieldList>");
        }
        sb.append("</").append(tag).append('>');
    }

    private static void attr(StringBuilder sb, String name, String value) {
        if (value != null) {
            sb.append(' ').append(name).append("=\"").append(Xml.escape(value)).append('"');
        }
    }

    private static void appendFields(StringBuilder sb, String p, List<Store.Field> defs, Map<String, Object> values, boolean bodyFieldsOnly) {
        for (Store.Field f : defs) {
            Object value = values.get(f.name);
            if (f.attribute || value == null || (bodyFieldsOnly && f.isList())) {
                continue;
            }
            if (f.isList()) {
                sb.append('<').append(p).append(':').append(f.name).append('>');
                for (Object o : (List<?>)value) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> item = (Map<String, Object>)o;
                    sb.append('<').append(p).append(':').append(f.item);
                    for (Store.Field lf : f.fields) {
                        if (lf.attribute) {
                            attr(sb, lf.name, (String)item.get(lf.name));
                        }
                    }
                    sb.append('>');
                    appendFields(sb, p, f.fields, item, false);
                    sb.append("</").append(p).append(':').append(f.item).append('>');
                }
                sb.append("</").append(p).append(':').append(f.name).append('>');
            } else if (value instanceof Store.Ref) {
                sb.append('<').append(p).append(':').append(f.name);
                appendRef(sb, (Store.Ref)value, null);
                sb.append("</").append(p).append(':').append(f.name).append('>');
            } else {
                sb.append('<').append(p).append(':').append(f.name).append('>').append(Xml.escape((String)value))
                    .append("</").append(p).append(':').append(f.name).append('>');
            }
        }
    }

    /** The attributes and name of a reference, after the element's name has been written. */
    private static void appendRef(StringBuilder sb, Store.Ref ref, String typeId) {
        attr(sb, "internalId", ref.internalId);
        attr(sb, "externalId", ref.externalId);
        attr(sb, "type", ref.type);
        attr(sb, "typeId", typeId);
        sb.append('>');
        if (ref.name != null) {
            sb.append("<platformCore:name>").append(Xml.escape(ref.name)).append("</platformCore:name>");
        }
    }

    private void appendCustomField(StringBuilder sb, String scriptId, Object value) {
        Store.CustomFieldDef def = store.customField(scriptId);
        String fieldType = def == null || def.fieldType == null ? "" : def.fieldType;
        String typeId = def == null || def.selectRecordType == null ? null : def.selectRecordType.internalId;
        String refType;
        switch (fieldType) {
            case "_checkBox": refType = "BooleanCustomFieldRef"; break;
            case "_integerNumber": refType = "LongCustomFieldRef"; break;
            case "_decimalNumber": case "_currency": refType = "DoubleCustomFieldRef"; break;
            case "_date": case "_datetime": case "_timeOfDay": refType = "DateCustomFieldRef"; break;
            case "_listRecord": refType = "SelectCustomFieldRef"; break;
            case "_multipleSelect": refType = "MultiSelectCustomFieldRef"; break;
            default: refType = value instanceof String ? "StringCustomFieldRef" : "SelectCustomFieldRef";
        }
        sb.append("<platformCore:customField");
        attr(sb, "internalId", def == null ? null : def.internalId);
        attr(sb, "scriptId", scriptId);
        sb.append(" xsi:type=\"platformCore:").append(refType).append("\">");
        List<?> values = value instanceof List ? (List<?>)value : List.of(value);
        for (Object o : values) {
            sb.append("<platformCore:value");
            if (o instanceof Store.Ref) {
                appendRef(sb, (Store.Ref)o, typeId);
            } else {
                sb.append('>').append(Xml.escape((String)o));
            }
            sb.append("</platformCore:value>");
        }
        sb.append("</platformCore:customField>");
    }
}
