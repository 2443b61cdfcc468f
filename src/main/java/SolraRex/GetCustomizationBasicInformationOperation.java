package SolraRex;

/**
 * Sends a SOAP getCustomizationId for one customization type (input customizationtype, such as
 * customRecordType or customList; input includeinactives). Each customization reference is a row:
 * customizationref_internalid, customizationref_scriptid, customizationref_type and name.
 */
public class GetCustomizationBasicInformationOperation extends NetSuiteSoapConfig implements ColumnListener {
    @Override
    public String getName() {
        return "";
    }

    @Override
    public void run(ConnectorRequest request) throws OperationException {
        this.request = request;
        // The required inputs are checked before anything is sent.
        checkRequired("webservicesurl");
        checkRequired("customizationtype");
        // The type is normalized, then escaped, before it goes into the attribute.
        String body = "    <platformMsgs:getCustomizationId>\r\n"
                + "      <platformMsgs:customizationType getCustomizationType=\"" + StringUtil.escapeXml(StringUtil.normalize(request.getInput("customizationtype"))) + "\" />\r\n"
                + "      <platformMsgs:includeInactives>" + (StringUtil.toBoolean(request.getInput("includeinactives"), false) ? "True" : "False") + "</platformMsgs:includeInactives>\r\n"
                + "    </platformMsgs:getCustomizationId>\r\n";
        String response = sendMessage("getCustomizationId", body);
        // Each customizationref element becomes a row; the status is read from the result element.
        SearchResponseHandler.parseRows(request, response, "/envelope/body/getcustomizationidresponse/getcustomizationidresult/customizationreflist/customizationref",
                "/envelope/body/getcustomizationidresponse/getcustomizationidresult/status");
    }
}
