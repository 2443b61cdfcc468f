/*
 * Stand-in for the NetSuite service (stubs/): not part of the driver. Answers, from the store, the
 * reporting calls on accounting periods, subsidiaries and exchange rates:
 *
 * getPostingTransactionSummary  the amounts of the posting lines of the data (posting), added up
 *                               by the segments asked for in fields (period, account, ...), of the
 *                               lines the filters keep (each segment a list of recordRef ids);
 *                               1000 summary lines a page, the pages kept under an operationId
 *                               that a call for a further page names.
 * getConsolidatedExchangeRate   the ConsolidatedExchangeRate records of the filter's period (a
 *                               fiscal year: of its months) and subsidiaries: the period as a
 *                               reference, the subsidiaries by their names, the three rates.
 * getBudgetExchangeRate         the budget rates of the data (budgetRate) of the filter's period
 *                               (a fiscal year: of its months) and subsidiaries: period and
 *                               subsidiaries as references, the three rates.
 * search of ConsolidatedExchangeRate (Basic or Advanced, without columns): its criteria period,
 *                               fromSubsidiary and toSubsidiary (anyOf/noneOf the searchValue ids)
 *                               and internalId; the records as a recordList.
 *
 * A period or subsidiary id that names no record is refused as NetSuite does (INVALID_KEY_OR_REF),
 * and so is an element the call does not have.
 */
package stubs;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

import org.w3c.dom.Element;

final class Rates {

    /** The segments of a posting transaction summary, in the order of its fields and filters. */
    private static final List<String> SEGMENTS = List.of("period", "account", "parentItem", "item", "entity", "department", "class",
        "location", "subsidiary", "book");

    private static final int PAGE_SIZE = 1000;

    private final Store store;
    private final SoapService soap;
    /** The summary lines of each getPostingTransactionSummary operation, by operationId. */
    private final Map<String, List<String>> operations = new ConcurrentHashMap<>();

    Rates(Store store, SoapService soap) {
        this.store = store;
        this.soap = soap;
    }

    /** Whether the search is one of ConsolidatedExchangeRate, which Rates answers. */
    static boolean answersSearch(Element op) {
        Element sr = Xml.child(op, "searchRecord");
        String kind = sr == null ? null : Xml.xsiType(sr);
        return kind != null && kind.startsWith("ConsolidatedExchangeRateSearch");
    }

    // ---- getPostingTransactionSummary

    void getPostingTransactionSummary(StringBuilder sb, String v, Element op) throws SoapService.Fault {
        String operationId = Xml.emptyToNull(Xml.childText(op, "operationId"));
        int index;
        try {
            String s = Xml.childText(op, "pageIndex");
            index = s == null || s.isEmpty() ? 1 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw SoapService.Fault.client("getPostingTransactionSummary needs a numeric pageIndex.");
        }
        List<String> fields = new ArrayList<>();
        Map<String, List<String>> filters = new LinkedHashMap<>();
        for (Element c : Xml.children(op)) {
            switch (Xml.localName(c)) {
                case "fields":
                    for (Element f : Xml.children(c)) {
                        segment(f, "PostingTransactionSummaryField");
                        if ("true".equalsIgnoreCase(f.getTextContent().trim())) {
                            fields.add(Xml.localName(f));
                        }
                    }
                    break;
                case "filters":
                    for (Element f : Xml.children(c)) {
                        segment(f, "PostingTransactionSummaryFilter");
                        List<String> ids = new ArrayList<>();
                        for (Element ref : Xml.children(f)) {
                            if (Xml.emptyToNull(Xml.attr(ref, "internalId")) != null) {
                                ids.add(Xml.attr(ref, "internalId"));
                            }
                        }
                        filters.put(Xml.localName(f), ids);
                    }
                    break;
                case "pageIndex": case "operationId":
                    break;
                default:
                    throw SoapService.Fault.client("org.xml.sax.SAXException: " + Xml.localName(c)
                        + " is not a valid element of GetPostingTransactionSummaryRequest.");
            }
        }
        if (fields.isEmpty()) {
            throw SoapService.Fault.client("getPostingTransactionSummary needs fields: at least one of " + SEGMENTS + ".");
        }
        List<String> lines;
        if (operationId != null) {
            lines = operations.get(operationId);
            if (lines == null) {
                open(sb, v, "getPostingTransactionSummary");
                failed(sb, "USER_ERROR", "Invalid getPostingTransactionSummary operation.");
                close(sb, "getPostingTransactionSummary");
                return;
            }
        } else {
            lines = summary(fields, filters);
            operationId = "WEBSERVICES_" + store.accountId + "_" + Long.toHexString(ThreadLocalRandom.current().nextLong() & Long.MAX_VALUE);
            operations.put(operationId, lines);
        }
        int total = lines.size();
        int pages = (total + PAGE_SIZE - 1) / PAGE_SIZE;
        open(sb, v, "getPostingTransactionSummary");
        if (index < 1 || (index > pages && !(total == 0 && index == 1))) {
            failed(sb, "INVALID_PAGE_RANGE", "The page index " + index + " is not in the range 1 to " + pages + ".");
        } else {
            sb.append("<platformCore:status isSuccess=\"true\"/>")
                .append("<platformCore:totalRecords>").append(total).append("</platformCore:totalRecords>")
                .append("<platformCore:pageSize>").append(PAGE_SIZE).append("</platformCore:pageSize>")
                .append("<platformCore:totalPages>").append(pages).append("</platformCore:totalPages>")
                .append("<platformCore:pageIndex>").append(index).append("</platformCore:pageIndex>")
                .append("<platformCore:operationId>").append(Xml.escape(operationId)).append("</platformCore:operationId>")
                .append("<platformCore:postingTransactionSummaryList>");
            for (int i = (index - 1) * PAGE_SIZE; i < Math.min(total, index * PAGE_SIZE); i++) {
                sb.append(lines.get(i));
            }
            sb.append("</platformCore:postingTransactionSummaryList>");
        }
        close(sb, "getPostingTransactionSummary");
    }

    /** Refuses an element of fields or filters that is no segment, as the schema does. */
    private static void segment(Element e, String type) throws SoapService.Fault {
        if (!SEGMENTS.contains(Xml.localName(e))) {
            throw SoapService.Fault.client("org.xml.sax.SAXException: " + Xml.localName(e) + " is not a valid element of " + type + ".");
        }
    }

    /** The summary lines: the postings the filters keep, their amounts added up by the values of the fields. */
    private List<String> summary(List<String> fields, Map<String, List<String>> filters) {
        Map<List<String>, BigDecimal> sums = new LinkedHashMap<>();
        for (Map<String, String> posting : store.rows.getOrDefault("posting", List.of())) {
            boolean kept = true;
            for (Map.Entry<String, List<String>> f : filters.entrySet()) {
                kept &= f.getValue().isEmpty() || f.getValue().contains(posting.get(f.getKey()));
            }
            if (!kept) {
                continue;
            }
            List<String> key = new ArrayList<>();
            for (String field : fields) {
                key.add(posting.get(field));
            }
            sums.merge(key, new BigDecimal(posting.get("amount")), BigDecimal::add);
        }
        List<String> lines = new ArrayList<>();
        for (Map.Entry<List<String>, BigDecimal> e : sums.entrySet()) {
            StringBuilder line = new StringBuilder("<platformCore:postingTransactionSummary>");
            for (String segment : SEGMENTS) {
                int i = fields.indexOf(segment);
                if (i >= 0 && e.getKey().get(i) != null) {
                    line.append("<platformCore:").append(segment).append(" internalId=\"").append(Xml.escape(e.getKey().get(i))).append("\"/>");
                }
            }
            line.append("<platformCore:amount>").append(e.getValue().toPlainString()).append("</platformCore:amount>");
            lines.add(line.append("</platformCore:postingTransactionSummary>").toString());
        }
        return lines;
    }

    // ---- getConsolidatedExchangeRate and getBudgetExchangeRate

    void getConsolidatedExchangeRate(StringBuilder sb, String v, Element op) throws SoapService.Fault {
        List<Map<String, String>> rates = new ArrayList<>();
        synchronized (store) {
            for (Store.Rec r : store.records("ConsolidatedExchangeRate")) {
                Map<String, String> rate = new LinkedHashMap<>();
                for (String field : new String[] {"fromSubsidiary", "toSubsidiary", "currentRate", "averageRate", "historicalRate"}) {
                    rate.put(field, r.text(field));
                }
                rate.put("period", r.text("postingPeriod"));
                rates.add(rate);
            }
        }
        rates(sb, v, op, "consolidatedExchangeRate", "GetConsolidatedExchangeRateRequest", false, rates);
    }

    void getBudgetExchangeRate(StringBuilder sb, String v, Element op) throws SoapService.Fault {
        rates(sb, v, op, "budgetExchangeRate", "GetBudgetExchangeRateRequest", true, store.rows.getOrDefault("budgetRate", List.of()));
    }

    /** The rates (period, fromSubsidiary, toSubsidiary and the three rates of each) that the call's filter keeps. */
    private void rates(StringBuilder sb, String v, Element op, String rate, String type, boolean refs, List<Map<String, String>> rates)
            throws SoapService.Fault {
        String call = "get" + Character.toUpperCase(rate.charAt(0)) + rate.substring(1);
        Element filter = filter(op, rate + "Filter", type);
        open(sb, v, call);
        Set<String> periods;
        String from;
        String to;
        synchronized (store) {
            try {
                periods = periods(filter);
                from = subsidiary(filter, "fromSubsidiary");
                to = subsidiary(filter, "toSubsidiary");
            } catch (IllegalArgumentException e) {
                failed(sb, "INVALID_KEY_OR_REF", e.getMessage());
                close(sb, call);
                return;
            }
            sb.append("<platformCore:status isSuccess=\"true\"/><platformCore:").append(rate).append("List>");
            for (Map<String, String> b : rates) {
                // A book element passes the check in filter but never narrows the rates in this
                // stub, whereas NetSuite keeps only the rates of that accounting book.
                if (kept(periods, from, to, b.get("period"), b.get("fromSubsidiary"), b.get("toSubsidiary"))) {
                    rate(sb, rate, refs, b.get("period"), b.get("fromSubsidiary"), b.get("toSubsidiary"),
                        b.get("currentRate"), b.get("averageRate"), b.get("historicalRate"));
                }
            }
        }
        sb.append("</platformCore:").append(rate).append("List>");
        close(sb, call);
    }

    /** The filter element of the call; any other element, or one the filter does not have, is refused. */
    private static Element filter(Element op, String name, String type) throws SoapService.Fault {
        Element filter = null;
        for (Element c : Xml.children(op)) {
            if (!Xml.localName(c).equals(name)) {
                throw SoapService.Fault.client("org.xml.sax.SAXException: " + Xml.localName(c) + " is not a valid element of " + type + ".");
            }
            filter = c;
        }
        if (filter == null) {
            throw SoapService.Fault.client("org.xml.sax.SAXException: " + type + " needs a " + name + ".");
        }
        for (Element c : Xml.children(filter)) {
            if (!List.of("period", "fromSubsidiary", "toSubsidiary", "book").contains(Xml.localName(c))) {
                throw SoapService.Fault.client("org.xml.sax.SAXException: " + Xml.localName(c) + " is not a valid element of " + name + ".");
            }
        }
        return filter;
    }

    /**
     * The ids of the filter's period and, for a period other periods name as their parent (a
     * fiscal year), of those; null when the filter names no period.
     */
    private Set<String> periods(Element filter) {
        Element period = Xml.child(filter, "period");
        String id = period == null ? null : Xml.emptyToNull(Xml.attr(period, "internalId"));
        if (id == null) {
            return null;
        }
        if (store.find("AccountingPeriod", id, null) == null) {
            throw new IllegalArgumentException("Invalid period reference key " + id + ".");
        }
        Set<String> ids = new LinkedHashSet<>();
        ids.add(id);
        for (Store.Rec p : store.records("AccountingPeriod")) {
            Object parent = p.fields.get("parent");
            if (parent instanceof Store.Ref && id.equals(((Store.Ref)parent).internalId)) {
                ids.add(p.internalId);
            }
        }
        return ids;
    }

    /** The id of the filter's subsidiary of that name, or null when it names none. */
    private String subsidiary(Element filter, String name) {
        Element e = Xml.child(filter, name);
        String id = e == null ? null : Xml.emptyToNull(Xml.attr(e, "internalId"));
        if (id != null && store.find("Subsidiary", id, null) == null) {
            throw new IllegalArgumentException("Invalid " + name + " reference key " + id + ".");
        }
        return id;
    }

    private static boolean kept(Set<String> periods, String from, String to, String period, String fromSubsidiary, String toSubsidiary) {
        return (periods == null || periods.contains(period)) && (from == null || from.equals(fromSubsidiary))
            && (to == null || to.equals(toSubsidiary));
    }

    /**
     * One rate: the period as a reference with its name, the subsidiaries as references (a budget
     * rate) or by their names (a consolidated rate), then the three rates.
     */
    private void rate(StringBuilder sb, String tag, boolean subsidiaryRefs, String period, String from, String to, String current,
                      String average, String historical) {
        sb.append("<platformCore:").append(tag).append('>');
        ref(sb, "period", period, "AccountingPeriod", "periodName");
        if (subsidiaryRefs) {
            ref(sb, "fromSubsidiary", from, "Subsidiary", "name");
            ref(sb, "toSubsidiary", to, "Subsidiary", "name");
        } else {
            value(sb, "fromSubsidiary", name(from, "Subsidiary", "name"));
            value(sb, "toSubsidiary", name(to, "Subsidiary", "name"));
        }
        value(sb, "currentRate", current);
        value(sb, "averageRate", average);
        value(sb, "historicalRate", historical);
        sb.append("</platformCore:").append(tag).append('>');
    }

    private void ref(StringBuilder sb, String tag, String id, String type, String nameField) {
        if (id == null) {
            return;
        }
        String name = name(id, type, nameField);
        sb.append("<platformCore:").append(tag).append(" internalId=\"").append(Xml.escape(id)).append("\">");
        if (name != null) {
            sb.append("<platformCore:name>").append(Xml.escape(name)).append("</platformCore:name>");
        }
        sb.append("</platformCore:").append(tag).append('>');
    }

    /** The name (that field) of the record of the type and id, or null. */
    private String name(String id, String type, String nameField) {
        Store.Rec r = id == null ? null : store.find(type, id, null);
        return r == null ? null : r.text(nameField);
    }

    private static void value(StringBuilder sb, String tag, String value) {
        if (value != null) {
            sb.append("<platformCore:").append(tag).append('>').append(Xml.escape(value)).append("</platformCore:").append(tag).append('>');
        }
    }

    // ---- search of ConsolidatedExchangeRate

    void search(StringBuilder sb, String v, Element op) throws SoapService.Fault {
        Element sr = Xml.child(op, "searchRecord");
        Element basic = sr;
        if (Xml.xsiType(sr).endsWith("SearchAdvanced")) {
            // An advanced search that asks for columns is refused in this stub, whereas NetSuite
            // answers such a search with a searchRowList holding the columns asked for.
            if (Xml.child(sr, "columns") != null) {
                throw SoapService.Fault.client("The stand-in answers a ConsolidatedExchangeRate search with records only, without columns.");
            }
            Element criteria = Xml.child(sr, "criteria");
            basic = criteria == null ? null : Xml.child(criteria, "basic");
        } else if (Xml.xsiType(sr).equals("ConsolidatedExchangeRateSearch")) {
            basic = Xml.child(sr, "basic");
        }
        List<Store.Rec> found = new ArrayList<>();
        StringBuilder list = new StringBuilder();
        synchronized (store) {
            for (Store.Rec r : store.records("ConsolidatedExchangeRate")) {
                if (basic == null || matches(r, basic)) {
                    found.add(r);
                    soap.appendRecord(list, r, "platformCore:record", v);
                }
            }
        }
        // All matching records go into this one page, however many there are, so totalPages here
        // is never above 1. NetSuite instead splits a search result into pages of pageSize and
        // gives a searchId for fetching the later pages.
        sb.append("<searchResponse xmlns=\"").append(SchemaWriter.messagesNs(v)).append("\" xmlns:platformCore=\"").append(SchemaWriter.coreNs(v))
            .append("\"><platformCore:searchResult><platformCore:status isSuccess=\"true\"/>")
            .append("<platformCore:totalRecords>").append(found.size()).append("</platformCore:totalRecords>")
            .append("<platformCore:pageSize>").append(PAGE_SIZE).append("</platformCore:pageSize>")
            .append("<platformCore:totalPages>").append(found.isEmpty() ? 0 : 1).append("</platformCore:totalPages>")
            .append("<platformCore:pageIndex>1</platformCore:pageIndex>")
            .append("<platformCore:recordList>").append(list).append("</platformCore:recordList>")
            .append("</platformCore:searchResult></searchResponse>");
    }

    /** Whether the record meets every criteria field (period, fromSubsidiary, toSubsidiary, internalId: anyOf or noneOf ids). */
    private static boolean matches(Store.Rec r, Element basic) throws SoapService.Fault {
        for (Element c : Xml.children(basic)) {
            String have;
            switch (Xml.localName(c)) {
                case "period": have = r.text("postingPeriod"); break;
                case "fromSubsidiary": have = r.text("fromSubsidiary"); break;
                case "toSubsidiary": have = r.text("toSubsidiary"); break;
                case "internalId": have = r.internalId; break;
                default: throw SoapService.Fault.client("No such search field of ConsolidatedExchangeRate: " + Xml.localName(c));
            }
            boolean any = false;
            for (Element sv : Xml.children(c)) {
                any |= Xml.localName(sv).equals("searchValue") && have != null && have.equals(Xml.attr(sv, "internalId"));
            }
            String op = Xml.attr(c, "operator") == null ? "anyOf" : Xml.attr(c, "operator");
            if (!op.equals("anyOf") && !op.equals("noneOf")) {
                throw SoapService.Fault.client("No such operator for a select field: " + op);
            }
            if (any != op.equals("anyOf")) {
                return false;
            }
        }
        return true;
    }

    // ---- responses

    private static void open(StringBuilder sb, String v, String op) {
        sb.append('<').append(op).append("Response xmlns=\"").append(SchemaWriter.messagesNs(v)).append("\">")
            .append("<platformCore:").append(op).append("Result xmlns:platformCore=\"").append(SchemaWriter.coreNs(v)).append("\">");
    }

    private static void close(StringBuilder sb, String op) {
        sb.append("</platformCore:").append(op).append("Result></").append(op).append("Response>");
    }

    private static void failed(StringBuilder sb, String code, String message) {
        sb.append("<platformCore:status isSuccess=\"false\"><platformCore:statusDetail type=\"ERROR\">")
            .append("<platformCore:code>").append(code).append("</platformCore:code>")
            .append("<platformCore:message>").append(Xml.escape(message)).append("</platformCore:message>")
            .append("</platformCore:statusDetail></platformCore:status>");
    }
}
