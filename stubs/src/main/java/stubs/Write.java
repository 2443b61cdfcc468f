/*
 * Stand-in for the NetSuite service (stubs/): not part of the driver. Answers the SOAP writes by
 * changing the store, so a later search, get, getAll, getDeleted or SuiteQL query sees them:
 *
 * add, update, upsert, delete and addList, updateList, upsertList, deleteList: one writeResponse
 * (status, baseRef) per record or baseRef. A record is read as the seed data is (Store.readFields:
 * its fields by local name, any prefix), its type from its xsi:type, internalId and externalId
 * from attributes of any prefix, plus a customFieldList (customField by scriptId, or internalId
 * being a script id or a custom field's internal id; value children) and a nullFieldList (names
 * of fields or custom fields to clear). add gives the next internal id and sets the type's
 * creation and last-modified dates; update finds the record by internalId, else externalId: given
 * fields replace the record's, a list replaces the list unless replaceAll="false", when items
 * are matched by their key field (an attribute such as internalId, a line field, else the first
 * RecordRef field, else the first field) and updated, else appended; upsert updates the record
 * of that externalId or adds it; delete removes the record a RecordRef or CustomRecordRef names
 * and keeps it for getDeleted.
 *
 * asyncAddList, asyncUpdateList, asyncUpsertList, asyncDeleteList: the same work, done at once and
 * kept as a job (asyncStatusResult, pending); checkAsyncStatus answers the job finished (or
 * finishedWithErrors) and getAsyncResult its writeResponses, 1000 a page.
 *
 * attach, detach: an attachReference / detachReference, AttachBasicReference (attachTo,
 * attachedRecord; detachFrom, detachedRecord) or AttachContactReference (attachTo, contact,
 * contactRole; detach likewise), kept in Store.attachments (attaching a pair again only sets the
 * role; detaching a pair not attached succeeds). One writeResponse with the attachTo / detachFrom
 * record as baseRef; a record that is not in the store fails it with INVALID_KEY_OR_REF.
 */
package stubs;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

import org.w3c.dom.Element;

final class Write {

    private static final ZoneId ACCOUNT_ZONE = ZoneId.of("America/Los_Angeles");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    /** The fields that name a deleted record, the first one it has. */
    private static final String[] NAME_FIELDS = { "entityId", "name", "acctName", "tranId", "recordName", "label" };
    private static final int ASYNC_PAGE_SIZE = 1000;

    /** Why one record can't be written: the code and message of its failed status. */
    private static final class Failure extends Exception {
        final String code;

        Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A record of a request, read before anything is written. */
    private static final class Given {
        Store.RecordType type;
        String internalId;
        String externalId;
        final Map<String, Object> fields = new LinkedHashMap<>();
        /** Custom field values by script id; null clears one. */
        final Map<String, Object> custom = new LinkedHashMap<>();
        final List<String> nulls = new ArrayList<>();
        /** The lists sent with replaceAll="false". */
        final Set<String> merged = new HashSet<>();
        /** A custom field id that names no custom field, or null. */
        String badCustom;
    }

    /** The writeResponses of an async job and its result type, e.g. AsyncAddListResult. */
    private static final class Job {
        String resultType;
        List<String> responses;
        boolean errors;
    }

    private final Store store;
    private final SoapService soap;
    private final Map<String, Job> jobs = new ConcurrentHashMap<>();

    Write(Store store, SoapService soap) {
        this.store = store;
        this.soap = soap;
    }

    private static String open(String op, String v) {
        return "<" + op + "Response xmlns=\"" + SchemaWriter.messagesNs(v) + "\" xmlns:platformMsgs=\"" + SchemaWriter.messagesNs(v)
            + "\" xmlns:platformCore=\"" + SchemaWriter.coreNs(v) + "\">";
    }

    /** add, update, upsert, delete: {op}Response / writeResponse; their List forms: {op}ListResponse / writeResponseList. */
    void write(StringBuilder sb, String v, Element op) throws SoapService.Fault {
        String name = Xml.localName(op);
        boolean list = name.endsWith("List");
        List<String> responses = run(list ? name.substring(0, name.length() - 4) : name, op);
        sb.append(open(name, v));
        if (list) {
            sb.append("<writeResponseList><platformCore:status isSuccess=\"true\"/>");
        }
        responses.forEach(sb::append);
        if (list) {
            sb.append("</writeResponseList>");
        }
        sb.append("</").append(name).append("Response>");
    }

    /** asyncAddList, asyncUpdateList, asyncUpsertList, asyncDeleteList: the work is done now and kept under a new job id. */
    void async(StringBuilder sb, String v, Element op) throws SoapService.Fault {
        String name = Xml.localName(op);
        String kind = name.substring(5, name.length() - 4);
        Job job = new Job();
        job.resultType = "Async" + kind + "ListResult";
        // The records are written here, during this request, so a search made right after already
        // sees them. NetSuite instead queues an async job and writes its records later.
        job.responses = run(kind.toLowerCase(), op);
        job.errors = job.responses.stream().anyMatch(r -> r.contains("isSuccess=\"false\""));
        String id = "ASYNCWEBSERVICES_" + store.accountId + "_" + System.currentTimeMillis() + "_"
            + Integer.toHexString(ThreadLocalRandom.current().nextInt() & Integer.MAX_VALUE);
        jobs.put(id, job);
        sb.append(open(name, v));
        status(sb, id, "pending", "0.0");
        sb.append("</").append(name).append("Response>");
    }

    void checkAsyncStatus(StringBuilder sb, String v, Element op) throws SoapService.Fault {
        String id = Xml.childText(op, "jobId");
        Job job = job(id);
        sb.append(open("checkAsyncStatus", v));
        // A job here is always finished, never pending or processing. NetSuite reports those
        // states until the queued job has run.
        status(sb, id, job.errors ? "finishedWithErrors" : "finished", "100.0");
        sb.append("</checkAsyncStatusResponse>");
    }

    /** getAsyncResultResponse / asyncResult (xsi:type the job's result type) / writeResponseList of the page. */
    void getAsyncResult(StringBuilder sb, String v, Element op) throws SoapService.Fault {
        String id = Xml.childText(op, "jobId");
        Job job = job(id);
        int index;
        try {
            String s = Xml.childText(op, "pageIndex");
            index = s == null || s.isEmpty() ? 1 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw SoapService.Fault.client("getAsyncResult needs a numeric pageIndex.");
        }
        int pages = Math.max(1, (job.responses.size() + ASYNC_PAGE_SIZE - 1) / ASYNC_PAGE_SIZE);
        if (index < 1 || index > pages) {
            throw new SoapService.Fault("soapenv:Server.userException", "asyncFault", "INVALID_PAGE_INDEX",
                "The page index " + index + " is not in the range 1 to " + pages + ".");
        }
        sb.append(open("getAsyncResult", v)).append("<asyncResult xsi:type=\"platformMsgs:").append(job.resultType).append("\">")
            .append("<writeResponseList><platformCore:status isSuccess=\"true\"/>");
        for (int i = (index - 1) * ASYNC_PAGE_SIZE; i < Math.min(job.responses.size(), index * ASYNC_PAGE_SIZE); i++) {
            sb.append(job.responses.get(i));
        }
        sb.append("</writeResponseList></asyncResult></getAsyncResultResponse>");
    }

    /** attach or detach: {op}Response / writeResponse. */
    void attach(StringBuilder sb, String v, Element op) throws SoapService.Fault {
        String name = Xml.localName(op);
        boolean attach = name.equals("attach");
        Element ref = Xml.child(op, name + "Reference");
        Element to = ref == null ? null : Xml.child(ref, attach ? "attachTo" : "detachFrom");
        Element rec = ref == null ? null : Xml.child(ref, attach ? "attachedRecord" : "detachedRecord");
        Element contact = ref == null ? null : Xml.child(ref, "contact");
        Element role = ref == null ? null : Xml.child(ref, "contactRole");
        if (to == null || (rec == null) == (contact == null)) {
            throw SoapService.Fault.client("org.xml.sax.SAXException: " + name + " needs a " + name + "Reference with "
                + (attach ? "attachTo and attachedRecord or contact" : "detachFrom and detachedRecord or contact") + ".");
        }
        StringBuilder out = new StringBuilder("<writeResponse>");
        synchronized (store) {
            try {
                Store.Rec target = attachRef(to, null);
                Store.Rec other = rec != null ? attachRef(rec, null) : attachRef(contact, "contact");
                String roleId = role == null ? null : Xml.emptyToNull(Xml.attr(role, "internalId"));
                Store.Attachment found = null;
                for (Store.Attachment a : store.attachments) {
                    if (a.toType.equals(target.type) && a.toId.equals(target.internalId) && a.type.equals(other.type) && a.id.equals(other.internalId)) {
                        found = a;
                    }
                }
                if (!attach) {
                    store.attachments.remove(found);
                } else if (found != null) {
                    found.roleId = roleId != null ? roleId : found.roleId;
                } else {
                    Store.Attachment a = new Store.Attachment();
                    a.toType = target.type;
                    a.toId = target.internalId;
                    a.type = other.type;
                    a.id = other.internalId;
                    a.roleId = roleId;
                    store.attachments.add(a);
                }
                out.append("<platformCore:status isSuccess=\"true\"/>");
                baseRef(out, target);
            } catch (Failure f) {
                failed(out, f);
                baseRef(out, "RecordRef", Xml.emptyToNull(Xml.attr(to, "internalId")), Xml.emptyToNull(Xml.attr(to, "externalId")),
                    Xml.emptyToNull(Xml.attr(to, "type")), null);
            }
        }
        sb.append(open(name, v)).append(out).append("</writeResponse></").append(name).append("Response>");
    }

    /** The record a RecordRef of an attach names (its type, else dflt); INVALID_KEY_OR_REF when there is none. */
    private Store.Rec attachRef(Element e, String dflt) throws Failure {
        String type = Xml.emptyToNull(Xml.attr(e, "type"));
        type = type == null ? dflt : type;
        String internalId = Xml.emptyToNull(Xml.attr(e, "internalId"));
        String externalId = Xml.emptyToNull(Xml.attr(e, "externalId"));
        Store.RecordType t = type == null ? null : store.typeByRecordType(type);
        Store.Rec r = t == null || (internalId == null && externalId == null) ? null : store.find(t.name, internalId, externalId);
        if (r == null) {
            throw new Failure("INVALID_KEY_OR_REF", "Invalid " + (type == null ? "record" : type) + " reference key "
                + (internalId != null ? internalId : externalId) + ".");
        }
        return r;
    }

    private static void failed(StringBuilder sb, Failure f) {
        sb.append("<platformCore:status isSuccess=\"false\"><platformCore:statusDetail type=\"ERROR\">")
            .append("<platformCore:code>").append(f.code).append("</platformCore:code>")
            .append("<platformCore:message>").append(Xml.escape(f.getMessage())).append("</platformCore:message>")
            .append("</platformCore:statusDetail></platformCore:status>");
    }

    private Job job(String id) throws SoapService.Fault {
        Job job = id == null ? null : jobs.get(id);
        if (job == null) {
            throw new SoapService.Fault("soapenv:Server.userException", "asyncFault", "INVALID_JOB_ID", "Invalid job ID: " + id + ".");
        }
        return job;
    }

    private static void status(StringBuilder sb, String id, String status, String percent) {
        sb.append("<platformCore:asyncStatusResult><platformCore:jobId>").append(Xml.escape(id)).append("</platformCore:jobId>")
            .append("<platformCore:status>").append(status).append("</platformCore:status>")
            .append("<platformCore:percentCompleted>").append(percent).append("</platformCore:percentCompleted>")
            .append("<platformCore:estRemainingDuration>0.0</platformCore:estRemainingDuration></platformCore:asyncStatusResult>");
    }

    // ---- the work

    /**
     * One writeResponse per record (add, update, upsert) or baseRef (delete) of the operation. The
     * records are all read first, so a request the stand-in can't read changes nothing.
     */
    private List<String> run(String kind, Element op) throws SoapService.Fault {
        boolean delete = kind.equals("delete");
        List<Element> items = new ArrayList<>();
        for (Element e : Xml.children(op)) {
            if (Xml.localName(e).equals(delete ? "baseRef" : "record")) {
                items.add(e);
            }
        }
        List<String> out = new ArrayList<>();
        synchronized (store) {
            List<Given> given = new ArrayList<>();
            for (Element e : items) {
                given.add(delete ? null : read(e));
            }
            for (int i = 0; i < items.size(); i++) {
                StringBuilder sb = new StringBuilder("<writeResponse>");
                Given g = given.get(i);
                try {
                    Store.Rec r;
                    switch (kind) {
                        case "add":
                            r = add(g, g.externalId);
                            break;
                        case "update":
                            r = update(g);
                            break;
                        case "upsert":
                            r = upsert(g);
                            break;
                        default:
                            r = delete(items.get(i));
                    }
                    sb.append("<platformCore:status isSuccess=\"true\"/>");
                    baseRef(sb, r);
                } catch (Failure f) {
                    failed(sb, f);
                    Element e = items.get(i);
                    if (delete) {
                        baseRef(sb, Xml.xsiType(e) == null ? "RecordRef" : Xml.xsiType(e), Xml.attr(e, "internalId"), Xml.attr(e, "externalId"),
                            Xml.attr(e, "type"), Xml.attr(e, "typeId"));
                    } else if (g.internalId != null || g.externalId != null) {
                        baseRef(sb, "RecordRef", g.internalId, g.externalId, g.type.recordType, null);
                    }
                }
                out.add(sb.append("</writeResponse>").toString());
            }
        }
        return out;
    }

    /** Reads a record of the request; a record type or field the stand-in doesn't know is a fault. */
    private Given read(Element e) throws SoapService.Fault {
        Given g = new Given();
        String typeName = Xml.xsiType(e);
        for (Store.RecordType t : store.types.values()) {
            if (t.name.equalsIgnoreCase(typeName)) {
                g.type = t;
            }
        }
        if (g.type == null) {
            throw SoapService.Fault.client("org.xml.sax.SAXException: No such record type: " + typeName);
        }
        g.internalId = Xml.emptyToNull(Xml.attr(e, "internalId"));
        g.externalId = Xml.emptyToNull(Xml.attr(e, "externalId"));
        try {
            store.readFields(g.type.name, g.type.fields, e, g.fields);
        } catch (IllegalArgumentException x) {
            throw SoapService.Fault.client("org.xml.sax.SAXException: " + x.getMessage());
        }
        for (Element c : Xml.children(e)) {
            String name = Xml.localName(c);
            Store.Field f = g.type.field(name);
            if (f != null) {
                if (f.isList() && "false".equalsIgnoreCase(Xml.attr(c, "replaceAll"))) {
                    g.merged.add(f.name);
                }
            } else if (name.equals("customFieldList")) {
                for (Element cf : Xml.children(c)) {
                    String id = Xml.emptyToNull(Xml.attr(cf, "scriptId"));
                    String key = customKey(id != null ? id : Xml.attr(cf, "internalId"));
                    if (key == null) {
                        g.badCustom = id != null ? id : Xml.attr(cf, "internalId");
                    } else {
                        g.custom.put(key, customValue(cf));
                    }
                }
            } else if (name.equals("nullFieldList")) {
                for (Element n : Xml.children(c)) {
                    g.nulls.add(n.getTextContent().trim());
                }
            }
        }
        return g;
    }

    /** The script id of a custom field named by script id or internal id; an unknown script id as given; null for none. */
    private String customKey(String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        Store.CustomFieldDef def = store.customField(id);
        if (def != null && def.scriptId != null) {
            return def.scriptId;
        }
        return id.matches("[A-Za-z_][A-Za-z0-9_]*") ? id : null;
    }

    /** Text, a Ref (a value with ids or a name), a List of Ref (a multi-select), or null (no or an empty value). */
    private static Object customValue(Element cf) {
        List<Object> values = new ArrayList<>();
        for (Element val : Xml.children(cf)) {
            if (!Xml.localName(val).equals("value")) {
                continue;
            }
            if (Xml.attr(val, "internalId") != null || Xml.attr(val, "externalId") != null || !Xml.children(val).isEmpty()) {
                values.add(Store.readRef(val));
            } else if (!val.getTextContent().isEmpty()) {
                values.add(val.getTextContent());
            }
        }
        if ("MultiSelectCustomFieldRef".equals(Xml.xsiType(cf))) {
            return values.isEmpty() ? null : values;
        }
        return values.isEmpty() ? null : values.get(0);
    }

    private Store.Rec add(Given g, String externalId) throws Failure {
        // Only the form of the given values is checked, not whether mandatory fields are present.
        // NetSuite fails an add that leaves a mandatory field empty.
        check(g, g.type.fields, g.fields);
        if (externalId != null && store.find(g.type.name, null, externalId) != null) {
            throw new Failure("DUP_RCRD", "A record with the external ID " + externalId + " already exists.");
        }
        Store.Rec r = new Store.Rec(g.type.name);
        r.internalId = store.nextInternalId();
        r.externalId = externalId;
        apply(g, r);
        stamp(g.type, r, true);
        store.add(r);
        return r;
    }

    private Store.Rec update(Given g) throws Failure {
        if (g.internalId == null && g.externalId == null) {
            throw new Failure("USER_ERROR", "You must specify an internalId or an externalId for the record to update.");
        }
        Store.Rec r = store.find(g.type.name, g.internalId, g.externalId);
        if (r == null) {
            throw new Failure("INVALID_KEY_OR_REF", "Invalid " + g.type.recordType + " reference key "
                + (g.internalId != null ? g.internalId : g.externalId) + ".");
        }
        return change(g, r);
    }

    private Store.Rec upsert(Given g) throws Failure {
        if (g.externalId == null) {
            throw new Failure("USER_ERROR", "You must specify an externalId for the record to upsert.");
        }
        Store.Rec r = store.find(g.type.name, null, g.externalId);
        return r == null ? add(g, g.externalId) : change(g, r);
    }

    private Store.Rec change(Given g, Store.Rec r) throws Failure {
        check(g, g.type.fields, g.fields);
        if (g.internalId != null && g.externalId != null && !g.externalId.equals(r.externalId)) {
            if (store.find(g.type.name, null, g.externalId) != null) {
                throw new Failure("DUP_RCRD", "A record with the external ID " + g.externalId + " already exists.");
            }
            r.externalId = g.externalId;
        }
        apply(g, r);
        stamp(g.type, r, false);
        store.changed();
        return r;
    }

    private Store.Rec delete(Element ref) throws Failure {
        Store.Rec r = soap.findRef(ref);
        if (r == null) {
            throw new Failure("RCRD_DSNT_EXIST", "That record does not exist.");
        }
        String name = null;
        for (String f : NAME_FIELDS) {
            name = name != null ? name : r.text(f);
        }
        store.delete(r, name, now());
        return r;
    }

    /** The given fields, lists, custom fields and null fields into the record. */
    private void apply(Given g, Store.Rec r) {
        for (Map.Entry<String, Object> e : g.fields.entrySet()) {
            Store.Field f = g.type.field(e.getKey());
            Object old = r.fields.get(f.name);
            Object value = e.getValue();
            if (f.isList() && g.merged.contains(f.name) && old instanceof List) {
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> items = new ArrayList<>((List<Map<String, Object>>)old);
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> given = (List<Map<String, Object>>)value;
                merge(f, items, given);
                value = items;
            }
            if (value instanceof List && ((List<?>)value).isEmpty()) {
                r.fields.remove(f.name);
            } else {
                r.fields.put(f.name, value);
            }
        }
        for (Map.Entry<String, Object> e : g.custom.entrySet()) {
            r.custom.keySet().removeIf(k -> k.equalsIgnoreCase(e.getKey()));
            if (e.getValue() != null) {
                r.custom.put(e.getKey(), e.getValue());
            }
        }
        for (String name : g.nulls) {
            Store.Field f = g.type.field(name);
            if (f != null) {
                r.fields.remove(f.name);
            } else {
                String key = customKey(name);
                r.custom.keySet().removeIf(k -> k.equalsIgnoreCase(key != null ? key : name));
            }
        }
    }

    /** Each given item updates the item of the same key, or else is appended. */
    private static void merge(Store.Field list, List<Map<String, Object>> items, List<Map<String, Object>> given) {
        String keyField = null;
        for (Store.Field f : list.fields) {
            keyField = keyField == null && (f.attribute || f.name.equals("line")) ? f.name : keyField;
        }
        for (Store.Field f : list.fields) {
            keyField = keyField == null && f.type.equals("RecordRef") ? f.name : keyField;
        }
        keyField = keyField == null ? list.fields.get(0).name : keyField;
        for (Map<String, Object> item : given) {
            String key = key(item.get(keyField));
            Map<String, Object> found = null;
            for (Map<String, Object> have : items) {
                found = found == null && key != null && key.equals(key(have.get(keyField))) ? have : found;
            }
            if (found != null) {
                Map<String, Object> updated = new LinkedHashMap<>(found);
                updated.putAll(item);
                items.set(items.indexOf(found), updated);
            } else {
                items.add(item);
            }
        }
    }

    private static String key(Object value) {
        if (value instanceof Store.Ref) {
            Store.Ref ref = (Store.Ref)value;
            return ref.internalId != null ? ref.internalId : ref.externalId == null ? null : "externalId:" + ref.externalId;
        }
        return value == null ? null : value.toString().trim();
    }

    /**
     * Checks the given values as NetSuite would (numbers, booleans, dates, reference keys) and
     * writes a dateTime in the store's form; a bad value fails the record.
     */
    private static void check(Given g, List<Store.Field> defs, Map<String, Object> values) throws Failure {
        if (g.badCustom != null) {
            throw new Failure("INVALID_KEY_OR_REF", "Invalid custom field reference key " + g.badCustom + ".");
        }
        for (Store.Field f : defs) {
            Object value = values.get(f.name);
            if (value instanceof List) {
                for (Object item : (List<?>)value) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> m = (Map<String, Object>)item;
                    check(g, f.fields, m);
                }
                continue;
            }
            if (value instanceof Store.Ref) {
                String id = ((Store.Ref)value).internalId;
                // Any numeric internalId passes, whether or not a record with that id exists.
                // NetSuite rejects a reference to a record that is not there.
                if (id != null && !id.matches("-?\\d+")) {
                    throw new Failure("INVALID_KEY_OR_REF", "Invalid " + f.name + " reference key " + id + ".");
                }
                continue;
            }
            if (!(value instanceof String)) {
                continue;
            }
            String s = ((String)value).trim();
            try {
                switch (f.type) {
                    case "dateTime":
                        values.put(f.name, Search.instant(s).atZone(ACCOUNT_ZONE).format(DATE_TIME));
                        break;
                    case "double":
                        Double.parseDouble(s);
                        values.put(f.name, s);
                        break;
                    case "long":
                        Long.parseLong(s);
                        values.put(f.name, s);
                        break;
                    case "boolean":
                        if (!s.matches("true|false|1|0")) {
                            throw new NumberFormatException(s);
                        }
                        values.put(f.name, String.valueOf(s.equals("true") || s.equals("1")));
                        break;
                    default:
                        break;
                }
            } catch (NumberFormatException | SoapService.Fault e) {
                throw new Failure("INVALID_FLD_VALUE", "You have entered an Invalid Field Value " + s + " for the following field: " + f.name);
            }
        }
    }

    /** Sets the creation (when created) and last-modified dates the type has to now. */
    private static void stamp(Store.RecordType t, Store.Rec r, boolean created) {
        String now = now();
        for (String f : created ? new String[] { "dateCreated", "created", "lastModifiedDate", "lastModified" }
                : new String[] { "lastModifiedDate", "lastModified" }) {
            if (t.field(f) != null && "dateTime".equals(t.field(f).type)) {
                r.fields.put(f, now);
            }
        }
    }

    private static String now() {
        return ZonedDateTime.now(ACCOUNT_ZONE).format(DATE_TIME);
    }

    /** The baseRef of a written record: a CustomRecordRef with the typeId of a custom record, else a RecordRef. */
    private void baseRef(StringBuilder sb, Store.Rec r) {
        Store.RecordType t = store.types.get(r.type);
        Object recType = r.fields.get("recType");
        if (t.name.equals("CustomRecord") && recType instanceof Store.Ref) {
            baseRef(sb, "CustomRecordRef", r.internalId, r.externalId, null, ((Store.Ref)recType).internalId);
        } else {
            baseRef(sb, "RecordRef", r.internalId, r.externalId, t.recordType, null);
        }
    }

    /** xsi:type comes before type, so a reader that keys attributes by local name keeps type. */
    private static void baseRef(StringBuilder sb, String kind, String internalId, String externalId, String type, String typeId) {
        sb.append("<baseRef xsi:type=\"platformCore:").append(kind).append('"');
        String[][] attrs = { { "internalId", internalId }, { "externalId", externalId }, { "type", type }, { "typeId", typeId } };
        for (String[] a : attrs) {
            if (a[1] != null) {
                sb.append(' ').append(a[0]).append("=\"").append(Xml.escape(a[1])).append('"');
            }
        }
        sb.append("/>");
    }
}
