/*
 * Stand-in for the NetSuite service (stubs/): not part of the driver. The account's saved
 * searches (the savedSearch elements of stubs/data/netsuite.xml). Answers the SOAP getSavedSearch:
 *
 *   <getSavedSearch><record searchType="customer"/></getSavedSearch>
 *
 * with <getSavedSearchResponse><platformCore:getSavedSearchResult> holding the status,
 * totalRecords and a recordRefList of <platformCore:recordRef internalId=".." scriptId="..">
 * with its <platformCore:name>, one per saved search of that search type (none: totalRecords 0).
 * A searchType that is no search type of the stand-in (a value outside NetSuite's
 * SearchRecordType enum, which is case-sensitive) is the fault NetSuite's SOAP layer gives for a
 * value its enum refuses: soapenv:Server.userException
 * "org.xml.sax.SAXException: java.lang.IllegalArgumentException".
 *
 * For Search it runs a saved search: a XSearchAdvanced that names one by savedSearchId (or
 * savedSearchScriptId) gets the saved search's criteria added to its own (all must hold) and, when
 * it names no columns, the saved search's columns, so its answer is a searchRowList. A saved
 * search that is not there, or is of another search type, fails the searchResult with
 * INVALID_SAVED_SRCH.
 */
package stubs;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

final class SavedSearches {

    /** One saved search: its ids, name, SearchRecordType value, criteria and columns (as in a XSearchAdvanced). */
    static final class Saved {
        String internalId;
        String scriptId;
        String name;
        String searchType;
        Element criteria;
        Element columns;
    }

    /** Reads a savedSearch element of the seed data. */
    static Saved read(Element e) {
        Saved s = new Saved();
        s.internalId = e.getAttribute("internalId");
        s.scriptId = e.getAttribute("scriptId");
        s.name = e.getAttribute("name");
        s.searchType = e.getAttribute("searchType");
        s.criteria = Xml.child(e, "criteria");
        s.columns = Xml.child(e, "columns");
        return s;
    }

    private final Store store;

    SavedSearches(Store store) {
        this.store = store;
    }

    /** The SearchRecordType value of a search type: its recordType, or for a search over several types (Transaction) its name with a small first letter. */
    static String searchType(Store.RecordType t) {
        if (t.recordType != null && !t.recordType.isEmpty()) {
            return t.recordType;
        }
        return Character.toLowerCase(t.name.charAt(0)) + t.name.substring(1);
    }

    /** The search types the stand-in knows: those of its searchable record types and of its searches over several types. */
    private List<String> searchTypes() {
        List<String> known = new ArrayList<>();
        for (Store.RecordType t : store.types.values()) {
            if (t.search) {
                known.add(searchType(t));
            }
        }
        for (Store.RecordType t : store.searches.values()) {
            known.add(searchType(t));
        }
        return known;
    }

    void getSavedSearch(StringBuilder sb, String v, Element op) throws SoapService.Fault {
        Element record = Xml.child(op, "record");
        String type = record == null ? null : Xml.attr(record, "searchType");
        if (type == null || !searchTypes().contains(type)) {
            throw new SoapService.Fault("soapenv:Server.userException", null, null, "org.xml.sax.SAXException: java.lang.IllegalArgumentException");
        }
        List<Saved> found = new ArrayList<>();
        for (Saved s : store.savedSearches) {
            if (s.searchType.equals(type)) {
                found.add(s);
            }
        }
        sb.append("<getSavedSearchResponse xmlns=\"").append(SchemaWriter.messagesNs(v)).append("\">")
            .append("<platformCore:getSavedSearchResult xmlns:platformCore=\"").append(SchemaWriter.coreNs(v)).append("\">")
            .append("<platformCore:status isSuccess=\"true\"/>")
            .append("<platformCore:totalRecords>").append(found.size()).append("</platformCore:totalRecords>")
            .append("<platformCore:recordRefList>");
        for (Saved s : found) {
            sb.append("<platformCore:recordRef internalId=\"").append(Xml.escape(s.internalId))
                .append("\" scriptId=\"").append(Xml.escape(s.scriptId)).append("\">")
                .append("<platformCore:name>").append(Xml.escape(s.name)).append("</platformCore:name>")
                .append("</platformCore:recordRef>");
        }
        sb.append("</platformCore:recordRefList></platformCore:getSavedSearchResult></getSavedSearchResponse>");
    }

    /**
     * Puts the saved search that the searchRecord names (by internal id or script id) into it: the
     * saved criteria go under the searchRecord's criteria, each group (basic, a join) beside the
     * request's own group of that name; the saved columns stand when the searchRecord has none.
     * Returns null, or the message of the failure when the account has no such saved search of the
     * search type t.
     */
    String apply(Store.RecordType t, Element searchRecord, String id, String scriptId) {
        Saved saved = null;
        for (Saved s : store.savedSearches) {
            if ((id != null && id.equals(s.internalId)) || (id == null && scriptId.equals(s.scriptId))) {
                saved = s;
            }
        }
        String named = id != null ? "internal ID " + id : "script ID " + scriptId;
        if (saved == null) {
            return "A saved search with the " + named + " does not exist.";
        }
        if (!saved.searchType.equals(searchType(t))) {
            return "The saved search with the " + named + " is a " + saved.searchType + " search, not a " + searchType(t) + " search.";
        }
        Document doc = searchRecord.getOwnerDocument();
        // The seed document is read by every search: its nodes are copied under the store's lock.
        synchronized (store) {
            if (saved.criteria != null) {
                Element criteria = Xml.child(searchRecord, "criteria");
                if (criteria == null) {
                    criteria = (Element)searchRecord.appendChild(doc.createElementNS(searchRecord.getNamespaceURI(), "criteria"));
                }
                for (Element group : Xml.children(saved.criteria)) {
                    Element mine = Xml.child(criteria, Xml.localName(group));
                    if (mine == null) {
                        mine = (Element)criteria.appendChild(doc.createElementNS(searchRecord.getNamespaceURI(), Xml.localName(group)));
                    }
                    for (Element field : Xml.children(group)) {
                        mine.appendChild(doc.importNode(field, true));
                    }
                }
            }
            if (saved.columns != null && Xml.child(searchRecord, "columns") == null) {
                Node columns = doc.importNode(saved.columns, true);
                searchRecord.appendChild(columns);
            }
        }
        return null;
    }
}
