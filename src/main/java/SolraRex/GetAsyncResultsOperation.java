package SolraRex;

/**
 * Sends a SOAP getAsyncResult for a finished asynchronous list job (input jobid, and pageindex,
 * from 1, default 1). Each write response of the job is a row.
 */
public class GetAsyncResultsOperation extends NetSuiteSoapConfig implements ColumnListener {
    @Override
    public String getName() {
        return "";
    }

    @Override
    public void run(ConnectorRequest request) throws OperationException {
        this.request = request;
        // Both inputs are checked before the message is built, so a missing one fails without any
        // request.
        checkRequired("webservicesurl");
        checkRequired("jobid");
        // Every input is XML-escaped, so characters such as < or & in a job id cannot break the
        // envelope.
        String body = "    <getAsyncResult xmlns=\"" + StringUtil.escapeXml(messagesNamespace()) + "\">\r\n"
                + "      <jobId>" + StringUtil.escapeXml(request.getInput("jobid")) + "</jobId>\r\n"
                + "      <pageIndex>" + StringUtil.toInt(request.getInput("pageindex"), 1) + "</pageIndex>\r\n"
                + "    </getAsyncResult>\r\n";
        String response = sendMessage("getAsyncResult", body);
        // Each writeresponse element becomes a row; the status path is passed separately.
        SearchResponseHandler.parseRows(request, response, "/envelope/body/getasyncresultresponse/asyncresult/writeresponselist/writeresponse",
                "/envelope/body/getasyncresultresponse/asyncresult/writeresponselist/writeresponse/status");
    }
}
