/*
 * Stand-in for the NetSuite service (stubs/): not part of the driver. Writes the WSDL and the
 * XSDs that the driver downloads for a Version, at request time from the store's record types, in
 * their plainest working form: only the types the driver's schema loaders read.
 *
 *   /wsdl/v{V}_0/netsuite.wsdl            imports the XSDs below by absolute URL
 *   /xsd/platform/v{V}_0/coreTypes.xsd    the enums RecordType, GetAllRecordType, DeletedRecordType, SearchDate
 *   /xsd/platform/v{V}_0/core.xsd         Record, RecordRef, CustomFieldList, SearchRecord, SearchRow and the search fields
 *   /xsd/platform/v{V}_0/common.xsd       XSearchBasic and XSearchRowBasic of each searchable record type and
 *                                         of each search over several types (TransactionSearchBasic)
 *   /xsd/{folder}/v{V}_0/{name}.xsd       each xsd="folder/name" of the data: its enums, record types, lists and
 *                                         XSearch, XSearchRow, XSearchAdvanced
 *
 * Each type comes after the types it uses, and each XSD imports the XSDs it uses first, since the
 * loaders link a type to its base while they read.
 */
package stubs;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class SchemaWriter {

    /** The values of the SearchDate enum (predefinedSearchValue of a date search field). */
    static final String[] SEARCH_DATES = {
        "today", "yesterday", "tomorrow",
        "thisWeek", "lastWeek", "nextWeek", "startOfThisWeek", "startOfLastWeek",
        "thisMonth", "lastMonth", "nextMonth", "startOfThisMonth", "startOfLastMonth",
        "thisYear", "lastYear", "startOfThisYear", "startOfLastYear",
        "thisFiscalQuarter", "lastFiscalQuarter", "thisFiscalYear", "lastFiscalYear"
    };

    private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

    private final Store store;
    private final String v;

    SchemaWriter(Store store, String version) {
        this.store = store;
        this.v = version;
    }

    static String coreNs(String v) {
        return "urn:core_" + v + ".platform.webservices.netsuite.com";
    }

    static String coreTypesNs(String v) {
        return "urn:types.core_" + v + ".platform.webservices.netsuite.com";
    }

    static String commonNs(String v) {
        return "urn:common_" + v + ".platform.webservices.netsuite.com";
    }

    static String messagesNs(String v) {
        return "urn:messages_" + v + ".platform.webservices.netsuite.com";
    }

    static String faultsNs(String v) {
        return "urn:faults_" + v + ".platform.webservices.netsuite.com";
    }

    /** The namespace of an xsd="folder/name" of the data, e.g. urn:relationships_V.lists.webservices.netsuite.com. */
    static String moduleNs(String module, String v) {
        String folder = module.substring(0, module.indexOf('/'));
        String name = module.substring(module.indexOf('/') + 1);
        return "urn:" + name + "_" + v + "." + folder + ".webservices.netsuite.com";
    }

    /** The folder of the version in the URLs, e.g. v2025_2_0 for 2025_2. */
    static String versionDir(String v) {
        return "v" + v + "_0";
    }

    /** The record types, then the searches over several of them (their search types only). */
    private List<Store.RecordType> typesAndSearches() {
        List<Store.RecordType> all = new ArrayList<>(store.types.values());
        all.addAll(store.searches.values());
        return all;
    }

    /** The modules (xsd="folder/name") of the data, in the order they first appear. */
    private List<String> modules() {
        Set<String> modules = new LinkedHashSet<>();
        for (Store.EnumType e : store.enums.values()) {
            modules.add(e.xsd);
        }
        for (Store.RecordType t : store.types.values()) {
            modules.add(t.xsd);
        }
        return new ArrayList<>(modules);
    }

    private String modulePrefix(String module) {
        for (Store.RecordType t : store.types.values()) {
            if (t.xsd.equals(module)) {
                return t.prefix;
            }
        }
        return module.substring(module.indexOf('/') + 1);
    }

    String wsdl(String base) {
        String tns = "urn:platform_" + v + ".webservices.netsuite.com";
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        sb.append("<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\"")
            .append(" xmlns:xsd=\"").append(XSD_NS).append("\" xmlns:tns=\"").append(tns).append("\" targetNamespace=\"").append(tns).append("\">\n");
        sb.append("  <types>\n");
        sb.append("    <xsd:schema elementFormDefault=\"qualified\" targetNamespace=\"").append(tns).append("\">\n");
        String dir = base + "/xsd/platform/" + versionDir(v) + "/";
        importLine(sb, "      ", coreTypesNs(v), dir + "coreTypes.xsd");
        importLine(sb, "      ", coreNs(v), dir + "core.xsd");
        importLine(sb, "      ", commonNs(v), dir + "common.xsd");
        for (String m : modules()) {
            importLine(sb, "      ", moduleNs(m, v), base + "/xsd/" + m.substring(0, m.indexOf('/')) + "/" + versionDir(v) + "/" + m.substring(m.indexOf('/') + 1) + ".xsd");
        }
        sb.append("    </xsd:schema>\n");
        sb.append("  </types>\n");
        // The port type declares no operations and the binding names none, and no messages are
        // written; NetSuite's own WSDL declares the service's operations (get, search and the
        // rest) on its port type and binding, so a tool that reads operations from this WSDL finds
        // none here.
        sb.append("  <portType name=\"NetSuitePortType\"/>\n");
        sb.append("  <binding name=\"NetSuiteBinding\" type=\"tns:NetSuitePortType\">\n");
        sb.append("    <soap:binding style=\"document\" transport=\"http://schemas.xmlsoap.org/soap/http\"/>\n");
        sb.append("  </binding>\n");
        sb.append("  <service name=\"NetSuiteService\">\n");
        sb.append("    <port name=\"NetSuitePort\" binding=\"tns:NetSuiteBinding\">\n");
        sb.append("      <soap:address location=\"").append(Xml.escape(base)).append("/services/NetSuitePort_").append(v).append("\"/>\n");
        sb.append("    </port>\n");
        sb.append("  </service>\n");
        sb.append("</definitions>\n");
        return sb.toString();
    }

    /** The XSD at /xsd/{folder}/v{V}_0/{name}.xsd, or null when there is none. */
    String xsd(String folder, String name) {
        if (folder.equals("platform")) {
            switch (name) {
                case "coreTypes": return coreTypes();
                case "core": return core();
                case "common": return common();
                default: return null;
            }
        }
        String module = folder + "/" + name;
        return modules().contains(module) ? module(module) : null;
    }

    private static void importLine(StringBuilder sb, String indent, String ns, String location) {
        sb.append(indent).append("<xsd:import namespace=\"").append(ns).append("\" schemaLocation=\"").append(Xml.escape(location)).append("\"/>\n");
    }

    private String platformLocation(String file) {
        return "../../platform/" + versionDir(v) + "/" + file + ".xsd";
    }

    private static void enumType(StringBuilder sb, String name, List<String> values) {
        sb.append("  <xsd:simpleType name=\"").append(name).append("\">\n");
        sb.append("    <xsd:restriction base=\"xsd:string\">\n");
        for (String value : values) {
            sb.append("      <xsd:enumeration value=\"").append(Xml.escape(value)).append("\"/>\n");
        }
        sb.append("    </xsd:restriction>\n");
        sb.append("  </xsd:simpleType>\n");
    }

    private String coreTypes() {
        StringBuilder sb = new StringBuilder();
        head(sb, coreTypesNs(v), "platformCoreTyp", "");
        List<String> recordTypes = new ArrayList<>();
        List<String> getAll = new ArrayList<>();
        List<String> deleted = new ArrayList<>();
        for (Store.RecordType t : store.types.values()) {
            recordTypes.add(t.recordType);
            if (t.getAll) {
                getAll.add(t.recordType);
            }
            if (t.deleted) {
                deleted.add(t.recordType);
            }
        }
        enumType(sb, "RecordType", recordTypes);
        enumType(sb, "GetAllRecordType", getAll);
        enumType(sb, "DeletedRecordType", deleted);
        // SearchDate holds only the values of SEARCH_DATES in this stub, while NetSuite's
        // SearchDate enum has many more values (for example relative ranges such as
        // lastBusinessWeek), so a predefinedSearchValue outside this array fails this schema but
        // not NetSuite's.
        enumType(sb, "SearchDate", List.of(SEARCH_DATES));
        sb.append("</xsd:schema>\n");
        return sb.toString();
    }

    private void head(StringBuilder sb, String targetNs, String prefix, String moreNamespaces) {
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        sb.append("<xsd:schema xmlns:xsd=\"").append(XSD_NS).append("\" xmlns:").append(prefix).append("=\"").append(targetNs).append("\"")
            .append(moreNamespaces).append(" targetNamespace=\"").append(targetNs).append("\" elementFormDefault=\"qualified\">\n");
    }

    private static void complexType(StringBuilder sb, String name, String base, boolean isAbstract, String[][] elements, String[][] attributes) {
        sb.append("  <xsd:complexType name=\"").append(name).append("\"").append(isAbstract ? " abstract=\"true\"" : "").append(">\n");
        String indent = "    ";
        if (base != null) {
            sb.append("    <xsd:complexContent>\n      <xsd:extension base=\"").append(base).append("\">\n");
            indent = "        ";
        }
        sb.append(indent).append("<xsd:sequence>\n");
        for (String[] e : elements) {
            sb.append(indent).append("  <xsd:element name=\"").append(e[0]).append("\" type=\"").append(e[1]).append("\" minOccurs=\"0\"")
                .append(e.length > 2 ? " maxOccurs=\"" + e[2] + "\"" : "").append("/>\n");
        }
        sb.append(indent).append("</xsd:sequence>\n");
        for (String[] a : attributes) {
            sb.append(indent).append("<xsd:attribute name=\"").append(a[0]).append("\" type=\"").append(a[1]).append("\"/>\n");
        }
        if (base != null) {
            sb.append("      </xsd:extension>\n    </xsd:complexContent>\n");
        }
        sb.append("  </xsd:complexType>\n");
    }

    private static final String[][] NONE = {};

    /**
     * This core.xsd defines only the types written below; NetSuite's core.xsd also defines types
     * such as Status, Passport and SearchResult, so a loader that looks for those here finds
     * nothing.
     */
    private String core() {
        StringBuilder sb = new StringBuilder();
        head(sb, coreNs(v), "platformCore", " xmlns:platformCoreTyp=\"" + coreTypesNs(v) + "\"");
        importLine(sb, "  ", coreTypesNs(v), platformLocation("coreTypes"));
        complexType(sb, "NullField", null, false, new String[][] {{"name", "xsd:string", "unbounded"}}, NONE);
        complexType(sb, "Record", null, true, new String[][] {{"nullFieldList", "platformCore:NullField"}}, NONE);
        complexType(sb, "RecordRef", null, false, new String[][] {{"name", "xsd:string"}},
            new String[][] {{"internalId", "xsd:string"}, {"externalId", "xsd:string"}, {"type", "platformCoreTyp:RecordType"}});
        complexType(sb, "CustomFieldRef", null, true, NONE, new String[][] {{"internalId", "xsd:string"}, {"scriptId", "xsd:string"}});
        complexType(sb, "CustomFieldList", null, false, new String[][] {{"customField", "platformCore:CustomFieldRef", "unbounded"}}, NONE);
        complexType(sb, "SearchRecord", null, true, NONE, NONE);
        complexType(sb, "SearchRecordBasic", "platformCore:SearchRecord", true, NONE, NONE);
        complexType(sb, "SearchRow", null, true, NONE, NONE);
        complexType(sb, "SearchRowBasic", "platformCore:SearchRow", true, NONE, NONE);
        // Every operator attribute is typed xsd:string in this stub, whereas NetSuite types each
        // one with its own operator enum from coreTypes (SearchStringFieldOperator,
        // SearchLongFieldOperator and so on), so any operator text is accepted here where NetSuite
        // limits it to that enum's values.
        String[][] operator = {{"operator", "xsd:string"}};
        complexType(sb, "SearchStringField", null, false, new String[][] {{"searchValue", "xsd:string"}}, operator);
        complexType(sb, "SearchBooleanField", null, false, new String[][] {{"searchValue", "xsd:boolean"}}, NONE);
        complexType(sb, "SearchLongField", null, false, new String[][] {{"searchValue", "xsd:long"}, {"searchValue2", "xsd:long"}}, operator);
        complexType(sb, "SearchDoubleField", null, false, new String[][] {{"searchValue", "xsd:double"}, {"searchValue2", "xsd:double"}}, operator);
        complexType(sb, "SearchDateField", null, false,
            new String[][] {{"predefinedSearchValue", "platformCoreTyp:SearchDate"}, {"searchValue", "xsd:dateTime"}, {"searchValue2", "xsd:dateTime"}}, operator);
        complexType(sb, "SearchMultiSelectField", null, false, new String[][] {{"searchValue", "platformCore:RecordRef", "unbounded"}}, operator);
        complexType(sb, "SearchEnumMultiSelectField", null, false, new String[][] {{"searchValue", "xsd:string", "unbounded"}}, operator);
        String[][] label = {{"customLabel", "xsd:string"}};
        complexType(sb, "SearchColumnStringField", null, false, new String[][] {{"searchValue", "xsd:string"}}, label);
        complexType(sb, "SearchColumnBooleanField", null, false, new String[][] {{"searchValue", "xsd:boolean"}}, label);
        complexType(sb, "SearchColumnLongField", null, false, new String[][] {{"searchValue", "xsd:long"}}, label);
        complexType(sb, "SearchColumnDoubleField", null, false, new String[][] {{"searchValue", "xsd:double"}}, label);
        complexType(sb, "SearchColumnDateField", null, false, new String[][] {{"searchValue", "xsd:dateTime"}}, label);
        complexType(sb, "SearchColumnSelectField", null, false, new String[][] {{"searchValue", "platformCore:RecordRef"}}, label);
        complexType(sb, "SearchColumnEnumSelectField", null, false, new String[][] {{"searchValue", "xsd:string"}}, label);
        complexType(sb, "SearchCustomField", null, true, NONE, new String[][] {{"internalId", "xsd:string"}, {"scriptId", "xsd:string"}});
        complexType(sb, "SearchCustomFieldList", null, false, new String[][] {{"customField", "platformCore:SearchCustomField", "unbounded"}}, NONE);
        complexType(sb, "SearchColumnCustomField", null, true, NONE,
            new String[][] {{"internalId", "xsd:string"}, {"scriptId", "xsd:string"}, {"customLabel", "xsd:string"}});
        complexType(sb, "SearchColumnCustomFieldList", null, false, new String[][] {{"customField", "platformCore:SearchColumnCustomField", "unbounded"}}, NONE);
        sb.append("</xsd:schema>\n");
        return sb.toString();
    }

    /** Type of a field of the data in a record type, list item or search-only field. */
    private String fieldType(Store.Field f) {
        switch (f.type) {
            case "string": return "xsd:string";
            case "boolean": return "xsd:boolean";
            case "long": return "xsd:long";
            case "double": return "xsd:double";
            case "dateTime": return "xsd:dateTime";
            case "RecordRef": return "platformCore:RecordRef";
            default:
                Store.EnumType e = store.enums.get(f.type);
                if (e == null) {
                    throw new IllegalArgumentException("Unknown field type: " + f.type);
                }
                return modulePrefix(e.xsd) + ":" + e.name;
        }
    }

    private String criteriaType(Store.Field f) {
        if (f.criteria != null) {
            return "platformCore:" + f.criteria;
        }
        switch (f.type) {
            case "string": return "platformCore:SearchStringField";
            case "boolean": return "platformCore:SearchBooleanField";
            case "long": return "platformCore:SearchLongField";
            case "double": return "platformCore:SearchDoubleField";
            case "dateTime": return "platformCore:SearchDateField";
            case "RecordRef": return "platformCore:SearchMultiSelectField";
            default: return "platformCore:SearchEnumMultiSelectField";
        }
    }

    private static String columnType(Store.Field f) {
        switch (f.type) {
            case "string": return "platformCore:SearchColumnStringField";
            case "boolean": return "platformCore:SearchColumnBooleanField";
            case "long": return "platformCore:SearchColumnLongField";
            case "double": return "platformCore:SearchColumnDoubleField";
            case "dateTime": return "platformCore:SearchColumnDateField";
            case "RecordRef": return "platformCore:SearchColumnSelectField";
            default: return "platformCore:SearchColumnEnumSelectField";
        }
    }

    private String common() {
        StringBuilder sb = new StringBuilder();
        head(sb, commonNs(v), "platformCommon", " xmlns:platformCore=\"" + coreNs(v) + "\"");
        importLine(sb, "  ", coreNs(v), platformLocation("core"));
        for (Store.RecordType t : typesAndSearches()) {
            if (!t.search) {
                continue;
            }
            List<String[]> criteria = new ArrayList<>();
            List<String[]> columns = new ArrayList<>();
            List<Store.Field> fields = new ArrayList<>();
            for (Store.Field f : t.fields) {
                if (f.search && !f.isList() && !f.attribute) {
                    fields.add(f);
                }
            }
            fields.addAll(t.searchFields);
            for (Store.Field f : fields) {
                criteria.add(new String[] {f.name, criteriaType(f)});
                columns.add(new String[] {f.name, columnType(f)});
            }
            criteria.add(new String[] {"externalId", "platformCore:SearchMultiSelectField"});
            criteria.add(new String[] {"internalId", "platformCore:SearchMultiSelectField"});
            criteria.add(new String[] {"internalIdNumber", "platformCore:SearchLongField"});
            columns.add(new String[] {"externalId", "platformCore:SearchColumnSelectField"});
            columns.add(new String[] {"internalId", "platformCore:SearchColumnSelectField"});
            if (t.customFields) {
                criteria.add(new String[] {"customFieldList", "platformCore:SearchCustomFieldList"});
                columns.add(new String[] {"customFieldList", "platformCore:SearchColumnCustomFieldList"});
            }
            complexType(sb, t.name + "SearchBasic", "platformCore:SearchRecordBasic", false, criteria.toArray(new String[0][]), NONE);
            complexType(sb, t.name + "SearchRowBasic", "platformCore:SearchRowBasic", false, columns.toArray(new String[0][]), NONE);
        }
        sb.append("</xsd:schema>\n");
        return sb.toString();
    }

    private String module(String module) {
        String prefix = modulePrefix(module);
        // the other modules whose enums this one uses
        Set<String> uses = new LinkedHashSet<>();
        for (Store.RecordType t : typesAndSearches()) {
            if (t.xsd.equals(module)) {
                collectEnumModules(t.fields, uses);
                collectEnumModules(t.searchFields, uses);
            }
        }
        uses.remove(module);
        StringBuilder more = new StringBuilder();
        more.append(" xmlns:platformCore=\"").append(coreNs(v)).append("\" xmlns:platformCommon=\"").append(commonNs(v)).append("\"");
        for (String m : uses) {
            more.append(" xmlns:").append(modulePrefix(m)).append("=\"").append(moduleNs(m, v)).append("\"");
        }
        StringBuilder sb = new StringBuilder();
        head(sb, moduleNs(module, v), prefix, more.toString());
        importLine(sb, "  ", coreNs(v), platformLocation("core"));
        importLine(sb, "  ", commonNs(v), platformLocation("common"));
        for (String m : uses) {
            importLine(sb, "  ", moduleNs(m, v), "../../" + m.substring(0, m.indexOf('/')) + "/" + versionDir(v) + "/" + m.substring(m.indexOf('/') + 1) + ".xsd");
        }
        for (Store.EnumType e : store.enums.values()) {
            if (e.xsd.equals(module)) {
                enumType(sb, e.name, e.values);
            }
        }
        for (Store.RecordType t : typesAndSearches()) {
            if (!t.xsd.equals(module)) {
                continue;
            }
            List<String[]> elements = new ArrayList<>();
            List<String[]> attributes = new ArrayList<>();
            attributes.add(new String[] {"internalId", "xsd:string"});
            attributes.add(new String[] {"externalId", "xsd:string"});
            for (Store.Field f : t.fields) {
                if (f.isList()) {
                    listTypes(sb, prefix, f);
                    elements.add(new String[] {f.name, prefix + ":" + f.listType});
                } else if (f.attribute) {
                    attributes.add(new String[] {f.name, fieldType(f)});
                } else {
                    elements.add(new String[] {f.name, fieldType(f)});
                }
            }
            if (t.customFields) {
                elements.add(new String[] {"customFieldList", "platformCore:CustomFieldList"});
            }
            if (t.of.isEmpty()) {
                complexType(sb, t.name, "platformCore:Record", false, elements.toArray(new String[0][]), attributes.toArray(new String[0][]));
            }
            if (t.search) {
                List<String[]> search = new ArrayList<>();
                List<String[]> row = new ArrayList<>();
                search.add(new String[] {"basic", "platformCommon:" + t.name + "SearchBasic"});
                row.add(new String[] {"basic", "platformCommon:" + t.name + "SearchRowBasic"});
                for (Store.Join j : t.joins) {
                    Store.RecordType target = store.type(j.type);
                    if (!target.search) {
                        throw new IllegalArgumentException("Join " + j.name + " of " + t.name + " names a type without search: " + j.type);
                    }
                    search.add(new String[] {j.name, "platformCommon:" + target.name + "SearchBasic"});
                    row.add(new String[] {j.name, "platformCommon:" + target.name + "SearchRowBasic"});
                }
                complexType(sb, t.name + "Search", "platformCore:SearchRecord", false, search.toArray(new String[0][]), NONE);
                complexType(sb, t.name + "SearchRow", "platformCore:SearchRow", false, row.toArray(new String[0][]), NONE);
                complexType(sb, t.name + "SearchAdvanced", "platformCore:SearchRecord", false,
                    new String[][] {{"criteria", prefix + ":" + t.name + "Search"}, {"columns", prefix + ":" + t.name + "SearchRow"}},
                    new String[][] {{"savedSearchId", "xsd:string"}, {"savedSearchScriptId", "xsd:string"}});
            }
        }
        sb.append("</xsd:schema>\n");
        return sb.toString();
    }

    private void collectEnumModules(List<Store.Field> fields, Set<String> into) {
        for (Store.Field f : fields) {
            if (f.isList()) {
                collectEnumModules(f.fields, into);
            } else if (store.enums.containsKey(f.type)) {
                into.add(store.enums.get(f.type).xsd);
            }
        }
    }

    /** The item type and the list type of a sublist: the list holds one unbounded item element. */
    private void listTypes(StringBuilder sb, String prefix, Store.Field list) {
        List<String[]> elements = new ArrayList<>();
        List<String[]> attributes = new ArrayList<>();
        for (Store.Field f : list.fields) {
            (f.attribute ? attributes : elements).add(new String[] {f.name, fieldType(f)});
        }
        complexType(sb, list.itemType, null, false, elements.toArray(new String[0][]), attributes.toArray(new String[0][]));
        complexType(sb, list.listType, null, false, new String[][] {{list.item, prefix + ":" + list.itemType, "unbounded"}}, NONE);
    }
}
