/*
 * Stand-in for the NetSuite service (stubs/): not part of the driver. Answers the SOAP initialize
 * (as the driver's InitializeVendorBill sends it):
 *
 *   <initialize><initializeRecord><platformCore:type>vendorBill</platformCore:type>
 *     <platformCore:reference internalId="381" type="purchaseOrder"/></initializeRecord></initialize>
 *
 * with NetSuite's <initializeResponse><readResponse><platformCore:status isSuccess="true"/>
 * <record xsi:type="tranPurch:VendorBill">...</record></readResponse></initializeResponse>: a new,
 * unsaved vendor bill filled from the purchase order (entity, currency, exchange rate, subsidiary,
 * memo, today's date, the order's item and expense lines with orderDoc / orderLine, userTotal).
 * Nothing is stored. A reference that is not a record of its type fails the readResponse with
 * INVALID_INITIALIZE_REF "You can not initialize vendorbill: invalid reference 999."; a pair of
 * types NetSuite can't initialize from (here: anything but vendorBill from purchaseOrder) with
 * INVALID_INITIALIZE_ARG.
 */
package stubs;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

final class Initialize {

    /** The record type each type is initialized from, by RecordType value: target, source, target type name. */
    private static final String[][] FROM = { { "vendorBill", "purchaseOrder", "VendorBill" } };

    private static final ZoneId ACCOUNT_ZONE = ZoneId.of("America/Los_Angeles");

    private final Store store;
    private final SoapService soap;

    Initialize(Store store, SoapService soap) {
        this.store = store;
        this.soap = soap;
    }

    void initialize(StringBuilder sb, String v, Element op) throws SoapService.Fault {
        Element init = Xml.child(op, "initializeRecord");
        String type = init == null ? null : Xml.childText(init, "type");
        Element ref = init == null ? null : Xml.child(init, "reference");
        if (type == null || ref == null) {
            throw SoapService.Fault.client("org.xml.sax.SAXException: initialize needs an initializeRecord with a type and a reference.");
        }
        String refType = Xml.emptyToNull(Xml.attr(ref, "type"));
        String internalId = Xml.emptyToNull(Xml.attr(ref, "internalId"));
        String externalId = Xml.emptyToNull(Xml.attr(ref, "externalId"));
        String[] pair = null;
        for (String[] p : FROM) {
            if (p[0].equalsIgnoreCase(type) && p[1].equalsIgnoreCase(refType)) {
                pair = p;
            }
        }
        sb.append("<initializeResponse xmlns=\"").append(SchemaWriter.messagesNs(v)).append("\" xmlns:platformMsgs=\"")
            .append(SchemaWriter.messagesNs(v)).append("\" xmlns:platformCore=\"").append(SchemaWriter.coreNs(v)).append("\">")
            .append("<platformMsgs:readResponse>");
        synchronized (store) {
            Store.Rec source = null;
            if (pair != null && (internalId != null || externalId != null)) {
                Store.RecordType t = store.typeByRecordType(pair[1]);
                source = t == null ? null : store.find(t.name, internalId, externalId);
            }
            if (pair == null) {
                failed(sb, "INVALID_INITIALIZE_ARG", "You can not initialize " + type.toLowerCase() + " from " + refType + ".");
            } else if (source == null) {
                failed(sb, "INVALID_INITIALIZE_REF", "You can not initialize " + type.toLowerCase() + ": invalid reference "
                    + (internalId != null ? internalId : externalId) + ".");
            } else {
                sb.append("<platformCore:status isSuccess=\"true\"/>");
                soap.appendRecord(sb, vendorBill(source), "platformMsgs:record", v);
            }
        }
        sb.append("</platformMsgs:readResponse></initializeResponse>");
    }

    /** A new vendor bill from a purchase order, as NetSuite's initialize fills it. */
    private Store.Rec vendorBill(Store.Rec po) {
        Store.Rec bill = new Store.Rec("VendorBill");
        // The date is always the day in America/Los_Angeles, whatever the account, whereas
        // NetSuite takes today in the account's own time zone.
        bill.fields.put("tranDate", LocalDate.now(ACCOUNT_ZONE).atStartOfDay(ACCOUNT_ZONE)
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")));
        for (String f : new String[] { "entity", "currency", "exchangeRate", "subsidiary", "memo" }) {
            if (po.fields.get(f) != null) {
                bill.fields.put(f, po.fields.get(f));
            }
        }
        double total = 0;
        for (String list : new String[] { "itemList", "expenseList" }) {
            Object lines = po.fields.get(list);
            if (!(lines instanceof List) || ((List<?>)lines).isEmpty()) {
                continue;
            }
            Store.Field billList = store.type("VendorBill").field(list);
            List<Map<String, Object>> copied = new ArrayList<>();
            int n = 0;
            for (Object o : (List<?>)lines) {
                @SuppressWarnings("unchecked")
                Map<String, Object> line = (Map<String, Object>)o;
                n++;
                Map<String, Object> item = new LinkedHashMap<>();
                for (Store.Field f : billList.fields) {
                    switch (f.name) {
                        case "line":
                            item.put("line", String.valueOf(n));
                            break;
                        case "orderDoc":
                            item.put("orderDoc", po.internalId);
                            break;
                        case "orderLine":
                            item.put("orderLine", line.get("line") != null ? line.get("line") : String.valueOf(n));
                            break;
                        default:
                            if (line.get(f.name) != null) {
                                item.put(f.name, line.get(f.name));
                            }
                    }
                }
                try {
                    total += Double.parseDouble(String.valueOf(line.get("amount")));
                } catch (NumberFormatException e) {
                    // no amount: adds nothing
                }
                copied.add(item);
            }
            bill.fields.put(list, copied);
        }
        bill.fields.put("userTotal", String.valueOf(total));
        return bill;
    }

    private static void failed(StringBuilder sb, String code, String message) {
        sb.append("<platformCore:status isSuccess=\"false\"><platformCore:statusDetail type=\"ERROR\">")
            .append("<platformCore:code>").append(code).append("</platformCore:code>")
            .append("<platformCore:message>").append(Xml.escape(message)).append("</platformCore:message>")
            .append("</platformCore:statusDetail></platformCore:status>");
    }
}
