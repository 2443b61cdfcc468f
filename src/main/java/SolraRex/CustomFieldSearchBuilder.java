package SolraRex;

import java.util.Vector;

/**
 * Custom search field search builder, filtered by the customfieldtype,
 * internalid and scriptid parameters.
 */
public class CustomFieldSearchBuilder extends BaseCustomizer implements
   CustomizationSource,
   ColumnListener {
   
   
   /**
    * Return the base type name.
    * @return an empty string.
    */
   @Override
   public String getSearchType() {
      return "";
   }
   

   /**
    * Finds the customfieldtype, internalid, and scriptid values
    * either from the search parameters or by querying NetSuite data.
    * @param context the execution context for a SuiteCloud search.
    * @throws RequestException in case of error.
    */
   @Override
   public void shouldUseSession(ConnectorRequest context) 
         throws OperationException {
      
      prepare(context);
      
      String customfieldtype = 
            SearchParamsFactory
            .findValue((Expression)query.getWhere().getCondition(), 
                  "customfieldtype");
      
      String internalid = 
            SearchParamsFactory
            .findValue((Expression)query.getWhere().getCondition(), 
                  "internalid");
      
      Expression[] itids =
            findInClauseValues(
               query.getWhere().getCondition(), "internalid");
      
      String scriptid = 
            SearchParamsFactory
            .findValue((Expression)query.getWhere().getCondition(), 
                  "scriptid");
      
      Expression[] ssids =
            findInClauseValues(
               query.getWhere().getCondition(), "scriptid");
      
      /* Options for custom field criteria. */
      Vector types = new Vector();
      // A lookup is needed unless a type and some internalid filter are both given. Without them
      // the matching records are fetched first for every known type, or only for the given type.
      if (customfieldtype == null || (
            internalid == null && itids == null)) {
         
         String[] customTypes = new String [] { "crmCustomField", 
               "entityCustomField", "itemCustomField", 
               "itemNumberCustomField",
               "itemOptionCustomField", "otherCustomField", 
               "transactionBodyCustomField",
               "transactionColumnCustomField"};
         if (customfieldtype != null) {
            customTypes = new String [] { customfieldtype };
         }
         
         /* Clear the filters that are rebuilt from the found records. */
         params.remove("basereftype");
         params.remove("type");
         params.remove("internalid");
         params.remove("scriptid");
         
         
         Vector records = new Vector();
         for (String cfType : customTypes) {
            
            params.set("customizationtype", cfType);
            params.set("includeinactives", "false");
            
            // execute() fills the rows vector through addRecord, so it is cleared before each call
            // to keep each type's results apart.
            rows.clear();
            execute(
               new GetCustomizationBasicInformationOperation(),
               context, params, this);
            
            /* Collect the records into a common list. */
            collectRecords(records, rows, 
                  cfType);
         }
         
         /* Add one CustomizationRef filter per record. */
         for (int i = 0; i < records.size(); ++i) {
            
            SearchResult record = (SearchResult) records.elementAt(i);
            // Each record adds one more set of values to these filters, and buildNullFieldList
            // sends all of them in one call.
            params.set("basereftype#", "CustomizationRef");
            params.set("type#", record.get("customFieldType"));
            params.set("internalid#", 
               record.get("customizationref_internalid"));
            params.set("scriptid#", 
                  record.get("customizationref_scriptid"));
            // The types vector stays in step with the filter order, so row j of the detail result
            // gets types[j].
            types.add(record.get("customFieldType"));
            
            /* Fetch the details and clear the filters every 1000 records. */
            if ((i + 1) % 1000 == 0) {
               // types is never cleared between batches, so it keeps all earlier entries while the
               // rows of each batch are indexed from 0.
               buildNullFieldList(types);
               params.remove("basereftype");
               params.remove("type");
               params.remove("internalid");
               params.remove("scriptid");
            }
         }
         
         // Sends any partial batch that is left; nothing is sent when the record count is an exact
         // multiple of 1000.
         if (params.count("basereftype") > 0) {
            buildNullFieldList(types);
         }
      } else {
         
         /* If the internalid filter is not set. */
         int max = 1;
         if (internalid == null &&
               itids == null) {
            params.set("internalid", 
                  "");
         } else if (internalid != null) {
            params.set("internalid", 
                  internalid);
         } else {
            // max counts every IN-list entry, including ones skipped because they are not string
            // literals.
            max = 0;
            for (int i = 0; i < itids.length; ++i) {
               max++;
               if (itids[i] instanceof SqlValue
                     && ((SqlValue) itids[i]).getValue()
                        .getString((String) null) != null) {
                  params.add("internalid", 
                        ((SqlValue) itids[i]).getValue()
                        .getString((String) null));
               }
            }
         }
         
         /* If the scriptid is null. */
         if ((scriptid == null) &&
            ((ssids == null))) {
            params.set("scriptid", 
                  "");
         } else if (scriptid != null) {
            params.set("scriptid", 
                  scriptid);
         } else {
            for (int i = 0; i < ssids.length; ++i) {
               if (ssids[i] instanceof SqlValue
                     && ((SqlValue) ssids[i]).getValue()
                        .getString((String) null) != null) {
                  params.add("scriptid", 
                        ((SqlValue) ssids[i]).getValue()
                        .getString((String) null));
               }
            }
         }
         
         // At least one filter set is always added, even when the IN list is empty.
         if (max == 0) {
            max = 1;
         }
         
         /* Add one CustomizationRef filter per internalid. */
         for (int i = 0; i < max; ++i) {
            params.add("basereftype", "CustomizationRef");
            params.add("type", customfieldtype);
            types.add(customfieldtype);
         }
         
         /* Fetch the field details for the collected filters. */
         buildNullFieldList(types);
      }
   }
   
   
   
   /**
    * Fetch the custom field details and add one row per result.
    * @param types the custom field type of each filter.
    * @throws RequestException if there is an error.
    */
   private void buildNullFieldList(Vector<String> types) 
         throws OperationException {
      
         // Asks for these sublists so the aggregate columns below can be filled.
         params.set("listnames",
            "deptAccessList,itemsList,roleaccesslist,subAccessList," 
            + "translationsList");
         
         rows.clear();
         execute(new GetListOperation(), 
               context, params, 
               this);
         
         for (int j = 0; j < rows.size(); ++j) {
            
            SearchResult rec = (SearchResult) rows.elementAt(j);
            context.setValue("Internalid", rec.get("searchrow_internalid"));
            context.setValue("Scriptid", rec.get("scriptid"));
            context.setValue("Label", rec.get("Label"));
            context.setValue("Description", rec.get("description"));
            context.setValue("Help", rec.get("Help"));
            
            // A result longer than the types vector gets a null CustomFieldType.
            Object o = (j < types.size() ? 
                  types.elementAt(j) : null);
            context.setValue("CustomFieldType", o);
            
            context.setValue("AccessLevel", rec.get("AccessLevel"));
            context.setValue("CheckSpelling", rec.get("CheckSpelling"));
            context.setValue("DefaultChecked", rec.get("DefaultChecked"));
            context.setValue("DefaultSelection_InternalId", 
                  rec.get("DefaultSelection_InternalId"));
            context.setValue("DefaultSelection_Name", 
                  rec.get("DefaultSelection_Name"));
            context.setValue("DefaultValue", rec.get("DefaultValue"));
            context.setValue("DisplayType", rec.get("DisplayType"));
            context.setValue("DynamicDefault", rec.get("DynamicDefault"));
            context.setValue("FieldType", rec.get("FieldType"));
            context.setValue("GlobalSearch", rec.get("GlobalSearch"));
            context.setValue("IsFormula", rec.get("IsFormula"));
            context.setValue("IsMandatory", rec.get("IsMandatory"));
            context.setValue("IsParent", rec.get("IsParent"));
            context.setValue("ItemSubType", rec.get("ItemSubType"));
            context.setValue("MaxLength", rec.get("MaxLength"));
            context.setValue("MaxValue", rec.get("MaxValue"));
            context.setValue("MinValue", rec.get("MinValue"));
            context.setValue("Owner_Name", rec.get("Owner_Name"));
            context.setValue("Owner_InternalId", rec.get("Owner_InternalId"));
            context.setValue("SelectRecordType_InternalId", 
                  rec.get("SelectRecordType_InternalId"));
            context.setValue("SelectRecordType_Name", 
                  rec.get("SelectRecordType_Name"));
            context.setValue("StoreValue", rec.get("StoreValue"));
            context.setValue("ShowInList", rec.get("ShowInList"));
            context.setValue("Subtab_Name", rec.get("Subtab_Name"));
            context.setValue("Subtab_InternalId", rec.get("Subtab_InternalId"));
            context.setValue("RecType_InternalId", rec.get("RecType_InternalId"));
            context.setValue("RecType_Name", rec.get("RecType_Name"));
            context.setValue("AvailableExternally", 
                  rec.get("AvailableExternally"));
            context.setValue("AppliesToContact", 
                  rec.get("AppliesToContact"));
            context.setValue("AppliesToTask", 
                  rec.get("AppliesToTask"));
            context.setValue("AppliesToMfgProjectTask", 
                  rec.get("AppliesToMfgProjectTask"));
            context.setValue("AppliesToProjectTask", 
                  rec.get("AppliesToProjectTask"));
            context.setValue("AppliesToPhoneCall", 
                  rec.get("AppliesToPhoneCall"));
            context.setValue("AppliesToEvent", 
                  rec.get("AppliesToEvent"));
            context.setValue("AppliesToCase", 
                  rec.get("AppliesToCase"));
            context.setValue("AppliesToCampaign", 
                  rec.get("AppliesToCampaign"));
            context.setValue("AppliesPerKeyword", 
                  rec.get("AppliesPerKeyword"));
            context.setValue("AppliesToSolution", 
                  rec.get("AppliesToSolution"));
            context.setValue("AppliesToAllItems", 
                  rec.get("AppliesToAllItems"));
            context.setValue("AppliesToSerialized", 
                  rec.get("AppliesToSerialized"));
            context.setValue("AppliesToStatement", 
                  rec.get("AppliesToStatement"));
            context.setValue("AppliesToLots", 
                  rec.get("AppliesToLots"));
            context.setValue("AppliesToGiftCerts", 
                  rec.get("AppliesToGiftCerts"));
            context.setValue("AppliesToInventory", 
                  rec.get("AppliesToInventory"));
            context.setValue("AppliesToService", 
                  rec.get("AppliesToService"));
            context.setValue("AppliesToOtherCharge", 
                  rec.get("AppliesToOtherCharge"));
            context.setValue("AppliesToGroup", 
                  rec.get("AppliesToGroup"));
            context.setValue("AppliesToKit", 
                  rec.get("AppliesToKit"));
            context.setValue("AppliesToItemAssembly", 
                  rec.get("AppliesToItemAssembly"));
            context.setValue("AppliesToCustomer", 
                  rec.get("AppliesToCustomer"));
            context.setValue("AppliesToProject", 
                  rec.get("AppliesToProject"));
            context.setValue("AppliesToVendor", 
                  rec.get("AppliesToVendor"));
            context.setValue("AppliesToEmployee", 
                  rec.get("AppliesToEmployee"));
            context.setValue("AppliesToOtherName", 
                  rec.get("AppliesToOtherName"));
            context.setValue("AppliesToPartner", 
                  rec.get("AppliesToPartner"));
            context.setValue("AppliesToWebSite", 
                  rec.get("AppliesToWebSite"));
            context.setValue("AppliesToPriceList", 
                  rec.get("AppliesToPriceList"));
            context.setValue("AppliesToIssue", 
                  rec.get("AppliesToIssue"));
            context.setValue("BodyPurchase", 
                  rec.get("BodyPurchase"));
            context.setValue("BodySale", 
                  rec.get("BodySale"));
            context.setValue("BodyOpportunity", 
                  rec.get("BodyOpportunity"));
            context.setValue("BodyJournal", 
                  rec.get("BodyJournal"));
            context.setValue("BodyExpenseReport", 
                  rec.get("BodyExpenseReport"));
            context.setValue("BodyStore", 
                  rec.get("BodyStore"));
            context.setValue("BodyTransferOrder", 
                  rec.get("BodyTransferOrder"));
            context.setValue("BodyItemReceipt", 
                  rec.get("BodyItemReceipt"));
            context.setValue("BodyItemReceiptOrder", 
                  rec.get("BodyItemReceiptOrder"));
            context.setValue("BodyItemFulfillment", 
                  rec.get("BodyItemFulfillment"));
            context.setValue("BodyItemFulfillmentOrder", 
                  rec.get("BodyItemFulfillmentOrder"));
            context.setValue("BodyInventoryAdjustment", 
                  rec.get("BodyInventoryAdjustment"));
            context.setValue("BodyAssemblyBuild", 
                  rec.get("BodyAssemblyBuild"));
            context.setValue("BodyPrintFlag", 
                  rec.get("BodyPrintFlag"));
            context.setValue("BodyPickingTicket", 
                  rec.get("BodyPickingTicket"));
            context.setValue("BodyPrintPackingSlip", 
                  rec.get("BodyPrintPackingSlip"));
            context.setValue("BodyCustomerPayment", 
                  rec.get("BodyCustomerPayment"));
            context.setValue("BodyVendorPayment", 
                  rec.get("BodyVendorPayment"));
            context.setValue("BodyDeposity", 
                  rec.get("BodyDeposity"));
            context.setValue("BodyBom", 
                  rec.get("BodyBom"));
            context.setValue("BodyPrintStatement", 
                  rec.get("BodyPrintStatement"));
            context.setValue("ColExpense", 
                  rec.get("ColExpense"));
            context.setValue("ColPurchase", 
                  rec.get("ColPurchase"));
            context.setValue("ColSale", 
                  rec.get("ColSale"));
            context.setValue("ColOpportunity", 
                  rec.get("ColOpportunity"));
            context.setValue("ColStore", 
                  rec.get("ColStore"));
            context.setValue("ColStoreHidden", 
                  rec.get("ColStoreHidden"));
            context.setValue("ColJournal", 
                  rec.get("ColJournal"));
            context.setValue("ColBuild", 
                  rec.get("ColBuild"));
            context.setValue("ColExpenseReport", 
                  rec.get("ColExpenseReport"));
            context.setValue("ColTime", 
                  rec.get("ColTime"));
            context.setValue("ColTransferOrder", 
                  rec.get("ColTransferOrder"));
            context.setValue("ColItemReceipt", 
                  rec.get("ColItemReceipt"));
            context.setValue("ColItemReceiptOrder", 
                  rec.get("ColItemReceiptOrder"));
            context.setValue("ColItemFulfillment", 
                  rec.get("ColItemFulfillment"));
            context.setValue("ColItemFulfillmentOrder", 
                  rec.get("ColItemFulfillmentOrder"));
            context.setValue("ColPrintFlag", 
                  rec.get("ColPrintFlag"));
            context.setValue("ColPickingTicket", 
                  rec.get("ColPickingTicket"));
            context.setValue("ColPackingSlip", 
                  rec.get("ColPackingSlip"));
            context.setValue("ColReturnForm", 
                  rec.get("ColReturnForm"));
            context.setValue("ColStoreWithGroups", 
                  rec.get("ColStoreWithGroups"));
            context.setValue("ColGroupOnInvoices", 
                  rec.get("ColGroupOnInvoices"));
            context.setValue("ColKitItem", 
                  rec.get("ColKitItem"));
            context.setValue("ColAllItems", 
                  rec.get("ColAllItems"));
            context.setValue("ColOptionLabel", 
                  rec.get("ColOptionLabel"));
            context.setValue("ColTimeGroup", 
                  rec.get("ColTimeGroup"));

            context.setValue("DeptAccessListAggregate",
                  rec.get("DeptAccessList"));
            context.setValue("ItemsListAggregate",
                  rec.get("ItemsList"));
            context.setValue("RoleAccessListAggregate",
                  rec.get("RoleAccessList"));            
            context.setValue("TranslationsListAggregate",
                  rec.get("TranslationsList"));
            
            // Each context.addRow() emits one output row from the values set above.
            context.addRow();
         }
   }
   
   
   /**
    * Collect the records for the specified custom field type.
    * @param records the custom field record list.
    * @param rs the custom field search results.
    * @param type the custom field type to set on each record.
    * @throws RequestException in case of error.
    */
   private void collectRecords(Vector<SearchResult> records, 
         Vector<SearchResult> rs, String type) throws OperationException {
   
      for (int i = 0; i < rs.size(); ++i) {
         
         SearchResult record = (SearchResult) rs.get(i);
         records.add(record);
         // Tags each record with the type it was found under, which is then used for the type
         // filter and the output column.
         record.set("customFieldType", type);
      }
   }

   
   /**
    * Add record.
    */
   @Override
   public void addRecord(SearchResult r) throws OperationException {
      // Called by execute() for each result, so these records collect in rows.
      rows.add(r);
   }
}
