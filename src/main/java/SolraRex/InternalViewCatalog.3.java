package SolraRex;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds internal VIEW definitions as string arrays. Each row starts with the kind "VIEW" at index
 * 0, followed by key/value pairs. So a row always has an odd length, every key sits at an odd
 * index, and its value comes right after it. A typical row has 1 + 7 × 2 = 15 elements. The static
 * helper below writes only to the list passed to it and never touches viewRows.
 */
public class InternalViewCatalog {

	/**
     * It stores the internal view definition data.
     */
    private List<String[]> viewRows = new ArrayList<>();

	/**
     * Appends the read-only internal VIEW definitions from expenseplan to LandedCostShipmentItemMap to the given list.
     */
	private static void addExpenseThroughLandedCostViews(List<String[]> list) {    
        // The list must be non-null and must accept add. A null list throws NullPointerException
        // here, and an unmodifiable list throws UnsupportedOperationException here, in both cases
        // before any row is appended. There is no duplicate check, so calling this twice on the
        // same list appends every row twice. Each call builds new arrays, so editing a row in one
        // list does not change rows added by another call. Rows are appended after any existing
        // entries, in the order written. The four flags are the strings "true" and "false", not
        // Boolean values. This row is the first of the method's range, expenseplan to
        // LandedCostShipmentItemMap.
        list.add(new String[] { "VIEW", "title", "expenseplan", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The expenseplan table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // Rows are kept in case-insensitive title order, with a longer title placed ahead of any
        // title that is its own prefix. This is why expensereportpolicy comes before
        // expensereport. A new row belongs at the place this rule gives it, and a title that sorts
        // outside expenseplan … LandedCostShipmentItemMap falls outside the range this method
        // claims to cover.
        list.add(new String[] { "VIEW", "title", "expensereportpolicy", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The expensereportpolicy table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // Second half of the prefix pair with expensereportpolicy. The shorter title follows the
        // longer one.
        list.add(new String[] { "VIEW", "title", "expensereport", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The expensereport table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // fairvalueprice precedes FairValueRangePolicy because the order ignores case:
        // "fairvaluep" sorts before "fairvaluer".
        list.add(new String[] { "VIEW", "title", "fairvalueprice", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The fairvalueprice table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // Title case varies from row to row, for example FairValueRangePolicy beside
        // fairvalueprice. The title and description are kept exactly as written in each row.
        list.add(new String[] { "VIEW", "title", "FairValueRangePolicy", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The FairValueRangePolicy table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "FaxTemplate", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The FaxTemplate table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // FileHits comes ahead of file, following the rule that a longer title precedes its own
        // prefix.
        list.add(new String[] { "VIEW", "title", "FileHits", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The FileHits table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "file", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The file table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "financialinstitution", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The financialinstitution table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "FirstRunTimeSelect", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The FirstRunTimeSelect table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "fiscalcalendar", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The fiscalcalendar table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "fixedamountprojectrevenuerule", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The fixedamountprojectrevenuerule table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // FolderType precedes folder, and ForecastType precedes Forecast, under the same
        // longer-before-prefix rule.
        list.add(new String[] { "VIEW", "title", "FolderType", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The FolderType table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "folder", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The folder table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "ForecastType", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The ForecastType table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "Forecast", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The Forecast table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // This row sets customfieldtype to "RECORD" and adds an other:recordtype pair after it.
        // That gives 1 + 8 × 2 = 17 elements instead of 15. It also shifts description from index
        // 7 to index 9 and its text from 8 to 10, so anything reading these rows by fixed position
        // would misread this row. Reading key by key stays correct.
        list.add(new String[] { "VIEW", "title", "formatprofile", "other:isinternal", "true",
                "other:customfieldtype", "RECORD", "other:recordtype", "-553", "description", "The formatprofile table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // Back to the 15-element layout with customfieldtype "internal" and no recordtype pair.
        list.add(new String[] { "VIEW", "title", "FrequencyType", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The FrequencyType table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "FulfillmentChoice", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The FulfillmentChoice table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "FulfillmentExceptionType", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The FulfillmentExceptionType table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // FulfillmentRequestType precedes fulfillmentrequest. The two differ only by the suffix
        // and by case.
        list.add(new String[] { "VIEW", "title", "FulfillmentRequestType", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The FulfillmentRequestType table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "fulfillmentrequest", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The fulfillmentrequest table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // An all-capitals title sorts here because the order ignores case: "fx" falls after "fu"
        // and before "ga".
        list.add(new String[] { "VIEW", "title", "FXRATEUPDATEZONE", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The FXRATEUPDATEZONE table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "gatewayNotification", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The gatewayNotification table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "gatewayTokenFamily", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The gatewayTokenFamily table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // The longer generalAllocationSchedule… title comes first, then generalAllocationSchedule
        // itself.
        list.add(new String[] { "VIEW", "title", "generalAllocationScheduleJournalCreatedByAllocation", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The generalAllocationScheduleJournalCreatedByAllocation table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "generalAllocationSchedule", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The generalAllocationSchedule table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "GeneralDetailDestination", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The GeneralDetailDestination table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "GeneralDetailSource", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The GeneralDetailSource table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // generalizedItem follows the GeneralDetail rows because "generali" sorts after
        // "generald", and it precedes GeneralSchedule… because "i" comes before "s".
        list.add(new String[] { "VIEW", "title", "generalizedItem", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The generalizedItem table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "GeneralScheduleDestination", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The GeneralScheduleDestination table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "GeneralScheduleSource", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The GeneralScheduleSource table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // generalTokenPaymentOperationMap precedes generaltoken, a prefix of it once case is
        // ignored.
        list.add(new String[] { "VIEW", "title", "generalTokenPaymentOperationMap", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The generalTokenPaymentOperationMap table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "generaltoken", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The generaltoken table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "genericCampaignEventResponse", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The genericCampaignEventResponse table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "genericCampaignItem", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The genericCampaignItem table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // GenericResourceSubsidiaryRelationship precedes genericresource under the
        // longer-before-prefix rule.
        list.add(new String[] { "VIEW", "title", "GenericResourceSubsidiaryRelationship", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The GenericResourceSubsidiaryRelationship table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "genericresource", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The genericresource table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // The giftCertificateItem… child titles come first. They are followed by
        // giftcertificateitem and then giftcertificate, because each shorter title is a prefix of
        // the ones before it.
        list.add(new String[] { "VIEW", "title", "GiftCertificateItemAuthorizationCodes", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The GiftCertificateItemAuthorizationCodes table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "giftCertificateItemCorrelateditem", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The giftCertificateItemCorrelateditem table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "giftCertificateItemPresentationItem", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The giftCertificateItemPresentationItem table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "giftCertificateItemPrice", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The giftCertificateItemPrice table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "giftCertificateItemQuantity", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The giftCertificateItemQuantity table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "giftCertificateItemSiteCategory", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The giftCertificateItemSiteCategory table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "giftCertificateItemSubsidiaryMap", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The giftCertificateItemSubsidiaryMap table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "giftCertificateItemTranslation", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The giftCertificateItemTranslation table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // giftcertificateitem is a prefix of every giftCertificateItem… row above, so it follows
        // them all and precedes giftcertificate.
        list.add(new String[] { "VIEW", "title", "giftcertificateitem", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The giftcertificateitem table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // giftcertificate is a prefix of giftcertificateitem, so it comes last of the gift
        // certificate rows.
        list.add(new String[] { "VIEW", "title", "giftcertificate", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The giftcertificate table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "glnumberingsequence", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The glnumberingsequence table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "globalaccountmapping", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The globalaccountmapping table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // A RECORD row with recordtype "-550". It has the 17-element layout, with description at
        // index 9.
        list.add(new String[] { "VIEW", "title", "globalinventoryrelationship", "other:isinternal", "true",
                "other:customfieldtype", "RECORD", "other:recordtype", "-550", "description", "The globalinventoryrelationship table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "goal", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The goal table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "Hcmterminationcategory", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The Hcmterminationcategory table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // importedemployeeexpensestatus precedes importedemployeeexpense, its prefix.
        list.add(new String[] { "VIEW", "title", "importedemployeeexpensestatus", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The importedemployeeexpensestatus table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // A RECORD row with recordtype "-902". It has the 17-element layout.
        list.add(new String[] { "VIEW", "title", "importedemployeeexpense", "other:isinternal", "true",
                "other:customfieldtype", "RECORD", "other:recordtype", "-902", "description", "The importedemployeeexpense table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // Both InboundShipment… titles precede inboundshipment, which is a prefix of each.
        list.add(new String[] { "VIEW", "title", "InboundShipmentItem", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The InboundShipmentItem table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "InboundShipmentLandedCost", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The InboundShipmentLandedCost table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // A RECORD row with recordtype "-427". It closes the inbound shipment group as the
        // shortest title.
        list.add(new String[] { "VIEW", "title", "inboundshipment", "other:isinternal", "true",
                "other:customfieldtype", "RECORD", "other:recordtype", "-427", "description", "The inboundshipment table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "IncoTermType", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The IncoTermType table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // IncoTerm follows IncoTermType, its longer form.
        list.add(new String[] { "VIEW", "title", "IncoTerm", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The IncoTerm table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // intercompallocationschedule sorts before the Intercompany… rows because "intercompal"
        // comes before "intercompan".
        list.add(new String[] { "VIEW", "title", "intercompallocationschedule", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The intercompallocationschedule table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // The two …AllocationDetailGeneralDetail… titles precede
        // IntercompanyAllocationScheduleAllocationDetail, which is a prefix of both.
        list.add(new String[] { "VIEW", "title", "IntercompanyAllocationScheduleAllocationDetailGeneralDetailDestination", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The IntercompanyAllocationScheduleAllocationDetailGeneralDetailDestination table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "IntercompanyAllocationScheduleAllocationDetailGeneralDetailSource", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The IntercompanyAllocationScheduleAllocationDetailGeneralDetailSource table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "IntercompanyAllocationScheduleAllocationDetail", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The IntercompanyAllocationScheduleAllocationDetail table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // IntercompanyDestination follows the …AllocationSchedule… rows because "intercompanyd"
        // sorts after "intercompanya".
        list.add(new String[] { "VIEW", "title", "IntercompanyDestination", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The IntercompanyDestination table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "intercompanyjournalentry", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The intercompanyjournalentry table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "IntercompanySource", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The IntercompanySource table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "intercompanyTransferOrderLinkedTrackingNumberMap", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The intercompanyTransferOrderLinkedTrackingNumberMap table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // A RECORD row with recordtype "-289". The same value appears on invoiceBillingAddress,
        // InvoiceItemShippingAddress, invoiceShippingAddress, itemFulfillmentReturnAddress,
        // itemFulfillmentShippingAddress and jobAddressbookEntityAddress, so one value is shared
        // by several titles.
        list.add(new String[] { "VIEW", "title", "intercompanyTransferOrderShippingAddress", "other:isinternal", "true",
                "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The intercompanyTransferOrderShippingAddress table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "intercompanyTransferOrderTrackingNumberMap", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The intercompanyTransferOrderTrackingNumberMap table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // intercompanytransferorder is a prefix of the three intercompanyTransferOrder… rows
        // above, so it comes after them.
        list.add(new String[] { "VIEW", "title", "intercompanytransferorder", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The intercompanytransferorder table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "inventoryadjustment", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The inventoryadjustment table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // inventoryAssignment follows inventoryadjustment because "inventoryas" sorts after
        // "inventoryad".
        list.add(new String[] { "VIEW", "title", "inventoryAssignment", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The inventoryAssignment table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "InventoryBalance", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The InventoryBalance table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "inventorycostrevaluation", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The inventorycostrevaluation table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // InventoryCostTemplateCostDetail precedes InventoryCostTemplate, which is its prefix.
        list.add(new String[] { "VIEW", "title", "InventoryCostTemplateCostDetail", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The InventoryCostTemplateCostDetail table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // A RECORD row with recordtype "-298". It has the 17-element layout.
        list.add(new String[] { "VIEW", "title", "InventoryCostTemplate", "other:isinternal", "true",
                "other:customfieldtype", "RECORD", "other:recordtype", "-298", "description", "The InventoryCostTemplate table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // inventorycount sorts after the inventorycost… rows because "inventorycou" comes after
        // "inventorycos".
        list.add(new String[] { "VIEW", "title", "inventorycount", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The inventorycount table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "inventorydetail", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The inventorydetail table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // The inventoryItem… rows follow here. No bare inventoryitem row is present, so nothing
        // closes the group.
        list.add(new String[] { "VIEW", "title", "inventoryItemCorrelateditem", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The inventoryItemCorrelateditem table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "inventoryItemItemAccountingBookDetail", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The inventoryItemItemAccountingBookDetail table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "inventoryItemItemQuantityPricingDiscount", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The inventoryItemItemQuantityPricingDiscount table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "inventoryItemItemQuantityPricingLevel", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The inventoryItemItemQuantityPricingLevel table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "inventoryItemItemVendorPriceLines", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The inventoryItemItemVendorPriceLines table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "inventoryItemItemVendor", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The inventoryItemItemVendor table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "inventoryItemLocations", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The inventoryItemLocations table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "inventoryItemPresentationItem", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The inventoryItemPresentationItem table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "inventoryItemPrice", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The inventoryItemPrice table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "inventoryItemQuantity", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The inventoryItemQuantity table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "inventoryItemSiteCategory", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The inventoryItemSiteCategory table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "inventoryItemSubsidiaryMap", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The inventoryItemSubsidiaryMap table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "inventoryItemTranslation", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The inventoryItemTranslation table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // inventorynumberbin and InventoryNumberLocation precede inventorynumber, their common
        // prefix.
        list.add(new String[] { "VIEW", "title", "inventorynumberbin", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The inventorynumberbin table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "InventoryNumberLocation", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The InventoryNumberLocation table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "inventorynumber", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The inventorynumber table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // inventorystatuschange precedes inventorystatus under the longer-before-prefix rule.
        list.add(new String[] { "VIEW", "title", "inventorystatuschange", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The inventorystatuschange table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // A RECORD row with recordtype "-505". It is the shorter partner of inventorystatuschange.
        list.add(new String[] { "VIEW", "title", "inventorystatus", "other:isinternal", "true",
                "other:customfieldtype", "RECORD", "other:recordtype", "-505", "description", "The inventorystatus table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "inventorytransfer", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The inventorytransfer table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // A RECORD row that shares recordtype "-289" with the other address rows.
        list.add(new String[] { "VIEW", "title", "invoiceBillingAddress", "other:isinternal", "true",
                "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The invoiceBillingAddress table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "invoiceGiftCertRedemption", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The invoiceGiftCertRedemption table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // invoicegroup follows invoiceGiftCertRedemption because "invoicegr" sorts after
        // "invoicegi".
        list.add(new String[] { "VIEW", "title", "invoicegroup", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The invoicegroup table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // A RECORD row that shares recordtype "-289" with the other address rows.
        list.add(new String[] { "VIEW", "title", "InvoiceItemShippingAddress", "other:isinternal", "true",
                "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The InvoiceItemShippingAddress table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "invoiceLinkedTrackingNumberMap", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The invoiceLinkedTrackingNumberMap table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "invoicePartner", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The invoicePartner table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "invoiceSalesTeam", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The invoiceSalesTeam table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // invoiceShipGroup follows invoiceSalesTeam ("invoicesh" after "invoicesa") and precedes
        // invoiceShippingAddress ("invoiceshipg" before "invoiceshipp").
        list.add(new String[] { "VIEW", "title", "invoiceShipGroup", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The invoiceShipGroup table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // A RECORD row that shares recordtype "-289" with the other address rows.
        list.add(new String[] { "VIEW", "title", "invoiceShippingAddress", "other:isinternal", "true",
                "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The invoiceShippingAddress table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "invoiceTrackingNumberMap", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The invoiceTrackingNumberMap table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // invoiceTranPromotion follows invoiceTrackingNumberMap because "invoicetran" sorts after
        // "invoicetrac".
        list.add(new String[] { "VIEW", "title", "invoiceTranPromotion", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The invoiceTranPromotion table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // The Invt… titles sort after every invoice… title because "invt" comes after "invo".
        list.add(new String[] { "VIEW", "title", "InvtCommit", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The InvtCommit table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "InvtItemPriceHistory", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The InvtItemPriceHistory table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // IPRestrictions sorts after the Invt… rows because "ip" comes after "in" once case is
        // ignored.
        list.add(new String[] { "VIEW", "title", "IPRestrictions", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The IPRestrictions table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "issueproductversion", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The issueproductversion table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // issueproduct follows issueproductversion. Plain issue comes last of the issue rows,
        // after IssueVersionRelation.
        list.add(new String[] { "VIEW", "title", "issueproduct", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The issueproduct table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "IssueVersionRelation", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The IssueVersionRelation table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "issue", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The issue table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "itemAccountingBookDetail", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The itemAccountingBookDetail table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // itemaccountmapping follows itemAccountingBookDetail because "itemaccounti" sorts before
        // "itemaccountm".
        list.add(new String[] { "VIEW", "title", "itemaccountmapping", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The itemaccountmapping table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "itemBaseSubsidiaryMap", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The itemBaseSubsidiaryMap table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "itembinnumber", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The itembinnumber table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // itemBinQuantity follows itembinnumber because "itembinq" sorts after "itembinn".
        list.add(new String[] { "VIEW", "title", "itemBinQuantity", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The itemBinQuantity table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "ItemCollectionCustomerSegmentMap", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The ItemCollectionCustomerSegmentMap table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "itemcollectionitemmap", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The itemcollectionitemmap table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "ItemCollectionItemSimpleMap", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The ItemCollectionItemSimpleMap table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // itemcollection is a prefix of the three ItemCollection… rows above, so it follows them.
        list.add(new String[] { "VIEW", "title", "itemcollection", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The itemcollection table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "itemCorrelatedItem", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The itemCorrelatedItem table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // ItemDemandPlanDemandplandetail precedes itemdemandplan, and ItemDemandSource follows
        // both because "itemdemands" comes after "itemdemandp".
        list.add(new String[] { "VIEW", "title", "ItemDemandPlanDemandplandetail", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The ItemDemandPlanDemandplandetail table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // A RECORD row with recordtype "-246". It has the 17-element layout.
        list.add(new String[] { "VIEW", "title", "itemdemandplan", "other:isinternal", "true",
                "other:customfieldtype", "RECORD", "other:recordtype", "-246", "description", "The itemdemandplan table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "ItemDemandSource", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The ItemDemandSource table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // The three carrier package rows precede ItemFulfillmentPackage, their prefix. The
        // fulfillment address rows follow, and itemfulfillment closes the group.
        list.add(new String[] { "VIEW", "title", "ItemFulfillmentPackageFedex", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The ItemFulfillmentPackageFedex table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "ItemFulfillmentPackageUps", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The ItemFulfillmentPackageUps table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "ItemFulfillmentPackageUsps", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The ItemFulfillmentPackageUsps table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "ItemFulfillmentPackage", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The ItemFulfillmentPackage table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // A RECORD row that shares recordtype "-289" with the other address rows.
        list.add(new String[] { "VIEW", "title", "itemFulfillmentReturnAddress", "other:isinternal", "true",
                "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The itemFulfillmentReturnAddress table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // A RECORD row that shares recordtype "-289" with the other address rows.
        list.add(new String[] { "VIEW", "title", "itemFulfillmentShippingAddress", "other:isinternal", "true",
                "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The itemFulfillmentShippingAddress table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "itemfulfillment", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The itemfulfillment table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "itemGroupMember", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The itemGroupMember table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "itemGroupSubsidiaryMap", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The itemGroupSubsidiaryMap table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "itemGroupTranslation", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The itemGroupTranslation table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // itemgroup is a prefix of the three itemGroup… rows above, so it follows them.
        list.add(new String[] { "VIEW", "title", "itemgroup", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The itemgroup table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "itemlocationconfiguration", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The ItemLocationConfiguration table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "itemMember", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The itemMember table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "ItemPeriodicLotSizeType", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The ItemPeriodicLotSizeType table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "itemPresentationItem", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The itemPresentationItem table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "itemPrice", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The itemPrice table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // ItemPricingDiscount follows itemPrice ("itemprice" before "itempricing") and precedes
        // its prefix itempricing.
        list.add(new String[] { "VIEW", "title", "ItemPricingDiscount", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The ItemPricingDiscount table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "itempricing", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The itempricing table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // itemprocess… rows follow itempricing because "itempro" sorts after "itempri".
        list.add(new String[] { "VIEW", "title", "itemprocessfamily", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The itemprocessfamily table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "itemprocessgroup", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The itemprocessgroup table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "itemQuantityPricingDiscount", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The itemQuantityPricingDiscount table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "itemQuantityPricingLevel", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The itemQuantityPricingLevel table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // itemQuantity follows the two itemQuantityPricing… rows, which it is a prefix of.
        list.add(new String[] { "VIEW", "title", "itemQuantity", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The itemQuantity table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "itemreceipt", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The itemreceipt table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "itemrevision", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The itemrevision table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "ItemSegmentIncludingSyntheticInclsynthitem", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The ItemSegmentIncludingSyntheticInclsynthitem table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "ItemSegmentItem", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The ItemSegmentItem table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "ItemSegmentType", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The ItemSegmentType table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "itemSiteCategory", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The itemSiteCategory table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // A RECORD row with recordtype "-425". It has the 17-element layout.
        list.add(new String[] { "VIEW", "title", "ItemSource", "other:isinternal", "true",
                "other:customfieldtype", "RECORD", "other:recordtype", "-425", "description", "The ItemSource table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "itemSubsidiaryMap", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The itemSubsidiaryMap table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // ItemSubtype follows itemSubsidiaryMap because "itemsubt" sorts after "itemsubs".
        list.add(new String[] { "VIEW", "title", "ItemSubtype", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The ItemSubtype table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "ItemSupplyLotSizingType", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The ItemSupplyLotSizingType table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // ItemSupplyPlanOrder and ItemSupplyPlanPlanningmessage precede itemsupplyplan, their
        // prefix.
        list.add(new String[] { "VIEW", "title", "ItemSupplyPlanOrder", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The ItemSupplyPlanOrder table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "ItemSupplyPlanPlanningmessage", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The ItemSupplyPlanPlanningmessage table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // A RECORD row with recordtype "-247". It is followed by ItemSupplyType, since
        // "itemsupplyt" sorts after "itemsupplyp".
        list.add(new String[] { "VIEW", "title", "itemsupplyplan", "other:isinternal", "true",
                "other:customfieldtype", "RECORD", "other:recordtype", "-247", "description", "The itemsupplyplan table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "ItemSupplyType", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The ItemSupplyType table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "itemTranslation", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The itemTranslation table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "itemType", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The itemType table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "ItemUnit", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The ItemUnit table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "itemVendor", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The itemVendor table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // The only row with customfieldtype "ITEM". It carries no recordtype pair, so it keeps the
        // 15-element layout. item is a prefix of every item… title, so it comes after all of them.
        list.add(new String[] { "VIEW", "title", "item", "other:isinternal", "true",
                "other:customfieldtype", "ITEM", "description", "The item table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // A RECORD row that shares recordtype "-289" with the other address rows. It precedes
        // jobAddressbook, its prefix.
        list.add(new String[] { "VIEW", "title", "jobAddressbookEntityAddress", "other:isinternal", "true",
                "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The jobAddressbookEntityAddress table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "jobAddressbook", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The jobAddressbook table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "jobBulkMerge", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The jobBulkMerge table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "jobCompanyContact", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The jobCompanyContact table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "JobRequisitionPostingType", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The JobRequisitionPostingType table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "JobRequisitionStatus", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The JobRequisitionStatus table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // jobResourceJobResourceMap follows the JobRequisition… rows because "jobres" sorts after
        // "jobreq".
        list.add(new String[] { "VIEW", "title", "jobResourceJobResourceMap", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The jobResourceJobResourceMap table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "JobResourceRole", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The JobResourceRole table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // jobResources follows JobResourceRole because "jobresources" sorts after "jobresourcer".
        list.add(new String[] { "VIEW", "title", "jobResources", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The jobResources table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "jobstatus", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The jobstatus table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "jobtype", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The jobtype table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // job is a prefix of every job… title above, so it closes the job group.
        list.add(new String[] { "VIEW", "title", "job", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The job table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "journalentry", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The journalentry table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // The kitItem… rows follow the same layout as the inventoryItem… rows. kititem closes the
        // group as the shared prefix.
        list.add(new String[] { "VIEW", "title", "kitItemCorrelateditem", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The kitItemCorrelateditem table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "kitItemItemAccountingBookDetail", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The kitItemItemAccountingBookDetail table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "kitItemItemQuantityPricingDiscount", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The kitItemItemQuantityPricingDiscount table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "kitItemItemQuantityPricingLevel", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The kitItemItemQuantityPricingLevel table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "kitItemMember", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The kitItemMember table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "kitItemPresentationItem", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The kitItemPresentationItem table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "kitItemPrice", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The kitItemPrice table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "kitItemQuantity", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The kitItemQuantity table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "kitItemSiteCategory", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The kitItemSiteCategory table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "kitItemSubsidiaryMap", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The kitItemSubsidiaryMap table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "kitItemTranslation", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The kitItemTranslation table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // kititem follows every kitItem… row because it is their shared prefix.
        list.add(new String[] { "VIEW", "title", "kititem", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The kititem table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "knowledgeBaseSiteCategoryTranslation", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The knowledgeBaseSiteCategoryTranslation table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "laborbasedprojectrevenuerule", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The laborbasedprojectrevenuerule table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        list.add(new String[] { "VIEW", "title", "LagType", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The LagType table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

        // This is the last row and the end of the method's stated range. A new row whose title
        // sorts after LandedCostShipmentItemMap falls outside that range.
        list.add(new String[] { "VIEW", "title", "LandedCostShipmentItemMap", "other:isinternal", "true",
                "other:customfieldtype", "internal", "description", "The LandedCostShipmentItemMap table.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

    }


}
