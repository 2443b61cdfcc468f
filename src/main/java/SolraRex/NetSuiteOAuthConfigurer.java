/*
 * Sets up an OAuth client for the service's login flow. The version resolved from the connection
 * picks the path. Version 1.0 requires an account ID, uses it as the realm and takes the token
 * secret from the inputs. Any other version is refused for one schema; otherwise it uses either a
 * JWT client-credentials setup or a basic-auth token request whose callback, state and scope
 * depend on the client ID and the APP mode. Every path that does not throw then applies any
 * authtoken input and sets HMAC-SHA256 signing. handleError adds the error entries parsed from the
 * client's last response to the failure.
 */
package SolraRex;

import java.util.Hashtable;

public class NetSuiteOAuthConfigurer
    extends OAuthHandlerBase {
  @Override
  public void configure(ConnectorRequest request, OAuthClient oAuth) throws OperationException {

    // The "connection" attribute must hold a Configuration; its resolved version and its
    // properties drive every branch below.
    Configuration connection = (Configuration) request.getAttribute("connection");
    String oauthVersion = NetSuiteProperties2.resolveOAuthVersion(connection);
    oAuth.setOAuthVersion(oauthVersion);
    String accountId = request.getInput("accountid");
    boolean oAuthUseJWT = StringUtil.toBoolean(request.getInput("oauth_use_jwt"), false);
    // The version match ignores case. Every error raised in this method uses code 327683 in the
    // OAUTH category.
    if (StringUtil.equalsIgnoreCase(oauthVersion, "1.0")) {
      if (StringUtil.isNullOrEmpty(accountId)) {
        throw ErrorFactory.createMessageException(327683, "An account must be specified in order to login to NetSuite.", ErrorCategory.OAUTH, new Object[0]);
      }

      // The realm is derived by passing the raw accountid input through toConstantName.
      String accountIdTrimmed = BaseCustomizer.toConstantName(
          request.getInput("accountid"));
      oAuth.getParameters().put("realm", accountIdTrimmed);

      oAuth.getParameters().put("realm", accountIdTrimmed);

      // AuthKey wins; AuthSecret is used as the request token secret only when AuthKey is empty.
      if (!StringUtil.isNullOrEmpty(request.getInput("AuthKey"))) {
        oAuth.setTokenSecret(request.getInput("AuthKey"));
      }
      else if (!StringUtil.isNullOrEmpty(request.getInput("AuthSecret"))) {
        oAuth.setTokenSecret(request.getInput("AuthSecret"));
      }
    }
    else {
      // Any version other than 1.0 takes this OAuth 2.0 branch, which is rejected when the
      // connection's schema name is "SuiteTalk", ignoring case.
      if (StringUtil.equalsIgnoreCase(connection.getSchemaName(), "SuiteTalk")) {
        throw ConnectorException.create(new ErrorBuilder.MessageBuilder()
            .setCategory(ErrorCategory.OAUTH)
            .setCode(327683)
            .setMessage("OAuth 2.0 is not available for the SuiteTalk schema.")
            .build());

      }
      else {
        // The JWT flag defaults to false, so the basic-auth flow below is the default for OAuth
        // 2.0.
        if (oAuthUseJWT) {

          configureJwt(request, oAuth);

        }
        else {
          // Without a configured oauthclientid, a fixed callback URL is used.
          oAuth.addOption("useBasicAuthToGetToken");
          if (StringUtil.isNullOrEmpty(connection.getProperty("oauthclientid"))) {
            oAuth.setCallbackUrl("https://oauth.vendor.example/oauth/");
          }
          //for the APP oauth flow
          if (StringUtil.equalsIgnoreCase(request.getInput("AuthMode"), "APP")) {
            // APP mode with no client ID: the state carries the CallbackURL property, or a fixed
            // local address when that property is empty. APP mode with a client ID: a placeholder
            // state is added only if no state is present yet.
            if (StringUtil.isNullOrEmpty(connection.getProperty("oauthclientid"))) {
              oAuth.setCallbackUrl("https://oauth.vendor.example/oauth/");

              String state = "";
              if (!StringUtil.isNullOrEmpty(connection.getProperty("CallbackURL"))) {
                state = connection.getProperty("CallbackURL");
                oAuth.getParameters().put("state", state);

              }
              else {
                oAuth.getParameters().put("state", "http://localhost:33333");
              }
            }
            else if (!oAuth.getParameters().containsKey("state")) {
              oAuth.getParameters().put("state", "NetSuite_Required_State_");
            }

            // With no client ID, the scope is fixed to "restlets rest_webservices". With a client
            // ID, when validateScope gives empty for the scope input, the connection's scope
            // property is used instead, and an error is thrown if that is empty too.
            if (StringUtil.isNullOrEmpty(connection.getProperty("oauthclientid"))) {
              oAuth.setScope("restlets rest_webservices");
              oAuth.getParameters().put("scope", "restlets rest_webservices");
            }
            else if (StringUtil.isNullOrEmpty(NetSuiteProperties2.validateScope(
                request.getInput("scope"))) &&
                     StringUtil.equalsIgnoreCase("APP",
                                  request.getInput("AuthMode"))) {
              if (StringUtil.isNullOrEmpty(NetSuiteProperties2.validateScope(connection.getProperty("scope")))) {
                throw ConnectorException.create(new ErrorBuilder.MessageBuilder().setCategory(ErrorCategory.OAUTH).setCode(327683).setMessage(
                    "When using OAuth 2.0, NetSuite requires that a scope be provided. Either specify the scope in the connection properties, or in the input while calling the GetOAuthAccessToken procedure.")
                                           .build());

              }
              else {
                oAuth.setScope(NetSuiteProperties2.validateScope(connection.getProperty("scope")));
                oAuth.getParameters().put("scope", NetSuiteProperties2.validateScope(connection.getProperty("scope")));
              }

            }

            // The account ID check runs only in APP mode, after state and scope have already been
            // set.
            if (StringUtil.isNullOrEmpty(accountId)) {
              throw ConnectorException.create(new ErrorBuilder.MessageBuilder().setCategory(ErrorCategory.OAUTH).setCode(327683).setMessage(
                  "When using OAuth 2.0, NetSuite requires that an AccountID be provided.").build());
            }
          }
          else if (oAuth.getParameters().containsKey("state")) {
            // Outside APP mode, any state parameter left over from earlier is dropped.
            oAuth.getParameters().remove("state");
          }
        }
      }
    }

    // Reached by every branch that did not throw; the signature method is always set last.
    if (!StringUtil.isNullOrEmpty(request.getInput("authtoken"))) {
      oAuth.setAccessToken(request.getInput("authtoken"));
    }
    oAuth.setSignatureMethod("HMAC-SHA256");
  }

  /**
   * Configures a client-credentials grant authenticated by a client assertion, with the token URL
   * and the audience URL both taken from access_token_url.
   */
  private static void configureJwt(ConnectorRequest request, OAuthClient oAuth) throws
      OperationException {
    if (!StringUtil.isNullOrEmpty(request.getInput("OfflineTestsJWTTick"))) {
      // An OfflineTestsJWTTick input pins the timestamp, and a value that cannot be parsed becomes
      // -1.
      oAuth.setTimestamp(StringUtil.toLong(request.getInput("OfflineTestsJWTTick"), -1l));
    }

    oAuth.setJwtScope(request.getInput("JWTScope"));

    Hashtable options = new Hashtable();
    // At most one extra header is added, and only when both the name and the value inputs are
    // non-empty; otherwise an empty table is set.
    if (!StringUtil.isNullOrEmpty(request.getInput("jwt_extraHeaderParams")) &&
        !StringUtil.isNullOrEmpty(request.getInput("jwt_extraHeaderParamsValue"))) {
      options.put(request.getInput("jwt_extraHeaderParams"),
                  request.getInput("jwt_extraHeaderParamsValue"));
    }

    oAuth.setJwtHeaders(options);

    oAuth.addOption("notIncludeCredentials");
    oAuth.setJwtIssuer("client");
    oAuth.setJwtAudience("*");
    oAuth.setAssertionParameter("client_assertion");
    oAuth.setAccessTokenUrl(request.getInput("access_token_url"));

    oAuth.setJwtAudienceUrl(request.getInput("access_token_url"));
    oAuth.getParameters().remove("state");

    Hashtable params = new Hashtable();
    params.put("client_assertion_type",
               "urn:ietf:params:oauth:client-assertion-type:jwt-bearer");
    params.put("grant_type", "client_credentials");
    oAuth.setExtraParameters(params);

  }

  @Override
  public void addTokenOutputs(ConnectorRequest request, OAuthClient oAuth) throws OperationException {
    // Adds the token secret and refresh token before the base class writes its own outputs.
    request.setOutput("OAuthAccessTokenSecret", oAuth.getTokenSecret());
    request.setOutput("OAuthRefreshToken", oAuth.getRefreshToken());

    super.addTokenOutputs(request, oAuth);
  }

  @Override
  public void handleError(OperationException oe) throws OperationException {
    // Uses the response text left on the inherited client; when there is none, the exception
    // reaches the base handler unchanged.
    if(!StringUtil.isNullOrEmpty(client.getResponseText())){
      ResponseParser notations = new ResponseParser(client.getSettings());
      // Find the error entries in the response
      notations.parse(client.getResponseText(), "/json/error");
      StringBuilder errorMessages = new StringBuilder();
      // Each entry is appended as "code - message" with no separator, so entries (10, "a") and
      // (20, "b") give "10 - a20 - b".
      for (int i = 0; i < notations.getCount(); i++) {
        errorMessages.append(((SearchResult) notations.getResults().get(i)).get("code")).append(" - ").append(((SearchResult) notations.getResults().get(i)).get("message"));
      }

      // Append the error codes and messages to the exception
      oe = ConnectorException.wrap(oe, new ErrorBuilder.MessageBuilder()
              .setMessage(StringUtil.getMessage(oe) + " " + errorMessages)
              .setCode(0)
              .setCategory(ErrorCategory.OAUTH)
              .build());
    }
    super.handleError(oe);

  }
}
