package SolraRex;

/**
 * Sends a SOAP upsertList request with the caller's record XML (input record, one value per record) and
 * outputs a row for each write response: a record is added, or updated when its
 * external id is found.
 */
public class UpsertListOperation extends NetSuiteSoapConfig implements ColumnListener {
    @Override
    public String getName() {
        return "";
    }

    @Override
    public void run(ConnectorRequest request) throws OperationException {
        this.request = request;
        // A missing URL or first record fails here, before the message is sent.
        checkRequired("webservicesurl");
        checkRequiredField("record", 0);
        StringBuilder body = new StringBuilder();
        // The namespace is escaped for its place inside a quoted attribute.
        body.append("    <upsertList xmlns=\"").append(StringUtil.escapeXml(messagesNamespace())).append("\">\r\n");
        // Record inputs are added as raw XML in input order, so each one must already be a
        // well-formed record element.
        for (int i = 0; i < request.getInputCount("record"); i++) {
            body.append(request.getInputAt("record", i));
        }
        body.append("    </upsertList>\r\n");
        String response = sendMessage("upsertList", body.toString());
        // Each writeResponse becomes one row; the status path is read relative to those rows.
        SearchResponseHandler.parseRows(request, response, "/envelope/body/upsertlistresponse/writeresponselist/writeresponse",
                "/envelope/body/upsertlistresponse/writeresponselist/writeresponse/status");
    }
}
