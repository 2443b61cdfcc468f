/*
 * Prepares an OAuth client for NetSuite connections and adds detail to OAuth errors. configure
 * sets the OAuth version resolved from the connection. For version 2.0 it refuses the SuiteTalk
 * schema and turns on basic auth for getting the token. It also supplies a callback when no client
 * id is set, requires a refresh token, takes an optional access token, and signs with HMAC-SHA256.
 * handleError appends each code and message from a JSON error response to the error before
 * rethrowing it.
 */
package SolraRex;

public class OAuthConfigurer extends OAuthHandlerBase {

  @Override
  public void configure(ConnectorRequest request, OAuthClient builder) throws OperationException {
    Configuration connection = (Configuration) request.getAttribute("connection");

    String version = NetSuiteProperties2.resolveOAuthVersion(connection);
    builder.setOAuthVersion(version);
    if (StringUtil.equalsIgnoreCase(version, "2.0")){
      if (StringUtil.equalsIgnoreCase(connection.getSchemaName(), "SuiteTalk")) {
        throw ConnectorException.create(new ErrorBuilder.MessageBuilder().setCategory(ErrorCategory.OAUTH).setCode(327683).setMessage("OAuth 2.0 is not available for the SuiteTalk schema.").build());
      }

      builder.addOption("useBasicAuthToGetToken");

      if(StringUtil.isNullOrEmpty(connection.getProperty("oauthclientid"))){
        builder.setCallbackUrl("https://oauth.vendor.example/oauth/");
      }

      // The request input takes precedence and the connection's stored refresh token is the
      // fallback; with neither, the call fails with code 196611.
      if(StringUtil.isNullOrEmpty(request.getInput("oauthrefreshtoken"))){
        if(!StringUtil.isNullOrEmpty(connection.getProperty("oauthrefreshtoken"))){
          builder.setRefreshToken(connection.getProperty("oauthrefreshtoken"));
          // The token is also put into the parameter map under refresh_token.
          builder.getParameters().put("refresh_token", connection.getProperty("oauthrefreshtoken"));
        } else {
          throw ConnectorException.create(new ErrorBuilder.MessageBuilder().setCategory(ErrorCategory.OAUTH).setCode(196611).setMessage("attribute oauthrefreshtoken is required to generate RefreshOAuthAccessToken").build());
        }
      } else {
        builder.setRefreshToken(request.getInput("oauthrefreshtoken"));
        builder.getParameters().put("refresh_token", request.getInput("oauthrefreshtoken"));
      }

      if(!StringUtil.isNullOrEmpty(request.getInput("authtoken"))){
        builder.setAccessToken(request.getInput("authtoken"));
      }

      builder.setSignatureMethod("HMAC-SHA256");
    }

    // Runs for every version, after the 2.0 branch.
    if (builder.getParameters().containsKey("state")) {
      builder.getParameters().remove("state");
    }
  }

  @Override public void addTokenOutputs(ConnectorRequest request, OAuthClient builder) throws OperationException {
    super.addTokenOutputs(request, builder);
  }

  @Override
  public void handleError(OperationException error) throws OperationException {
    // Without response text, the original error is rethrown unchanged.
    if(!StringUtil.isNullOrEmpty(client.getResponseText())){
      ResponseParser errorParser = new ResponseParser(client.getSettings());
      errorParser.parse(client.getResponseText(), "/json/error");
      StringBuilder message = new StringBuilder();

      // Entries are joined with no separator, so two errors give "c1 - m1c2 - m2".
      for (int i=0;i<errorParser.getCount();i++){
        message.append(((SearchResult) errorParser.getResults().get(i)).get("code")).append(" - ").append(((SearchResult) errorParser.getResults().get(i)).get("message"));
      }
      // The wrapped error carries code 0 and the OAuth category, with the original message, a
      // space, and then the collected text.
      error = ConnectorException.wrap(error,new ErrorBuilder.MessageBuilder().setMessage(StringUtil.getMessage(error) + " " + message).setCode(0).setCategory(ErrorCategory.OAUTH).build());
    }
    throw error;
  }
}
