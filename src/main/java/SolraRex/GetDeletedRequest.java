/*
 * Runs a NetSuite getDeleted SOAP call and parses the list of deleted records it returns. The
 * caller's filter input goes into the body as given, optionally followed by a page index. Unlike a
 * streamed call, it sends the request, holds the whole response text, and then hands it to a
 * SearchResponseHandler. That handler is set up with record paths, a status-detail error path, and
 * no search id.
 */
package SolraRex;

import java.util.Vector;

public class GetDeletedRequest extends NetSuiteSoapConfig implements ColumnListener{

	@Override
	public String getName() {return "";}

	@Override
	public void run(ConnectorRequest request) throws OperationException {
		this.request = request;
		checkRequired("webservicesurl");
		checkRequired("filter");

		initialize();

		// Set URL to invoke.
		soapStub.setUrl(getWebServicesUrl());
		soapStub.setOperation("getDeleted");
		soapStub.setNamespace(String.format("urn:messages_%1$s.platform.webservices.netsuite.com", request.getInput("nsversion")));

		// Append the preferences header
		String stubType = soapStub.getHeader();
		String prefHeader = buildPreferencesHeader(request);
		stubType = stubType + prefHeader;
		soapStub.setHeader(stubType);

		// Checked after initialization and header building, so those steps run even when the
		// account id is missing.
		if(StringUtil.isNullOrEmpty(request.getInput("accountid"))){
			throw ErrorFactory.createMessageException(327683, "An account must be specified in order to login to NetSuite.", ErrorCategory.DATA_SOURCE);
		}

		StringBuilder soapRequest = new StringBuilder();
		soapRequest.append(
				String.format("" +
						"    <getDeleted xmlns=\"urn:messages_%1$s.platform.webservices.netsuite.com\">\r\n",
						request.getInput("nsversion")));
		// Appended verbatim, so the filter must already be XML that fits inside the getDeleted
		// element.
		soapRequest.append(request.getInput("filter"));
		if(!StringUtil.isNullOrEmpty(request.getInput("pageindex"))) {
			// Placed after the filter, so pageindex 2 adds <pageIndex>2</pageIndex> just before
			// the closing tag.
			soapRequest.append(String.format("      <pageIndex>%1$s</pageIndex>\r\n",
					request.getInput("pageindex")));
		}
		soapRequest.append("    </getDeleted>\r\n");
		soapStub.setBody(soapRequest.toString());

		soapStub.setUrl(getEndpointUrl());
		// send returns the complete response text, which is parsed only after the call finishes.
		String response = soapStub.send();


		SearchResponseHandler handler = new SearchResponseHandler(request);
		Vector recordPaths = new Vector();
		recordPaths.add("/envelope/body/getdeletedresponse/getdeletedresult/deletedrecordlist/deletedrecord");
		Vector errorPaths = new Vector();
		errorPaths.add("/envelope/body/getdeletedresponse/getdeletedresult/status/statusdetail");
		handler.setResultPrefix("/envelope/body/getdeletedresponse/getdeletedresult/");
		handler.setIncludeSearchId(false);
		// Status details under these paths are handed to the handler as errors, apart from the
		// record paths passed to parse.
		handler.setErrorPaths(errorPaths);
		handler.parse(response, recordPaths);
	}
}
