/*
 * Builds a SOAP attach message that links one NetSuite record to another, using four required
 * inputs. It sends the message and turns the write response into the request's output row. run
 * checks the inputs, escapes each value into an XML attribute, then posts the message and parses
 * the reply.
 */
package SolraRex;

/**
 * Sends a SOAP attach of one record to another (an AttachBasicReference): the inputs
 * AttachToInternalId and AttachToRecordType name the record attached to, AttachedRecordInternalId
 * and AttachedRecordType the record attached. Its row is the write response.
 */
public class AttachOperation extends NetSuiteSoapConfig implements ColumnListener {
    @Override
    public String getName() {
        return "";
    }

    @Override
    public void run(ConnectorRequest request) throws OperationException {
        // Set first because checkRequired is given only an input name, so the request it checks
        // comes from this field.
        this.request = request;
        checkRequired("webservicesurl");
        checkRequired("AttachToInternalId");
        checkRequired("AttachToRecordType");
        checkRequired("AttachedRecordInternalId");
        checkRequired("AttachedRecordType");
        // Each input is XML-escaped before it goes into an attribute, so quotes or ampersands in
        // an id or type keep the element well formed.
        String body = "    <attach xmlns=\"" + StringUtil.escapeXml(messagesNamespace()) + "\">\r\n"
                + "      <attachReference xsi:type=\"platformCore:AttachBasicReference\">\r\n"
                + "        <platformCore:attachTo internalId=\"" + StringUtil.escapeXml(request.getInput("AttachToInternalId"))
                + "\" type=\"" + StringUtil.escapeXml(request.getInput("AttachToRecordType")) + "\" xsi:type=\"platformCore:RecordRef\"/>\r\n"
                + "        <platformCore:attachedRecord internalId=\"" + StringUtil.escapeXml(request.getInput("AttachedRecordInternalId"))
                + "\" type=\"" + StringUtil.escapeXml(request.getInput("AttachedRecordType")) + "\" xsi:type=\"platformCore:RecordRef\"/>\r\n"
                + "      </attachReference>\r\n"
                + "    </attach>\r\n";
        String response = sendMessage("attach", body);
        // The write response element becomes the row, and the second path points at the status
        // inside that same write response.
        SearchResponseHandler.parseRows(request, response, "/envelope/body/attachresponse/writeresponse", "/envelope/body/attachresponse/writeresponse/status");
    }
}
