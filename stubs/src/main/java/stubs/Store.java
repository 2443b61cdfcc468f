/*
 * Stand-in for the NetSuite service (stubs/): not part of the driver. The in-memory store of the
 * stand-in: the account, its users, roles and token-based integrations, the record types and the
 * searches over several of them, e.g. Transaction (from which the WSDL and XSDs are written), the
 * records, the deleted records and the open sessions. It is seeded from stubs/data/netsuite.xml
 * (see the comment at the top of that file); the SOAP writes (Write) change its records.
 */
package stubs;

import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * The data of one running stand-in. Reads and changes of records go through the store's lock
 * (synchronize on the store).
 */
public final class Store {

    /** A reference to a record: RecordRef, or a select value of a custom field. */
    public static final class Ref {
        public String internalId;
        public String externalId;
        public String type;
        public String name;
    }

    /** A field of a record type, or of the items of one of its lists. */
    public static final class Field {
        public String name;
        /** string, boolean, long, double, dateTime, RecordRef, an enum name, or "list". */
        public String type;
        public boolean attribute;
        public boolean search = true;
        /** Type of the field in XSearchBasic when it is not the usual search field type. */
        public String criteria;
        /** For a search-only field: its value for a record that has none. */
        public String dflt;
        /** For a list: its list type, item element, item type and the fields of an item. */
        public String listType;
        public String item;
        public String itemType;
        public final List<Field> fields = new ArrayList<>();

        public boolean isList() {
            return "list".equals(type);
        }
    }

    /** A search join: the records of another type whose RecordRef field {@code by} points here. */
    public static final class Join {
        public String name;
        public String type;
        public String by;
    }

    /** A list of values, written as an XSD simple type. */
    public static final class EnumType {
        public String name;
        public String xsd;
        public final List<String> values = new ArrayList<>();
    }

    /** A record type: the XSD complex type and, when searchable, its search types. */
    public static final class RecordType {
        public String name;
        /** folder/name of the XSD, e.g. lists/relationships. */
        public String xsd;
        public String prefix;
        /** Value in the RecordType enum, e.g. customer. */
        public String recordType;
        public boolean search;
        public boolean getAll;
        public boolean deleted;
        public boolean customFields;
        /** getCustomizationId type of its records (customRecordType, customList, ...), or null. */
        public String customization;
        public String nameField;
        /** The TransactionType value of a transaction type's records (e.g. _salesOrder), or null. */
        public String transaction;
        /** For a search over several record types (a search element of the data): those types. */
        public final List<String> of = new ArrayList<>();
        public final List<Field> fields = new ArrayList<>();
        public final List<Field> searchFields = new ArrayList<>();
        public final List<Join> joins = new ArrayList<>();

        public Field field(String fieldName) {
            for (Field f : fields) {
                if (f.name.equals(fieldName)) {
                    return f;
                }
            }
            return null;
        }
    }

    /** One record. Field values are String, Ref, or (for a list) a List of item maps. */
    public static final class Rec {
        public final String type;
        public String internalId;
        public String externalId;
        public final Map<String, Object> fields = new LinkedHashMap<>();
        /** Custom field values by script id: String, Ref, or a List of Ref (multi-select). */
        public final Map<String, Object> custom = new LinkedHashMap<>();

        public Rec(String type) {
            this.type = type;
        }

        public String text(String fieldName) {
            Object v = fields.get(fieldName);
            return v instanceof String ? (String)v : null;
        }
    }

    /** A record deleted before or while the stand-in runs. */
    public static final class Deleted {
        public String type;
        public String internalId;
        public String name;
        public String deletedDate;
    }

    /** The definition of a custom field, found by its script id. */
    public static final class CustomFieldDef {
        public String internalId;
        public String scriptId;
        public String fieldType;
        public Ref selectRecordType;
    }

    /** One attach: the record of type (a type name) and id attached to the record toType / toId, with a contact's role id or null. */
    public static final class Attachment {
        public String toType;
        public String toId;
        public String type;
        public String id;
        public String roleId;
    }

    public static final class Role {
        public String id;
        public String name;
    }

    public static final class User {
        public String email;
        public String password;
        public String name;
        public Role role;
    }

    public static final class Integration {
        public String name;
        public String applicationId;
        public String consumerKey;
        public String consumerSecret;
        public int concurrencyLimit;
    }

    public static final class Token {
        public String id;
        public String secret;
        public User user;
        public Role role;
        public Integration integration;
    }

    /** A signed-in session, found by its JSESSIONID cookie. */
    public static final class Session {
        public String id;
        public User user;
        public Role role;
    }

    public String accountId;
    public String accountName;
    public int concurrencyLimit;
    public int unallocatedConcurrencyLimit;
    public final Map<String, Role> roles = new LinkedHashMap<>();
    public final List<User> users = new ArrayList<>();
    public final List<Integration> integrations = new ArrayList<>();
    public final Map<String, Token> tokens = new LinkedHashMap<>();
    /** Access tokens the SuiteQL REST path accepts as "Bearer <token>". */
    public final Set<String> bearerTokens = new HashSet<>();
    /** The OAuth 2.0 clients of the data (OAuth), by client id. */
    final Map<String, OAuth.Client> oauthClients = new LinkedHashMap<>();
    /** When each Bearer token the OAuth token end point issued runs out (ms since 1970). */
    private final Map<String, Long> bearerExpiry = new HashMap<>();
    /** The JWT client_assertion of the last client credentials request, as sent (for tests). */
    public volatile String lastJwtAssertion;
    public final Map<String, EnumType> enums = new LinkedHashMap<>();
    public final Map<String, RecordType> types = new LinkedHashMap<>();
    /** The searches over several record types (e.g. Transaction), by name. */
    public final Map<String, RecordType> searches = new LinkedHashMap<>();
    public final List<Rec> records = new ArrayList<>();
    public final List<Deleted> deleted = new ArrayList<>();
    /** Data that is no record, by element name: budgetRate and posting (see Rates); each its attributes by name. */
    public final Map<String, List<Map<String, String>>> rows = new LinkedHashMap<>();
    /** The saved searches of the account (SavedSearches answers getSavedSearch and runs them). */
    final List<SavedSearches.Saved> savedSearches = new ArrayList<>();
    /** The records attached to others by the SOAP attach (removed by detach). */
    public final List<Attachment> attachments = new ArrayList<>();
    /** Counts the changes of records (add, delete, changed), so a copy of them knows when it is stale. */
    public int version;

    /** How often each SOAP operation was asked for, by its name. */
    public final Map<String, Integer> calls = new ConcurrentHashMap<>();

    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Set<String> usedNonces = new HashSet<>();
    private final SecureRandom random = new SecureRandom();

    /** Reads the seed data (the format is described at the top of stubs/data/netsuite.xml). */
    public static Store load(InputStream in) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Element root = f.newDocumentBuilder().parse(in).getDocumentElement();
        Store s = new Store();
        for (Element e : Xml.children(root)) {
            switch (e.getTagName()) {
                case "account":
                    s.accountId = e.getAttribute("id");
                    s.accountName = e.getAttribute("name");
                    s.concurrencyLimit = Integer.parseInt(e.getAttribute("concurrencyLimit"));
                    s.unallocatedConcurrencyLimit = Integer.parseInt(e.getAttribute("unallocatedConcurrencyLimit"));
                    break;
                case "role":
                    Role role = new Role();
                    role.id = e.getAttribute("id");
                    role.name = e.getAttribute("name");
                    s.roles.put(role.id, role);
                    break;
                case "user":
                    User user = new User();
                    user.email = e.getAttribute("email");
                    user.password = e.getAttribute("password");
                    user.name = e.getAttribute("name");
                    user.role = s.role(e.getAttribute("role"));
                    s.users.add(user);
                    break;
                case "integration":
                    s.readIntegration(e);
                    break;
                case "bearer":
                    s.bearerTokens.add(e.getAttribute("token"));
                    break;
                case "oauthClient":
                    OAuth.Client client = OAuth.read(e, s);
                    s.oauthClients.put(client.id, client);
                    break;
                case "enum":
                    EnumType en = new EnumType();
                    en.name = e.getAttribute("name");
                    en.xsd = e.getAttribute("xsd");
                    for (String v : e.getAttribute("values").trim().split("\\s+")) {
                        en.values.add(v);
                    }
                    s.enums.put(en.name, en);
                    break;
                case "type":
                    RecordType type = s.readType(e);
                    s.types.put(type.name, type);
                    break;
                case "search":
                    RecordType search = s.readType(e);
                    search.search = true;
                    for (String of : e.getAttribute("of").trim().split("\\s+")) {
                        search.of.add(s.type(of).name);
                    }
                    s.searches.put(search.name, search);
                    break;
                case "record":
                    s.records.add(s.readRecord(e));
                    break;
                case "savedSearch":
                    s.savedSearches.add(SavedSearches.read(e));
                    break;
                case "budgetRate": case "posting":
                    Map<String, String> row = new LinkedHashMap<>();
                    for (int i = 0; i < e.getAttributes().getLength(); i++) {
                        row.put(e.getAttributes().item(i).getNodeName(), e.getAttributes().item(i).getNodeValue());
                    }
                    s.rows.computeIfAbsent(e.getTagName(), k -> new ArrayList<>()).add(row);
                    break;
                case "deleted":
                    Deleted d = new Deleted();
                    d.type = s.type(e.getAttribute("type")).name;
                    d.internalId = e.getAttribute("internalId");
                    d.name = e.getAttribute("name");
                    d.deletedDate = e.getAttribute("deletedDate");
                    s.deleted.add(d);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown element in the seed data: " + e.getTagName());
            }
        }
        return s;
    }

    private Role role(String id) {
        Role r = roles.get(id);
        if (r == null) {
            throw new IllegalArgumentException("Unknown role in the seed data: " + id);
        }
        return r;
    }

    private void readIntegration(Element e) {
        Integration in = new Integration();
        in.name = e.getAttribute("name");
        in.applicationId = e.getAttribute("applicationId");
        in.consumerKey = e.getAttribute("consumerKey");
        in.consumerSecret = e.getAttribute("consumerSecret");
        in.concurrencyLimit = Integer.parseInt(e.getAttribute("concurrencyLimit"));
        integrations.add(in);
        for (Element t : Xml.children(e)) {
            Token token = new Token();
            token.id = t.getAttribute("id");
            token.secret = t.getAttribute("secret");
            token.user = user(t.getAttribute("user"));
            token.role = role(t.getAttribute("role"));
            token.integration = in;
            tokens.put(token.id, token);
        }
    }

    private User user(String email) {
        for (User u : users) {
            if (u.email.equalsIgnoreCase(email)) {
                return u;
            }
        }
        throw new IllegalArgumentException("Unknown user in the seed data: " + email);
    }

    private RecordType readType(Element e) {
        RecordType t = new RecordType();
        t.name = e.getAttribute("name");
        t.xsd = e.getAttribute("xsd");
        t.prefix = e.getAttribute("prefix");
        t.recordType = e.getAttribute("recordType");
        t.search = "true".equals(e.getAttribute("search"));
        t.getAll = "true".equals(e.getAttribute("getAll"));
        t.deleted = "true".equals(e.getAttribute("deleted"));
        t.customFields = "true".equals(e.getAttribute("customFields"));
        t.customization = Xml.attrOrNull(e, "customization");
        t.nameField = Xml.attrOrNull(e, "nameField");
        t.transaction = Xml.attrOrNull(e, "transaction");
        for (Element c : Xml.children(e)) {
            switch (c.getTagName()) {
                case "field":
                    t.fields.add(readField(c));
                    break;
                case "list":
                    Field list = new Field();
                    list.name = c.getAttribute("name");
                    list.type = "list";
                    list.search = false;
                    list.listType = c.getAttribute("type");
                    list.item = c.getAttribute("item");
                    list.itemType = c.getAttribute("itemType");
                    for (Element lf : Xml.children(c)) {
                        list.fields.add(readField(lf));
                    }
                    t.fields.add(list);
                    break;
                case "join":
                    Join j = new Join();
                    j.name = c.getAttribute("name");
                    j.type = c.getAttribute("type");
                    j.by = c.getAttribute("by");
                    t.joins.add(j);
                    break;
                case "searchField":
                    t.searchFields.add(readField(c));
                    break;
                default:
                    throw new IllegalArgumentException("Unknown element in type " + t.name + ": " + c.getTagName());
            }
        }
        return t;
    }

    private Field readField(Element e) {
        Field f = new Field();
        f.name = e.getAttribute("name");
        f.type = e.hasAttribute("type") ? e.getAttribute("type") : "string";
        f.attribute = "true".equals(e.getAttribute("attribute"));
        f.search = !"false".equals(e.getAttribute("search"));
        f.criteria = Xml.attrOrNull(e, "criteria");
        f.dflt = Xml.attrOrNull(e, "default");
        return f;
    }

    private Rec readRecord(Element e) {
        RecordType t = type(e.getAttribute("type"));
        Rec r = new Rec(t.name);
        r.internalId = e.getAttribute("internalId");
        r.externalId = Xml.attrOrNull(e, "externalId");
        readFields(t.name, t.fields, e, r.fields);
        for (Element c : Xml.children(e)) {
            if (c.getTagName().equals("custom")) {
                Object value = c.hasAttribute("internalId") ? readRef(c) : c.getTextContent();
                Object old = r.custom.get(c.getAttribute("scriptId"));
                if (old instanceof Ref) {
                    List<Object> values = new ArrayList<>();
                    values.add(old);
                    values.add(value);
                    value = values;
                } else if (old instanceof List) {
                    @SuppressWarnings("unchecked")
                    List<Object> values = (List<Object>)old;
                    values.add(value);
                    value = values;
                }
                r.custom.put(c.getAttribute("scriptId"), value);
            }
        }
        return r;
    }

    /**
     * Reads the fields of a record or list item from the element's attributes and children, by
     * local name whatever their prefix: a record of the seed data or of a write request. The
     * elements custom, customFieldList and nullFieldList are left to the caller unless they are
     * fields of the type.
     */
    void readFields(String owner, List<Field> defs, Element e, Map<String, Object> into) {
        for (Field f : defs) {
            if (f.attribute && Xml.attr(e, f.name) != null) {
                into.put(f.name, Xml.attr(e, f.name));
            }
        }
        for (Element c : Xml.children(e)) {
            String name = Xml.localName(c);
            Field f = null;
            for (Field d : defs) {
                if (d.name.equals(name) && !d.attribute) {
                    f = d;
                }
            }
            if (f == null && (name.equals("custom") || name.equals("customFieldList") || name.equals("nullFieldList"))) {
                continue;
            }
            if (f == null) {
                throw new IllegalArgumentException("Unknown field of " + owner + ": " + name);
            }
            if (f.isList()) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (Element item : Xml.children(c)) {
                    Map<String, Object> values = new LinkedHashMap<>();
                    readFields(owner + "." + f.name, f.fields, item, values);
                    items.add(values);
                }
                into.put(f.name, items);
            } else if (f.type.equals("RecordRef")) {
                into.put(f.name, readRef(c));
            } else {
                into.put(f.name, c.getTextContent());
            }
        }
    }

    /** A reference from its internalId, externalId, type and name attributes (any prefix), the name else from its text. */
    static Ref readRef(Element e) {
        Ref ref = new Ref();
        ref.internalId = Xml.attr(e, "internalId");
        ref.externalId = Xml.attr(e, "externalId");
        ref.type = Xml.attr(e, "type");
        ref.name = Xml.attr(e, "name") != null ? Xml.attr(e, "name") : Xml.emptyToNull(e.getTextContent().trim());
        return ref;
    }

    /** The record type of that name, any case. */
    public RecordType type(String name) {
        for (RecordType t : types.values()) {
            if (t.name.equalsIgnoreCase(name)) {
                return t;
            }
        }
        throw new IllegalArgumentException("Unknown record type: " + name);
    }

    /** The record type whose RecordType enum value is given (e.g. customer), or null. */
    public RecordType typeByRecordType(String recordType) {
        for (RecordType t : types.values()) {
            if (t.recordType.equalsIgnoreCase(recordType)) {
                return t;
            }
        }
        return null;
    }

    /** The records of a search's types (or of the type of that name), in store order. */
    public synchronized List<Rec> records(RecordType search) {
        List<Rec> list = new ArrayList<>();
        for (Rec r : records) {
            if (search.of.isEmpty() ? r.type.equalsIgnoreCase(search.name) : search.of.contains(r.type)) {
                list.add(r);
            }
        }
        return list;
    }

    /** The records of a type, in store order. */
    public synchronized List<Rec> records(String typeName) {
        List<Rec> list = new ArrayList<>();
        for (Rec r : records) {
            if (r.type.equalsIgnoreCase(typeName)) {
                list.add(r);
            }
        }
        return list;
    }

    /** A record of the type by internal id, or else by external id; null when none. */
    public synchronized Rec find(String typeName, String internalId, String externalId) {
        for (Rec r : records(typeName)) {
            if (internalId != null && !internalId.isEmpty()) {
                if (internalId.equals(r.internalId)) {
                    return r;
                }
            } else if (externalId != null && externalId.equals(r.externalId)) {
                return r;
            }
        }
        return null;
    }

    /** One more than the largest internal id of the records and the deleted records. */
    public synchronized String nextInternalId() {
        long max = 0;
        List<String> ids = new ArrayList<>();
        for (Rec r : records) {
            ids.add(r.internalId);
        }
        for (Deleted d : deleted) {
            ids.add(d.internalId);
        }
        for (String id : ids) {
            try {
                max = Math.max(max, Long.parseLong(id));
            } catch (NumberFormatException e) {
                // not a number: no bound
            }
        }
        return String.valueOf(max + 1);
    }

    /** Adds a record whose internalId is set. */
    public synchronized void add(Rec r) {
        records.add(r);
        version++;
    }

    /** Removes a record and keeps it as deleted at that date under that name. */
    public synchronized void delete(Rec r, String name, String deletedDate) {
        records.remove(r);
        Deleted d = new Deleted();
        d.type = r.type;
        d.internalId = r.internalId;
        d.name = name;
        d.deletedDate = deletedDate;
        deleted.add(d);
        version++;
    }

    /** Tells that a record was changed in place. */
    public synchronized void changed() {
        version++;
    }

    /** The customization records of a getCustomizationId type, e.g. customRecordType. */
    public synchronized List<Rec> customizations(String customizationType) {
        List<Rec> list = new ArrayList<>();
        for (Rec r : records) {
            if (customizationType.equalsIgnoreCase(types.get(r.type).customization)) {
                list.add(r);
            }
        }
        return list;
    }

    /** The name getCustomizationId gives a customization record. */
    public String customizationName(Rec r) {
        String field = types.get(r.type).nameField;
        return field == null ? null : r.text(field);
    }

    /**
     * The custom field of that script id (or internal id): a custom field record
     * (entityCustomField, ...) or a field of a custom record type's customFieldList. Null when
     * there is none.
     */
    public synchronized CustomFieldDef customField(String scriptId) {
        for (Rec r : records) {
            if (types.get(r.type).customization == null) {
                continue;
            }
            if ((scriptId.equalsIgnoreCase(r.text("scriptId")) || scriptId.equals(r.internalId)) && r.fields.containsKey("fieldType")) {
                return customField(r.internalId, r.fields);
            }
            Object list = r.fields.get("customFieldList");
            if (list instanceof List) {
                for (Object o : (List<?>)list) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> item = (Map<String, Object>)o;
                    if (scriptId.equalsIgnoreCase((String)item.get("scriptId")) || scriptId.equals(item.get("internalId"))) {
                        return customField((String)item.get("internalId"), item);
                    }
                }
            }
        }
        return null;
    }

    private static CustomFieldDef customField(String internalId, Map<String, Object> values) {
        CustomFieldDef d = new CustomFieldDef();
        d.internalId = internalId;
        d.scriptId = (String)values.get("scriptId");
        d.fieldType = (String)values.get("fieldType");
        d.selectRecordType = (Ref)values.get("selectRecordType");
        return d;
    }

    /** The user with that e-mail (any case) and exactly that password, or null. */
    public User signIn(String email, String password) {
        for (User u : users) {
            if (u.email.equalsIgnoreCase(email) && u.password.equals(password)) {
                return u;
            }
        }
        return null;
    }

    /** The integration of that application id, or null. */
    public Integration integrationByApplicationId(String applicationId) {
        for (Integration in : integrations) {
            if (in.applicationId.equalsIgnoreCase(applicationId)) {
                return in;
            }
        }
        return null;
    }

    /** Records a token nonce; false when the same token, nonce and timestamp came before. */
    public synchronized boolean useNonce(String tokenId, String nonce, String timestamp) {
        return usedNonces.add(tokenId + "&" + nonce + "&" + timestamp);
    }

    /**
     * Sessions here last until closeSession or expireSessions and never time out on their own,
     * unlike NetSuite, which ends a session that has been idle for a while.
     */
    public Session openSession(User user, Role role) {
        Session s = new Session();
        byte[] id = new byte[24];
        random.nextBytes(id);
        s.id = HexFormat.of().formatHex(id);
        s.user = user;
        s.role = role;
        sessions.put(s.id, s);
        return s;
    }

    public Session session(String id) {
        return id == null ? null : sessions.get(id);
    }

    /** The number of open sessions. */
    public int sessionCount() {
        return sessions.size();
    }

    public void closeSession(String id) {
        sessions.remove(id);
    }

    /** Adds a Bearer token the OAuth token end point issued, accepted until expiresAt (ms since 1970). */
    public synchronized void issueBearer(String token, long expiresAt) {
        bearerTokens.add(token);
        bearerExpiry.put(token, expiresAt);
    }

    /** Whether "Bearer token" is accepted: a token of the data, or an issued one that has not run out. */
    public synchronized boolean bearerValid(String token) {
        Long expiresAt = bearerExpiry.get(token);
        return bearerTokens.contains(token) && (expiresAt == null || System.currentTimeMillis() < expiresAt);
    }

    /** Ends every Bearer token the OAuth token end point issued, as when they run out. */
    public synchronized void expireBearerTokens() {
        for (Map.Entry<String, Long> e : bearerExpiry.entrySet()) {
            e.setValue(0L);
        }
    }

    /**
     * Registers a certificate for the JWT client credentials grant of the OAuth 2.0 client, under
     * its certificate id (the kid of the JWT header), as a certificate of the data file is.
     */
    public void addCertificate(String clientId, String certificateId, java.security.cert.Certificate certificate) {
        OAuth.Client client = oauthClients.get(clientId);
        if (client == null) {
            throw new IllegalArgumentException("Unknown OAuth client: " + clientId);
        }
        client.certificates.put(certificateId, certificate);
    }

    /** Ends every session, as when they time out: the next call with one gets SESSION_TIMED_OUT. */
    public void expireSessions() {
        sessions.clear();
    }
}
