package SolraRex;
import java.util.ArrayList;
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


	/**
	 * Keys and values are both strings. Hashtable throws NullPointerException for a null key or a
	 * null value, so anything stored here needs both present. Its methods are synchronized, so
	 * single reads and writes are safe across threads, but a check followed by a put is not
	 * atomic.
	 */
	private Hashtable<String, String> lookup = new Hashtable<String, String>();

	// Adds one metadata row per internal, read-only view: "VIEW" followed by key/value pairs.
	private static void addViewRows(List<String[]> list) {
		// Each row is "VIEW" followed by key/value pairs, so every key sits at an odd index and
		// its value at the next even index. This row has seven pairs, giving 1 + 7 × 2 = 15
		// elements, with "title" at index 1 and "commercecategory" at index 2. Leaving out one key
		// or one value would shift every later key into a value slot, so keys and values are
		// always added or removed together. The flags are the strings "true" and "false", not
		// booleans, so a reader has to compare or parse the text. The method appends to the
		// caller's list and never checks what is already there. Calling it twice on the same list
		// adds every row twice, a null list throws NullPointerException on this first add, and a
		// fixed-size or unmodifiable list rejects the add before any row is stored.
		list.add(new String[]{"VIEW", "title", "commercecategory", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The commercecategory table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		// Every description is "The " + title + " table.", so the title appears twice in each row.
		// Renaming a view means changing both strings, or the description will no longer match the
		// title.
		list.add(new String[]{"VIEW", "title", "CommissionPaymentType", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The CommissionPaymentType table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		// A "RECORD" row carries one extra pair, "other:recordtype", placed before "description".
		// That makes 1 + 8 × 2 = 17 elements, and it moves the "description" key from index 7 to
		// index 9. Index 7 here holds "other:recordtype", so reading the description at a fixed
		// offset would give the wrong field on these rows. Keys have to be found by name. Only
		// rows whose "other:customfieldtype" is "RECORD" carry this pair; "internal" and "ENTITY"
		// rows never do.
		list.add(new String[]{"VIEW", "title", "CompanyAddressbookEntityAddress", "other:isinternal", "true",
				"other:customfieldtype", "RECORD", "other:recordtype", "-289", "description",
				"The CompanyAddressbookEntityAddress table.", "other:isInsertable", "false", "other:isUpdateable",
				"false", "other:isDeletable", "false"});
		// This view and "CompanyAddressbookEntityAddress" share a prefix but not a type: only the
		// EntityAddress variant is "RECORD" with a record type, and this one stays "internal" with
		// 15 elements. Within a family the longer name is added just before the shorter one. The
		// list keeps insertion order, so anything that walks the list sees the rows in exactly
		// this sequence.
		list.add(new String[]{"VIEW", "title", "CompanyAddressbook", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The CompanyAddressbook table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "CompanyBulkMerge", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The CompanyBulkMerge table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "CompanyCampaigns", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The CompanyCampaigns table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "CompanyCompanyContact", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The CompanyCompanyContact table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "CompetitorOpportunity", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The CompetitorOpportunity table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		// The title "competitor" is matched as written. String keys in Java are case-sensitive, so
		// "competitor" and "CompetitorOpportunity" are separate titles even though one starts with
		// the other. This row is "RECORD" with its own record type, "-108".
		// "CompetitorOpportunity", above it, is "internal" and has no record type.
		list.add(new String[]{"VIEW", "title", "competitor", "other:isinternal", "true", "other:customfieldtype",
				"RECORD", "other:recordtype", "-108", "description", "The competitor table.", "other:isInsertable",
				"false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "consolidatedexchangerate", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The consolidatedexchangerate table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "ConsolidatedRateType", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The ConsolidatedRateType table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		// Every address-style view in this method, including this one, uses the same record type
		// "-289". The record type alone therefore cannot tell these views apart; only the title is
		// different for each row.
		list.add(new String[]{"VIEW", "title", "ContactAddressbookEntityAddress", "other:isinternal", "true",
				"other:customfieldtype", "RECORD", "other:recordtype", "-289", "description",
				"The ContactAddressbookEntityAddress table.", "other:isInsertable", "false", "other:isUpdateable",
				"false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "ContactAddressbook", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The ContactAddressbook table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "ContactBulkMerge", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The ContactBulkMerge table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "contactcategory", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The contactcategory table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "ContactContactCampaigns", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The ContactContactCampaigns table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "ContactContactTypeMap", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The ContactContactTypeMap table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "contactrole", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The contactrole table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "ContactSubscriptionMessageHistory", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The ContactSubscriptionMessageHistory table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "ContactSubscriptions", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The ContactSubscriptions table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "ContactSubsidiaryRelationship", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The ContactSubsidiaryRelationship table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		// The "ENTITY" type is written in upper case, like "RECORD", while the plain type is
		// lower-case "internal". Any comparison on these values has to respect that case. An
		// "ENTITY" row has no "other:recordtype" pair, so it keeps the 15-element layout.
		list.add(new String[]{"VIEW", "title", "contact", "other:isinternal", "true", "other:customfieldtype", "ENTITY",
				"description", "The contact table.", "other:isInsertable", "false", "other:isUpdateable", "false",
				"other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "controlTowerSourceType", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The controlTowerSourceType table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "CostCategoryType", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The CostCategoryType table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "costcategory", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The costcategory table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "CostEstimateType", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The CostEstimateType table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "CostingMethodType", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The CostingMethodType table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "Country", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The Country table.", "other:isInsertable", "false", "other:isUpdateable",
				"false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "couponcode", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The couponcode table.", "other:isInsertable", "false", "other:isUpdateable",
				"false", "other:isDeletable", "false"});
		// The "…ExpenseMachine" row comes just before its base name "CreditCardCharge", and the
		// same holds for "CreditCardRefund". All four rows are "internal" with the 15-element
		// layout.
		list.add(new String[]{"VIEW", "title", "CreditCardChargeExpenseMachine", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The CreditCardChargeExpenseMachine table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "CreditCardCharge", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The CreditCardCharge table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "CreditCardRefundExpenseMachine", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The CreditCardRefundExpenseMachine table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "CreditCardRefund", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The CreditCardRefund table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "Creditholdoverridetype", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The Creditholdoverridetype table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		// This and the other credit memo address rows ("creditMemoItemShippingAddress" and
		// "creditMemoShippingAddress") are "RECORD" with "-289". The partner, sales team, ship
		// group and promotion rows for credit memos, listed between them, stay "internal".
		list.add(new String[]{"VIEW", "title", "creditMemoBillingAddress", "other:isinternal", "true",
				"other:customfieldtype", "RECORD", "other:recordtype", "-289", "description",
				"The creditMemoBillingAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false",
				"other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "creditMemoItemShippingAddress", "other:isinternal", "true",
				"other:customfieldtype", "RECORD", "other:recordtype", "-289", "description",
				"The creditMemoItemShippingAddress table.", "other:isInsertable", "false", "other:isUpdateable",
				"false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "creditMemoPartner", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The creditMemoPartner table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "creditMemoSalesTeam", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The creditMemoSalesTeam table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "creditMemoShipGroup", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The creditMemoShipGroup table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "creditMemoShippingAddress", "other:isinternal", "true",
				"other:customfieldtype", "RECORD", "other:recordtype", "-289", "description",
				"The creditMemoShippingAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false",
				"other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "creditMemoTranPromotion", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The creditMemoTranPromotion table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "CrmTemplateType", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The CrmTemplateType table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "CurrencyRateType", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The CurrencyRateType table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "currencyrate", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The currencyrate table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "CurrencySymbolPlacement", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The CurrencySymbolPlacement table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "currencysymbol", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The currencysymbol table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "currency", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The currency table.", "other:isInsertable", "false", "other:isUpdateable",
				"false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "customerAddressbookEntityAddress", "other:isinternal", "true",
				"other:customfieldtype", "RECORD", "other:recordtype", "-289", "description",
				"The customerAddressbookEntityAddress table.", "other:isInsertable", "false", "other:isUpdateable",
				"false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "customerAddressbook", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The customerAddressbook table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "customerBulkMerge", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The customerBulkMerge table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "customerCampaigns", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The customerCampaigns table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "customercategory", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The customercategory table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "customerCompanyContact", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The customerCompanyContact table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "customerContactRole", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The customerContactRole table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "customerCurrencyBalance", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The customerCurrencyBalance table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "customerdeposit", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The customerdeposit table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "customerEftAcct", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The customerEftAcct table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "CustomerGroupPricing", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The CustomerGroupPricing table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "customerItemPricing", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The customerItemPricing table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "customermessage", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The customermessage table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "CustomerPartner", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The CustomerPartner table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		// "customerpaymentauthorization" comes before "customerpayment" because the longer name of
		// a shared prefix is added first. Both titles are lower case and distinct.
		list.add(new String[]{"VIEW", "title", "customerpaymentauthorization", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The customerpaymentauthorization table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "customerpayment", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The customerpayment table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		// Among the "customer…" rows, only this payee address and
		// "customerAddressbookEntityAddress" are "RECORD". Both use the shared "-289" value.
		list.add(new String[]{"VIEW", "title", "customerRefundPayeeAddress", "other:isinternal", "true",
				"other:customfieldtype", "RECORD", "other:recordtype", "-289", "description",
				"The customerRefundPayeeAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false",
				"other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "customerrefund", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The customerrefund table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "customerSalesTeam", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The customerSalesTeam table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "CustomerSegmentCustomer", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The CustomerSegmentCustomer table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "customerstatus", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The customerstatus table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "customerSubscriptionMessageHistory", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The customerSubscriptionMessageHistory table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "customerSubscriptions", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The customerSubscriptions table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "customersubsidiaryrelationship", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The customersubsidiaryrelationship table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		// Like "contact" and "employee", this row is "ENTITY". The related rows that start with
		// "customer" are all either "internal" or, for the address views, "RECORD". Changing the
		// type here does not change the type of those related rows.
		list.add(new String[]{"VIEW", "title", "customer", "other:isinternal", "true", "other:customfieldtype",
				"ENTITY", "description", "The customer table.", "other:isInsertable", "false", "other:isUpdateable",
				"false", "other:isDeletable", "false"});
		// "CustomField2" is added before "CustomField", following the same rule that the longer
		// name of a pair comes first. These are two separate titles; the trailing digit is part of
		// the name and not a version marker read by this code.
		list.add(new String[]{"VIEW", "title", "CustomField2", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The CustomField2 table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "CustomField", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The CustomField table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "customInstallmentPercent", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The customInstallmentPercent table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "customlist", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The customlist table.", "other:isInsertable", "false", "other:isUpdateable",
				"false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "customPluginTypesAction", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The customPluginTypesAction table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "customPluginTypesBundleInstallation", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The customPluginTypesBundleInstallation table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "customPluginTypesMapReduce", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The customPluginTypesMapReduce table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "customPluginTypesPortlet", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The customPluginTypesPortlet table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "customPluginTypesRestlet", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The customPluginTypesRestlet table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "customPluginTypesScheduled", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The customPluginTypesScheduled table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "customPluginTypesSuitelet", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The customPluginTypesSuitelet table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "customPluginTypesUserEvent", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The customPluginTypesUserEvent table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "custompurchase", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The custompurchase table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "customrecordtype", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The customrecordtype table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "customsale", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The customsale table.", "other:isInsertable", "false", "other:isUpdateable",
				"false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "customsegment", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The customsegment table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "CustomTransactionType", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The CustomTransactionType table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "DayOfWeek", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The DayOfWeek table.", "other:isInsertable", "false", "other:isUpdateable",
				"false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "deletedrecord", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The deletedrecord table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "demandsourcetype", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The demandsourcetype table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "departmentSubsidiaryMap", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The departmentSubsidiaryMap table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		// This "RECORD" row uses "-102", a value no other row here uses.
		// "departmentSubsidiaryMap", just above it, is "internal", so a view and its mapping table
		// can have different types.
		list.add(new String[]{"VIEW", "title", "department", "other:isinternal", "true", "other:customfieldtype",
				"RECORD", "other:recordtype", "-102", "description", "The department table.", "other:isInsertable",
				"false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "deploymentsAction", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The deploymentsAction table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "deploymentsBundleInstallation", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The deploymentsBundleInstallation table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "deploymentsClient", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The deploymentsClient table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "deploymentsMapReduce", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The deploymentsMapReduce table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "deploymentsMassUpdate", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The deploymentsMassUpdate table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "deploymentsPortlet", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The deploymentsPortlet table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "deploymentsRestlet", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The deploymentsRestlet table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "deploymentsScheduled", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The deploymentsScheduled table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "deploymentsScript", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The deploymentsScript table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "deploymentsSuitelet", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The deploymentsSuitelet table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "deploymentsUserEvent", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The deploymentsUserEvent table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "depositapplication", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The depositapplication table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "deposit", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The deposit table.", "other:isInsertable", "false", "other:isUpdateable",
				"false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "descriptionItemSubsidiaryMap", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The descriptionItemSubsidiaryMap table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "descriptionItemTranslation", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The descriptionItemTranslation table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "descriptionitem", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The descriptionitem table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "discountItemSubsidiaryMap", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The discountItemSubsidiaryMap table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "discountItemTranslation", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The discountItemTranslation table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "discountitem", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The discountitem table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		// This row uses "-325" and "distributionNetwork" uses "-326". They are the only two record
		// types in this method that differ by exactly one.
		// "distributionNetworkDistributionCategory", which combines both names, is "internal" with
		// no record type.
		list.add(new String[]{"VIEW", "title", "distributionCategory", "other:isinternal", "true",
				"other:customfieldtype", "RECORD", "other:recordtype", "-325", "description",
				"The distributionCategory table.", "other:isInsertable", "false", "other:isUpdateable", "false",
				"other:isDeletable", "false"});
		// The description value sits on its own line only because of its length. The pair is still
		// "description" followed by its text, and the element count stays at 15.
		list.add(new String[]{"VIEW", "title", "distributionNetworkDistributionCategory", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description",
				"The distributionNetworkDistributionCategory table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "distributionnetworksubsidiary", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The distributionnetworksubsidiary table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		// "distributionNetwork" is the second of the two distribution record types.
		// "distributionnetworksubsidiary", just above it, is written in lower case and is
		// "internal". Its title differs in case from this one, and that difference is kept as
		// written.
		list.add(new String[]{"VIEW", "title", "distributionNetwork", "other:isinternal", "true",
				"other:customfieldtype", "RECORD", "other:recordtype", "-326", "description",
				"The distributionNetwork table.", "other:isInsertable", "false", "other:isUpdateable", "false",
				"other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "downloadItemCorrelateditem", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The downloadItemCorrelateditem table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "downloadItemItemAccountingBookDetail", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The downloadItemItemAccountingBookDetail table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "downloadItemItemQuantityPricingDiscount", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description",
				"The downloadItemItemQuantityPricingDiscount table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "downloadItemItemQuantityPricingLevel", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The downloadItemItemQuantityPricingLevel table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "downloadItemPresentationItem", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The downloadItemPresentationItem table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "downloadItemPrice", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The downloadItemPrice table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "downloadItemQuantity", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The downloadItemQuantity table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "downloadItemSiteCategory", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The downloadItemSiteCategory table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "downloadItemSubsidiaryMap", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The downloadItemSubsidiaryMap table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "downloadItemTranslation", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The downloadItemTranslation table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "downloaditem", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The downloaditem table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		// This row has the same read-only, internal layout as the table rows. Nothing in the row
		// marks it as different from them.
		list.add(new String[]{"VIEW", "title", "dual", "other:isinternal", "true", "other:customfieldtype", "internal",
				"description", "The dual table.", "other:isInsertable", "false", "other:isUpdateable", "false",
				"other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "EffectivityBasedOnType", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The EffectivityBasedOnType table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "EmailPreferenceType", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The EmailPreferenceType table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "emailtemplate", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The emailtemplate table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "employeeAccruedTime", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The employeeAccruedTime table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		// The employee address book follows the company, contact and customer ones. The
		// "…EntityAddress" row is "RECORD" with "-289", and the matching "employeeAddressbook" row
		// is "internal".
		list.add(new String[]{"VIEW", "title", "employeeAddressbookEntityAddress", "other:isinternal", "true",
				"other:customfieldtype", "RECORD", "other:recordtype", "-289", "description",
				"The employeeAddressbookEntityAddress table.", "other:isInsertable", "false", "other:isUpdateable",
				"false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "employeeAddressbook", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The employeeAddressbook table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "employeeBulkMerge", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The employeeBulkMerge table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "employeeCampaigns", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The employeeCampaigns table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "employeechangerequesttype", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The employeechangerequesttype table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "employeechangerequest", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The employeechangerequest table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "employeeCompanyContribution", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The employeeCompanyContribution table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "employeeDeduction", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The employeeDeduction table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "employeeEarning", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The employeeEarning table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "employeeEmergencyContact", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The employeeEmergencyContact table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "employeeEmpPerms", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The employeeEmpPerms table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "EmployeeExpenseReportCurrencies", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The EmployeeExpenseReportCurrencies table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "employeeexpensesourcetype", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The employeeexpensesourcetype table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "EmployeeFilingStatus", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The EmployeeFilingStatus table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "employeeHCMPosition", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The employeeHCMPosition table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "employeeHrEducation", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The employeeHrEducation table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "employeeListPresItemPresCategory", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The employeeListPresItemPresCategory table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "employeeListSiteCategoryTagSubstitution", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description",
				"The employeeListSiteCategoryTagSubstitution table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		// This is the longest title in the method. It wraps only because of the line width. The
		// row is still a plain "internal" row of 15 elements.
		list.add(new String[]{"VIEW", "title", "employeeListSiteCategoryTranslationEmployeeList", "other:isinternal",
				"true", "other:customfieldtype", "internal", "description",
				"The employeeListSiteCategoryTranslationEmployeeList table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "employeerolesforsearch", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The employeerolesforsearch table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "employeeroles", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The employeeroles table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "employeestatuscategory", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The employeestatuscategory table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "employeestatus", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The employeestatus table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "employeeSubscriptionMessageHistory", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The employeeSubscriptionMessageHistory table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "employeeSubscriptions", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The employeeSubscriptions table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "EmployeeSubsidiaryRelationship", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The EmployeeSubsidiaryRelationship table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "employeeTaxOptions", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The employeeTaxOptions table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "employeetypecategory", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The employeetypecategory table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "employeetype", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The employeetype table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		// This is the third and last "ENTITY" row, after "contact" and "customer". Every other
		// "employee…" row above it is "internal".
		list.add(new String[]{"VIEW", "title", "employee", "other:isinternal", "true", "other:customfieldtype",
				"ENTITY", "description", "The employee table.", "other:isInsertable", "false", "other:isUpdateable",
				"false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "employmentcategory", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The employmentcategory table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "entityaccountmapping", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The entityaccountmapping table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "entityAddressbook", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The entityAddressbook table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		// "EntityAddress" uses the same "-289" as every per-record address view. For example,
		// "customerAddressbookEntityAddress" and "estimateBillingAddress" carry the same record
		// type as this row.
		list.add(new String[]{"VIEW", "title", "EntityAddress", "other:isinternal", "true", "other:customfieldtype",
				"RECORD", "other:recordtype", "-289", "description", "The EntityAddress table.", "other:isInsertable",
				"false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "entityBulkMerge", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The entityBulkMerge table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "entityGroupBulkMerge", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The entityGroupBulkMerge table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "entityGroupCampaigns", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The entityGroupCampaigns table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "entityGroupMember", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The entityGroupMember table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "entityGroupType", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The entityGroupType table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "entitygroup", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The entitygroup table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "entityListType", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The entityListType table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "entityRate", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The entityRate table.", "other:isInsertable", "false", "other:isUpdateable",
				"false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "EntityStage", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The EntityStage table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "EntityStatus", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The EntityStatus table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "EntitySubsidiaryRelationship", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The EntitySubsidiaryRelationship table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		// The title is "entity", but the type is "internal", not "ENTITY". The type is set on each
		// row on its own and is not inferred from the name. The related "EntityAddress" row is
		// "RECORD".
		list.add(new String[]{"VIEW", "title", "entity", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The entity table.", "other:isInsertable", "false", "other:isUpdateable",
				"false", "other:isDeletable", "false"});
		// The estimate address rows ("estimateBillingAddress", "estimateItemShippingAddress",
		// "estimateShippingAddress") follow the same pattern as the credit memo ones. They are
		// "RECORD" with "-289", while "estimate" itself and its partner, sales team, ship group
		// and promotion rows are "internal".
		list.add(new String[]{"VIEW", "title", "estimateBillingAddress", "other:isinternal", "true",
				"other:customfieldtype", "RECORD", "other:recordtype", "-289", "description",
				"The estimateBillingAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false",
				"other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "estimateItemShippingAddress", "other:isinternal", "true",
				"other:customfieldtype", "RECORD", "other:recordtype", "-289", "description",
				"The estimateItemShippingAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false",
				"other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "estimatePartner", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The estimatePartner table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "estimateSalesTeam", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The estimateSalesTeam table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "estimateShipGroup", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The estimateShipGroup table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "estimateShippingAddress", "other:isinternal", "true",
				"other:customfieldtype", "RECORD", "other:recordtype", "-289", "description",
				"The estimateShippingAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false",
				"other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "estimateTranPromotion", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The estimateTranPromotion table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "estimate", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The estimate table.", "other:isInsertable", "false", "other:isUpdateable",
				"false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "EventDowim", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The EventDowim table.", "other:isInsertable", "false", "other:isUpdateable",
				"false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "EventFrequency", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The EventFrequency table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "EventPriority", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The EventPriority table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "EventType", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The EventType table.", "other:isInsertable", "false", "other:isUpdateable",
				"false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "excludeLocationRegionItem", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The excludeLocationRegionItem table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "executionContext", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The executionContext table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "expenseamortizationevent", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The expenseamortizationevent table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "ExpenseCategoryRate", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The ExpenseCategoryRate table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "ExpenseCategoryTranslation", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The ExpenseCategoryTranslation table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		// This "RECORD" row uses "-126". The "ExpenseCategory…" rate and translation rows above
		// it, and the expense item rows after it, are all "internal".
		list.add(new String[]{"VIEW", "title", "expensecategory", "other:isinternal", "true", "other:customfieldtype",
				"RECORD", "other:recordtype", "-126", "description", "The expensecategory table.", "other:isInsertable",
				"false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "expenseItemSubsidiaryMap", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The expenseItemSubsidiaryMap table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "expenseItemTranslation", "other:isinternal", "true",
				"other:customfieldtype", "internal", "description", "The expenseItemTranslation table.",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
		list.add(new String[]{"VIEW", "title", "expenseMachine", "other:isinternal", "true", "other:customfieldtype",
				"internal", "description", "The expenseMachine table.", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false"});
	}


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

    /**
     * Key that marks a view as internal. In this file it is only ever paired with IS_INERNAL_TRUE.
     * The case of each key is part of the key: this one is all lowercase, while the permission
     * keys below use camel case. A lookup using String.equals with different case will not match.
     */
    private static final String IS_INERNAL = "other:isinternal";
    /**
     * The string "true", not a Boolean, for the same reason: rows hold only strings.
     */
    private static final String IS_INERNAL_TRUE = "true";
    /**
     * Key for the description text. Unlike the flag keys, it has no "other:" prefix. The "title"
     * key has no constant at all and is written inline as a literal in each row, so changing
     * either key's text means changing every row that uses it.
     */
    private static final String DESC = "description";
    /**
     * Key for the custom-field type. Its value is always one of the three constants below. A row
     * with RECORD also carries a RECORD_TYPE pair, while rows with internal or ENTITY carry none.
     */
    private static final String CUSTOMFIELDTYPE = "other:customfieldtype";
    /**
     * Key for the record type. It appears only in rows whose custom-field type is RECORD, where it
     * sits directly after that pair. Its value is a negative number written as a string, such as
     * "-289", so it is stored as text and never parsed here. Several rows carry the same value,
     * and each row repeats it as its own literal.
     */
    private static final String RECORD_TYPE = "other:recordtype";
    /**
     * Value for views with no further type. It is lowercase, unlike ENTITY and RECORD, and the
     * exact case is what gets stored in each row.
     */
    private static final String CUSTOMFIELDTYPE_INERNAL = "internal";
    /**
     * Uppercase value. Only the othername row uses it, and like internal it carries no record-type
     * pair.
     */
    private static final String CUSTOMFIELDTYPE_ENTITY = "ENTITY";
    /**
     * Uppercase value. Every row that uses it is followed by a RECORD_TYPE pair holding the record
     * type as a string.
     */
    private static final String CUSTOMFIELDTYPE_RECORD = "RECORD";
    /**
     * Permission key paired with FALSE in every row, so none of the views listed here is marked
     * insertable. Its camel case differs from the lowercase internal key and must be kept exactly.
     */
    private static final String IS_INSERTABLE = "other:isInsertable";
    /**
     * Permission key paired with FALSE in every row, so none of the views listed here is marked
     * updateable.
     */
    private static final String IS_UPDATETABLE = "other:isUpdateable";
    /**
     * The string "false", not Boolean.FALSE. The rows are String arrays, so every value, flags
     * included, must be a String. This one value is shared by all three permission keys.
     */
    private static final String FALSE = "false";
    /**
     * Permission key paired with FALSE in every row, so none of the views listed here is marked
     * deletable. The three permission pairs always come last in a row, in the order insertable,
     * updateable, deletable.
     */
    private static final String IS_DELETABLE = "other:isDeletable";

    /**
     * Appends one String[] per view to tmpViews, in the order the rows are written here, after
     * whatever the list already holds. It never clears, sorts or checks for duplicate titles, so a
     * second call on the same list adds every row again. The list must accept add: a null list
     * throws NullPointerException at the first add, and a list that does not support add, such as
     * one from List.of, throws UnsupportedOperationException there too, so in both cases nothing
     * is added. If an add fails partway through, the rows added before it stay in the list.
     */
    private static void addTableViews(List<String[]> tmpViews) {
        //*Table landedcost
        tmpViews.add(new String[]{"VIEW", "title", "landedcost",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The landedcost table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table lead
        tmpViews.add(new String[]{"VIEW", "title", "lead",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The lead table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table librariesAction
        tmpViews.add(new String[]{"VIEW", "title", "librariesAction",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The librariesAction table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table librariesAdvancedRevRec
        tmpViews.add(new String[]{"VIEW", "title", "librariesAdvancedRevRec",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The librariesAdvancedRevRec table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table librariesBundleInstallation
        tmpViews.add(new String[]{"VIEW", "title", "librariesBundleInstallation",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The librariesBundleInstallation table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table librariesClient
        tmpViews.add(new String[]{"VIEW", "title", "librariesClient",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The librariesClient table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table librariesConsolRateAdjustor
        tmpViews.add(new String[]{"VIEW", "title", "librariesConsolRateAdjustor",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The librariesConsolRateAdjustor table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table librariesCustomGlLines
        tmpViews.add(new String[]{"VIEW", "title", "librariesCustomGlLines",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The librariesCustomGlLines table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table librariesEmailCapture
        tmpViews.add(new String[]{"VIEW", "title", "librariesEmailCapture",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The librariesEmailCapture table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table librariesMassUpdate
        tmpViews.add(new String[]{"VIEW", "title", "librariesMassUpdate",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The librariesMassUpdate table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table librariesPaymentGateway
        tmpViews.add(new String[]{"VIEW", "title", "librariesPaymentGateway",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The librariesPaymentGateway table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table librariesPlugInTypeImpl
        tmpViews.add(new String[]{"VIEW", "title", "librariesPlugInTypeImpl",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The librariesPlugInTypeImpl table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table librariesPlugInType
        tmpViews.add(new String[]{"VIEW", "title", "librariesPlugInType",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The librariesPlugInType table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table librariesPortlet
        tmpViews.add(new String[]{"VIEW", "title", "librariesPortlet",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The librariesPortlet table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table librariesPromotions
        tmpViews.add(new String[]{"VIEW", "title", "librariesPromotions",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The librariesPromotions table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table librariesRestlet
        tmpViews.add(new String[]{"VIEW", "title", "librariesRestlet",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The librariesRestlet table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table librariesScheduled
        tmpViews.add(new String[]{"VIEW", "title", "librariesScheduled",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The librariesScheduled table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table librariesShippingPartners
        tmpViews.add(new String[]{"VIEW", "title", "librariesShippingPartners",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The librariesShippingPartners table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table librariesSuitelet
        tmpViews.add(new String[]{"VIEW", "title", "librariesSuitelet",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The librariesSuitelet table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table librariesTaxCalculation
        tmpViews.add(new String[]{"VIEW", "title", "librariesTaxCalculation",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The librariesTaxCalculation table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table librariesTestPlugin
        tmpViews.add(new String[]{"VIEW", "title", "librariesTestPlugin",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The librariesTestPlugin table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table librariesUserEvent
        tmpViews.add(new String[]{"VIEW", "title", "librariesUserEvent",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The librariesUserEvent table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table librariesWebApp
        tmpViews.add(new String[]{"VIEW", "title", "librariesWebApp",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The librariesWebApp table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table limittype
        tmpViews.add(new String[]{"VIEW", "title", "limittype",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The limittype table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table LinkedTrackingNumberMap
        tmpViews.add(new String[]{"VIEW", "title", "LinkedTrackingNumberMap",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The LinkedTrackingNumberMap table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table LocalizedTemplate
        tmpViews.add(new String[]{"VIEW", "title", "LocalizedTemplate",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The LocalizedTemplate table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table locAssignConfBackorderRulesItem
        tmpViews.add(new String[]{"VIEW", "title", "locAssignConfBackorderRulesItem",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The locAssignConfBackorderRulesItem table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table LocationMainAddress
        tmpViews.add(new String[]{"VIEW", "title", "LocationMainAddress",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_RECORD,
                RECORD_TYPE, "-289",
                DESC, "The LocationMainAddress table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table LocationReturnAddress
        tmpViews.add(new String[]{"VIEW", "title", "LocationReturnAddress",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_RECORD,
                RECORD_TYPE, "-289",
                DESC, "The LocationReturnAddress table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table locationSubsidiaryMap
        tmpViews.add(new String[]{"VIEW", "title", "locationSubsidiaryMap",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The locationSubsidiaryMap table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table LocationType
        tmpViews.add(new String[]{"VIEW", "title", "LocationType",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The LocationType table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table location
        tmpViews.add(new String[]{"VIEW", "title", "location",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_RECORD,
                RECORD_TYPE, "-103",
                DESC, "The location table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table LoginAudit
        tmpViews.add(new String[]{"VIEW", "title", "LoginAudit",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The LoginAudit table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table lotnumberedassemblyitem
        tmpViews.add(new String[]{"VIEW", "title", "lotnumberedassemblyitem",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The lotnumberedassemblyitem table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table lotnumberedinventoryitem
        tmpViews.add(new String[]{"VIEW", "title", "lotnumberedinventoryitem",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The lotnumberedinventoryitem table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table MailTemplate
        tmpViews.add(new String[]{"VIEW", "title", "MailTemplate",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The MailTemplate table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table manufacturingComponent
        tmpViews.add(new String[]{"VIEW", "title", "manufacturingComponent",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The manufacturingComponent table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table ManufacturingCostTemplateCostDetail
        tmpViews.add(new String[]{"VIEW", "title", "ManufacturingCostTemplateCostDetail",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The ManufacturingCostTemplateCostDetail table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table manufacturingcosttemplate
        tmpViews.add(new String[]{"VIEW", "title", "manufacturingcosttemplate",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_RECORD,
                RECORD_TYPE, "-294",
                DESC, "The manufacturingcosttemplate table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table ManufacturingOperationTaskCostDetail
        tmpViews.add(new String[]{"VIEW", "title", "ManufacturingOperationTaskCostDetail",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The ManufacturingOperationTaskCostDetail table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table manufacturingOperationTaskPredecessor
        tmpViews.add(new String[]{"VIEW", "title", "manufacturingOperationTaskPredecessor",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The manufacturingOperationTaskPredecessor table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table manufacturingoperationtask
        tmpViews.add(new String[]{"VIEW", "title", "manufacturingoperationtask",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The manufacturingoperationtask table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table ManufacturingRoutingComponent
        tmpViews.add(new String[]{"VIEW", "title", "ManufacturingRoutingComponent",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The ManufacturingRoutingComponent table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table ManufacturingRoutingLocationMap
        tmpViews.add(new String[]{"VIEW", "title", "ManufacturingRoutingLocationMap",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The ManufacturingRoutingLocationMap table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table ManufacturingRoutingRoutingStep
        tmpViews.add(new String[]{"VIEW", "title", "ManufacturingRoutingRoutingStep",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The ManufacturingRoutingRoutingStep table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table manufacturingrouting
        tmpViews.add(new String[]{"VIEW", "title", "manufacturingrouting",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_RECORD,
                RECORD_TYPE, "-288",
                DESC, "The manufacturingrouting table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table manufacturingTransaction
        tmpViews.add(new String[]{"VIEW", "title", "manufacturingTransaction",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The manufacturingTransaction table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table mapreducescript
        tmpViews.add(new String[]{"VIEW", "title", "mapreducescript",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The mapreducescript table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table markupItemSubsidiaryMap
        tmpViews.add(new String[]{"VIEW", "title", "markupItemSubsidiaryMap",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The markupItemSubsidiaryMap table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table markupItemTranslation
        tmpViews.add(new String[]{"VIEW", "title", "markupItemTranslation",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The markupItemTranslation table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table markupitem
        tmpViews.add(new String[]{"VIEW", "title", "markupitem",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The markupitem table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table massupdatescript
        tmpViews.add(new String[]{"VIEW", "title", "massupdatescript",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The massupdatescript table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table MediaItemFolder
        tmpViews.add(new String[]{"VIEW", "title", "MediaItemFolder",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The MediaItemFolder table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table MediaType
        tmpViews.add(new String[]{"VIEW", "title", "MediaType",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The MediaType table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table MemDocCustomRecurrence
        tmpViews.add(new String[]{"VIEW", "title", "MemDocCustomRecurrence",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The MemDocCustomRecurrence table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table MemDocTransactionTemplateAccountingLine
        tmpViews.add(new String[]{"VIEW", "title", "MemDocTransactionTemplateAccountingLine",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The MemDocTransactionTemplateAccountingLine table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table memDocTransactionTemplateLine
        tmpViews.add(new String[]{"VIEW", "title", "memDocTransactionTemplateLine",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The memDocTransactionTemplateLine table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table memDocTransactionTemplatePartner
        tmpViews.add(new String[]{"VIEW", "title", "memDocTransactionTemplatePartner",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The memDocTransactionTemplatePartner table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table memDocTransactionTemplateSalesTeam
        tmpViews.add(new String[]{"VIEW", "title", "memDocTransactionTemplateSalesTeam",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The memDocTransactionTemplateSalesTeam table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table memDocTransactionTemplateTranPromotion
        tmpViews.add(new String[]{"VIEW", "title", "memDocTransactionTemplateTranPromotion",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The memDocTransactionTemplateTranPromotion table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table memDocTransactionTemplate
        tmpViews.add(new String[]{"VIEW", "title", "memDocTransactionTemplate",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The memDocTransactionTemplate table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table memdoc
        tmpViews.add(new String[]{"VIEW", "title", "memdoc",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The memdoc table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table merchandisehierarchylevel
        tmpViews.add(new String[]{"VIEW", "title", "merchandisehierarchylevel",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The merchandisehierarchylevel table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table merchandisehierarchynode
        tmpViews.add(new String[]{"VIEW", "title", "merchandisehierarchynode",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The merchandisehierarchynode table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table merchandisehierarchyversion
        tmpViews.add(new String[]{"VIEW", "title", "merchandisehierarchyversion",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The merchandisehierarchyversion table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table MessageFile
        tmpViews.add(new String[]{"VIEW", "title", "MessageFile",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The MessageFile table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table MessageType
        tmpViews.add(new String[]{"VIEW", "title", "MessageType",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The MessageType table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table message
        tmpViews.add(new String[]{"VIEW", "title", "message",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The message table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table methods
        tmpViews.add(new String[]{"VIEW", "title", "methods",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The methods table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table mfgplannedtime
        tmpViews.add(new String[]{"VIEW", "title", "mfgplannedtime",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The mfgplannedtime table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table MfgProjectAddressbookEntityAddress
        tmpViews.add(new String[]{"VIEW", "title", "MfgProjectAddressbookEntityAddress",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_RECORD,
                RECORD_TYPE, "-289",
                DESC, "The MfgProjectAddressbookEntityAddress table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table MfgProjectAddressbook
        tmpViews.add(new String[]{"VIEW", "title", "MfgProjectAddressbook",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The MfgProjectAddressbook table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table MfgProjectBulkMerge
        tmpViews.add(new String[]{"VIEW", "title", "MfgProjectBulkMerge",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The MfgProjectBulkMerge table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table MfgProjectCompanyContact
        tmpViews.add(new String[]{"VIEW", "title", "MfgProjectCompanyContact",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The MfgProjectCompanyContact table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table MfgProjectJobResourcesJobResourceJobResourceMap
        tmpViews.add(new String[]{"VIEW", "title", "MfgProjectJobResourcesJobResourceJobResourceMap",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The MfgProjectJobResourcesJobResourceJobResourceMap table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table MfgProjectJobResources
        tmpViews.add(new String[]{"VIEW", "title", "MfgProjectJobResources",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The MfgProjectJobResources table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table mitPurpose
        tmpViews.add(new String[]{"VIEW", "title", "mitPurpose",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The mitPurpose table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table MonthsOfYear
        tmpViews.add(new String[]{"VIEW", "title", "MonthsOfYear",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The MonthsOfYear table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table msesubsidiary
        tmpViews.add(new String[]{"VIEW", "title", "msesubsidiary",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The msesubsidiary table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table NegativeNumberFormat
        tmpViews.add(new String[]{"VIEW", "title", "NegativeNumberFormat",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The NegativeNumberFormat table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table NextTransactionLineLink
        tmpViews.add(new String[]{"VIEW", "title", "NextTransactionLineLink",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The NextTransactionLineLink table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table NextTransactionLink
        tmpViews.add(new String[]{"VIEW", "title", "NextTransactionLink",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The NextTransactionLink table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nexus
        tmpViews.add(new String[]{"VIEW", "title", "nexus",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_RECORD,
                RECORD_TYPE, "-400",
                DESC, "The nexus table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventoryItemCorrelateditem
        tmpViews.add(new String[]{"VIEW", "title", "nonInventoryItemCorrelateditem",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventoryItemCorrelateditem table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventoryItemItemAccountingBookDetail
        tmpViews.add(new String[]{"VIEW", "title", "nonInventoryItemItemAccountingBookDetail",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventoryItemItemAccountingBookDetail table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventoryItemItemQuantityPricingDiscount
        tmpViews.add(new String[]{"VIEW", "title", "nonInventoryItemItemQuantityPricingDiscount",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventoryItemItemQuantityPricingDiscount table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventoryItemItemQuantityPricingLevel
        tmpViews.add(new String[]{"VIEW", "title", "nonInventoryItemItemQuantityPricingLevel",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventoryItemItemQuantityPricingLevel table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventoryItemItemVendor
        tmpViews.add(new String[]{"VIEW", "title", "nonInventoryItemItemVendor",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventoryItemItemVendor table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventoryItemPresentationItem
        tmpViews.add(new String[]{"VIEW", "title", "nonInventoryItemPresentationItem",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventoryItemPresentationItem table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventoryItemPrice
        tmpViews.add(new String[]{"VIEW", "title", "nonInventoryItemPrice",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventoryItemPrice table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventoryItemQuantity
        tmpViews.add(new String[]{"VIEW", "title", "nonInventoryItemQuantity",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventoryItemQuantity table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventoryItemSiteCategory
        tmpViews.add(new String[]{"VIEW", "title", "nonInventoryItemSiteCategory",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventoryItemSiteCategory table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventoryItemSubsidiaryMap
        tmpViews.add(new String[]{"VIEW", "title", "nonInventoryItemSubsidiaryMap",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventoryItemSubsidiaryMap table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventoryItemTranslation
        tmpViews.add(new String[]{"VIEW", "title", "nonInventoryItemTranslation",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventoryItemTranslation table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table noninventoryitem
        tmpViews.add(new String[]{"VIEW", "title", "noninventoryitem",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The noninventoryitem table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventoryPurchaseItemItemAccountingBookDetail
        tmpViews.add(new String[]{"VIEW", "title", "nonInventoryPurchaseItemItemAccountingBookDetail",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventoryPurchaseItemItemAccountingBookDetail table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventoryPurchaseItemItemVendor
        tmpViews.add(new String[]{"VIEW", "title", "nonInventoryPurchaseItemItemVendor",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventoryPurchaseItemItemVendor table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventoryPurchaseItemSubsidiaryMap
        tmpViews.add(new String[]{"VIEW", "title", "nonInventoryPurchaseItemSubsidiaryMap",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventoryPurchaseItemSubsidiaryMap table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventoryPurchaseItemTranslation
        tmpViews.add(new String[]{"VIEW", "title", "nonInventoryPurchaseItemTranslation",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventoryPurchaseItemTranslation table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventoryResaleItemCorrelateditem
        tmpViews.add(new String[]{"VIEW", "title", "nonInventoryResaleItemCorrelateditem",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventoryResaleItemCorrelateditem table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventoryResaleItemItemAccountingBookDetail
        tmpViews.add(new String[]{"VIEW", "title", "nonInventoryResaleItemItemAccountingBookDetail",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventoryResaleItemItemAccountingBookDetail table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventoryResaleItemItemQuantityPricingDiscount
        tmpViews.add(new String[]{"VIEW", "title", "nonInventoryResaleItemItemQuantityPricingDiscount",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventoryResaleItemItemQuantityPricingDiscount table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventoryResaleItemItemQuantityPricingLevel
        tmpViews.add(new String[]{"VIEW", "title", "nonInventoryResaleItemItemQuantityPricingLevel",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventoryResaleItemItemQuantityPricingLevel table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventoryResaleItemItemVendor
        tmpViews.add(new String[]{"VIEW", "title", "nonInventoryResaleItemItemVendor",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventoryResaleItemItemVendor table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventoryResaleItemPresentationItem
        tmpViews.add(new String[]{"VIEW", "title", "nonInventoryResaleItemPresentationItem",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventoryResaleItemPresentationItem table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventoryResaleItemPrice
        tmpViews.add(new String[]{"VIEW", "title", "nonInventoryResaleItemPrice",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventoryResaleItemPrice table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventoryResaleItemQuantity
        tmpViews.add(new String[]{"VIEW", "title", "nonInventoryResaleItemQuantity",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventoryResaleItemQuantity table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventoryResaleItemSiteCategory
        tmpViews.add(new String[]{"VIEW", "title", "nonInventoryResaleItemSiteCategory",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventoryResaleItemSiteCategory table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventoryResaleItemSubsidiaryMap
        tmpViews.add(new String[]{"VIEW", "title", "nonInventoryResaleItemSubsidiaryMap",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventoryResaleItemSubsidiaryMap table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventoryResaleItemTranslation
        tmpViews.add(new String[]{"VIEW", "title", "nonInventoryResaleItemTranslation",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventoryResaleItemTranslation table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventorySaleItemCorrelateditem
        tmpViews.add(new String[]{"VIEW", "title", "nonInventorySaleItemCorrelateditem",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventorySaleItemCorrelateditem table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventorySaleItemItemAccountingBookDetail
        tmpViews.add(new String[]{"VIEW", "title", "nonInventorySaleItemItemAccountingBookDetail",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventorySaleItemItemAccountingBookDetail table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventorySaleItemItemQuantityPricingDiscount
        tmpViews.add(new String[]{"VIEW", "title", "nonInventorySaleItemItemQuantityPricingDiscount",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventorySaleItemItemQuantityPricingDiscount table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventorySaleItemItemQuantityPricingLevel
        tmpViews.add(new String[]{"VIEW", "title", "nonInventorySaleItemItemQuantityPricingLevel",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventorySaleItemItemQuantityPricingLevel table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventorySaleItemPresentationItem
        tmpViews.add(new String[]{"VIEW", "title", "nonInventorySaleItemPresentationItem",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventorySaleItemPresentationItem table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventorySaleItemPrice
        tmpViews.add(new String[]{"VIEW", "title", "nonInventorySaleItemPrice",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventorySaleItemPrice table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventorySaleItemQuantity
        tmpViews.add(new String[]{"VIEW", "title", "nonInventorySaleItemQuantity",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventorySaleItemQuantity table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventorySaleItemSiteCategory
        tmpViews.add(new String[]{"VIEW", "title", "nonInventorySaleItemSiteCategory",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventorySaleItemSiteCategory table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventorySaleItemSubsidiaryMap
        tmpViews.add(new String[]{"VIEW", "title", "nonInventorySaleItemSubsidiaryMap",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventorySaleItemSubsidiaryMap table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table nonInventorySaleItemTranslation
        tmpViews.add(new String[]{"VIEW", "title", "nonInventorySaleItemTranslation",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The nonInventorySaleItemTranslation table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table NoteDirectionType
        tmpViews.add(new String[]{"VIEW", "title", "NoteDirectionType",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The NoteDirectionType table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table notetype
        tmpViews.add(new String[]{"VIEW", "title", "notetype",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The notetype table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table note
        tmpViews.add(new String[]{"VIEW", "title", "note",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_RECORD,
                RECORD_TYPE, "-303",
                DESC, "The note table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table NumberFormat
        tmpViews.add(new String[]{"VIEW", "title", "NumberFormat",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The NumberFormat table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table NumberingSequenceSubsidMap
        tmpViews.add(new String[]{"VIEW", "title", "NumberingSequenceSubsidMap",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The NumberingSequenceSubsidMap table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table OAuthToken
        tmpViews.add(new String[]{"VIEW", "title", "OAuthToken",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The OAuthToken table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table onlinecaseform
        tmpViews.add(new String[]{"VIEW", "title", "onlinecaseform",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The onlinecaseform table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table onlineFormTemplate
        tmpViews.add(new String[]{"VIEW", "title", "onlineFormTemplate",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The onlineFormTemplate table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table onlineLeadFormEvent
        tmpViews.add(new String[]{"VIEW", "title", "onlineLeadFormEvent",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The onlineLeadFormEvent table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table onlineLeadFormField
        tmpViews.add(new String[]{"VIEW", "title", "onlineLeadFormField",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The onlineLeadFormField table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table onlineleadform
        tmpViews.add(new String[]{"VIEW", "title", "onlineleadform",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The onlineleadform table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table opportunityBillingAddress
        tmpViews.add(new String[]{"VIEW", "title", "opportunityBillingAddress",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_RECORD,
                RECORD_TYPE, "-289",
                DESC, "The opportunityBillingAddress table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table OpportunityCompetitor
        tmpViews.add(new String[]{"VIEW", "title", "OpportunityCompetitor",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The OpportunityCompetitor table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table opportunityPartner
        tmpViews.add(new String[]{"VIEW", "title", "opportunityPartner",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The opportunityPartner table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table opportunitySalesTeam
        tmpViews.add(new String[]{"VIEW", "title", "opportunitySalesTeam",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The opportunitySalesTeam table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table opportunityShippingAddress
        tmpViews.add(new String[]{"VIEW", "title", "opportunityShippingAddress",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_RECORD,
                RECORD_TYPE, "-289",
                DESC, "The opportunityShippingAddress table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table opportunity
        tmpViews.add(new String[]{"VIEW", "title", "opportunity",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The opportunity table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table orderFrequencyType
        tmpViews.add(new String[]{"VIEW", "title", "orderFrequencyType",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The orderFrequencyType table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table orderreservation
        tmpViews.add(new String[]{"VIEW", "title", "orderreservation",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The orderreservation table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table orderschedule
        tmpViews.add(new String[]{"VIEW", "title", "orderschedule",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The orderschedule table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table ordertype
        tmpViews.add(new String[]{"VIEW", "title", "ordertype",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The ordertype table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table originatinglead
        tmpViews.add(new String[]{"VIEW", "title", "originatinglead",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The originatinglead table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherChargeItemItemAccountingBookDetail
        tmpViews.add(new String[]{"VIEW", "title", "otherChargeItemItemAccountingBookDetail",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherChargeItemItemAccountingBookDetail table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherChargeItemItemQuantityPricingDiscount
        tmpViews.add(new String[]{"VIEW", "title", "otherChargeItemItemQuantityPricingDiscount",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherChargeItemItemQuantityPricingDiscount table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherChargeItemItemQuantityPricingLevel
        tmpViews.add(new String[]{"VIEW", "title", "otherChargeItemItemQuantityPricingLevel",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherChargeItemItemQuantityPricingLevel table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherChargeItemItemVendor
        tmpViews.add(new String[]{"VIEW", "title", "otherChargeItemItemVendor",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherChargeItemItemVendor table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherChargeItemPrice
        tmpViews.add(new String[]{"VIEW", "title", "otherChargeItemPrice",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherChargeItemPrice table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherChargeItemQuantity
        tmpViews.add(new String[]{"VIEW", "title", "otherChargeItemQuantity",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherChargeItemQuantity table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherChargeItemSubsidiaryMap
        tmpViews.add(new String[]{"VIEW", "title", "otherChargeItemSubsidiaryMap",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherChargeItemSubsidiaryMap table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherChargeItemTranslation
        tmpViews.add(new String[]{"VIEW", "title", "otherChargeItemTranslation",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherChargeItemTranslation table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherchargeitem
        tmpViews.add(new String[]{"VIEW", "title", "otherchargeitem",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherchargeitem table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherChargePurchaseItemItemAccountingBookDetail
        tmpViews.add(new String[]{"VIEW", "title", "otherChargePurchaseItemItemAccountingBookDetail",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherChargePurchaseItemItemAccountingBookDetail table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherChargePurchaseItemItemVendor
        tmpViews.add(new String[]{"VIEW", "title", "otherChargePurchaseItemItemVendor",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherChargePurchaseItemItemVendor table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherChargePurchaseItemSubsidiaryMap
        tmpViews.add(new String[]{"VIEW", "title", "otherChargePurchaseItemSubsidiaryMap",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherChargePurchaseItemSubsidiaryMap table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherChargePurchaseItemTranslation
        tmpViews.add(new String[]{"VIEW", "title", "otherChargePurchaseItemTranslation",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherChargePurchaseItemTranslation table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherChargeResaleItemItemAccountingBookDetail
        tmpViews.add(new String[]{"VIEW", "title", "otherChargeResaleItemItemAccountingBookDetail",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherChargeResaleItemItemAccountingBookDetail table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherChargeResaleItemItemQuantityPricingDiscount
        tmpViews.add(new String[]{"VIEW", "title", "otherChargeResaleItemItemQuantityPricingDiscount",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherChargeResaleItemItemQuantityPricingDiscount table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherChargeResaleItemItemQuantityPricingLevel
        tmpViews.add(new String[]{"VIEW", "title", "otherChargeResaleItemItemQuantityPricingLevel",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherChargeResaleItemItemQuantityPricingLevel table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherChargeResaleItemItemVendor
        tmpViews.add(new String[]{"VIEW", "title", "otherChargeResaleItemItemVendor",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherChargeResaleItemItemVendor table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherChargeResaleItemPrice
        tmpViews.add(new String[]{"VIEW", "title", "otherChargeResaleItemPrice",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherChargeResaleItemPrice table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherChargeResaleItemQuantity
        tmpViews.add(new String[]{"VIEW", "title", "otherChargeResaleItemQuantity",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherChargeResaleItemQuantity table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherChargeResaleItemSubsidiaryMap
        tmpViews.add(new String[]{"VIEW", "title", "otherChargeResaleItemSubsidiaryMap",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherChargeResaleItemSubsidiaryMap table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherChargeResaleItemTranslation
        tmpViews.add(new String[]{"VIEW", "title", "otherChargeResaleItemTranslation",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherChargeResaleItemTranslation table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherChargeSaleItemItemAccountingBookDetail
        tmpViews.add(new String[]{"VIEW", "title", "otherChargeSaleItemItemAccountingBookDetail",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherChargeSaleItemItemAccountingBookDetail table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherChargeSaleItemItemQuantityPricingDiscount
        tmpViews.add(new String[]{"VIEW", "title", "otherChargeSaleItemItemQuantityPricingDiscount",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherChargeSaleItemItemQuantityPricingDiscount table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherChargeSaleItemItemQuantityPricingLevel
        tmpViews.add(new String[]{"VIEW", "title", "otherChargeSaleItemItemQuantityPricingLevel",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherChargeSaleItemItemQuantityPricingLevel table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherChargeSaleItemPrice
        tmpViews.add(new String[]{"VIEW", "title", "otherChargeSaleItemPrice",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherChargeSaleItemPrice table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherChargeSaleItemQuantity
        tmpViews.add(new String[]{"VIEW", "title", "otherChargeSaleItemQuantity",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherChargeSaleItemQuantity table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherChargeSaleItemSubsidiaryMap
        tmpViews.add(new String[]{"VIEW", "title", "otherChargeSaleItemSubsidiaryMap",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherChargeSaleItemSubsidiaryMap table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherChargeSaleItemTranslation
        tmpViews.add(new String[]{"VIEW", "title", "otherChargeSaleItemTranslation",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherChargeSaleItemTranslation table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherNameAddressbookEntityAddress
        tmpViews.add(new String[]{"VIEW", "title", "otherNameAddressbookEntityAddress",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_RECORD,
                RECORD_TYPE, "-289",
                DESC, "The otherNameAddressbookEntityAddress table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherNameAddressbook
        tmpViews.add(new String[]{"VIEW", "title", "otherNameAddressbook",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherNameAddressbook table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherNameBulkMerge
        tmpViews.add(new String[]{"VIEW", "title", "otherNameBulkMerge",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherNameBulkMerge table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherNameCampaigns
        tmpViews.add(new String[]{"VIEW", "title", "otherNameCampaigns",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherNameCampaigns table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table othernamecategory
        tmpViews.add(new String[]{"VIEW", "title", "othernamecategory",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The othernamecategory table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherNameCompanyContact
        tmpViews.add(new String[]{"VIEW", "title", "otherNameCompanyContact",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherNameCompanyContact table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherNameSubscriptionMessageHistory
        tmpViews.add(new String[]{"VIEW", "title", "otherNameSubscriptionMessageHistory",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherNameSubscriptionMessageHistory table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table otherNameSubscriptions
        tmpViews.add(new String[]{"VIEW", "title", "otherNameSubscriptions",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The otherNameSubscriptions table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table OtherNameSubsidiaryRelationship
        tmpViews.add(new String[]{"VIEW", "title", "OtherNameSubsidiaryRelationship",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The OtherNameSubsidiaryRelationship table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table othername
        tmpViews.add(new String[]{"VIEW", "title", "othername",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_ENTITY,
                DESC, "The othername table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table outboundRequest
        tmpViews.add(new String[]{"VIEW", "title", "outboundRequest",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The outboundRequest table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table overallQuantityPricingType
        tmpViews.add(new String[]{"VIEW", "title", "overallQuantityPricingType",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The overallQuantityPricingType table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table overheadType
        tmpViews.add(new String[]{"VIEW", "title", "overheadType",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The overheadType table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table parametersAction
        tmpViews.add(new String[]{"VIEW", "title", "parametersAction",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The parametersAction table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table parametersBundleInstallation
        tmpViews.add(new String[]{"VIEW", "title", "parametersBundleInstallation",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The parametersBundleInstallation table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table parametersClient
        tmpViews.add(new String[]{"VIEW", "title", "parametersClient",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The parametersClient table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table parametersMapReduce
        tmpViews.add(new String[]{"VIEW", "title", "parametersMapReduce",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The parametersMapReduce table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table parametersMassUpdate
        tmpViews.add(new String[]{"VIEW", "title", "parametersMassUpdate",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The parametersMassUpdate table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table parametersPortlet
        tmpViews.add(new String[]{"VIEW", "title", "parametersPortlet",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The parametersPortlet table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table parametersRestlet
        tmpViews.add(new String[]{"VIEW", "title", "parametersRestlet",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The parametersRestlet table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table parametersScheduled
        tmpViews.add(new String[]{"VIEW", "title", "parametersScheduled",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The parametersScheduled table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table parametersScript
        tmpViews.add(new String[]{"VIEW", "title", "parametersScript",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The parametersScript table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table parametersSuitelet
        tmpViews.add(new String[]{"VIEW", "title", "parametersSuitelet",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The parametersSuitelet table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table parametersUserEvent
        tmpViews.add(new String[]{"VIEW", "title", "parametersUserEvent",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The parametersUserEvent table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table PartnerAddressbookEntityAddress
        tmpViews.add(new String[]{"VIEW", "title", "PartnerAddressbookEntityAddress",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_RECORD,
                RECORD_TYPE, "-289",
                DESC, "The PartnerAddressbookEntityAddress table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table PartnerAddressbook
        tmpViews.add(new String[]{"VIEW", "title", "PartnerAddressbook",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The PartnerAddressbook table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table PartnerBulkMerge
        tmpViews.add(new String[]{"VIEW", "title", "PartnerBulkMerge",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The PartnerBulkMerge table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table PartnerCampaigns
        tmpViews.add(new String[]{"VIEW", "title", "PartnerCampaigns",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The PartnerCampaigns table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table partnerCategoryMap
        tmpViews.add(new String[]{"VIEW", "title", "partnerCategoryMap",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The partnerCategoryMap table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
        //*Table partnercategory
        tmpViews.add(new String[]{"VIEW", "title", "partnercategory",
                IS_INERNAL, IS_INERNAL_TRUE,
                CUSTOMFIELDTYPE, CUSTOMFIELDTYPE_INERNAL,
                DESC, "The partnercategory table.",
                IS_INSERTABLE, FALSE,
                IS_UPDATETABLE, FALSE,
                IS_DELETABLE, FALSE,
        });
    }


	/**
	 * Adds one row per view to the end of out, in the order written here, so out's order follows
	 * this listing. The listing is mostly alphabetical by title, but a short name can come after
	 * longer names that start with it (partner after PartnerSystem, paycheck after
	 * paycheckjournal). out must be a non-null list that accepts add. A null list throws
	 * NullPointerException, and a list that does not support add throws
	 * UnsupportedOperationException. Nothing is checked against what out already holds, so calling
	 * this twice on the same list adds every row twice. Each row is a new array, so no two rows
	 * share storage.
	 */
	private static void addViewRows2(List<String[]> out) {
		// Row layout: index 0 is the kind "VIEW", and the rest are key/value pairs, with each key
		// at an odd index and its value just after it. In this plain row the title value is at
		// index 2, isinternal at 4, customfieldtype at 6 and description at 8. The three
		// permission values are at 10, 12 and 14, for a length of 15. Flags are stored as the
		// strings "true" and "false", not booleans. The key at index 1 is always title, so index 2
		// is the one position that holds the view name in every row.
		out.add(new String[] { "VIEW", "title", "PartnerCompanyContact", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The PartnerCompanyContact table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "partnerContactRole", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The partnerContactRole table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "PartnerSubscriptionMessageHistory", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The PartnerSubscriptionMessageHistory table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "PartnerSubscriptions", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The PartnerSubscriptions table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "PartnerSubsidiaryRelationship", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The PartnerSubsidiaryRelationship table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "PartnerSystem", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The PartnerSystem table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		// This view is typed ENTITY rather than internal, so any filter on customfieldtype treats
		// it apart from the internal rows around it.
		out.add(new String[] { "VIEW", "title", "partner", "other:isinternal", "true", "other:customfieldtype", "ENTITY", "description", "The partner table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "paycheckjournal", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The paycheckjournal table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "paycheck", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The paycheck table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "payItemType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The payItemType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "paymentCardBin", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The paymentCardBin table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "paymentCardBrand", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The paymentCardBrand table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "paymentCardPaymentOperationMap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The paymentCardPaymentOperationMap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "paymentCardTokenPaymentOperationMap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The paymentCardTokenPaymentOperationMap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "paymentcardtoken", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The paymentcardtoken table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "paymentcard", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The paymentcard table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "paymentEvent", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The paymentEvent table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "paymentHandlingMode", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The paymentHandlingMode table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "paymentInitiator", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The paymentInitiator table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "paymentInstrumentListPaymentOperationMap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The paymentInstrumentListPaymentOperationMap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "paymentInstrumentPaymentOperationMap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The paymentInstrumentPaymentOperationMap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "paymentInstrumentStateType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The paymentInstrumentStateType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "paymentInstrumentType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The paymentInstrumentType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "paymentinstrument", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The paymentinstrument table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "paymentItemSubsidiaryMap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The paymentItemSubsidiaryMap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "paymentItemTranslation", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The paymentItemTranslation table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "paymentitem", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The paymentitem table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "paymentMethodVisual", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The paymentMethodVisual table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "paymentmethod", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The paymentmethod table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "paymentOperation", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The paymentOperation table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "paymentResultPreview", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The paymentResultPreview table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "paymentStatusReason", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The paymentStatusReason table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "paymentStatus", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The paymentStatus table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "payrollbatch", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The payrollbatch table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "payrollItemEmployeeTaxOptions", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The payrollItemEmployeeTaxOptions table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "payrollitem", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The payrollitem table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "pctcompleteprojectrevenuerule", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The pctcompleteprojectrevenuerule table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "PdfTemplate", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The PdfTemplate table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "periodendjournal", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The periodendjournal table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "permissionLevel", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The permissionLevel table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "PermissionType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The PermissionType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		// Typed EVENT. projecttask and searchCampaign are the other EVENT rows in this listing.
		out.add(new String[] { "VIEW", "title", "phonecall", "other:isinternal", "true", "other:customfieldtype", "EVENT", "description", "The phonecall table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "PickActionInventoryDetail", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The PickActionInventoryDetail table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "pickstrategy", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The pickstrategy table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "picktask", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The picktask table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "plannedorderstatustype", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The plannedorderstatustype table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "plannedorder", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The plannedorder table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "plannedRevenueType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The plannedRevenueType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "plannedStandardCostComponents", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The plannedStandardCostComponents table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		// A RECORD row has an extra other:recordtype pair before description, which makes the
		// array 17 elements long instead of 15. Here description moves to index 10 and the
		// isDeletable value to index 16. Any position past the title is therefore not the same
		// across rows.
		out.add(new String[] { "VIEW", "title", "plannedStandardCost", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-249", "description", "The plannedStandardCost table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "planningitemcategory", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The planningitemcategory table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "planningitemgroup", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The planningitemgroup table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "planningrulegroup", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The planningrulegroup table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "planningview", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The planningview table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "platformExtensionPluginLibrariesAdvancedRevRec", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The platformExtensionPluginLibrariesAdvancedRevRec table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "portlet", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The portlet table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "PostingAccountActivity", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The PostingAccountActivity table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "predictedRiskTrainEvalHistory", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The predictedRiskTrainEvalHistory table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "presentationItemType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The presentationItemType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "PreviousTransactionLineLink", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The PreviousTransactionLineLink table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "PreviousTransactionLink", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The PreviousTransactionLink table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "pricebook", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The pricebook table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "pricelevel", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The pricelevel table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "PriceModelType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The PriceModelType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "priceplan", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The priceplan table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "priceUsingType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The priceUsingType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "pricinggroup", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The pricinggroup table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "pricing", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The pricing table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "ProjectBudgetAmount", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The ProjectBudgetAmount table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "projectexpensetype", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The projectexpensetype table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "projectfinancials", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The projectfinancials table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "projecticchargerequest", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The projecticchargerequest table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "projectrevenueruletype", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The projectrevenueruletype table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "ProjectSubsidiaryRelationship", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The ProjectSubsidiaryRelationship table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "projectTaskAssignee", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The projectTaskAssignee table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "projecttaskassignment", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The projecttaskassignment table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "projectTaskConstraintType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The projectTaskConstraintType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "projectTaskPredecessor", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The projectTaskPredecessor table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		// Another EVENT row, and still read-only like the rest.
		out.add(new String[] { "VIEW", "title", "projecttask", "other:isinternal", "true", "other:customfieldtype", "EVENT", "description", "The projecttask table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "projectTemplateJobResource", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The projectTemplateJobResource table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "ProjectTemplateSubsidiaryRelationship", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The ProjectTemplateSubsidiaryRelationship table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "projecttemplate", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The projecttemplate table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "ProjectTimeApprovalType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The ProjectTimeApprovalType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "promocodediscounttype", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The promocodediscounttype table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "promotionCodeCampaigns", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The promotionCodeCampaigns table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "promotionCodeCouponInstances", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The promotionCodeCouponInstances table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "promotionCodeCurrency", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The promotionCodeCurrency table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "promotionCodeItems", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The promotionCodeItems table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "promotioncodelocationmap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The promotioncodelocationmap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "promotionCodePartnerMap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The promotionCodePartnerMap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "promotionCodeWebsiteMap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The promotionCodeWebsiteMap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		// This RECORD row has its own recordtype value, unlike the shared value used by the
		// address rows.
		out.add(new String[] { "VIEW", "title", "promotioncode", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-121", "description", "The promotioncode table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "prospect", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The prospect table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "publishedSavedSearchPresItemPresCategory", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The publishedSavedSearchPresItemPresCategory table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "publishedSavedSearchSiteCategoryTagSubstitution", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The publishedSavedSearchSiteCategoryTagSubstitution table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "publishedSavedSearchSiteCategoryTranslationPublishedSavedSearch", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The publishedSavedSearchSiteCategoryTranslationPublishedSavedSearch table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "publishedSavedSearch", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The publishedSavedSearch table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "purchasecontract", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The purchasecontract table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		// This recordtype value, "-289", is shared by every billing and shipping address row
		// below. The value alone does not point back to a single view, so the title is still
		// needed to tell these rows apart.
		out.add(new String[] { "VIEW", "title", "purchaseOrderBillingAddress", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The purchaseOrderBillingAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "purchaseOrderExpenseMachine", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The purchaseOrderExpenseMachine table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "purchaseOrderShippingAddress", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The purchaseOrderShippingAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "purchaseOrderTrackingNumberMap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The purchaseOrderTrackingNumberMap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "purchaseRequisitionTrackingNumberMap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The purchaseRequisitionTrackingNumberMap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "purchaserequisition", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The purchaserequisition table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "quantityPricingScheduleLevelEdit", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The quantityPricingScheduleLevelEdit table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "quantityPricingScheduleLevelSpreadsheet", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The quantityPricingScheduleLevelSpreadsheet table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "quantityPricingSchedule", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The quantityPricingSchedule table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "Quota", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The Quota table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "ratableeventpurpose", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The ratableeventpurpose table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "reallocateitem", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The reallocateitem table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "Receivables", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The Receivables table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "receiveinboundshipment", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The receiveinboundshipment table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "RecentRecord", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The RecentRecord table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "redeemedAtTransaction", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The redeemedAtTransaction table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "reforecastMethod", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The reforecastMethod table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "reportingSection", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The reportingSection table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "requestForQuoteItemItemPricingDiscount", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The requestForQuoteItemItemPricingDiscount table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "requestForQuoteItemItemPricing", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The requestForQuoteItemItemPricing table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "resourceAllocationType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The resourceAllocationType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "resourceallocation", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The resourceallocation table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "resourceGroupMembers", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The resourceGroupMembers table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "resourceGroup", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The resourceGroup table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "restlet", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The restlet table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "retirementplancontributiontype", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The retirementplancontributiontype table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "retirementplantype", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The retirementplantype table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "returnAuthorizationBillingAddress", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The returnAuthorizationBillingAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "returnAuthorizationPartner", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The returnAuthorizationPartner table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "returnAuthorizationSalesTeam", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The returnAuthorizationSalesTeam table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "returnAuthorizationShippingAddress", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The returnAuthorizationShippingAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "returnAuthorizationTranPromotion", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The returnAuthorizationTranPromotion table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "returnauthorization", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The returnauthorization table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		// The description starts with a capital letter and the title does not. Because the
		// description is free text, the title is the only field that holds the exact view name.
		out.add(new String[] { "VIEW", "title", "revenueArrangement", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The RevenueArrangement table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		// This billing address row is typed internal and has no recordtype pair, unlike the
		// revenueCommitmentShippingAddress row below it. It therefore keeps the 15-element layout.
		out.add(new String[] { "VIEW", "title", "revenueCommitmentBillingAddress", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The revenueCommitmentBillingAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "revenueCommitmentPartner", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The revenueCommitmentPartner table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		// The reversal address rows use the same RECORD type and recordtype as the plain revenue
		// commitment address rows. Only the title separates them.
		out.add(new String[] { "VIEW", "title", "revenueCommitmentReversalBillingAddress", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The revenueCommitmentReversalBillingAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "revenueCommitmentReversalPartner", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The revenueCommitmentReversalPartner table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "revenueCommitmentReversalSalesTeam", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The revenueCommitmentReversalSalesTeam table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "revenueCommitmentReversalShippingAddress", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The revenueCommitmentReversalShippingAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "revenueCommitmentReversalTrackingNumberMap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The revenueCommitmentReversalTrackingNumberMap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "revenuecommitmentreversal", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The revenuecommitmentreversal table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "revenueCommitmentSalesTeam", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The revenueCommitmentSalesTeam table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "revenueCommitmentShippingAddress", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The revenueCommitmentShippingAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "revenueCommitmentTrackingNumberMap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The revenueCommitmentTrackingNumberMap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "revenuecommitment", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The revenuecommitment table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "revenueContractSalesTeam", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The revenueContractSalesTeam table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "revenueElementSourceType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The revenueElementSourceType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "RevenueElement", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The RevenueElement table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "revenuePlanPlannedRevenue", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The revenuePlanPlannedRevenue table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "revenuePlanSource", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The revenuePlanSource table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "revenuePlanStatus", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The revenuePlanStatus table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "revenuePlanType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The revenuePlanType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "RevenuePlan", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The RevenuePlan table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "revRecAmountSourceType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The revRecAmountSourceType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "revRecChangeImpactType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The revRecChangeImpactType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "revRecDateSourceType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The revRecDateSourceType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "revRecEventPRevRule", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The revRecEventPRevRule table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "revRecEventTranLine", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The revRecEventTranLine table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "revRecRecurrenceType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The revRecRecurrenceType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "revrecschedule", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The revrecschedule table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "revrectemplate", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The revrectemplate table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		// The description's capitalisation (RolePermissions) differs from the title, so matching
		// by view name has to use the title, not the description.
		out.add(new String[] { "VIEW", "title", "rolepermissions", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The RolePermissions table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "rolerestrictions", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The RoleRestrictions table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "role", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The role table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "saleschannel", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The saleschannel table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "salesInvoiced", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The salesInvoiced table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "salesOrderBillingAddress", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The salesOrderBillingAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "salesOrdered", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The salesOrdered table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		// Every row in this listing sets isInsertable, isUpdateable and isDeletable to "false", so
		// each view added here is read-only.
		out.add(new String[] { "VIEW", "title", "salesOrderGiftCertRedemption", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The salesOrderGiftCertRedemption table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "salesOrderItemShippingAddress", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The salesOrderItemShippingAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "salesOrderLinkedTrackingNumberMap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The salesOrderLinkedTrackingNumberMap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "salesOrderPartner", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The salesOrderPartner table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "salesOrderSalesTeam", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The salesOrderSalesTeam table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "salesOrderShipGroup", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The salesOrderShipGroup table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "salesOrderShippingAddress", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The salesOrderShippingAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "salesOrderTranPromotion", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The salesOrderTranPromotion table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "salesorder", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The salesorder table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "salesrole", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The salesrole table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "salestaxitem", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The salestaxitem table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		// The description uses spaced words rather than the title's spelling, so it cannot be
		// turned back into the view name.
		out.add(new String[] { "VIEW", "title", "scheduledscriptinstance", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The Scheduled Script Instance table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "scheduledscript", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The Scheduled Script table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "schedulingMethod", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The schedulingMethod table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "scriptButton", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The scriptButton table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "scriptcustomrecordtype", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The scriptcustomrecordtype table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		// The keys here are in a different order: customfieldtype comes first, so its value is at
		// index 4 and the isinternal value moves to index 6. Code that reads this row by fixed
		// position would swap the two values, so values must be found by key name.
		out.add(new String[] { "VIEW", "title", "scriptdeployment", "other:customfieldtype", "internal", "other:isinternal", "true", "description", "The Script Deployment table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "scriptEventType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The scriptEventType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "scriptExecutionContextMapClient", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The scriptExecutionContextMapClient table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "scriptExecutionContextMapUserEvent", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The scriptExecutionContextMapUserEvent table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "scriptExecutionContextMap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The scriptExecutionContextMap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "scriptFieldType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The scriptFieldType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "scriptLocalizationContextMapClient", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The scriptLocalizationContextMapClient table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "scriptLocalizationContextMap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The scriptLocalizationContextMap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "scriptMethods", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The scriptMethods table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "scriptNoteType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The scriptNoteType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "scriptPortletType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The scriptPortletType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "scriptrecordtype", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The scriptrecordtype table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "scriptStatus", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The scriptStatus table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "scriptType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The scriptType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "scriptVersion", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The scriptVersion table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		out.add(new String[] { "VIEW", "title", "searchCampaignItem", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The searchCampaignItem table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
		// Last row added by this method. searchCampaign is typed EVENT, while searchCampaignItem
		// just above it is typed internal.
		out.add(new String[] { "VIEW", "title", "searchCampaign", "other:isinternal", "true", "other:customfieldtype", "EVENT", "description", "The searchCampaign table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
	}

  // Adds internal view definitions to a list; each is a string array of "VIEW" followed by key/value pairs
  // for title, custom field type, description and insert/update/delete flags.
  private static void addViewsSentEmailToUmdField(List<String[]> defs) {
    // Every call appends to the caller's list. It never clears it, sorts it or checks for a title
    // already present, so calling this twice on the same list leaves each view in it twice. The
    // list must be non-null and must accept add. A null list fails with a NullPointerException on
    // this first add, and a list that rejects add, such as one built by List.of, throws
    // UnsupportedOperationException here before anything is appended. Every array is created new
    // on each call, so two lists filled by separate calls hold separate arrays. Entries land in
    // the list in exactly the order written below, and that is the only ordering this method
    // gives. Each array keeps one shape: "VIEW" at index 0, then keys at odd indexes and their
    // values at the following even indexes, so the length is always odd. All values are strings,
    // including the flags "true" and "false" and the record type numbers.
    defs.add(new String[] { "VIEW", "title", "sentemailrecipient", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The sentemailrecipient table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    // sentEmail comes after sentemailrecipient. Ordinal string order puts "sentEmail" first
    // because 'E' sorts before 'e', and a case-insensitive order puts it first because it is a
    // prefix. So no sort produces this sequence, and sorting the list afterwards would move
    // entries.
    defs.add(new String[] { "VIEW", "title", "sentEmail", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The sentEmail table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serializedassemblyitem", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serializedassemblyitem table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serializedinventoryitem", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serializedinventoryitem table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    // The three service families, serviceItem, serviceResaleItem and serviceSaleItem, repeat
    // mostly the same suffixes. serviceSaleItem has no BillingRate or ItemVendor entry, and
    // servicePurchaseItem adds only four views, so the families do not line up one to one.
    defs.add(new String[] { "VIEW", "title", "serviceItemBillingRate", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceItemBillingRate table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceItemCorrelateditem", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceItemCorrelateditem table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceItemItemAccountingBookDetail", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceItemItemAccountingBookDetail table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceItemItemQuantityPricingDiscount", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceItemItemQuantityPricingDiscount table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceItemItemQuantityPricingLevel", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceItemItemQuantityPricingLevel table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceItemItemVendor", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceItemItemVendor table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceItemPresentationItem", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceItemPresentationItem table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceItemPrice", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceItemPrice table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceItemQuantity", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceItemQuantity table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceItemSiteCategory", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceItemSiteCategory table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceItemSubsidiaryMap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceItemSubsidiaryMap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceItemTaskTemplate", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceItemTaskTemplate table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceItemTranslation", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceItemTranslation table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    // The bare title serviceitem comes after every longer title beginning serviceItem. A shorter
    // base title follows its longer relatives throughout this list.
    defs.add(new String[] { "VIEW", "title", "serviceitem", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceitem table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    // servicePurchaseItem contributes four views, with no entry titled by the bare family name.
    defs.add(new String[] { "VIEW", "title", "servicePurchaseItemItemAccountingBookDetail", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The servicePurchaseItemItemAccountingBookDetail table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "servicePurchaseItemItemVendor", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The servicePurchaseItemItemVendor table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "servicePurchaseItemSubsidiaryMap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The servicePurchaseItemSubsidiaryMap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "servicePurchaseItemTranslation", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The servicePurchaseItemTranslation table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    // The resale family starts here and runs to serviceResaleItemTranslation. Its suffixes match
    // the serviceItem family above it.
    defs.add(new String[] { "VIEW", "title", "serviceResaleItemBillingRate", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceResaleItemBillingRate table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceResaleItemCorrelateditem", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceResaleItemCorrelateditem table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceResaleItemItemAccountingBookDetail", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceResaleItemItemAccountingBookDetail table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceResaleItemItemQuantityPricingDiscount", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceResaleItemItemQuantityPricingDiscount table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceResaleItemItemQuantityPricingLevel", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceResaleItemItemQuantityPricingLevel table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceResaleItemItemVendor", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceResaleItemItemVendor table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceResaleItemPresentationItem", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceResaleItemPresentationItem table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceResaleItemPrice", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceResaleItemPrice table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceResaleItemQuantity", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceResaleItemQuantity table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceResaleItemSiteCategory", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceResaleItemSiteCategory table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceResaleItemSubsidiaryMap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceResaleItemSubsidiaryMap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceResaleItemTaskTemplate", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceResaleItemTaskTemplate table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceResaleItemTranslation", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceResaleItemTranslation table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    // The sale family starts with Correlateditem, since it has no BillingRate entry.
    defs.add(new String[] { "VIEW", "title", "serviceSaleItemCorrelateditem", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceSaleItemCorrelateditem table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceSaleItemItemAccountingBookDetail", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceSaleItemItemAccountingBookDetail table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceSaleItemItemQuantityPricingDiscount", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceSaleItemItemQuantityPricingDiscount table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceSaleItemItemQuantityPricingLevel", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceSaleItemItemQuantityPricingLevel table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceSaleItemPresentationItem", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceSaleItemPresentationItem table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceSaleItemPrice", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceSaleItemPrice table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceSaleItemQuantity", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceSaleItemQuantity table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceSaleItemSiteCategory", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceSaleItemSiteCategory table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceSaleItemSubsidiaryMap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceSaleItemSubsidiaryMap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceSaleItemTaskTemplate", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceSaleItemTaskTemplate table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "serviceSaleItemTranslation", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The serviceSaleItemTranslation table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    // ShipGroup and the ShipItem views begin with a capital, while the base view shipitem below is
    // all lower case. Each title keeps the casing written here.
    defs.add(new String[] { "VIEW", "title", "ShipGroup", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The ShipGroup table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "ShipItemFreeShippingItem", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The ShipItemFreeShippingItem table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "ShipItemHandlingRate", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The ShipItemHandlingRate table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "ShipItemShippingRate", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The ShipItemShippingRate table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "ShipItemTranslation", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The ShipItemTranslation table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    // shipitem follows ShipItemTranslation and is lower case while its relatives start with a
    // capital.
    defs.add(new String[] { "VIEW", "title", "shipitem", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The shipitem table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "ShipmentPackage", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The ShipmentPackage table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "ShipperPackageTypeCode", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The ShipperPackageTypeCode table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "shippingMethodRuleRelation", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The shippingMethodRuleRelation table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "ShippingPackage", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The ShippingPackage table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "ShoppingCartLine", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The ShoppingCartLine table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "shoppingcart", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The shoppingcart table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "siteAudienceCustomer", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The siteAudienceCustomer table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "siteAudienceDepartment", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The siteAudienceDepartment table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "siteAudienceEmployee", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The siteAudienceEmployee table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "siteAudienceGroup", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The siteAudienceGroup table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "siteAudiencePartner", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The siteAudiencePartner table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "siteAudienceRole", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The siteAudienceRole table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "siteAudienceSubsidiary", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The siteAudienceSubsidiary table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "siteAudienceVendor", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The siteAudienceVendor table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    // siteAudience follows all eight audience views that start with its name.
    defs.add(new String[] { "VIEW", "title", "siteAudience", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The siteAudience table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "siteCategoryPresItemPresCategory", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The siteCategoryPresItemPresCategory table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "siteCategoryTagSubstitution", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The siteCategoryTagSubstitution table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "siteCategoryTranslation", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The siteCategoryTranslation table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "siteCategoryType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The siteCategoryType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    // sitecategory is lower case and follows the siteCategory views that start with its name.
    defs.add(new String[] { "VIEW", "title", "sitecategory", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The sitecategory table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "sitetheme", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The sitetheme table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "softDescriptor", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The softDescriptor table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "soldOnTransaction", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The soldOnTransaction table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "solutionSolutionMap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The solutionSolutionMap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "solutiontopicmap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The solutiontopicmap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    // This is the first of three EVENT entries; the others are supportcase and task. EVENT keeps
    // the plain 15-string layout with no record type. Across this list the custom field type takes
    // five values: internal on most entries, plus EVENT, RECORD, COLUMN and BODY. Only RECORD is
    // followed by the extra pair.
    defs.add(new String[] { "VIEW", "title", "solution", "other:isinternal", "true", "other:customfieldtype", "EVENT", "description", "The solution table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "sourceDetails", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The sourceDetails table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "specialAccountType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The specialAccountType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "standardcostdefaulttype", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The standardcostdefaulttype table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "standardCostVersionLocationMap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The standardCostVersionLocationMap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    // This is the first entry whose custom field type is RECORD. Every RECORD entry carries one
    // extra pair, "other:recordtype", placed straight after the type and before the description,
    // so the array grows from 15 strings to 17 and every later key moves two places. In a plain
    // entry the description value sits at index 8 and the delete flag at index 14. Here the
    // description value is at index 10 and the delete flag at index 16. Anything reading these
    // arrays has to walk them as key/value pairs after index 0, not pick values by fixed position.
    // The record type is a negative number held as a string and goes into the list exactly as
    // written.
    defs.add(new String[] { "VIEW", "title", "standardCostVersion", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-248", "description", "The standardCostVersion table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "statisticaljournalentry", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The statisticaljournalentry table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "statisticalScheduleDetail", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The statisticalScheduleDetail table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "statustype", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The statustype table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "stockBehaviorType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The stockBehaviorType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "storepickupfulfillment", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The storepickupfulfillment table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "storeTabPresItem", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The storeTabPresItem table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "storeTabSiteCategoryTranslationStoreTab", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The storeTabSiteCategoryTranslationStoreTab table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "storeTabTagSubstitution", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The storeTabTagSubstitution table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "storeTabType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The storeTabType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    // storeTab follows the storeTab views that start with its name.
    defs.add(new String[] { "VIEW", "title", "storeTab", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The storeTab table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "sublist", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The sublist table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "subscriptionChangeOrderNewLine", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The subscriptionChangeOrderNewLine table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "subscriptionchangeorder", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The subscriptionchangeorder table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "subscriptionLineStatus", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The subscriptionLineStatus table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "subscriptionline", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The subscriptionline table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "subscriptionMessageType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The subscriptionMessageType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "subscriptionPlanSubsidiaryMap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The subscriptionPlanSubsidiaryMap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "subscriptionplan", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The subscriptionplan table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "subscriptionstatus", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The subscriptionstatus table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "subscriptiontermunit", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The subscriptiontermunit table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "subscriptionterm", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The subscriptionterm table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    // subscription follows every subscription view that starts with its name, including
    // subscriptionterm and subscriptiontermunit.
    defs.add(new String[] { "VIEW", "title", "subscription", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The subscription table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    // The record type -289 appears on every entry whose title ends in Address: the three
    // Subsidiary address views here and the transaction and transfer-order address views further
    // down. Titles ending in Addressbook or AddressMapping stay internal and carry no record type.
    // Changing the value on one address view therefore leaves the others still on -289.
    defs.add(new String[] { "VIEW", "title", "SubsidiaryMainAddress", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The SubsidiaryMainAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "SubsidiaryReturnAddress", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The SubsidiaryReturnAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "subsidiarysettings", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The subsidiarysettings table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "SubsidiaryShippingAddress", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The SubsidiaryShippingAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "subsidiaryTaxRegistration", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The subsidiaryTaxRegistration table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    // Titles are not normalised to one case. This one is all capitals while its neighbours use
    // mixed or lower case. Comparing it with String.equals against any other casing, such as
    // "subsidiaryTranslation", does not match. Its description repeats the capitals.
    defs.add(new String[] { "VIEW", "title", "SUBSIDIARYTRANSLATION", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The SUBSIDIARYTRANSLATION table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    // The value -117 appears only on this entry. The three Subsidiary address views above use
    // -289, so the record type does not follow the title prefix. The other subsidiary views here
    // stay internal with no record type: subsidiarysettings, subsidiaryTaxRegistration and
    // SUBSIDIARYTRANSLATION.
    defs.add(new String[] { "VIEW", "title", "subsidiary", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-117", "description", "The subsidiary table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "subtotalItemSubsidiaryMap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The subtotalItemSubsidiaryMap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "subtotalItemTranslation", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The subtotalItemTranslation table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "subtotalitem", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The subtotalitem table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "suitelet", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The suitelet table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "SuiteScriptDetail", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The SuiteScriptDetail table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "supplyChainSnapshotDetails", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The supplyChainSnapshotDetails table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    // The simulation view has a record type different from the snapshot view below it, so the two
    // cannot be told apart by prefix alone.
    defs.add(new String[] { "VIEW", "title", "supplychainsnapshotsimulation", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-901", "description", "The supplychainsnapshotsimulation table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    // This entry and supplychainsnapshotsimulation above each have a record type of their own,
    // -522 and -901, and neither value recurs in this list. supplyChainSnapshotDetails, which
    // shares the prefix, stays internal with no record type.
    defs.add(new String[] { "VIEW", "title", "supplychainsnapshot", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-522", "description", "The supplychainsnapshot table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "supplychangeorderstatus", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The supplychangeorderstatus table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "supplychangeorder", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The supplychangeorder table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "supplyplandefinition", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The supplyplandefinition table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "SupplyReplenishmentType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The SupplyReplenishmentType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "supportCaseEscalateHist", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The supportCaseEscalateHist table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "supportCaseEscalateToMap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The supportCaseEscalateToMap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "supportCaseMediaItemMap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The supportCaseMediaItemMap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "supportCaseSolutionMap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The supportCaseSolutionMap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    // supportcase is EVENT, like solution and task. The supportCase mapping and history views
    // before it stay internal, so EVENT marks only the base title in this family.
    defs.add(new String[] { "VIEW", "title", "supportcase", "other:isinternal", "true", "other:customfieldtype", "EVENT", "description", "The supportcase table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "SystemEmailTemplate", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The SystemEmailTemplate table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    // SystemNote2 and SystemNote further down are separate titles with separate entries. Both are
    // internal and both read-only.
    defs.add(new String[] { "VIEW", "title", "SystemNote2", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The SystemNote2 table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "systemNoteContextType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The systemNoteContextType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "SystemNoteField", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The SystemNoteField table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "SystemNote", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The SystemNote table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "tag", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The tag table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "TaskCompanyMap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The TaskCompanyMap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "TaskContactMap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The TaskContactMap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "TaskEventFile", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The TaskEventFile table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    // task is EVENT. TaskCompanyMap, TaskContactMap and TaskEventFile before it stay internal.
    defs.add(new String[] { "VIEW", "title", "task", "other:isinternal", "true", "other:customfieldtype", "EVENT", "description", "The task table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "taxacct", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The taxacct table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "taxdetail", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The taxdetail table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "taxgroup", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The taxgroup table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "taxItemTaxGroup", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The taxItemTaxGroup table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "taxOverrideMethod", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The taxOverrideMethod table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "taxperiod", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The taxperiod table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    // taxtype is the only tax view here with a record type. taxacct, taxdetail, taxgroup,
    // taxItemTaxGroup, taxOverrideMethod and taxperiod stay internal, so the extra pair appears
    // here and not on the neighbouring tax entries.
    defs.add(new String[] { "VIEW", "title", "taxtype", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-198", "description", "The taxtype table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "Terminationregretted", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The Terminationregretted table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "term", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The term table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "testCell", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The testCell table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "ThreeDSECommerceIndicator", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The ThreeDSECommerceIndicator table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "ThreeDSTranStatusReason", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The ThreeDSTranStatusReason table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "ThreeDSTranStatus", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The ThreeDSTranStatus table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "ThreeDSVersion", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The ThreeDSVersion table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "timebill", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The timebill table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "timeLineApprovalStatus", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The timeLineApprovalStatus table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "TimelineType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The TimelineType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "timeOffAccrualFrequency", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The timeOffAccrualFrequency table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "timeOffAccrualType", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The timeOffAccrualType table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "timeOffRequestDetailsMachine", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The timeOffRequestDetailsMachine table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "timeoffrequest", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The timeoffrequest table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "timesheet", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The timesheet table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "TimeZone", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The TimeZone table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "topicPublish", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The topicPublish table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "topicSolutionMap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The topicSolutionMap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "topic", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The topic table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "TrackingNumberMap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The TrackingNumberMap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "TrackingNumber", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The TrackingNumber table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "tranPromotion", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The tranPromotion table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "TransactionAccountingLineCostComponent", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The TransactionAccountingLineCostComponent table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "TransactionAccountingLine", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The TransactionAccountingLine table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "transactionAddressbook", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The transactionAddressbook table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    // The record type attaches to the address view, not to the mapping beside it.
    // transactionAddressMapping on the next line stays internal with the plain 15-string layout.
    defs.add(new String[] { "VIEW", "title", "transactionAddressMappingAddress", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The transactionAddressMappingAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "transactionAddressMapping", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The transactionAddressMapping table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    // The entity address under the billing address book is RECORD with -289, while
    // transactionBillingAddressbook on the next line stays internal. transactionBillingAddress
    // after it is RECORD with -289 again, so the layout alternates between 17 and 15 strings
    // across these three lines.
    defs.add(new String[] { "VIEW", "title", "transactionBillingAddressbookEntityAddress", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The transactionBillingAddressbookEntityAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "transactionBillingAddressbook", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The transactionBillingAddressbook table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "transactionBillingAddress", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The transactionBillingAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "transactionBilling", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The TransactionBilling table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "transactionCompetitor", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The transactionCompetitor table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "transactionhistory", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The transactionhistory table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    // Same split as the header-level mapping: the LineAddress view is RECORD with -289, while
    // transactionLineAddressMapping below stays internal.
    defs.add(new String[] { "VIEW", "title", "transactionLineAddressMappingLineAddress", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The transactionLineAddressMappingLineAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "transactionLineAddressMapping", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The transactionLineAddressMapping table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    // COLUMN appears as the custom field type only on this entry. It keeps the 15-string layout
    // with no record type pair, so only RECORD changes the array length.
    defs.add(new String[] { "VIEW", "title", "transactionLine", "other:isinternal", "true", "other:customfieldtype", "COLUMN", "description", "The transactionLine table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "TransactionNumberingAuditLog", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The TransactionNumberingAuditLog table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "transactionPartner", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The transactionPartner table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    // The payee, return and shipping address book families repeat the billing pattern: the
    // EntityAddress view is RECORD with -289 and the Addressbook view is internal.
    defs.add(new String[] { "VIEW", "title", "transactionPayeeAddressbookEntityAddress", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The transactionPayeeAddressbookEntityAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "transactionPayeeAddressbook", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The transactionPayeeAddressbook table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "transactionReturnAddressbookEntityAddress", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The transactionReturnAddressbookEntityAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "transactionReturnAddressbook", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The transactionReturnAddressbook table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "transactionSalesTeam", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The transactionSalesTeam table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "TransactionShipment", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The TransactionShipment table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "transactionShippingAddressbookEntityAddress", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The transactionShippingAddressbookEntityAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "transactionShippingAddressbook", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The transactionShippingAddressbook table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    // transactionShippingAddress is RECORD with -289. transactionStatus, which follows, is
    // internal again.
    defs.add(new String[] { "VIEW", "title", "transactionShippingAddress", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The transactionShippingAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "transactionStatus", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The TransactionStatus table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    // BODY appears as the custom field type only on this entry, and like COLUMN it adds no record
    // type pair. The bare title transaction comes after the longer titles that start with it, up
    // to transactionStatus, the same placement used for serviceitem, shipitem, siteAudience,
    // sitecategory, storeTab and subscription.
    defs.add(new String[] { "VIEW", "title", "transaction", "other:isinternal", "true", "other:customfieldtype", "BODY", "description", "The transaction table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "transferOrderLinkedTrackingNumberMap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The transferOrderLinkedTrackingNumberMap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    // The transfer-order shipping address shares -289 with the transaction address views. The
    // tracking number maps on either side of it stay internal.
    defs.add(new String[] { "VIEW", "title", "transferOrderShippingAddress", "other:isinternal", "true", "other:customfieldtype", "RECORD", "other:recordtype", "-289", "description", "The transferOrderShippingAddress table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "transferOrderTrackingNumberMap", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The transferOrderTrackingNumberMap table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    defs.add(new String[] { "VIEW", "title", "transferorder", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The transferorder table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
    // umdfield is the last entry, closing the range that runs from sentemailrecipient. Like every
    // entry above, it is marked internal and has insert, update and delete all set to "false".
    defs.add(new String[] { "VIEW", "title", "umdfield", "other:isinternal", "true", "other:customfieldtype", "internal", "description", "The umdfield table.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
  }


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


    // Adds the definitions of the read-only NetSuite views to the given list.
    private static void addViewDefinitions4(List<String[]> rows) {

        // Rows are appended after whatever the list already holds, in the order written here.
        // Nothing is cleared or checked for duplicates, so a second call adds every view again. A
        // null list fails with NullPointerException on the first add.
        rows.add(new String[]{"VIEW", "title", "BudgetExchangeRate", "description", "Retrieves the budget expense rate from NetSuite.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
rows.add(new String[]{"VIEW", "title", "CustomFields", "description", "Returns information about the custom fields in NetSuite. CustomFields may be retrieved by CustomFieldType, or by a combination of CustomFieldType and InternalId. If no CustomFieldType is specified, all custom fields will be returned.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
rows.add(new String[]{"VIEW", "title", "CustomRecords", "description", "Returns information about the custom records in NetSuite.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
rows.add(new String[]{"VIEW", "title", "CustomSegments", "description", "Returns information about the custom segments in NetSuite.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
rows.add(new String[]{"VIEW", "title", "CustomTransactions", "description", "Returns information about the custom fields in NetSuite. CustomFields may be retrieved by CustomFieldType, or by a combination of CustomFieldType and InternalId. If no CustomFieldType is specified, all custom fields will be returned.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
rows.add(new String[]{"VIEW", "title", "EnumerationValues", "description", "Retrieves enumeration values for a given table. Will only return values if the TableName is specified. Only available for native tables within NetSuite and not Custom tables.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
rows.add(new String[]{"VIEW", "title", "MyRoles", "description", "Returns the roles available for the authenticated user. This may include information for additional accounts the user is authorized to access.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
rows.add(new String[]{"VIEW", "title", "PostingTransactionSummary", "description", "Retrieves a posting transaction summary from NetSuite. This is the reporting mechanism available from NetSuite. All record reference columns may be used in filter using either either the = or IN operator. Other operator types are not available. For NetSuite OneWorld customers, ConvertToSubsidiary may also be specified as the subsidiary all response values should be converted to.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
rows.add(new String[]{"VIEW", "title", "SavedSearches", "description", "Returns the saved searches in NetSuite. A SearchType must be specified in order to retrieve saved searches.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
rows.add(new String[]{"VIEW", "title", "SavedSearchRawXML", "description", "Returns the raw XML from a saved search.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});
rows.add(new String[]{"VIEW", "title", "Transactions", "description", "A view for transactions on NetSuite. The transactions view is designed to provide a simple listing of commonly available values for transactions. Many fields may be null depending on the specific transaction type retrieved. It is recommended to use individual transaction tables such as JournalEntry, PurchaseOrder, or Invoice for more granular details.", "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"});

    }

    /**
     * Returns the SuiteQL views, one row each, in the order the pieces above list them.
     */
    public static List<String[]> getInternalViews() {
        List<String[]> rows = new ArrayList<>();
        addViewDefinitions(rows);
        addViewRows(rows);
        addExpenseThroughLandedCostViews(rows);
        addTableViews(rows);
        addViewRows2(rows);
        addViewsSentEmailToUmdField(rows);
        addViewTableDefinitions(rows);
        return rows;
    }

    /**
     * Returns the SuiteTalk special views.
     */
    public static List<String[]> getSuiteTalkViews() {
        List<String[]> rows = new ArrayList<>();
        addViewDefinitions4(rows);
        return rows;
    }
}
