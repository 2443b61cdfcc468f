/*
 * Runs a NetSuite getAll SOAP call for one record type and streams the returned records to the
 * request's handler. It checks the required inputs, initializes the stub, and sets the getAll
 * operation and the versioned namespace. It then appends the preferences header, requires an
 * account id and builds the body with the XML-escaped record type. The response is processed
 * through a SearchResponseHandler rooted at the record list.
 */
package SolraRex;

import java.util.Vector;

public class GetAllRequest extends NetSuiteSoapConfig implements ColumnListener {

	@Override
	public String getName() {return "";}

	@Override
	public void run(ConnectorRequest request) throws OperationException {
		this.request = request;
		checkRequired("webservicesurl");
		checkRequired("recordtype");

		initialize();

		// Set URL to invoke.
		soapStub.setUrl(getWebServicesUrl());
		soapStub.setOperation("getAll");
		soapStub.setNamespace(String.format("urn:messages_%1$s.platform.webservices.netsuite.com", request.getInput("nsversion")));

		// Append the preferences header
		String stubType = soapStub.getHeader();
		// The preferences are appended after the stub's existing header, not in place of it.
		String prefHeader = buildPreferencesHeader(request);
		stubType = stubType + prefHeader;
		soapStub.setHeader(stubType);

		// Checked after initialization and header building, so a missing account id fails only
		// after those steps have run.
		if(StringUtil.isNullOrEmpty(request.getInput("accountid"))){
			throw ErrorFactory.createMessageException(327683, "An account must be specified in order to login to NetSuite.", ErrorCategory.DATA_SOURCE);
		}

		// Build the SOAP body
		String soapRequest =
			String.format("" +
					"    <getAll xmlns=\"urn:messages_%1$s.platform.webservices.netsuite.com\">\r\n" +
					"      <record recordType=\"%2$s\"/>\r\n" +
					"    </getAll>\r\n",
					request.getInput("nsversion"),
					StringUtil.escapeXml(request.getInput("recordtype")));
		soapStub.setBody(soapRequest);
		soapStub.setUrl(getEndpointUrl());

		SearchResponseHandler handler = new SearchResponseHandler(request);
		Vector searchPaths = new Vector();
		searchPaths.add("/envelope/body/getallresponse/getallresult/recordlist/record");
		handler.setResultPrefix("/envelope/body/getallresponse/getallresult/");
		// Each handler option is changed only when its input is present; absent inputs leave the
		// handler's own setting.
		if(!StringUtil.isNullOrEmpty(request.getInput("pushexactnetsuiteaggregates"))){
			handler.setExactXml(StringUtil.toBoolean(request.getInput("pushexactnetsuiteaggregates"), false));
		}
		if(!StringUtil.isNullOrEmpty(request.getInput("printtags"))) {
			handler.setUseNamespaces(StringUtil.toBoolean(request.getInput("printtags"), false));
		}
		handler.init(searchPaths, null, true);

		XmlResponseHandler responseHandler = new XmlResponseHandler(handler);
		soapStub.process(responseHandler);

		// The XML handler holds a failure rather than throwing it, so the failure is rethrown here
		// after processing ends.
		if(responseHandler.error != null)
		{
			throw responseHandler.error;
		}
	}
}
