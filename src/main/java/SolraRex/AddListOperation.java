/*
 * Sends a NetSuite SOAP addList call built from every "record" input and hands the reply to a
 * SearchResponseHandler. run configures the shared soapStub in a fixed order: URL, operation and
 * namespace, then the header plus preferences, then the body, and finally the endpoint URL just
 * before send. The reader treats each writeresponse in the reply as a result row, and uses its
 * status node for success and its statusdetail nodes for errors.
 */
package SolraRex;

import java.util.Vector;

public class AddListOperation extends NetSuiteSoapConfig implements ColumnListener {
   @Override
   public String getName() {
      return "";
   }

   @Override
   public void run(ConnectorRequest input) throws OperationException {
      this.request = input;
      this.checkRequired("webservicesurl");
      this.checkRequiredField("record", 0);
      this.initialize();
      this.soapStub.setUrl(this.getWebServicesUrl());
      this.soapStub.setOperation("addList");
      this.soapStub.setNamespace(String.format("urn:messages_%1$s.platform.webservices.netsuite.com", input.getInput("nsversion")));
      String envelopeStart = this.soapStub.getHeader();
      // Preferences from the input are appended after the stub's own header text, so the header is
      // read, extended and written back.
      envelopeStart = envelopeStart + this.buildPreferencesHeader(input);
      this.soapStub.setHeader(envelopeStart);
      // The account check comes after the header is built but before any body is assembled or
      // sent, so a missing accountid never reaches send.
      if (StringUtil.isNullOrEmpty(input.getInput("accountid"))) {
         throw ErrorFactory.createMessageException(327683, "An account must be specified in order to login to NetSuite.", ErrorCategory.DATA_SOURCE, new Object[0]);
      } else {
         StringBuilder bodyBuilder = new StringBuilder();
         bodyBuilder.append(String.format("    <addList xmlns=\"urn:messages_%1$s.platform.webservices.netsuite.com\">\r\n", escapeXml(input.getInput("nsversion"))));

         // Records are appended verbatim and in input order, and each must already be an XML
         // fragment, since only nsversion is escaped here.
         for(int i = 0; i < input.getInputCount("record"); ++i) {
            bodyBuilder.append(input.getInputAt("record", i));
         }

         bodyBuilder.append("    </addList>\r\n");
         this.soapStub.setBody(bodyBuilder.toString());
         this.soapStub.setUrl(this.getEndpointUrl());
         String response = this.soapStub.send();
         SearchResponseHandler resultsReader = new SearchResponseHandler(input);
         int pushErrors = 0;
         // pusherrors changes the reader only when it is given; a value toBoolean cannot read
         // falls back to false.
         if (!StringUtil.isNullOrEmpty(input.getInput("pusherrors"))) {
            resultsReader.setErrorsInRecord(StringUtil.toBoolean(input.getInput("pusherrors"), false));
         }

         Vector resultPaths = new Vector();
         resultPaths.add("/envelope/body/addlistresponse/writeresponselist/writeresponse");
         Vector errorPaths = new Vector();
         errorPaths.add("/envelope/body/addlistresponse/writeresponselist/writeresponse/status/statusdetail");
         Vector searchPaths = new Vector();
         searchPaths.add("/envelope/body/addlistresponse/writeresponselist/writeresponse");
         resultsReader.setSuccessPath("/envelope/body/addlistresponse/writeresponselist/writeresponse/status");
         resultsReader.setSearchPaths(searchPaths);
         resultsReader.setErrorPaths(errorPaths);
         resultsReader.parse(response, resultPaths);
      }
   }

   /**
    * Returns null for null and replaces the five XML special characters with entities; for
    * example, a&"b becomes a&amp;&quot;b.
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
