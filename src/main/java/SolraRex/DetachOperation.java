/*
 * Builds a SOAP detach request from four required inputs, sends it, and turns the reply into the
 * request's rows. run first stores the request in the inherited field and then checks every
 * required input, so a missing input stops the call before any body is built or sent. The body
 * holds only the detach element, with each value XML-escaped.
 */
package SolraRex;

/**
 * Sends a SOAP detach of one record from another (a DetachBasicReference): the inputs
 * DetachFromInternalId and DetachFromRecordType name the record detached from,
 * DetachedRecordInternalId and DetachedRecordType the record detached. Its row is the write
 * response.
 */
public class DetachOperation extends NetSuiteSoapConfig implements ColumnListener {
    @Override
    public String getName() {
        return "";
    }

    @Override
    public void run(ConnectorRequest request) throws OperationException {
        this.request = request;
        checkRequired("webservicesurl");
        checkRequired("DetachFromInternalId");
        checkRequired("DetachFromRecordType");
        checkRequired("DetachedRecordInternalId");
        checkRequired("DetachedRecordType");
        // Each input is XML-escaped before it goes into an attribute, so a quote or ampersand in
        // an id or record type cannot end the attribute early.
        String body = "    <detach xmlns=\"" + StringUtil.escapeXml(messagesNamespace()) + "\">\r\n"
                + "      <detachReference xsi:type=\"platformCore:DetachBasicReference\">\r\n"
                + "        <platformCore:detachFrom internalId=\"" + StringUtil.escapeXml(request.getInput("DetachFromInternalId"))
                + "\" type=\"" + StringUtil.escapeXml(request.getInput("DetachFromRecordType")) + "\" xsi:type=\"platformCore:RecordRef\"/>\r\n"
                + "        <platformCore:detachedRecord internalId=\"" + StringUtil.escapeXml(request.getInput("DetachedRecordInternalId"))
                + "\" type=\"" + StringUtil.escapeXml(request.getInput("DetachedRecordType")) + "\" xsi:type=\"platformCore:RecordRef\"/>\r\n"
                + "      </detachReference>\r\n"
                + "    </detach>\r\n";
        String response = sendMessage("detach", body);
        // Rows are read from the writeResponse element of the reply, and the path of its status
        // element is passed as the second path.
        SearchResponseHandler.parseRows(request, response, "/envelope/body/detachresponse/writeresponse", "/envelope/body/detachresponse/writeresponse/status");
    }
}
