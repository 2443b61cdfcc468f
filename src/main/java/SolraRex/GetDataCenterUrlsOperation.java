/*
 * Sends a getDataCenterUrls SOAP request for the account in the request inputs. The request goes
 * to the general NetSuite web services host, with the namespace built from the nsversion input.
 * The reply is parsed for the data center URLs element using SearchResponseHandler.
 */
package SolraRex;

import java.util.Vector;

public class GetDataCenterUrlsOperation extends NetSuiteSoapConfig implements ColumnListener
{
    @Override
    public String getName()
    {
        return "";
    }

    @Override
    public void run( ConnectorRequest r ) throws OperationException
    {
        this.request = r;

        configureStub( false );

        soapStub.setOperation( "getDataCenterUrls" );
        soapStub.setNamespace(String.format("urn:messages_%1$s.platform.webservices.netsuite.com", r.getInput("nsversion")));

        // A missing or empty accountid fails with 327683 before any request is sent.
        if( StringUtil.isNullOrEmpty(r.getInput("accountid")) )
        {
            throw ErrorFactory.createMessageException(327683, "An account must be specified in order to login to NetSuite.", ErrorCategory.DATA_SOURCE, new Object[0]);
        }

        // The account id is XML-escaped before it is placed in the body; nsversion is inserted as
        // given.
        soapStub.setBody(String.format("    <getDataCenterUrls xmlns=\"urn:messages_%1$s.platform.webservices.netsuite.com\">\r\n      <account>%2$s</account>\r\n    </getDataCenterUrls>\r\n",
                r.getInput("nsversion"), StringUtil.escapeXml(r.getInput("accountid"))));

        soapStub.setUrl("https://webservices.netsuite.com");

        String response = soapStub.send();

        SearchResponseHandler sup = new SearchResponseHandler(r);
        Vector columns = new Vector();
        // The path is given in lower case.
        columns.add("/envelope/body/getdatacenterurlsresponse/getdatacenterurlsresult/datacenterurls");
        sup.parse(response, columns);
    }

}
