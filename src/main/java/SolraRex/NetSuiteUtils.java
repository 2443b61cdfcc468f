/*
 * Static helpers for NetSuite access; the methods share no state. They build SuiteQL REST query
 * URLs, optionally moved to a configured host, and fill a request with the headers, body and OAuth
 * values of a SuiteQL POST. Other helpers choose between an OAuth 1.0 signed header and a bearer
 * token, rewrite deleted-record queries against the deletedrecord table, and read paging and union
 * limits from the configuration.
 */
package SolraRex;

import java.util.Hashtable;

public class NetSuiteUtils
{
  public static String buildSuiteQlUrl(String accountId, int limit, int offset)
  {
    StringBuilder sb = new StringBuilder(200);
    // The account ID is lower-cased and its underscores become hyphens to form the host, e.g.
    // "ABC_SB1" gives abc-sb1.suitetalk.api.netsuite.com. A null or empty ID skips this step and
    // is appended unchanged.
    if (!StringUtil.isNullOrEmpty(accountId)) {
      accountId = accountId.toLowerCase().replace('_', '-');
    }
    // limit and offset are appended as-is as the paging parameters of the query.
    sb.append("https://").append(accountId).append(".suitetalk.api.netsuite.com/services/rest/query/v1/suiteql").append("?limit=").append(limit).append("&offset=").append(offset);
    
    return sb.toString();
  }
  
  /**
   * The SuiteQL URL of the connection's account; with WebServiceHost set, its scheme and host take
   * the place of the account's host (as NetSuiteProperties2.applyProperties does for SOAP).
   */
  public static String buildSuiteQlUrl(Configuration connection, int limit, int offset)
  {
    return followWebServiceHost(connection, buildSuiteQlUrl(connection.getProperty("AccountId"), limit, offset));
  }
  
  /**
   * A URL of the account's NetSuite hosts with the scheme and host of WebServiceHost in place of
   * its own when WebServiceHost is set (the path and query stay); the URL itself otherwise.
   */
  public static String followWebServiceHost(Configuration connection, String url)
  {
    String host = connection.getProperty("WebServiceHost");
    if (StringUtil.isNullOrEmpty(host) || StringUtil.isNullOrEmpty(url)) {
      return url;
    }
    if (!host.toLowerCase().startsWith("http://") && !host.toLowerCase().startsWith("https://")) {
      host = "https://" + host;
    }
    // Drops any path of the configured host so only scheme and authority remain; the search starts
    // just past "//".
    int path = host.indexOf('/', host.indexOf("//") + 2);
    if (path > -1) {
      host = host.substring(0, path);
    }
    int own = url.indexOf('/', url.indexOf("//") + 2);
    return host + (own > -1 ? url.substring(own) : "");
  }
  
  /**
   * Prepares a SuiteQL POST: a "prefer: transient" header, the content-type header, the SQL as the
   * body, and rows read from /json/items. It also copies the four OAuth consumer and token values
   * from the connection.
   */
  public static void configureQueryRequest(SearchResult head, Configuration connection, String sql)
    throws OperationException
  {
    head.add("header:name", "prefer");
    head.add("header:value", "transient");
    
    StringUtil.addHeader(head, HttpDefaults.CONTENT_TYPE_NAME, HttpDefaults.CONTENT_TYPE_VALUE);
    
    head.set("repeatpath", "/json/items");
    head.set("postdata", sql);
    head.set("httpmethod", "POST");
    
    head.set("client_id", connection.getProperty("oauthclientid"));
    head.set("client_secret", connection.getProperty("oauthclientsecret"));
    head.set("token", connection.getProperty("oauthaccesstoken"));
    head.set("token_secret", connection.getProperty("oauthaccesstokensecret"));
  }
  
  /**
   * Returns an OAuth 1.0 header signed with HMAC-SHA256 plus a realm when the connection resolves
   * to OAuth 1.0 and the request has a client_id. Failing that, it returns a Bearer header from
   * the stored access token. Otherwise it returns an empty string, which callers must treat as no
   * authorization.
   */
  public static String buildAuthorizationHeader(ConnectorRequest connectorRequest, SearchResult head, String oauthSignatureUrl)
    throws OperationException
  {
    Configuration connection = (Configuration)connectorRequest.getAttribute("connection");
    String oauthVersion = NetSuiteProperties2.resolveOAuthVersion(connection);
    
    String authHeader = "";
    if ((StringUtil.equalsIgnoreCase(oauthVersion, "1.0")) && (!StringUtil.isNullOrEmpty(connectorRequest.getInput("client_id")))) {
      OAuthSigner signer = OAuthSigner.fromRequest(head);
      signer.applyCredentials(connectorRequest);
      signer.setSignatureMethod("HMAC-SHA256");
      // The realm is the request's accountid input passed through BaseCustomizer.toConstantName,
      // appended after the signed parameters.
      String realm = BaseCustomizer.toConstantName(connectorRequest.getInput("accountid"));
      authHeader = OAuthHeader.build(signer, oauthSignatureUrl, connectorRequest.getInput("url"));
      authHeader = authHeader + ",realm=\"" + realm + "\"";
    } else if (!StringUtil.isNullOrEmpty(connection.getProperty("oauthaccesstoken"))) {
      authHeader = "Bearer " + connection.getProperty("oauthaccesstoken");
    }
    
    return authHeader;
  }
  
  // appends 2, 3, ... to the name until its lower-cased form is not taken
  public static String uniqueKey(Hashtable<String, String> fieldNameMap, String name)
  {
    // Numbering starts at 2, and each chosen key is registered in the map. So three calls with
    // "Name" on an empty map return "Name", "Name2" and "Name3".
    int index = 2;
    String uniqueName = name;
    String key = uniqueName.toLowerCase();
    while (fieldNameMap.containsKey(key)) {
      uniqueName = name + index++;
      key = uniqueName.toLowerCase();
    }
    fieldNameMap.put(key, "");
    return uniqueName;
  }
  
  /**
   * Builds a separate query for deleted records. A select keeps its columns and condition on a
   * re-parsed copy. A GetDeletedQuery becomes a select of names from deletedrecord for the table's
   * record type, with any lastmodifieddate comparison carried over to DeletedDate. Limit and
   * offset are cleared on the result in every case.
   */
  public static QueryContext rewriteDeletedQuery(QueryContext query)
    throws OperationException
  {
    // Parses the select or the deleted-records query again to get a mutable copy.
    QueryContext deletedRecordQuery = QueryContext.parse(query.getQuery().toString());
    
    if (query.getQuery() instanceof SelectQuery) {
      deletedRecordQuery.getQuery().setColumnEntries(query.getQuery().getColumnEntries());
      deletedRecordQuery.getQuery().setCondition(query.getQuery().getCondition());
    }
    if (query.getQuery() instanceof GetDeletedQuery)
    {
      // parts holds the operator and the compared value; e.g. {">=", "X"} adds "AND DeletedDate >=
      // 'X'". A null result means no such comparison exists, and every deletion of the type is
      // selected.
      String[] parts = CriteriaUtil.findComparison(query.getQuery().getCondition(), "lastmodifieddate");
      String entity = query.getQuery().getTable().getName().toLowerCase();
      
      if (parts == null) {
        deletedRecordQuery = QueryContext.parse("SELECT name AS entityid FROM deletedrecord WHERE recordtypeid = " + quoteLiteral(entity));
      }
      else
      {
        deletedRecordQuery = QueryContext.parse("SELECT name AS entityid FROM deletedrecord WHERE recordtypeid = " + quoteLiteral(entity) + " AND DeletedDate " + parts[0] + " " + quoteLiteral(parts[1]));
      }
    }
    
    ((SelectQuery) deletedRecordQuery.getQuery()).setLimit((Expression) null);
    ((SelectQuery) deletedRecordQuery.getQuery()).setOffset((Expression) null);
    
    return deletedRecordQuery;
  }
  
  private static String quoteLiteral(String value)
  {
    // Wraps the value in single quotes and doubles embedded quotes, e.g. it's becomes 'it''s'. A
    // null value becomes 'null'.
    return "'" + String.valueOf(value).replace("'", "''") + "'";
  }
  
  public static int getCountLimit(Configuration properties) {
    // Defaults to 100000 and can be overridden by the _countlimit property; a null configuration
    // keeps the default.
    int countLimit = 100000;
    if (properties != null) {
      countLimit = properties.getIntProperty("_countlimit", countLimit);
    }
    return countLimit;
  }
  
  public static int getMaxUnionStatements(Configuration properties) {
    // Defaults to 100 and can be overridden by _maxUnionStatementsPerRequest; a null configuration
    // keeps the default.
    int maxUnionStatements = 100;
    if (properties != null) {
      maxUnionStatements = properties.getIntProperty("_maxUnionStatementsPerRequest", maxUnionStatements);
    }
    return maxUnionStatements;
  }
  
  public static String buildCdataSeparator(String columnName, int index, boolean ref)
  {
    // Joins the parts with a fixed marker, e.g. ("id", 2, true) gives
    // "id_cdata_separator_2_cdata_separator_true".
    return columnName + "_cdata_separator_" + index + "_cdata_separator_" + ref;
  }
}
