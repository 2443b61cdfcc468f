/*
 * Logs in to the NetSuite SOAP web service with the request's user, password, account and optional
 * role, then returns the session cookies as one output string. run builds and sends a login
 * request, accepts a concurrent-session or blocked-request failure only when LogoutUnknownSessions
 * is true, and rejects an HTML reply. It then turns the received cookies into "name=value; " pairs
 * and commits one output row.
 */
package SolraRex;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class NetSuiteLogin extends NetSuiteSoapConfig implements ColumnListener {

	@Override
	public String getName() {
		return "";
	}
	
	@Override
	public void run(ConnectorRequest connectorRequest) throws OperationException
	{
		// The inherited request field is set first, because checkRequired and the lines below read
		// their inputs through it.
		request = connectorRequest;
		checkRequired("user");
		checkRequired("password");
		checkRequired("webservicesurl");

		soapStub = new SoapRequest(connectorRequest);
		soapStub.reset();
		soapStub.setOperation("login");
		
		// Both message namespaces are built from the nsversion input, so the request targets
		// whichever web services version the caller names.
		String ns = "urn:messages_" + request.getInput("nsversion") + ".platform.webservices.netsuite.com";
		
		soapStub.setNamespace(ns);
		soapStub.addNamespace("platformMsgs", ns);
		soapStub.addNamespace("platformCore", "urn:core_" + request.getInput("nsversion") + ".platform.webservices.netsuite.com");
                
        if(StringUtil.isBlank(request.getInput("accountid"))) {
            throw ErrorFactory.createMessageException(327683, "An account must be specified in order to login to NetSuite.", ErrorCategory.DATA_SOURCE, new Object[0]);
        }
		
		soapStub.addHeader(buildApplicationInfoHeader());
		
		String body = 
			"    <login>\r\n" +
			"      <platformMsgs:passport>\r\n" +
			"        <platformCore:email>%1$s</platformCore:email>\r\n" +
			"        <platformCore:password>%2$s</platformCore:password>\r\n" +
			"        <platformCore:account>%3$s</platformCore:account>\r\n" +
			"        %4$s" +
			"      </platformMsgs:passport>\r\n" +
			"    </login>\r\n";
			
		String roleXml = "";
		// The role element is added only when a role id is given; otherwise %4$s in the body
		// becomes an empty string.
		if (!StringUtil.isBlank(connectorRequest.getInput("roleid")))
		{
			roleXml = "<platformCore:role internalId=\"" + StringUtil.escapeXml(connectorRequest.getInput("roleid")) + "\"  />\r\n";
		}
		
		// user, password and account are XML-escaped before they are placed in the body, so
		// characters such as < or & cannot break the passport element.
		soapStub.setBody(String.format(body, 
				StringUtil.escapeXml(connectorRequest.getInput("user")),
				StringUtil.escapeXml(connectorRequest.getInput("password")),
				StringUtil.escapeXml(connectorRequest.getInput("accountid")),
				roleXml
				));
		
		soapStub.setUrl(getEndpointUrl());

		// The tolerance for a rejected session stays off unless the LogoutUnknownSessions input
		// parses as true.
		boolean trySession = false;
		if (!StringUtil.isBlank(request.getInput("LogoutUnknownSessions")))
		{
			trySession = StringUtil.toBoolean(request.getInput("LogoutUnknownSessions"), false);
		}
		
		try
		{
			soapStub.setCookiesEnabled(true);
			soapStub.send();
		}
		catch(Exception e)
		{
			String eStr = StringUtil.getStackTrace(e);
			// The codes are searched for in the full stack trace text, so they are found even when
			// they appear only in a wrapped cause. Any other failure, or any failure while
			// tolerance is off, is rethrown.
			if (!trySession || (!eStr.contains("WS_CONCUR_SESSION_DISALLWD") && !eStr.contains("WS_REQUEST_BLOCKED")))
			{
				throw ConnectorException.wrap(e);
			}
			// Both tolerated codes are reported as the concurrent-session code, and execution goes
			// on to read the content type and cookies.
			connectorRequest.setOutput("errorCode", "WS_CONCUR_SESSION_DISALLWD");

		}
		
		// An HTML reply is treated as a failed login even when the send did not throw, and is
		// reported with a generic message.
		if (soapStub.getContentType().contains("text/html"))
		{
			throw ConnectorException.create(new ErrorBuilder.MessageBuilder()
				.setCategory(ErrorCategory.DATA_SOURCE)
				.setCode(0)
				.setMessage("An unexpected error has occurred. Please go back and try again.")
				.build());
		}
		
		//load cookies
		String str = "";
		Hashtable cookies = soapStub.getCookies();
		Enumeration en = cookies.keys();
		while (en.hasMoreElements())
		{
			// A cookie name can map to a single string or to a Vector of strings; both branches
			// keep only the first match.
			String key = (String) en.nextElement();
			cookies.get(key);
			if (cookies.get(key) instanceof String)
			{
				String[] cookies2 = StringUtil.split((String)cookies.get(key), true, ";");
				for (String cookie : cookies2)
				{
					// The value is split on ';' and the first segment without '=' is taken as the
					// cookie value, so "abc; Path=/" under name SID yields "SID=abc; ".
					if (cookie.indexOf('=') == -1)
					{
						str += key + "=" + cookie + "; ";
						break;
					}
				}
			}
			else
			{
				@SuppressWarnings("unchecked")
				Vector<String> cooks = (Vector<String>)cookies.get(key);
				for (int i = 0; i < cooks.size(); i++)
				{
					String[] cookies2 = StringUtil.split((String)cooks.get(i), true, ";");
					for (String cookie : cookies2)
					{
						if (cookie.indexOf('=') == -1)
						{
							str += key + "=" + cookie + "; ";
							// Setting i to the Vector's size also ends the outer loop, so later
							// values stored under the same name are ignored.
							i = cooks.size();
							break;
						}
					}
				}
			}
		}

		connectorRequest.setOutput("cookies", str);

		connectorRequest.commitRow();

		return;
	}
}
