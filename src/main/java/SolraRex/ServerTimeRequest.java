/*
 * Runs the getServerTime SOAP operation: run keeps the request for the inherited sendMessage and
 * requires a web services URL. It then sends an empty getServerTime element in the messages
 * namespace, and hands the reply, with the result path and the status path, to
 * SearchResponseHandler.parseRows.
 */
package SolraRex;

/**
 * Sends a SOAP getServerTime; its one row holds the service's time (servertime).
 */
public class ServerTimeRequest extends NetSuiteSoapConfig implements ColumnListener {
    @Override
    public String getName() {
        return "";
    }

    @Override
    public void run(ConnectorRequest request) throws OperationException {
        this.request = request;
        checkRequired("webservicesurl");
        String body = "    <getServerTime xmlns=\"" + StringUtil.escapeXml(messagesNamespace()) + "\"/>\r\n";
        String response = sendMessage("getServerTime", body);
        SearchResponseHandler.parseRows(request, response, "/envelope/body/getservertimeresponse/getservertimeresult",
                "/envelope/body/getservertimeresponse/getservertimeresult/status");
    }
}
