/*
 * Fetches NetSuite customization records in two SOAP stages. `getCustomizationId` lists references
 * of the requested `customizationtype`, and `SearchResponseHandler` collects them as
 * `ResultNode`s. Those nodes are then drained in batches of up to 25, each batch sent as its own
 * `getList` call and parsed with the record path. An `internalId` to `scriptId` map gathered
 * across all batches is stored on the request as `internalidmap`.
 */
package SolraRex;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class CustomizationFetcher extends NetSuiteSoapConfig implements
    ColumnListener {

  public CustomizationFetcher() {
  }

  @Override
  public void run(ConnectorRequest req) throws OperationException {
    // store request
    request = req;
    checkRequired("webservicesurl");
    checkRequired("customizationtype");
    initialize();

    // Token credentials are checked once here; the token passport header is only added before the
    // `getList` calls, never before `getCustomizationId`.
    boolean tba = super.hasTokenCredentials(request);

    // set the relative url and SOAPAction
    soapStub.setUrl(getWebServicesUrl());
    soapStub.setOperation("getCustomizationId");
    // set the namespace

    soapStub.setNamespace(String.format(
        "urn:messages_%1$s.platform.webservices.netsuite.com",
        (String) req.getInput("nsversion")));
    StringBuilder posttext = new StringBuilder();
    // build the SOAP request
    // required
    if (StringUtil.isNullOrEmpty((String) request.getInput("accountid"))) { // null or empty
     // A missing or empty `accountid` stops the run here, before any request is sent.
     throw ErrorFactory.createMessageException(327683, "An account must be specified in order to login to NetSuite.", ErrorCategory.DATA_SOURCE,
         new Object[0]);
    }

    posttext.append("    <platformMsgs:getCustomizationId>\r\n");

    posttext.append(String.format(
        "      <platformMsgs:customizationType getCustomizationType=\"%1$s\" />\r\n",
        StringUtil.normalize(request.getInput("customizationtype"))));
    // `includeinactives` falls back to false when absent or unparsable, giving "False".
    posttext.append(String.format(
        "      <platformMsgs:includeInactives>%1$s</platformMsgs:includeInactives>\r\n",
        (StringUtil.toBoolean(request.getInput("includeinactives"), false) ? "True" : "False")));
    posttext.append("    </platformMsgs:getCustomizationId>\r\n");
    soapStub.setBody(posttext.toString());
    soapStub.setUrl(getEndpointUrl());// re-target the request for this call

    String customizationIdsResp = soapStub.send();
    Vector customizationRefRecords = new Vector();
    customizationRefRecords.add(
        "/envelope/body/getcustomizationidresponse/getcustomizationidresult/customizationreflist/customizationref");

    // parse the customization references
    SearchResponseHandler customizationRefHandler = new SearchResponseHandler(
        request);
    // The single path tells the handler which elements to collect; each match becomes one
    // `ResultNode` in `getRecords()`.
    customizationRefHandler.parse(customizationIdsResp,
                                  customizationRefRecords, null, false);
    // generate getlist request
    StringBuilder customizationIds = new StringBuilder();
    Vector customizationIdsToGetRecords = customizationRefHandler.
        getRecords();
    Map<String, String> internalIdMapping = new HashMap<String, String>();
    // Each outer pass takes up to 25 references and sends one `getList`: 60 references give
    // batches of 25, 25 and 10, so three calls.
    while (customizationIdsToGetRecords.size() > 0) {
      // always 25 per request.
      // get the next 25 records (or until none are left);
      for (int i = 0; i < 25; i++) {
        ResultNode currentRecordInfo = (ResultNode)
            customizationIdsToGetRecords.elementAt(0);
        // add record to the id mapping
        internalIdMapping.put(currentRecordInfo.attributes.get("internalId"),
                                    currentRecordInfo.attributes.get("scriptId"));
        // Missing `internalId` or `scriptId` attributes are written as empty strings. The type
        // attribute uses the raw `customizationtype` input, not the normalized value sent in the
        // first call.
        customizationIds.append(String.format(
            "      <platformMsgs:baseRef xsi:type=\"platformCore:CustomizationRef\" internalId=\"%1$s\" scriptId=\"%2$s\" type=\"%3$s\"/>\r\n",
            (StringUtil.isNullOrEmpty(currentRecordInfo.attributes.get("internalId")) ?
             "" : currentRecordInfo.attributes.get("internalId")),
            (StringUtil.isNullOrEmpty(currentRecordInfo.attributes.get("scriptId")) ?
             "" : currentRecordInfo.attributes.get("scriptId")),
            (StringUtil.isNullOrEmpty( (String) request.getInput("customizationtype")) ?
             "" :
             (String) request.getInput("customizationtype"))));
        customizationIdsToGetRecords.removeElementAt(0); // remove this
        // Forcing `i` to 25 ends the batch once the vector is empty; without it `elementAt(0)`
        // would throw on the short final batch.
        if (customizationIdsToGetRecords.size() == 0)
          i = 25;
      }
    // store the internal id to script id mapping in the request
    request.setAttribute("internalidmap",
                       internalIdMapping);

    //post the request
    if (tba) {
      // This runs on every batch, before that batch's `getList` is sent.
      soapStub.addHeader(super.buildTokenPassport());
    }
    soapStub.setOperation("getList");
    String getListRequest = "    <platformMsgs:getList>\r\n" +
        customizationIds.toString() + "    </platformMsgs:getList>";
    // set the SOAP POST text
    soapStub.setBody(getListRequest);
    // set the new endpoint url:
    soapStub.setUrl(getEndpointUrl());
    // make the call
    String getListResp = soapStub.send();
    String searchResponseRecords =
        "/envelope/body/getlistresponse/readresponselist/readresponse/record";
    // On the first batch this swaps the `customizationref` path for the record path; later batches
    // remove and re-add the same path, so the vector keeps exactly one entry.
    customizationRefRecords.remove(0);
    customizationRefRecords.add(searchResponseRecords);
    SearchResponseHandler netSuiteRequest2 = new SearchResponseHandler(request);
    netSuiteRequest2.parse(getListResp, customizationRefRecords);
    // Clearing the buffer makes the next `getList` carry only the next batch's references.
    customizationIds.delete(0, customizationIds.length());

  }
  }

  @Override
  public String getName() {
    return "";
  }


} // class
