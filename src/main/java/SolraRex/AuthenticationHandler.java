/*
 * Produces an authorization URL as a one-row result. run builds the OAuth client from the request,
 * copies a non-empty scope input into its parameters and lets the configure hook adjust the
 * client. It then writes the URL to the "url" output. Only URL building sits inside the try, so
 * exceptions thrown by configure bypass handleError.
 */
package SolraRex;

public class AuthenticationHandler
    implements ColumnListener {

  @Override
  public String getName() {
    return "";
  }

  @Override
  public void run(ConnectorRequest request) throws OperationException {
    OAuthClient oAuth = OAuthClient.fromRequest(request);

    //scope from input
    if (!StringUtil.isNullOrEmpty(request.getInput("scope"))) {
      oAuth.getParameters().put("scope", request.getInput("scope"));
    }

    configure(request, oAuth);

    try {
      setRedirectUrl(request, OAuthUrlBuilder.getAuthorizationUrl(oAuth, request, true));
    }
    catch (OperationException oe) {
      handleError(oe);
    }
  }

  // Hook for subclasses to adjust the OAuth settings before the URL is built.
  public void configure(ConnectorRequest request, OAuthClient oAuth) throws
      OperationException {
  }

  /**
   * Rethrows unchanged by default; an override can wrap or replace the exception before rethrowing
   * it.
   */
  public void handleError(OperationException oe) throws OperationException {
    throw oe;
  }

  public void setRedirectUrl(ConnectorRequest request, String value) throws
      OperationException {
    request.setOutput("url", value);
    request.commitRow();
  }
}
