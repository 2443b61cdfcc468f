package SolraRex;

/**
 * Sends a SOAP updateList request with the caller's record XML (input record, one value per record) and
 * outputs a row for each write response (baseref_internalid, issuccess, ...).
 */
public class UpdateListOperation extends NetSuiteSoapConfig implements ColumnListener {
    @Override
    public String getName() {
        return "";
    }

    @Override
    public void run(ConnectorRequest request) throws OperationException {
        this.request = request;
        // Checked first, so a missing URL or record fails before any request is made.
        checkRequired("webservicesurl");
        checkRequiredField("record", 0);
        StringBuilder body = new StringBuilder();
        // The namespace goes in a quoted attribute, hence the XML escaping.
        body.append("    <updateList xmlns=\"").append(StringUtil.escapeXml(messagesNamespace())).append("\">\r\n");
        // Record inputs are added as raw XML in input order, so each one must already be a
        // well-formed record element.
        for (int i = 0; i < request.getInputCount("record"); i++) {
            body.append(request.getInputAt("record", i));
        }
        body.append("    </updateList>\r\n");
        String response = sendMessage("updateList", body.toString());
        // One row per writeResponse, as the service returns them; the second path is each row's
        // status.
        SearchResponseHandler.parseRows(request, response, "/envelope/body/updatelistresponse/writeresponselist/writeresponse",
                "/envelope/body/updatelistresponse/writeresponselist/writeresponse/status");
    }
}
