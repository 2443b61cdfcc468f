/*
 * Prepares NetSuite OAuth requests for either OAuth 1.0 or 2.0, chosen from the connection
 * configuration. configure sets the OAuthClient's version, then either the realm or the state and
 * scope, then the signature method, and keeps that client. setRedirectUrl and handleError both use
 * the kept client, so configure must run first. On failure, handleError adds any code and message
 * pairs from the JSON error response to the exception text before rethrowing.
 */
package SolraRex;

public class NetSuiteOAuthLogin extends AuthenticationHandler {
   private OAuthClient m_context = null;

   /**
    * Prepares the authentication token request before the API
    * call is made.
    * 
    * @param input is an object with stored information.
    * @param context holds the OAuth settings and parameters of the login.
    */
   @Override
   public void configure(ConnectorRequest input, OAuthClient context) throws OperationException {
      Configuration config = (Configuration) input.getAttribute("connection");
      // The version is resolved from the connection settings, not from the request input.
      String oauthVersion = NetSuiteProperties2.resolveOAuthVersion(config);
      context.setOAuthVersion(oauthVersion);
      //Set the parameters for specific OAuth 1.0 and OAuth 2.0
      if (StringUtil.equalsIgnoreCase(oauthVersion, "1.0")) {
         if (StringUtil.isNullOrEmpty(input.getInput("accountid"))) {
            throw ErrorFactory.createMessageException(327683, "An account must be specified in order to login to NetSuite.", ErrorCategory.OAUTH, new Object[0]);
         }
         // The realm parameter is derived from the account id through toConstantName.
         String realm = BaseCustomizer.toConstantName(input.getInput("accountid"));
         context.getParameters().put("realm", realm);
      } else {
         // OAuth 2
         if (!context.getParameters().containsKey("state")) {
            // A state that is already present is kept; the fixed value is only a default.
            context.getParameters().put("state", "NetSuite_Required_State_");
         }
         // Without a client id in the configuration, a fixed scope is set on both the client and
         // its parameters, and no scope input is read.
         if (StringUtil.isNullOrEmpty(config.getProperty("oauthclientid"))) {
            context.setScope("restlets rest_webservices");
            context.getParameters().put("scope", "restlets rest_webservices");
         } else {
            if (StringUtil.equalsIgnoreCase(config.getSchemaName(), "SuiteTalk")) {
               throw ConnectorException.create(new ErrorBuilder.MessageBuilder().setCategory(ErrorCategory.OAUTH).setCode(327683).setMessage("OAuth 2.0 is not available for the SuiteTalk schema.").build());
            }
            // A non-empty validated scope in the input leaves the scope untouched here. Only when
            // it is empty does the configured scope apply, and an error is thrown if that is empty
            // as well.
            if (StringUtil.isNullOrEmpty(NetSuiteProperties2.validateScope(input.getInput("scope")))) {
               if (StringUtil.isNullOrEmpty(NetSuiteProperties2.validateScope(config.getProperty("scope")))) {
                  throw ConnectorException.create(new ErrorBuilder.MessageBuilder().setCategory(ErrorCategory.OAUTH).setCode(327683).setMessage("When using OAuth 2.0, NetSuite requires that a scope be provided. Either specify the scope in the connection properties, or in the input while calling the GetOAuthAuthorizationUrl procedure.").build());
               } else {
                  context.setScope(NetSuiteProperties2.validateScope(config.getProperty("scope")));
                  context.getParameters().put("scope", NetSuiteProperties2.validateScope(config.getProperty("scope")));
               }
            }
         }
      }

      // Applies to both versions, after the version-specific settings.
      context.setSignatureMethod("HMAC-SHA256");
      m_context = context;
   }

   @Override
   public void setRedirectUrl(ConnectorRequest request, String url) throws OperationException {
      String oauthVersion = NetSuiteProperties2.resolveOAuthVersion((Configuration) request.getAttribute("connection"));
      // The version is resolved again from the request's connection and written back to the kept
      // client.
      m_context.setOAuthVersion(oauthVersion);
      if (StringUtil.equalsIgnoreCase("1.0", oauthVersion)) {
         request.setOutput("AuthToken", m_context.getAccessToken());
         request.setOutput("AuthSecret", m_context.getTokenSecret());
         request.setOutput("AuthKey", m_context.getTokenSecret());
      }
      
      super.setRedirectUrl(request, url);
   }

   @Override
   public void handleError(OperationException e) throws OperationException {
      // With no response text, the original exception is rethrown unchanged.
      if (!StringUtil.isNullOrEmpty(m_context.getResponseText())) {
         ResponseParser json = new ResponseParser(m_context.getSettings());
         json.parse(m_context.getResponseText(), "/json/error");
         StringBuilder eMsg = new StringBuilder();
         
         // Pairs are joined with no separator between them, so two errors give "c1 - m1c2 - m2",
         // appended after one space.
         for (int i = 0; i < json.getCount(); i++) {
            eMsg.append(((SearchResult) json.getResults().get(i)).get("code")).append(" - ").append(((SearchResult) json.getResults().get(i)).get("message"));
         }
         
         e = ConnectorException.wrap(e, new ErrorBuilder.MessageBuilder().setMessage(StringUtil.getMessage(e) + " " + eMsg).setCode(0).setCategory(ErrorCategory.OAUTH).build());
      }

      throw e;
   }

}
