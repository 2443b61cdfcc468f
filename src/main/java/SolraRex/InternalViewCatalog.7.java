package SolraRex;
import java.util.List;

/**
 * Holds the catalog of internal views. Each view is one String array: element 0 is the kind marker
 * "VIEW", and every later pair of elements is a key followed by its value. Code that reads these
 * rows has to find values by key, not by fixed index, because some rows carry an extra pair.
 */
public class InternalViewCatalog {

    // Adds the definitions of the internal, read-only views to the given list.
    private static void addViewTableDefinitions(List<String[]> list) {
        // The list must be non-null and must accept additions, or this first add throws before
        // anything is added. Entries are only appended. Nothing already in the list is removed,
        // and duplicate titles are not checked, so calling this twice on the same list adds every
        // view twice. Rows are added one at a time, so a failure part way through leaves the
        // earlier rows in the list. A plain row has seven pairs after the marker, 15 elements in
        // all. "title" and "description" have no prefix, while the other keys start with "other:".
        // Every row here sets isinternal to "true" and all three of isInsertable, isUpdateable and
        // isDeletable to "false". All values are strings, including the flags.
        list.add(new String[]{ "VIEW", "title", "UnbilledReceivableGrouping", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The UnbilledReceivableGrouping table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        // Each description is "The " + title + " table." with the title's exact case. A renamed
        // title needs its description changed to match, because the two are not linked.
        list.add(new String[]{ "VIEW", "title", "undeliveredEmail", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The undeliveredEmail table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "unitsTypeUom", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The unitsTypeUom table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "unitstype", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The unitstype table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "unlockedtimeperiod", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The unlockedtimeperiod table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "upsellItem", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The upsellItem table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "usagestatus", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The usagestatus table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        // Titles run in order ignoring case. A title that extends another comes first, so
        // "usagestatus" sits ahead of "usage". The same holds for "usrsavedsearchexec" and
        // "usrsavedsearch", and for "vendorprepaymentapplication" and "vendorprepayment". Keep
        // this pattern when inserting a view.
        list.add(new String[]{ "VIEW", "title", "usage", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The usage table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "UserAuthorizationConsent", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The UserAuthorizationConsent table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "usereventscript", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The usereventscript table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "UserOAuthToken", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The UserOAuthToken table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "usrauditlog", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The usrauditlog table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "usrdsauditlog", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The usrdsauditlog table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "usrdsexecutionlog", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The usrdsexecutionlog table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "usrexecutionlog", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The usrexecutionlog table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "usrsavedsearchexec", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The usrsavedsearchexec table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "usrsavedsearch", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The usrsavedsearch table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "validatePostbackStatus", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The validatePostbackStatus table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "vendorAchAcct", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The vendorAchAcct table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        // This is the first row whose customfieldtype is "RECORD". Such rows carry one more pair,
        // "other:recordtype", placed right after customfieldtype, which makes 17 elements. That
        // shifts everything after it by two. In a 15-element row the "description" key is at index
        // 7 and its text at 8. Here the key is at 9 and the text at 10. The record type is kept as
        // the string "-289", with its leading minus.
        list.add(new String[]{ "VIEW", "title", "vendorAddressbookEntityAddress", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The vendorAddressbookEntityAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "vendorAddressbook", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The vendorAddressbook table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        // Same layout as the other RECORD rows: customfieldtype "RECORD" followed by
        // "other:recordtype" "-289", giving 17 elements.
        list.add(new String[]{ "VIEW", "title", "vendorBillBillingAddress", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The vendorBillBillingAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "vendorBillExpenseMachine", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The vendorBillExpenseMachine table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "VendorBillInstallment", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The VendorBillInstallment table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "vendorbill", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The vendorbill table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "vendorBulkMerge", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The vendorBulkMerge table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "vendorCampaigns", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The vendorCampaigns table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "vendorcategory", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The vendorcategory table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "vendorCompanyContact", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The vendorCompanyContact table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "vendorCreditBillingAddress", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The vendorCreditBillingAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "vendorCreditExpenseMachine", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The vendorCreditExpenseMachine table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "vendorcredit", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The vendorcredit table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "vendorCurrencyBalance", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The vendorCurrencyBalance table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        // A RECORD row using "-289", like the billing-address and entity-address rows above it.
        list.add(new String[]{ "VIEW", "title", "vendorPaymentPayeeAddress", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The vendorPaymentPayeeAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "vendorpayment", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The vendorpayment table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "vendorprepaymentapplication", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The vendorprepaymentapplication table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "vendorprepayment", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The vendorprepayment table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "vendorRate", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The vendorRate table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "vendorRequestForQuoteItemItemPricingDiscount", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The vendorRequestForQuoteItemItemPricingDiscount table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "vendorRequestForQuoteItemItemPricing", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The vendorRequestForQuoteItemItemPricing table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "vendorReturnAuthorizationBillingAddress", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The vendorReturnAuthorizationBillingAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "vendorReturnAuthorizationExpenseMachine", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The vendorReturnAuthorizationExpenseMachine table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "vendorreturnauthorization", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The vendorreturnauthorization table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "vendorRolesForSearch", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The vendorRolesForSearch table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "vendorSubscriptionMessageHistory", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The vendorSubscriptionMessageHistory table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "vendorSubscriptions", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The vendorSubscriptions table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        // This RECORD row uses "-549", unlike the "-289" used by every other RECORD row in this
        // list. Copy the value per row rather than assuming one shared record type.
        list.add(new String[]{ "VIEW", "title", "vendorsubsidiaryrelationship", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-549", "description", "The vendorsubsidiaryrelationship table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        // The only row whose customfieldtype is "ENTITY". Like the "internal" rows, it has no
        // "other:recordtype" pair, so it has 15 elements. In this list only "RECORD" rows carry a
        // record type. "vendor" comes after the longer "vendor..." titles, following the prefix
        // ordering noted above.
        list.add(new String[]{ "VIEW", "title", "vendor", "other:isinternal", "true", "other:customfieldtype", "ENTITY", "description", "The vendor table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "verificationMatchCode", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The verificationMatchCode table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "vsoeDeferralType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The vsoeDeferralType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "vsoeDiscountType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The vsoeDiscountType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "vsoeSopGroupType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The vsoeSopGroupType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "wave", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The wave table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "WbsAmount", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The WbsAmount table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "WbsLine", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The WbsLine table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        // "wbs" follows "WbsAmount" and "WbsLine". The ordering ignores case, and a title that
        // extends another comes first.
        list.add(new String[]{ "VIEW", "title", "wbs", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The wbs table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "webSiteFieldsetRecordType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The webSiteFieldsetRecordType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        // "website" follows "webSiteFieldsetRecordType" for the same reason. The two differ only
        // in case and length, so the titles are not interchangeable.
        list.add(new String[]{ "VIEW", "title", "website", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The website table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "winlossreason", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The winlossreason table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "workCalendarHoliday", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The workCalendarHoliday table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "workCalendar", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The workCalendar table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "workflowactionscript", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The workflowactionscript table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "workorderclose", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The workorderclose table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "workordercompletion", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The workordercompletion table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "workorderissue", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The workorderissue table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "workOrderPartner", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The workOrderPartner table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "workOrderSalesTeam", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The workOrderSalesTeam table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        // "workorder" comes after "workOrderPartner" and "workOrderSalesTeam", and after the
        // lowercase "workorderclose", "workordercompletion" and "workorderissue". Title case
        // varies from row to row and is kept as written.
        list.add(new String[]{ "VIEW", "title", "workorder", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The workorder table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        // The last RECORD row. It also uses "-289" and has 17 elements.
        list.add(new String[]{ "VIEW", "title", "WorkplaceMainAddress", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The WorkplaceMainAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        list.add(new String[]{ "VIEW", "title", "workplace", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The workplace table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

        // "zone" is the final entry.
        list.add(new String[]{ "VIEW", "title", "zone", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The zone table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" }); 

    }
}
