package SolraRex;

import java.util.Vector;

/**
 * Sends a SOAP logout for the session whose cookies the request carries (input cookies), and
 * parses the session response.
 */
public class LogoutOperation extends NetSuiteSoapConfig implements ColumnListener {
    @Override
    public String getName() {
        return "";
    }

    @Override
    public void run(ConnectorRequest request) throws OperationException {
        this.request = request;
        checkRequired("webservicesurl");
        // Both are checked before any request is built.
        checkRequired("cookies");
        // The session cookies are the sign-in: no passport goes with a logout.
        configureStub(false);
        String version = request.getInput("nsversion");
        soapStub.setOperation("logout");
        soapStub.setNamespace(String.format("urn:messages_%1$s.platform.webservices.netsuite.com", version));
        soapStub.setBody(String.format("    <logout xmlns=\"urn:messages_%1$s.platform.webservices.netsuite.com\"/>\r\n", StringUtil.escapeXml(version)));
        soapStub.setUrl(getEndpointUrl());
        String response = soapStub.send();

        SearchResponseHandler handler = new SearchResponseHandler(request);
        Vector<String> errorPaths = new Vector<String>();
        // Status detail under the session response is read as an error.
        errorPaths.add("/envelope/body/logoutresponse/sessionresponse/status/statusdetail");
        handler.setErrorPaths(errorPaths);
        handler.setSuccessPath("/envelope/body/logoutresponse/sessionresponse/status");
        Vector<String> recordPaths = new Vector<String>();
        // The session response itself is the one record parsed.
        recordPaths.add("/envelope/body/logoutresponse/sessionresponse");
        handler.parse(response, recordPaths);
    }
}
