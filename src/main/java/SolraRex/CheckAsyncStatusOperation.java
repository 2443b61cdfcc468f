package SolraRex;

/**
 * Sends a SOAP checkAsyncStatus for an asynchronous job (input jobid); its one row is the job's
 * status (jobid, status, percentcompleted, estremainingduration).
 */
public class CheckAsyncStatusOperation extends NetSuiteSoapConfig implements ColumnListener {
    @Override
    public String getName() {
        return "";
    }

    @Override
    public void run(ConnectorRequest request) throws OperationException {
        this.request = request;
        // Both inputs are checked before the body is built, so a missing one fails without sending
        // anything.
        checkRequired("webservicesurl");
        checkRequired("jobid");
        // The namespace and the job id are XML-escaped because they go into the SOAP body as text.
        String body = "    <checkAsyncStatus xmlns=\"" + StringUtil.escapeXml(messagesNamespace()) + "\">\r\n"
                + "      <jobId>" + StringUtil.escapeXml(request.getInput("jobid")) + "</jobId>\r\n"
                + "    </checkAsyncStatus>\r\n";
        String response = sendMessage("checkAsyncStatus", body);
        SearchResponseHandler.parseRows(request, response, "/envelope/body/checkasyncstatusresponse/asyncstatusresult",
                "/envelope/body/checkasyncstatusresponse/asyncstatusresult/status");
    }
}
