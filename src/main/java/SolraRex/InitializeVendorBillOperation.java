package SolraRex;

import java.util.Vector;

/**
 * Sends a SOAP initialize of a vendor bill from a purchase order (input PurchaseOrderInternalId):
 * the service fills a new vendor bill from the order, and that record is the row. Nothing is saved.
 */
public class InitializeVendorBillOperation extends NetSuiteSoapConfig implements ColumnListener {
    @Override
    public String getName() {
        return "";
    }

    @Override
    public void run(ConnectorRequest request) throws OperationException {
        this.request = request;
        checkRequired("webservicesurl");
        checkRequired("PurchaseOrderInternalId");
        // Both the namespace and the order id are XML-escaped before they go into attribute
        // values. Lines end in CRLF.
        String body = "    <initialize xmlns=\"" + StringUtil.escapeXml(messagesNamespace()) + "\">\r\n"
                + "      <initializeRecord>\r\n"
                + "        <platformCore:type>vendorBill</platformCore:type>\r\n"
                + "        <platformCore:reference internalId=\"" + StringUtil.escapeXml(request.getInput("PurchaseOrderInternalId")) + "\" type=\"purchaseOrder\"/>\r\n"
                + "      </initializeRecord>\r\n"
                + "    </initialize>\r\n";
        String response = sendMessage("initialize", body);
        Vector<String> recordPaths = new Vector<String>();
        // Only the record under the read response becomes the row. Its status is read from the
        // sibling status path.
        recordPaths.add("/envelope/body/initializeresponse/readresponse/record");
        SearchResponseHandler.parseRecords(request, response, recordPaths, "/envelope/body/initializeresponse/", "/envelope/body/initializeresponse/readresponse/status");
    }
}
