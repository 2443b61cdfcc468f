/*
 * Stand-in for the NetSuite service (stubs/): not part of the driver. Answers search,
 * searchMoreWithId, get, getAll and getDeleted from the store, evaluating the criteria for real.
 *
 * search: a XSearchBasic (its fields right under searchRecord) or a XSearchAdvanced (criteria with
 * basic and join criteria, columns with basic and join columns) over the records of type X, or of
 * the types a search over several types covers (TransactionSearch*: sales orders, invoices, journal
 * entries; its type, mainLine and memorized fields are the record type's TransactionType, true
 * and false unless the record says otherwise). The
 * searchPreferences header gives pageSize (default 1000), bodyFieldsOnly (sublists left out, default
 * true) and returnSearchColumns (default true: an advanced search with columns answers a
 * searchRowList, else a recordList). All pages of a search are kept under its searchId. A
 * XSearchAdvanced that names a savedSearchId runs that saved search (SavedSearches).
 */
package stubs;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

import org.w3c.dom.Element;

final class Search {

    /** The zone of the account, for on and the predefined dates. */
    private static final ZoneId ACCOUNT_ZONE = ZoneId.of("America/Los_Angeles");

    /** The written items (record or searchRow elements) of one search and its page size. */
    private static final class Kept {
        List<String> items;
        int pageSize;
    }

    private final Store store;
    private final SoapService soap;
    private final Map<String, Kept> searches = new ConcurrentHashMap<>();

    Search(Store store, SoapService soap) {
        this.store = store;
        this.soap = soap;
    }

    /** The searchPreferences header's value of that name, or null. */
    private static String preference(Element op, String name) {
        Element header = Xml.child(op.getOwnerDocument().getDocumentElement(), "Header");
        Element prefs = header == null ? null : Xml.child(header, "searchPreferences");
        return prefs == null ? null : Xml.childText(prefs, name);
    }

    private static int pageSize(Element op) throws SoapService.Fault {
        String s = preference(op, "pageSize");
        if (s == null || s.isEmpty()) {
            return 1000;
        }
        try {
            int n = Integer.parseInt(s.trim());
            if (n >= 1 && n <= 1000) {
                return n;
            }
        } catch (NumberFormatException e) {
            // told below
        }
        throw new SoapService.Fault("soapenv:Server.userException", "invalidSearchPreferencesFault", "INVALID_PAGE_SIZE",
            "The page size must be from 1 to 1000: " + s);
    }

    private static boolean flag(Element op, String name, boolean dflt) {
        String s = preference(op, name);
        return s == null || s.isEmpty() ? dflt : "true".equalsIgnoreCase(s.trim());
    }

    private static String open(String op, String v) {
        return "<" + op + "Response xmlns=\"" + SchemaWriter.messagesNs(v) + "\" xmlns:platformMsgs=\"" + SchemaWriter.messagesNs(v)
            + "\" xmlns:platformCore=\"" + SchemaWriter.coreNs(v) + "\" xmlns:platformCommon=\"" + SchemaWriter.commonNs(v) + "\">";
    }

    // ---- search and searchMoreWithId

    void search(StringBuilder sb, String v, Element op) throws SoapService.Fault {
        Element sr = Xml.child(op, "searchRecord");
        String kind = sr == null ? null : Xml.xsiType(sr);
        if (kind == null) {
            throw SoapService.Fault.client("The search names no searchRecord with an xsi:type.");
        }
        boolean advanced = kind.endsWith("SearchAdvanced");
        String typeName = kind.replaceFirst("(SearchAdvanced|SearchBasic|Search)$", "");
        Store.RecordType t = null;
        for (Store.RecordType rt : store.types.values()) {
            if (rt.search && rt.name.equalsIgnoreCase(typeName)) {
                t = rt;
            }
        }
        for (Store.RecordType rt : store.searches.values()) {
            if (rt.name.equalsIgnoreCase(typeName)) {
                t = rt;
            }
        }
        if (t == null || typeName.equals(kind)) {
            throw SoapService.Fault.client("No such search type: " + kind);
        }
        Element basic = sr;
        List<Element> joinCriteria = new ArrayList<>();
        Element columns = null;
        if (advanced) {
            String savedId = Xml.emptyToNull(Xml.attr(sr, "savedSearchId"));
            String savedScriptId = Xml.emptyToNull(Xml.attr(sr, "savedSearchScriptId"));
            if (savedId != null || savedScriptId != null) {
                // a saved search (SavedSearches): its criteria join the request's, its columns stand unless the request names some
                String missing = new SavedSearches(store).apply(t, sr, savedId, savedScriptId);
                if (missing != null) {
                    sb.append(open("search", v)).append("<platformCore:searchResult>");
                    failed(sb, "INVALID_SAVED_SRCH", missing);
                    sb.append("</platformCore:searchResult></searchResponse>");
                    return;
                }
            }
            Element criteria = Xml.child(sr, "criteria");
            basic = criteria == null ? null : Xml.child(criteria, "basic");
            if (criteria != null) {
                for (Element c : Xml.children(criteria)) {
                    if (!Xml.localName(c).equals("basic")) {
                        joinCriteria.add(c);
                    }
                }
            }
            columns = Xml.child(sr, "columns");
        }
        boolean rows = columns != null && flag(op, "returnSearchColumns", true);
        boolean bodyOnly = flag(op, "bodyFieldsOnly", true);
        int pageSize = pageSize(op);
        List<String> items = new ArrayList<>();
        synchronized (store) {
            for (Store.Rec r : store.records(t)) {
                if (basic != null && !matchesAll(t, r, basic)) {
                    continue;
                }
                boolean joinsMatch = true;
                for (Element jc : joinCriteria) {
                    boolean any = false;
                    for (Store.Rec jr : joined(t, Xml.localName(jc), r)) {
                        any |= matchesAll(store.types.get(jr.type), jr, jc);
                    }
                    joinsMatch &= any;
                }
                if (!joinsMatch) {
                    continue;
                }
                if (rows) {
                    appendRows(items, t, r, columns, v);
                } else {
                    StringBuilder rec = new StringBuilder();
                    soap.appendRecord(rec, r, "platformCore:record", v, bodyOnly);
                    items.add(rec.toString());
                }
            }
        }
        Kept k = new Kept();
        k.items = items;
        k.pageSize = pageSize;
        String id = "WEBSERVICES_" + store.accountId + "_" + Long.toHexString(ThreadLocalRandom.current().nextLong() & Long.MAX_VALUE);
        // Searches stay in this map with no expiry, so a searchId keeps working as long as the
        // stub runs. NetSuite lets search results expire after a while.
        searches.put(id, k);
        page(sb, v, "search", id, k, 1, rows);
    }

    void searchMoreWithId(StringBuilder sb, String v, Element op) throws SoapService.Fault {
        String id = Xml.childText(op, "searchId");
        Kept k = id == null ? null : searches.get(id.trim());
        int index;
        try {
            index = Integer.parseInt(Xml.childText(op, "pageIndex").trim());
        } catch (RuntimeException e) {
            throw SoapService.Fault.client("searchMoreWithId needs a numeric pageIndex.");
        }
        if (k == null) {
            sb.append(open("searchMoreWithId", v)).append("<platformCore:searchResult>");
            failed(sb, "INVALID_SEARCH", "The search " + id + " is unknown or has expired.");
            sb.append("</platformCore:searchResult></searchMoreWithIdResponse>");
            return;
        }
        page(sb, v, "searchMoreWithId", id.trim(), k, index, !k.items.isEmpty() && k.items.get(0).startsWith("<platformCore:searchRow"));
    }

    /** {op}Response / searchResult with status, totalRecords, pageSize, totalPages, pageIndex, searchId and the page's items. */
    private static void page(StringBuilder sb, String v, String op, String id, Kept k, int index, boolean rows) {
        int total = k.items.size();
        int pages = (total + k.pageSize - 1) / k.pageSize;
        sb.append(open(op, v)).append("<platformCore:searchResult>");
        if (index < 1 || (index > pages && !(total == 0 && index == 1))) {
            failed(sb, "INVALID_PAGE_RANGE", "The page index " + index + " is not in the range 1 to " + pages + ".");
            sb.append("</platformCore:searchResult></").append(op).append("Response>");
            return;
        }
        sb.append("<platformCore:status isSuccess=\"true\"/>")
            .append("<platformCore:totalRecords>").append(total).append("</platformCore:totalRecords>")
            .append("<platformCore:pageSize>").append(k.pageSize).append("</platformCore:pageSize>")
            .append("<platformCore:totalPages>").append(pages).append("</platformCore:totalPages>")
            .append("<platformCore:pageIndex>").append(index).append("</platformCore:pageIndex>")
            .append("<platformCore:searchId>").append(Xml.escape(id)).append("</platformCore:searchId>");
        String list = rows ? "searchRowList" : "recordList";
        sb.append("<platformCore:").append(list).append('>');
        for (int i = (index - 1) * k.pageSize; i < Math.min(total, index * k.pageSize); i++) {
            sb.append(k.items.get(i));
        }
        sb.append("</platformCore:").append(list).append("></platformCore:searchResult></").append(op).append("Response>");
    }

    private static void failed(StringBuilder sb, String code, String message) {
        sb.append("<platformCore:status isSuccess=\"false\"><platformCore:statusDetail type=\"ERROR\">")
            .append("<platformCore:code>").append(code).append("</platformCore:code>")
            .append("<platformCore:message>").append(Xml.escape(message)).append("</platformCore:message>")
            .append("</platformCore:statusDetail></platformCore:status>");
    }

    /** The records of a join of type t that belong to r (their {@code by} RecordRef points at r). */
    private List<Store.Rec> joined(Store.RecordType t, String joinName, Store.Rec r) throws SoapService.Fault {
        for (Store.Join j : t.joins) {
            if (j.name.equals(joinName)) {
                List<Store.Rec> list = new ArrayList<>();
                for (Store.Rec jr : store.records(store.type(j.type).name)) {
                    Object ref = jr.fields.get(j.by);
                    if (ref instanceof Store.Ref && r.internalId.equals(((Store.Ref)ref).internalId)) {
                        list.add(jr);
                    }
                }
                return list;
            }
        }
        throw SoapService.Fault.client("No such join of " + t.name + ": " + joinName);
    }

    // ---- search rows

    /** One searchRow for r, or one per joined record when the columns name a join (none joined: one row without it). */
    private void appendRows(List<String> items, Store.RecordType t, Store.Rec r, Element columns, String v) throws SoapService.Fault {
        String p = t.prefix;
        StringBuilder basic = new StringBuilder();
        Element basicCols = Xml.child(columns, "basic");
        if (basicCols != null) {
            basic.append('<').append(p).append(":basic>");
            appendColumns(basic, t, r, basicCols);
            basic.append("</").append(p).append(":basic>");
        }
        List<List<String>> joinParts = new ArrayList<>();
        for (Element jc : Xml.children(columns)) {
            String name = Xml.localName(jc);
            if (name.equals("basic")) {
                continue;
            }
            List<String> parts = new ArrayList<>();
            for (Store.Rec jr : joined(t, name, r)) {
                StringBuilder js = new StringBuilder();
                js.append('<').append(p).append(':').append(name).append('>');
                appendColumns(js, store.types.get(jr.type), jr, jc);
                js.append("</").append(p).append(':').append(name).append('>');
                parts.add(js.toString());
            }
            if (parts.isEmpty()) {
                parts.add("");
            }
            joinParts.add(parts);
        }
        List<String> combos = new ArrayList<>();
        combos.add("");
        for (List<String> parts : joinParts) {
            List<String> next = new ArrayList<>();
            for (String c : combos) {
                for (String part : parts) {
                    next.add(c + part);
                }
            }
            combos = next;
        }
        for (String c : combos) {
            items.add("<platformCore:searchRow xsi:type=\"" + p + ":" + t.name + "SearchRow\" xmlns:" + p + "=\""
                + SchemaWriter.moduleNs(t.xsd, v) + "\">" + basic + c + "</platformCore:searchRow>");
        }
    }

    /** The asked columns of r, each as platformCommon:{field} with its searchValue, in the order asked. */
    private void appendColumns(StringBuilder sb, Store.RecordType t, Store.Rec r, Element cols) throws SoapService.Fault {
        for (Element c : Xml.children(cols)) {
            String name = Xml.localName(c);
            if (name.equals("customFieldList")) {
                StringBuilder cf = new StringBuilder();
                for (Element f : Xml.children(c)) {
                    String id = Xml.attr(f, "internalId");
                    String scriptId = Xml.emptyToNull(Xml.attr(f, "scriptId"));
                    String key = customKey(r, scriptId != null ? scriptId : id);
                    if (key != null) {
                        appendCustomColumn(cf, key, r.custom.get(key));
                    }
                }
                if (cf.length() > 0) {
                    sb.append("<platformCommon:customFieldList>").append(cf).append("</platformCommon:customFieldList>");
                }
                continue;
            }
            Object value;
            if (name.equals("internalId")) {
                value = ref(r.internalId, null);
            } else if (name.equals("externalId")) {
                value = r.externalId == null ? null : ref(null, r.externalId);
            } else {
                value = value(field(t, name), r);
            }
            if (value == null) {
                continue;
            }
            sb.append("<platformCommon:").append(name).append('>');
            appendValue(sb, value);
            sb.append("</platformCommon:").append(name).append('>');
        }
    }

    private static Store.Ref ref(String internalId, String externalId) {
        Store.Ref ref = new Store.Ref();
        ref.internalId = internalId;
        ref.externalId = externalId;
        return ref;
    }

    private static void appendValue(StringBuilder sb, Object value) {
        if (value instanceof Store.Ref) {
            Store.Ref ref = (Store.Ref)value;
            sb.append("<platformCore:searchValue");
            if (ref.internalId != null) {
                sb.append(" internalId=\"").append(Xml.escape(ref.internalId)).append('"');
            }
            if (ref.externalId != null) {
                sb.append(" externalId=\"").append(Xml.escape(ref.externalId)).append('"');
            }
            sb.append('>');
            if (ref.name != null) {
                sb.append("<platformCore:name>").append(Xml.escape(ref.name)).append("</platformCore:name>");
            }
            sb.append("</platformCore:searchValue>");
        } else {
            sb.append("<platformCore:searchValue>").append(Xml.escape(String.valueOf(value))).append("</platformCore:searchValue>");
        }
    }

    private void appendCustomColumn(StringBuilder sb, String scriptId, Object value) {
        Store.CustomFieldDef def = store.customField(scriptId);
        String fieldType = def == null || def.fieldType == null ? "" : def.fieldType;
        String kind;
        switch (fieldType) {
            case "_checkBox": kind = "SearchColumnBooleanCustomField"; break;
            case "_integerNumber": kind = "SearchColumnLongCustomField"; break;
            case "_decimalNumber": case "_currency": kind = "SearchColumnDoubleCustomField"; break;
            case "_date": case "_datetime": case "_timeOfDay": kind = "SearchColumnDateCustomField"; break;
            case "_listRecord": kind = "SearchColumnSelectCustomField"; break;
            case "_multipleSelect": kind = "SearchColumnMultiSelectCustomField"; break;
            default: kind = value instanceof String ? "SearchColumnStringCustomField" : "SearchColumnSelectCustomField";
        }
        sb.append("<platformCore:customField xsi:type=\"platformCore:").append(kind).append('"');
        if (def != null && def.internalId != null) {
            sb.append(" internalId=\"").append(Xml.escape(def.internalId)).append('"');
        }
        sb.append(" scriptId=\"").append(Xml.escape(scriptId)).append("\">");
        for (Object o : value instanceof List ? (List<?>)value : List.of(value)) {
            appendValue(sb, o);
        }
        sb.append("</platformCore:customField>");
    }

    // ---- criteria

    private static Store.Field field(Store.RecordType t, String name) throws SoapService.Fault {
        Store.Field f = t.field(name);
        if (f == null) {
            for (Store.Field sf : t.searchFields) {
                if (sf.name.equals(name)) {
                    f = sf;
                }
            }
        }
        if (f == null || f.isList() || f.attribute || !f.search) {
            throw SoapService.Fault.client("No such search field of " + t.name + ": " + name);
        }
        return f;
    }

    /**
     * The value of a search field for r: the record's field, else for id the internal id, for type
     * the TransactionType of r's type, else the field's default (mainLine, memorized).
     */
    private Object value(Store.Field f, Store.Rec r) {
        Object value = r.fields.get(f.name);
        if (value == null && f.name.equals("id") && f.type.equals("long")) {
            value = r.internalId;
        }
        if (value == null && f.name.equals("type")) {
            value = store.types.get(r.type).transaction;
        }
        return value == null ? f.dflt : value;
    }

    /** The key of r's custom field that the criteria's id names: its script id or the field's internal id. */
    private String customKey(Store.Rec r, String id) {
        if (id == null) {
            return null;
        }
        for (String key : r.custom.keySet()) {
            Store.CustomFieldDef def = store.customField(key);
            if (key.equalsIgnoreCase(id) || (def != null && id.equals(def.internalId))) {
                return key;
            }
        }
        return null;
    }

    /** Whether r meets every criteria field under the element (the fields are ANDed). */
    private boolean matchesAll(Store.RecordType t, Store.Rec r, Element criteria) throws SoapService.Fault {
        for (Element c : Xml.children(criteria)) {
            String name = Xml.localName(c);
            if (name.equals("customFieldList")) {
                for (Element cf : Xml.children(c)) {
                    String id = Xml.emptyToNull(Xml.attr(cf, "scriptId"));
                    id = id != null ? id : Xml.attr(cf, "internalId");
                    String key = customKey(r, id);
                    Object value = key == null ? null : r.custom.get(key);
                    String kind = Xml.xsiType(cf) == null ? "SearchStringCustomField" : Xml.xsiType(cf);
                    if (!matches(kindOfCustom(kind), value, cf)) {
                        return false;
                    }
                }
                continue;
            }
            String kind;
            Object value;
            if (name.equals("internalId")) {
                kind = "multi";
                value = ref(r.internalId, null);
            } else if (name.equals("externalId")) {
                kind = "multi";
                value = r.externalId == null ? null : ref(r.externalId, r.externalId);
            } else if (name.equals("internalIdNumber")) {
                kind = "long";
                value = r.internalId;
            } else {
                Store.Field f = field(t, name);
                value = value(f, r);
                kind = f.type;
                if ("RecordRef".equals(f.criteria)) {
                    kind = "ref";
                } else if (kind.equals("RecordRef")) {
                    kind = "multi";
                } else if (store.enums.containsKey(kind)) {
                    kind = "enum";
                }
            }
            if (!matches(kind, value, c)) {
                return false;
            }
        }
        return true;
    }

    private static String kindOfCustom(String xsiType) throws SoapService.Fault {
        switch (xsiType) {
            case "SearchBooleanCustomField": return "boolean";
            case "SearchStringCustomField": return "string";
            case "SearchLongCustomField": case "SearchTextNumberCustomField": return "long";
            case "SearchDoubleCustomField": return "double";
            case "SearchDateCustomField": return "dateTime";
            case "SearchMultiSelectCustomField": return "multi";
            case "SearchEnumMultiSelectCustomField": return "enum";
            default: throw SoapService.Fault.client("No such custom search field type: " + xsiType);
        }
    }

    /** Whether a value (String, Ref, List of Ref, or null) meets one criteria element of that kind. */
    private static boolean matches(String kind, Object value, Element c) throws SoapService.Fault {
        String op = Xml.attr(c, "operator");
        List<String> values = new ArrayList<>();
        String value2 = null;
        String predefined = null;
        List<Element> refs = new ArrayList<>();
        for (Element sv : Xml.children(c)) {
            switch (Xml.localName(sv)) {
                case "searchValue": values.add(sv.getTextContent().trim()); refs.add(sv); break;
                case "searchValue2": value2 = sv.getTextContent().trim(); break;
                case "predefinedSearchValue": predefined = sv.getTextContent().trim(); break;
                default: break;
            }
        }
        String text = value instanceof String ? (String)value : value instanceof Store.Ref ? ((Store.Ref)value).name : null;
        boolean isEmpty = value == null || (value instanceof String && ((String)value).isEmpty())
            || (value instanceof List && ((List<?>)value).isEmpty());
        if ("empty".equals(op) || "notEmpty".equals(op)) {
            return "empty".equals(op) == isEmpty;
        }
        boolean negate = op != null && op.startsWith("not") && !op.equals("notEmpty")
            && !op.equals("notEqualTo") && op.length() > 3;
        String baseOp = negate ? Character.toLowerCase(op.charAt(3)) + op.substring(4) : op;
        switch (kind) {
            case "boolean": {
                boolean want = values.isEmpty() || "true".equalsIgnoreCase(values.get(0));
                return want == "true".equalsIgnoreCase(text);
            }
            case "ref": {
                // a RecordRef criteria (recType): its own internalId and those of nested elements of the same name
                List<String> ids = new ArrayList<>();
                collectIds(c, Xml.localName(c), ids);
                String have = value instanceof Store.Ref ? ((Store.Ref)value).internalId : null;
                return have != null && ids.contains(have);
            }
            case "multi": {
                List<Store.Ref> have = new ArrayList<>();
                for (Object o : value instanceof List ? (List<?>)value : value == null ? List.of() : List.of(value)) {
                    if (o instanceof Store.Ref) {
                        have.add((Store.Ref)o);
                    }
                }
                boolean any = false;
                for (Element sv : refs) {
                    String id = Xml.emptyToNull(Xml.attr(sv, "internalId"));
                    String ext = Xml.emptyToNull(Xml.attr(sv, "externalId"));
                    if (id == null && ext == null) {
                        id = Xml.emptyToNull(sv.getTextContent().trim());
                    }
                    for (Store.Ref h : have) {
                        any |= (id != null && id.equals(h.internalId)) || (ext != null && ext.equals(h.externalId));
                    }
                }
                return check(op == null ? "anyOf" : op, "anyOf", "noneOf", any);
            }
            case "enum": {
                boolean any = text != null && values.stream().anyMatch(text::equalsIgnoreCase);
                return check(op == null ? "anyOf" : op, "anyOf", "noneOf", any);
            }
            case "long":
            case "double": {
                if (text == null || values.isEmpty()) {
                    return false;
                }
                double x = Double.parseDouble(text);
                double a = number(values.get(0));
                double b = value2 != null ? number(value2) : values.size() > 1 ? number(values.get(1)) : Double.NaN;
                boolean r;
                switch (baseOp == null ? "equalTo" : baseOp) {
                    case "equalTo": r = x == a; break;
                    case "notEqualTo": r = x != a; break;
                    case "greaterThan": r = x > a; break;
                    case "greaterThanOrEqualTo": r = x >= a; break;
                    case "lessThan": r = x < a; break;
                    case "lessThanOrEqualTo": r = x <= a; break;
                    case "between": r = x >= a && x <= b; break;
                    default: throw SoapService.Fault.client("No such operator for a number field: " + op);
                }
                return r != negate;
            }
            case "dateTime": {
                if (text == null) {
                    return false;
                }
                Instant x = instant(text);
                Instant a;
                Instant b;
                if (predefined != null) {
                    Instant[] range = predefined(predefined);
                    a = range[0];
                    b = range[1];
                    if (baseOp == null || baseOp.equals("on")) {
                        baseOp = "within";
                    }
                } else {
                    if (values.isEmpty()) {
                        throw SoapService.Fault.client("A date criteria without a searchValue: " + Xml.localName(c));
                    }
                    a = instant(values.get(0));
                    b = value2 != null ? instant(value2) : null;
                }
                boolean r;
                switch (baseOp == null ? "on" : baseOp) {
                    case "on":
                        r = x.atZone(ACCOUNT_ZONE).toLocalDate().equals(a.atZone(ACCOUNT_ZONE).toLocalDate());
                        break;
                    case "before": r = x.isBefore(a); break;
                    case "after": r = x.isAfter(a); break;
                    case "onOrBefore": r = !x.isAfter(a); break;
                    case "onOrAfter": r = !x.isBefore(a); break;
                    case "within":
                        if (b == null) {
                            throw SoapService.Fault.client("within needs searchValue2: " + Xml.localName(c));
                        }
                        r = !x.isBefore(a) && !x.isAfter(b);
                        break;
                    default: throw SoapService.Fault.client("No such operator for a date field: " + op);
                }
                return r != negate;
            }
            default: {
                // string
                String s = text == null ? "" : text.toLowerCase(Locale.ROOT);
                String want = values.isEmpty() ? "" : values.get(0).toLowerCase(Locale.ROOT);
                switch (op == null ? "is" : op) {
                    case "is": return s.equals(want);
                    case "isNot": return !s.equals(want);
                    case "contains": return s.contains(want);
                    case "doesNotContain": return !s.contains(want);
                    case "startsWith": return s.startsWith(want);
                    case "doesNotStartWith": return !s.startsWith(want);
                    default: throw SoapService.Fault.client("No such operator for a string field: " + op);
                }
            }
        }
    }

    private static boolean check(String op, String yes, String no, boolean any) throws SoapService.Fault {
        if (op.equals(yes)) {
            return any;
        }
        if (op.equals(no)) {
            return !any;
        }
        throw SoapService.Fault.client("No such operator for a select field: " + op);
    }

    private static void collectIds(Element e, String name, List<String> into) {
        String id = Xml.emptyToNull(Xml.attr(e, "internalId"));
        if (id != null) {
            into.add(id);
        }
        for (Element c : Xml.children(e)) {
            if (Xml.localName(c).equals(name)) {
                collectIds(c, name, into);
            }
        }
    }

    private static double number(String s) throws SoapService.Fault {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw SoapService.Fault.client("Not a number: " + s);
        }
    }

    /** A dateTime with offset, a local dateTime (UTC) or a date (its start, UTC). */
    static Instant instant(String s) throws SoapService.Fault {
        try {
            return OffsetDateTime.parse(s).toInstant();
        } catch (RuntimeException e) {
            try {
                return LocalDateTime.parse(s).toInstant(ZoneOffset.UTC);
            } catch (RuntimeException e2) {
                try {
                    return LocalDate.parse(s).atStartOfDay(ZoneOffset.UTC).toInstant();
                } catch (RuntimeException e3) {
                    throw SoapService.Fault.client("Not a dateTime: " + s);
                }
            }
        }
    }

    /** The first and last instant of a SearchDate value, in the account's zone. */
    private static Instant[] predefined(String name) throws SoapService.Fault {
        // This stub takes today from one fixed zone, so every predefined range starts and ends at
        // midnight there. NetSuite evaluates these dates in the time zone set in the account's or
        // user's preferences.
        LocalDate today = ZonedDateTime.now(ACCOUNT_ZONE).toLocalDate();
        LocalDate from;
        LocalDate to;
        LocalDate week = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
        LocalDate month = today.withDayOfMonth(1);
        LocalDate year = today.withDayOfYear(1);
        switch (name) {
            case "today": from = today; to = today; break;
            case "yesterday": from = today.minusDays(1); to = from; break;
            case "tomorrow": from = today.plusDays(1); to = from; break;
            case "thisWeek": from = week; to = week.plusDays(6); break;
            case "lastWeek": from = week.minusWeeks(1); to = week.minusDays(1); break;
            case "nextWeek": from = week.plusWeeks(1); to = week.plusDays(13); break;
            case "startOfThisWeek": from = week; to = week; break;
            case "startOfLastWeek": from = week.minusWeeks(1); to = from; break;
            case "thisMonth": from = month; to = month.plusMonths(1).minusDays(1); break;
            case "lastMonth": from = month.minusMonths(1); to = month.minusDays(1); break;
            case "nextMonth": from = month.plusMonths(1); to = month.plusMonths(2).minusDays(1); break;
            case "startOfThisMonth": from = month; to = month; break;
            case "startOfLastMonth": from = month.minusMonths(1); to = from; break;
            // The fiscal year here is always the calendar year, starting on the first of January.
            // NetSuite derives fiscal years from the account's own fiscal calendar, which may
            // start in another month.
            case "thisYear": case "thisFiscalYear": from = year; to = year.plusYears(1).minusDays(1); break;
            case "lastYear": case "lastFiscalYear": from = year.minusYears(1); to = year.minusDays(1); break;
            case "startOfThisYear": from = year; to = year; break;
            case "startOfLastYear": from = year.minusYears(1); to = from; break;
            // Fiscal quarters here are calendar quarters (January, April, July, October), unlike
            // NetSuite, where they follow the account's fiscal calendar.
            case "thisFiscalQuarter": {
                LocalDate q = today.withMonth((today.getMonthValue() - 1) / 3 * 3 + 1).withDayOfMonth(1);
                from = q;
                to = q.plusMonths(3).minusDays(1);
                break;
            }
            case "lastFiscalQuarter": {
                LocalDate q = today.withMonth((today.getMonthValue() - 1) / 3 * 3 + 1).withDayOfMonth(1).minusMonths(3);
                from = q;
                to = q.plusMonths(3).minusDays(1);
                break;
            }
            // Only the names above are known to this stub. NetSuite's SearchDate enumeration has
            // many more values, such as rolling and previous-period ranges, and in this stub those
            // end in a client fault.
            default: throw SoapService.Fault.client("No such predefinedSearchValue: " + name);
        }
        return new Instant[] {from.atStartOfDay(ACCOUNT_ZONE).toInstant(), to.plusDays(1).atStartOfDay(ACCOUNT_ZONE).toInstant().minusMillis(1)};
    }

    // ---- get, getAll, getDeleted

    /** getResponse / readResponse with the status and the record the baseRef names. */
    void get(StringBuilder sb, String v, Element op) {
        Element ref = Xml.child(op, "baseRef");
        sb.append(open("get", v)).append("<platformMsgs:readResponse>");
        synchronized (store) {
            Store.Rec r = ref == null ? null : soap.findRef(ref);
            if (r == null) {
                failed(sb, "RCRD_DSNT_EXIST", "That record does not exist.");
            } else {
                sb.append("<platformCore:status isSuccess=\"true\"/>");
                soap.appendRecord(sb, r, "platformMsgs:record", v, false);
            }
        }
        sb.append("</platformMsgs:readResponse></getResponse>");
    }

    /** getAllResponse / getAllResult with the status, totalRecords and every record of a getAll type. */
    void getAll(StringBuilder sb, String v, Element op) {
        Element rec = Xml.child(op, "record");
        String recordType = rec == null ? null : Xml.attr(rec, "recordType");
        Store.RecordType t = recordType == null ? null : store.typeByRecordType(recordType);
        sb.append(open("getAll", v)).append("<platformCore:getAllResult>");
        if (t == null || !t.getAll) {
            failed(sb, "INVALID_RCRD_TYPE", "The record type " + recordType + " is not supported by getAll.");
        } else {
            synchronized (store) {
                List<Store.Rec> list = store.records(t.name);
                sb.append("<platformCore:status isSuccess=\"true\"/>")
                    .append("<platformCore:totalRecords>").append(list.size()).append("</platformCore:totalRecords>")
                    .append("<platformCore:recordList>");
                for (Store.Rec r : list) {
                    soap.appendRecord(sb, r, "platformCore:record", v, false);
                }
                sb.append("</platformCore:recordList>");
            }
        }
        sb.append("</platformCore:getAllResult></getAllResponse>");
    }

    /**
     * getDeletedResponse / getDeletedResult: the deleted records the getDeletedFilter keeps (deletedDate
     * with its operator, type anyOf), paged by the searchPreferences pageSize and the pageIndex.
     */
    void getDeleted(StringBuilder sb, String v, Element op) throws SoapService.Fault {
        Element filter = Xml.child(op, "getDeletedFilter");
        Element dateEl = filter == null ? null : Xml.child(filter, "deletedDate");
        Element typeEl = filter == null ? null : Xml.child(filter, "type");
        int pageSize = pageSize(op);
        int index;
        try {
            String s = Xml.childText(op, "pageIndex");
            index = s == null || s.trim().isEmpty() ? 1 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw SoapService.Fault.client("getDeleted needs a numeric pageIndex.");
        }
        List<Store.Deleted> found = new ArrayList<>();
        synchronized (store) {
            for (Store.Deleted d : store.deleted) {
                Store.RecordType t = store.types.get(d.type);
                if (typeEl != null && !matches("enum", t.recordType, typeEl)) {
                    continue;
                }
                if (dateEl != null && !matches("dateTime", d.deletedDate, dateEl)) {
                    continue;
                }
                found.add(d);
            }
        }
        int total = found.size();
        int pages = (total + pageSize - 1) / pageSize;
        sb.append(open("getDeleted", v)).append("<platformCore:getDeletedResult>");
        if (index < 1 || (index > pages && !(total == 0 && index == 1))) {
            failed(sb, "INVALID_PAGE_RANGE", "The page index " + index + " is not in the range 1 to " + pages + ".");
        } else {
            sb.append("<platformCore:status isSuccess=\"true\"/>")
                .append("<platformCore:totalRecords>").append(total).append("</platformCore:totalRecords>")
                .append("<platformCore:pageSize>").append(pageSize).append("</platformCore:pageSize>")
                .append("<platformCore:totalPages>").append(pages).append("</platformCore:totalPages>")
                .append("<platformCore:pageIndex>").append(index).append("</platformCore:pageIndex>")
                .append("<platformCore:deletedRecordList>");
            for (int i = (index - 1) * pageSize; i < Math.min(total, index * pageSize); i++) {
                Store.Deleted d = found.get(i);
                sb.append("<platformCore:deletedRecord><platformCore:deletedDate>").append(Xml.escape(d.deletedDate))
                    .append("</platformCore:deletedDate><platformCore:record xsi:type=\"platformCore:RecordRef\" internalId=\"")
                    .append(Xml.escape(d.internalId)).append("\" type=\"").append(Xml.escape(store.types.get(d.type).recordType)).append("\">");
                if (d.name != null && !d.name.isEmpty()) {
                    sb.append("<platformCore:name>").append(Xml.escape(d.name)).append("</platformCore:name>");
                }
                sb.append("</platformCore:record></platformCore:deletedRecord>");
            }
            sb.append("</platformCore:deletedRecordList>");
        }
        sb.append("</platformCore:getDeletedResult></getDeletedResponse>");
    }
}
