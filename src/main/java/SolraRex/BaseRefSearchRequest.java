package SolraRex;

import java.util.Vector;

/**
 * Sends a SOAP get for the one record the input baseref names (a platformMsgs:baseRef element,
 * RecordRef or CustomRecordRef). The record read is a row.
 */
public class BaseRefSearchRequest extends NetSuiteSoapConfig implements ColumnListener {
    @Override
    public String getName() {
        // The operation has an empty name.
        return "";
    }

    @Override
    public void run(ConnectorRequest request) throws OperationException {
        this.request = request;
        // Both inputs are checked before anything is sent.
        checkRequired("webservicesurl");
        checkRequired("baseref");
        // The reference is raw XML, so it must already be a well-formed baseRef element.
        String body = "    <get xmlns=\"" + StringUtil.escapeXml(messagesNamespace()) + "\">\r\n      "
                + request.getInput("baseref") + "\r\n    </get>\r\n";
        String response = sendMessage("get", body);
        Vector<String> recordPaths = new Vector<String>();
        // The one record path of a get response; the response prefix and status path go to the
        // parser with it.
        recordPaths.add("/envelope/body/getresponse/readresponse/record");
        SearchResponseHandler.parseRecords(request, response, recordPaths, "/envelope/body/getresponse/", "/envelope/body/getresponse/readresponse/status");
    }
}
