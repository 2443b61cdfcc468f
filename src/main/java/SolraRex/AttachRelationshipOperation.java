package SolraRex;

/**
 * Sends a SOAP attach of a contact to a record (an AttachContactReference): the inputs
 * AttachToInternalId and AttachToRecordType name the record, ContactInternalId the contact and,
 * when given, ContactRoleInternalId the contact's role. Its row is the write response.
 */
public class AttachRelationshipOperation extends NetSuiteSoapConfig implements ColumnListener {
    @Override
    public String getName() {
        return "";
    }

    @Override
    public void run(ConnectorRequest request) throws OperationException {
        this.request = request;
        checkRequired("webservicesurl");
        checkRequired("AttachToInternalId");
        checkRequired("AttachToRecordType");
        checkRequired("ContactInternalId");
        // The role is optional, so it is not among the required checks.
        String role = request.getInput("ContactRoleInternalId");
        // Every input is escaped for its attribute value; the contact's type is always "contact".
        String body = "    <attach xmlns=\"" + StringUtil.escapeXml(messagesNamespace()) + "\">\r\n"
                + "      <attachReference xsi:type=\"platformCore:AttachContactReference\">\r\n"
                + "        <platformCore:attachTo internalId=\"" + StringUtil.escapeXml(request.getInput("AttachToInternalId"))
                + "\" type=\"" + StringUtil.escapeXml(request.getInput("AttachToRecordType")) + "\" xsi:type=\"platformCore:RecordRef\"/>\r\n"
                + "        <platformCore:contact internalId=\"" + StringUtil.escapeXml(request.getInput("ContactInternalId")) + "\" type=\"contact\"/>\r\n"
                + (StringUtil.isNullOrEmpty(role) ? "" : "        <platformCore:contactRole internalId=\"" + StringUtil.escapeXml(role) + "\"/>\r\n")
                + "      </attachReference>\r\n"
                + "    </attach>\r\n";
        // Like AttachOperation, this sends the attach message; only the reference type and its
        // children differ.
        String response = sendMessage("attach", body);
        SearchResponseHandler.parseRows(request, response, "/envelope/body/attachresponse/writeresponse", "/envelope/body/attachresponse/writeresponse/status");
    }
}
