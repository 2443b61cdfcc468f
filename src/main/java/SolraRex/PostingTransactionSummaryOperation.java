/*
 * Sends a NetSuite SOAP getPostingTransactionSummary call and passes the reply to a
 * SearchResponseHandler. The body holds the fields input, optional filters, the page index and an
 * optional operation id. Each posting transaction summary in the result list becomes a result.
 */
package SolraRex;

import java.util.Vector;

public class PostingTransactionSummaryOperation extends NetSuiteSoapConfig implements ColumnListener {
   @Override
   public String getName() {
      return "";
   }

   @Override
   public void run(ConnectorRequest request) throws OperationException {
      this.request = request;
      // All three inputs are checked before any stub work.
      this.checkRequired("webservicesurl");
      this.checkRequired("fields");
      this.checkRequired("pageindex");
      String filters = "";
      // The filters element is left out entirely when no filters input is given.
      if (!StringUtil.isNullOrEmpty(request.getInput("filters"))) {
         filters = "      <platformCore:filters>\r\n" + request.getInput("filters") + "      </platformCore:filters>\r\n";
      }

      this.initialize();
      this.soapStub.setUrl(this.getWebServicesUrl());
      this.soapStub.setOperation("getPostingTransactionSummary");
      this.soapStub.setNamespace(String.format("urn:messages_%1$s.platform.webservices.netsuite.com", request.getInput("nsversion")));
      String envelopeStart = this.soapStub.getHeader();
      envelopeStart = envelopeStart + this.buildPreferencesHeader(request);
      this.soapStub.setHeader(envelopeStart);
      String operationId = request.getInput("operationid");
      // fields and filters are inserted verbatim and must already be XML, while pageIndex and
      // operationId are escaped; an empty operationId drops its element.
      String body = "    <platformMsgs:getPostingTransactionSummary>\r\n      <platformCore:fields>\r\n" + request.getInput("fields") + "      </platformCore:fields>\r\n" + filters + "      <platformMsgs:pageIndex>" + escapeXml(request.getInput("pageIndex")) + "</platformMsgs:pageIndex>\r\n" + (StringUtil.isNullOrEmpty(operationId) ? "" : "      <platformMsgs:operationId>" + escapeXml(operationId) + "</platformMsgs:operationId>\r\n") + "    </platformMsgs:getPostingTransactionSummary>";
      this.soapStub.setBody(body);
      // The stub is pointed at the endpoint URL just before send, after the body is set.
      this.soapStub.setUrl(this.getEndpointUrl());
      String response = this.soapStub.send();
      Vector resultPaths = new Vector();
      resultPaths.add("/envelope/body/getpostingtransactionsummaryresponse/getpostingtransactionsummaryresult/postingtransactionsummarylist/postingtransactionsummary");
      SearchResponseHandler resultsReader = new SearchResponseHandler(request);
      resultsReader.setResultPrefix("/envelope/body/getpostingtransactionsummaryresponse/getpostingtransactionsummaryresult/");
      // The paging values under the result root are passed on without a search id.
      resultsReader.setIncludeSearchId(false);
      resultsReader.parse(response, resultPaths);
   }

   /**
    * Returns null for null and replaces the five XML special characters, so 5<6 becomes 5&lt;6.
    */
   private static String escapeXml(String value) {
      if (value == null) {
         return null;
      }
      StringBuilder sb = new StringBuilder(value.length());
      for (int i = 0; i < value.length(); ++i) {
         char c = value.charAt(i);
         switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&apos;"); break;
            default: sb.append(c);
         }
      }
      return sb.toString();
   }
}
