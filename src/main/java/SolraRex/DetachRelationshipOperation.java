/*
 * Runs a SOAP detach call that separates a contact record from another record. run checks four
 * required inputs and initializes the stub. It then fills an XML body from the inputs, sends it,
 * and feeds the reply to a response handler told where errors and written records appear.
 */
package SolraRex;

import java.util.Vector;

//-------------------------------------------------
//
//    D e t a c h R e l a t i o n s h i p O p e r a t i o n
//
//-------------------------------------------------

public class DetachRelationshipOperation
    extends NetSuiteSoapConfig
    implements ColumnListener
{
    @Override
    public String getName()
    {
        // This operation reports an empty name.
        return "";
    }

    @Override
    public void run(ConnectorRequest nrsql)
        throws OperationException
    {
        request = nrsql;

        checkRequired("webservicesurl");
        checkRequired("DetachFromInternalId");
        checkRequired("DetachFromRecordType");
        checkRequired("ContactInternalId");

        this.initialize();

        soapStub.setUrl(getWebServicesUrl());
        soapStub.setOperation("detach");
        // The namespace version comes from the nsversion input, the same value placed in the
        // body's namespaces.
        soapStub.setNamespace(String.format(
            "urn:messages_%1$s.platform.webservices.netsuite.com",
            nrsql.getInput("nsversion")));

        // Positional arguments: 1 is the version used in both namespaces, 2 and 3 are the id and
        // type of the record detached from, and 4 is the contact's internal id. The detached
        // record's type is fixed as contact.
        String searchRequest = String.format(
"    <detach xmlns=\"urn:messages_%1$s.platform.webservices.netsuite.com\">\r\n"+
"      <detachReference xsi:type=\"platformCore:DetachBasicReference\"\r\n"+
"      xmlns:platformCore=\"urn:core_%1$s.platform.webservices.netsuite.com\">\r\n"+
"        <platformCore:detachFrom internalId=\"%2$s\" type=\"%3$s\" xsi:type=\"platformCore:RecordRef\">\r\n"+
"             </platformCore:detachFrom>\r\n"+
"      <platformCore:detachedRecord internalId=\"%4$s\" type=\"contact\" xsi:type=\"platformCore:RecordRef\"/>\r\n"+
"      </detachReference>\r\n"+
"    </detach>\r\n",
        new Object[]
        {
            nrsql.getInput("nsversion"),
            nrsql.getInput("DetachFromInternalId"),
            nrsql.getInput("DetachFromRecordType"),
            nrsql.getInput("ContactInternalId")
        });

        soapStub.setBody(searchRequest);

        soapStub.setUrl(getEndpointUrl());

        // send uses the endpoint URL, the last one set on the stub.
        String responseText = soapStub.send();
            
        SearchResponseHandler parser = new SearchResponseHandler
            (nrsql);

        // Set up the paths at which errors can be returned.
        //
        Vector errorPaths = new Vector();

        errorPaths.add(
            "/envelope/body/detachresponse/writeresponse/status/statusdetail");

        parser.setErrorPaths(errorPaths);

        // Set up the paths at which records can appear.
        //
        Vector RecordPaths = new Vector();

        RecordPaths.add(
            "/envelope/body/detachresponse/writeresponse");

        parser.parse(responseText, RecordPaths);
    }
}
