package SolraRex;
import java.util.Hashtable;
import java.util.List;

/**
 * A fixed catalog of read-only internal views. Every entry in this file sets other:isinternal to
 * "true" and sets all three of other:isInsertable, other:isUpdateable and other:isDeletable to
 * "false". A new entry that differs in any of these would be the first of its kind.
 */
public class InternalViewCatalog {

    /**
     * Maps a String key to a list of entry arrays. Hashtable synchronizes each call and throws
     * NullPointerException on a null key or value. Because the parameter of addViewDefinitions has
     * the same name, that method never reads or writes this table.
     */
    private static Hashtable<String, List<String[]>> viewDefinitions = new Hashtable<>();

    // Each entry: the kind, then key/value pairs describing one read-only internal view.
    private static void addViewDefinitions(List<String[]> viewDefinitions) {
        // The parameter has the same name as the static field, so inside this method it hides the
        // field. Every add goes into the list the caller passes in, never into the Hashtable.
        // Entries are appended in the order written, because List.add appends to the end. Nothing
        // checks for a repeated title, so adding "bin" twice would leave two separate entries. A
        // null list throws NullPointerException here, at the first add, before anything is stored.
        // A list that refuses adds throws UnsupportedOperationException at the same point.
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","AccountContextSearch",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The AccountContextSearch table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        // The first RECORD entry. The extra other:recordtype pair goes right after
        // other:customfieldtype, so a RECORD entry has 8 pairs and 17 elements. Its description
        // moves from indexes 7/8 to 9/10, and its last flag value moves from 14 to 16. Only the
        // title and kind keep the same positions in both shapes, so reading any later key needs a
        // scan of the pairs rather than a fixed index. The record type is kept as the text "-253",
        // sign included.
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","accountingbook",
            "other:isinternal","true",
            "other:customfieldtype","RECORD",
            "other:recordtype","-253",
            "description","The accountingbook table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","accountingcontext",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The accountingcontext table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","accountingperiodfiscalcalendars",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The accountingperiodfiscalcalendars table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","accountingperiod",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The accountingperiod table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","accountLocalization",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The accountLocalization table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","AccountSubsidiaryMap",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The AccountSubsidiaryMap table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","accountType",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The accountType table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        // Another RECORD entry, with the 17-element shape and record type "-112". The bare name
        // "account" comes after accountType and the other account-prefixed titles. The list
        // therefore keeps the order of the add calls, not strict alphabetical order.
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","account",
            "other:isinternal","true",
            "other:customfieldtype","RECORD",
            "other:recordtype","-112",
            "description","The account table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","actiontype",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The actiontype table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","activity",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The activity table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","addressbook",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The addressbook table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","addressType",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The addressType table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","address",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The address table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","AdmissibilityPackageType",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The AdmissibilityPackageType table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","advintercompanyjournalentry",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The advintercompanyjournalentry table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","aggregateItemLocation",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The aggregateItemLocation table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","alignOrHide",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The alignOrHide table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","allocationDetailJournalMap",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The allocationDetailJournalMap table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","allocationDetail",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The allocationDetail table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","AllocationMethod",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The AllocationMethod table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","allocationScheduleAllocationDetailGeneralDetailDestination",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The allocationScheduleAllocationDetailGeneralDetailDestination table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","allocationScheduleAllocationDetailGeneralDetailSource",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The allocationScheduleAllocationDetailGeneralDetailSource table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","allocationScheduleAllocationDetailJournalMap",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The allocationScheduleAllocationDetailJournalMap table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","allocationScheduleAllocationDetail",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The allocationScheduleAllocationDetail table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","AllocationScheduleDestination",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The AllocationScheduleDestination table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","AllocationScheduleSource",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The AllocationScheduleSource table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","allocationschedule",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The allocationschedule table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","amortizationschedule",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The amortizationschedule table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","amortizationtemplate",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The amortizationtemplate table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","AmortizationType",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The AmortizationType table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","ApplicabilityModeType",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The ApplicabilityModeType table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","ApplicabilityReasonType",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The ApplicabilityReasonType table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","ApplicabilityStatusType",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The ApplicabilityStatusType table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","applyDiscountTo",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The applyDiscountTo table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","ApprovalStatus",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The ApprovalStatus table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","assemblybuild",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The assemblybuild table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","assemblyitembom",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The assemblyitembom table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","assemblyItemCorrelateditem",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The assemblyItemCorrelateditem table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","assemblyItemItemAccountingBookDetail",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The assemblyItemItemAccountingBookDetail table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","assemblyItemItemQuantityPricingDiscount",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The assemblyItemItemQuantityPricingDiscount table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","assemblyItemItemQuantityPricingLevel",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The assemblyItemItemQuantityPricingLevel table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","assemblyItemItemVendor",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The assemblyItemItemVendor table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","assemblyItemLocations",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The assemblyItemLocations table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","assemblyItemMember",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The assemblyItemMember table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","assemblyItemPresentationItem",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The assemblyItemPresentationItem table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","assemblyItemPrice",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The assemblyItemPrice table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","assemblyItemQuantity",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The assemblyItemQuantity table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","assemblyItemSiteCategory",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The assemblyItemSiteCategory table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","assemblyItemSubsidiaryMap",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The assemblyItemSubsidiaryMap table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","assemblyItemTranslation",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The assemblyItemTranslation table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        // As with account, the bare title "assemblyitem" comes after every assemblyItem-prefixed
        // view rather than before them. The same pattern holds for allocationschedule,
        // billingschedule, bom, campaign, cashsale and check.
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","assemblyitem",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The assemblyitem table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","assemblyunbuild",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The assemblyunbuild table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","ATPMethodType",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The ATPMethodType table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","Attendee",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The Attendee table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        // The first of six audience families: Department, Employee, Group, Partner, Role and
        // Subsidiary. Each family lists the same seven suffixed views in the same order (Client,
        // MassUpdate, Portlet, Restlet, Suitelet, UserEvent, Workflow), followed by the bare map
        // name, giving 6 × 8 = 48 entries. A suffix added to one family appears in no other family
        // unless it is added there too.
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceDepartmentMapClient",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceDepartmentMapClient table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceDepartmentMapMassUpdate",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceDepartmentMapMassUpdate table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceDepartmentMapPortlet",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceDepartmentMapPortlet table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceDepartmentMapRestlet",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceDepartmentMapRestlet table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceDepartmentMapSuitelet",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceDepartmentMapSuitelet table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceDepartmentMapUserEvent",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceDepartmentMapUserEvent table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceDepartmentMapWorkflow",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceDepartmentMapWorkflow table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceDepartmentMap",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceDepartmentMap table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceEmployeeMapClient",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceEmployeeMapClient table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceEmployeeMapMassUpdate",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceEmployeeMapMassUpdate table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceEmployeeMapPortlet",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceEmployeeMapPortlet table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceEmployeeMapRestlet",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceEmployeeMapRestlet table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceEmployeeMapSuitelet",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceEmployeeMapSuitelet table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceEmployeeMapUserEvent",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceEmployeeMapUserEvent table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceEmployeeMapWorkflow",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceEmployeeMapWorkflow table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceEmployeeMap",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceEmployeeMap table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceGroupMapClient",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceGroupMapClient table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceGroupMapMassUpdate",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceGroupMapMassUpdate table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceGroupMapPortlet",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceGroupMapPortlet table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceGroupMapRestlet",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceGroupMapRestlet table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceGroupMapSuitelet",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceGroupMapSuitelet table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceGroupMapUserEvent",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceGroupMapUserEvent table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceGroupMapWorkflow",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceGroupMapWorkflow table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceGroupMap",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceGroupMap table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audiencePartnerMapClient",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audiencePartnerMapClient table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audiencePartnerMapMassUpdate",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audiencePartnerMapMassUpdate table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audiencePartnerMapPortlet",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audiencePartnerMapPortlet table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audiencePartnerMapRestlet",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audiencePartnerMapRestlet table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audiencePartnerMapSuitelet",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audiencePartnerMapSuitelet table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audiencePartnerMapUserEvent",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audiencePartnerMapUserEvent table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audiencePartnerMapWorkflow",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audiencePartnerMapWorkflow table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audiencePartnerMap",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audiencePartnerMap table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceRoleMapClient",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceRoleMapClient table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceRoleMapMassUpdate",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceRoleMapMassUpdate table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceRoleMapPortlet",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceRoleMapPortlet table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceRoleMapRestlet",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceRoleMapRestlet table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceRoleMapSuitelet",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceRoleMapSuitelet table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceRoleMapUserEvent",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceRoleMapUserEvent table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceRoleMapWorkflow",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceRoleMapWorkflow table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceRoleMap",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceRoleMap table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceSubsidiaryMapClient",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceSubsidiaryMapClient table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceSubsidiaryMapMassUpdate",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceSubsidiaryMapMassUpdate table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceSubsidiaryMapPortlet",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceSubsidiaryMapPortlet table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceSubsidiaryMapRestlet",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceSubsidiaryMapRestlet table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceSubsidiaryMapSuitelet",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceSubsidiaryMapSuitelet table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceSubsidiaryMapUserEvent",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceSubsidiaryMapUserEvent table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceSubsidiaryMapWorkflow",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceSubsidiaryMapWorkflow table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","audienceSubsidiaryMap",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The audienceSubsidiaryMap table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","AuthenticateDeviceInput",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The AuthenticateDeviceInput table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","AuthenticateDeviceResult",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The AuthenticateDeviceResult table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","AuthenticationField",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The AuthenticationField table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","automatedclearinghouseaccounttype",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The automatedclearinghouseaccounttype table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","automatedclearinghouse",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The automatedclearinghouse table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","balancetrxbysegments",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The balancetrxbysegments table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","billingaccount",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The billingaccount table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","billingClassPriceCost",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The billingClassPriceCost table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","billingclass",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The billingclass table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","BillingMilestone",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The BillingMilestone table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","BillingRateCardPriceMultiForSearch",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The BillingRateCardPriceMultiForSearch table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","BillingRateCardVersion",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The BillingRateCardVersion table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","billingratecard",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The billingratecard table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","billingrevenueevent",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The billingrevenueevent table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","billingScheduleMilestone",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The billingScheduleMilestone table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","billingScheduleRecurrencePattern",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The billingScheduleRecurrencePattern table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","billingScheduleRecurrence",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The billingScheduleRecurrence table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","BillingScheduleType",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The BillingScheduleType table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","billingschedule",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The billingschedule table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","billOfDistributionDistributionSource",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The billOfDistributionDistributionSource table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        // A RECORD entry with record type "-327". Its sibling
        // billOfDistributionDistributionSource, just above, is plain "internal" and has no record
        // type. Related names do not share a field type.
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","billOfDistribution",
            "other:isinternal","true",
            "other:customfieldtype","RECORD",
            "other:recordtype","-327",
            "description","The billOfDistribution table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","BillVarianceStatus",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The BillVarianceStatus table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","bintransfer",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The bintransfer table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","binworksheet",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The binworksheet table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        // A RECORD entry with record type "-242", in the 17-element shape. The neighbouring
        // bintransfer and binworksheet are "internal" entries with 15 elements.
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","bin",
            "other:isinternal","true",
            "other:customfieldtype","RECORD",
            "other:recordtype","-242",
            "description","The bin table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","blanketPurchaseOrderExpenseMachine",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The blanketPurchaseOrderExpenseMachine table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","blanketpurchaseorder",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The blanketpurchaseorder table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","bomAssembly",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The bomAssembly table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","bomrevisioncomponent",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The bomrevisioncomponent table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","bomrevision",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The bomrevision table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","bom",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The bom table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","bonustype",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The bonustype table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","bonus",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The bonus table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","budgetcategory",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The budgetcategory table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","budgetexchangerate",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The budgetexchangerate table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        // The description's casing ("BudgetImport") does not match the title's casing
        // ("budgetimport"). Descriptions are written out by hand, not built from the title, so
        // code that compares one against the other must not expect them to match character for
        // character.
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","budgetimport",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The BudgetImport table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","budgetlegacy",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The budgetlegacy table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","budgetsMachine",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The budgetsMachine table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","budgets",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The budgets table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","bulkownershiptransfer",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The bulkownershiptransfer table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","bundleinstallationscript",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The bundleinstallationscript table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","BusinessEventHandlerFeedDetailType",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The BusinessEventHandlerFeedDetailType table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","BusinessEventHandlerFeedStatus",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The BusinessEventHandlerFeedStatus table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","BusinessEventHandler",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The BusinessEventHandler table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","BusinessEventType",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The BusinessEventType table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","button",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The button table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","CalculateDiscountType",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The CalculateDiscountType table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        // The only entry whose other:customfieldtype is "EVENT". Like the "internal" entries, it
        // has no other:recordtype pair, so it has the 15-element shape, with the description at
        // indexes 7/8.
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","calendarevent",
            "other:isinternal","true",
            "other:customfieldtype","EVENT",
            "description","The calendarevent table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","campaignEventResponse",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The campaignEventResponse table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        // A RECORD entry with record type "-107". The neighbouring campaign entries, including
        // campaignEventResponse, are plain "internal".
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","campaignevent",
            "other:isinternal","true",
            "other:customfieldtype","RECORD",
            "other:recordtype","-107",
            "description","The campaignevent table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","campaignResponseHistoryEntry",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The campaignResponseHistoryEntry table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","campaignresponse",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The campaignresponse table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","campaigntemplate",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The campaigntemplate table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","campaign",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The campaign table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","CardholderAuthBillAddress",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The CardholderAuthBillAddress table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","CardholderAuthenticationEventList",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The CardholderAuthenticationEventList table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","CardholderAuthenticationEvent",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The CardholderAuthenticationEvent table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","CardholderAuthenticationStatus",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The CardholderAuthenticationStatus table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","cardholderAuthentication",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The cardholderAuthentication table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","CardholderAuthShipAddress",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The CardholderAuthShipAddress table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","CartSortOrder",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The CartSortOrder table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        // The first of six entries that share other:recordtype "-289". The others are
        // cashRefundShippingAddress, cashSaleBillingAddress, cashSaleItemShippingAddress,
        // cashSaleShippingAddress and checkPayeeAddress. So the record type does not identify a
        // single view; only the title tells these six apart.
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","cashRefundBillingAddress",
            "other:isinternal","true",
            "other:customfieldtype","RECORD",
            "other:recordtype","-289",
            "description","The cashRefundBillingAddress table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","cashRefundPartner",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The cashRefundPartner table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","cashRefundSalesTeam",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The cashRefundSalesTeam table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        // Shares record type "-289" with the billing-address entry above. The billing and shipping
        // addresses of a cash refund are told apart only by their titles.
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","cashRefundShippingAddress",
            "other:isinternal","true",
            "other:customfieldtype","RECORD",
            "other:recordtype","-289",
            "description","The cashRefundShippingAddress table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","cashRefundTranPromotion",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The cashRefundTranPromotion table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        // Record type "-289" again, in the 17-element RECORD shape. It is the third entry with
        // this value.
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","cashSaleBillingAddress",
            "other:isinternal","true",
            "other:customfieldtype","RECORD",
            "other:recordtype","-289",
            "description","The cashSaleBillingAddress table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","cashSaleGiftCertRedemption",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The cashSaleGiftCertRedemption table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        // Record type "-289". This item-level shipping address has the same record type as the
        // transaction-level cashSaleShippingAddress below.
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","cashSaleItemShippingAddress",
            "other:isinternal","true",
            "other:customfieldtype","RECORD",
            "other:recordtype","-289",
            "description","The cashSaleItemShippingAddress table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","cashSalePartner",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The cashSalePartner table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","cashSaleSalesTeam",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The cashSaleSalesTeam table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        // Record type "-289", the fifth entry with this value.
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","cashSaleShippingAddress",
            "other:isinternal","true",
            "other:customfieldtype","RECORD",
            "other:recordtype","-289",
            "description","The cashSaleShippingAddress table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","cashSaleTrackingNumberMap",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The cashSaleTrackingNumberMap table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","cashSaleTranPromotion",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The cashSaleTranPromotion table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","cashsale",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The cashsale table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","category1099misc",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The category1099misc table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","CcBccRecipient",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The CcBccRecipient table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","CenterType",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The CenterType table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","ChallengeShopperInput",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The ChallengeShopperInput table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","ChallengeShopperResult",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The ChallengeShopperResult table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","ChallengeWindowSize",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The ChallengeWindowSize table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","Chargebillingmodetype",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The Chargebillingmodetype table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        // A RECORD entry with record type "-276". The other charge-related entries around it are
        // "internal", except charge itself further down.
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","chargerule",
            "other:isinternal","true",
            "other:customfieldtype","RECORD",
            "other:recordtype","-276",
            "description","The chargerule table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","ChargeRun",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The ChargeRun table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","Chargestagetype",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The Chargestagetype table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","chargeTypeTranslations",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The chargeTypeTranslations table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","chargeType",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The chargeType table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","Chargeuse",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The Chargeuse table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        // A RECORD entry with record type "-290". This is a different value from the "-289" shared
        // by the address views, so the two must not be merged.
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","charge",
            "other:isinternal","true",
            "other:customfieldtype","RECORD",
            "other:recordtype","-290",
            "description","The charge table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","CheckExpenseMachine",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The CheckExpenseMachine table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        // The last entry with record type "-289", the sixth of that group. It sits apart from the
        // other five, between CheckExpenseMachine and check, because entries follow the order of
        // the add calls.
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","checkPayeeAddress",
            "other:isinternal","true",
            "other:customfieldtype","RECORD",
            "other:recordtype","-289",
            "description","The checkPayeeAddress table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","check",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The check table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","classification",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The classification table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","clientscript",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The clientscript table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","cmscontenttype",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The cmscontenttype table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","cmscontent",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The cmscontent table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
        viewDefinitions.add(new String[]{
            "VIEW",
            "title","cmspage",
            "other:isinternal","true",
            "other:customfieldtype","internal",
            "description","The cmspage table.",
            "other:isInsertable","false",
            "other:isUpdateable","false",
            "other:isDeletable","false"});
    }
}
