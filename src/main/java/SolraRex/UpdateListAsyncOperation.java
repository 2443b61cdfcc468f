package SolraRex;

/**
 * Sends a SOAP asyncUpdateList request with the caller's record XML (input record, one value per record) and
 * outputs the job the service starts (jobid, status).
 */
public class UpdateListAsyncOperation extends NetSuiteSoapConfig implements ColumnListener {
    @Override
    public String getName() {
        return "";
    }

    @Override
    public void run(ConnectorRequest request) throws OperationException {
        this.request = request;
        // Both checks run before the body is built, so nothing is sent without a URL and a first
        // record.
        checkRequired("webservicesurl");
        checkRequiredField("record", 0);
        StringBuilder body = new StringBuilder();
        // Escaped because the namespace sits inside a quoted attribute.
        body.append("    <asyncUpdateList xmlns=\"").append(StringUtil.escapeXml(messagesNamespace())).append("\">\r\n");
        // Record inputs are added as raw XML in input order, so each one must already be a
        // well-formed record element.
        for (int i = 0; i < request.getInputCount("record"); i++) {
            body.append(request.getInputAt("record", i));
        }
        body.append("    </asyncUpdateList>\r\n");
        String response = sendMessage("asyncUpdateList", body.toString());
        // One asyncStatusResult row describes the whole job, not each record.
        SearchResponseHandler.parseRows(request, response, "/envelope/body/asyncupdatelistresponse/asyncstatusresult",
                "/envelope/body/asyncupdatelistresponse/asyncstatusresult/status");
    }
}
