package SolraRex;

/**
 * Sends a SOAP call the caller writes: the input SoapAction names the operation and RequestXml is
 * the body, sent as it is with the connection's sign-in and preferences headers. Its row holds
 * the whole response in ResponseXml.
 */
public class ExecuteSoapRequestOperation extends NetSuiteSoapConfig implements ColumnListener {
    @Override
    public String getName() {
        return "";
    }

    @Override
    public void run(ConnectorRequest request) throws OperationException {
        this.request = request;
        // All three inputs are checked before sendMessage, so a missing one stops the run before
        // any request goes out.
        checkRequired("webservicesurl");
        checkRequired("SoapAction");
        checkRequired("RequestXml");
        String response = sendMessage(request.getInput("SoapAction"), request.getInput("RequestXml"));
        // The whole response becomes one column of a single row, committed once per run.
        request.setOutput("ResponseXml", response);
        request.commitRow();
    }
}
