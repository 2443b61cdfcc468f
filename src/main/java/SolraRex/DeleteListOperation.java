package SolraRex;

/**
 * Sends a SOAP deleteList request with the caller's record XML (input record, one platformMsgs:baseRef value per record) and
 * outputs a row for each write response.
 */
public class DeleteListOperation extends NetSuiteSoapConfig implements ColumnListener {
    @Override
    public String getName() {
        return "";
    }

    @Override
    public void run(ConnectorRequest request) throws OperationException {
        this.request = request;
        // Checked first, so nothing is sent without a URL and at least one record input (index 0).
        checkRequired("webservicesurl");
        checkRequiredField("record", 0);
        StringBuilder body = new StringBuilder();
        // Only the namespace is escaped, as it is an attribute value; the records go in unchanged.
        body.append("    <deleteList xmlns=\"").append(StringUtil.escapeXml(messagesNamespace())).append("\">\r\n");
        // Record inputs are added as raw XML in input order, so each one must already be a
        // well-formed baseRef element.
        for (int i = 0; i < request.getInputCount("record"); i++) {
            body.append(request.getInputAt("record", i));
        }
        body.append("    </deleteList>\r\n");
        String response = sendMessage("deleteList", body.toString());
        // One output row for each writeresponse element.
        SearchResponseHandler.parseRows(request, response, "/envelope/body/deletelistresponse/writeresponselist/writeresponse",
                "/envelope/body/deletelistresponse/writeresponselist/writeresponse/status");
    }
}
