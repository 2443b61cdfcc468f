/*
 * Looks up custom field definitions and writes one output row per field, with its settings and its
 * access, item and translation lists. run reads the customfieldtype, internalid and scriptid
 * conditions from the query, each as a single value or as an in-list. When the type is missing, or
 * internalid is missing in both forms, run fetches basic information for each candidate type, tags
 * each record with its type and turns the records into CustomizationRef filters, fetched in
 * batches of 1000. Otherwise it builds the filters from the given values. buildNullFieldList runs
 * the detail fetch and emits the rows, pairing each row with the types vector by position, while
 * onRow feeds both fetches into the shared rows vector.
 */
package SolraRex;

import java.util.Vector;

/**
 * Custom search field search builder, filtered by the customfieldtype,
 * internalid and scriptid parameters.
 */
public class CustomFieldSearchBuilder extends BaseCustomizer implements
   ConnectorOperation,
   ColumnListener {
   
   
   /**
    * Return the base type name.
    * @return an empty string.
    */
   @Override
   public String getName() {
      return "";
   }
   

   /**
    * Finds the customfieldtype, internalid, and scriptid values
    * either from the search parameters or by querying NetSuite data.
    * @param context the execution context for a SuiteCloud search.
    * @throws RequestException in case of error.
    */
   @Override
   public void run(ConnectorRequest context) 
         throws OperationException {
      
      // Called before query or params are read below, since everything after this line reads both.
      prepare(context);
      
      // A null result means the condition gave no single customfieldtype value, and that null
      // alone is enough to send run down the lookup branch below.
      String customfieldtype = 
            SearchParamsFactory
            .getConditionValue((Expression)query.getQuery().getCondition(), 
                  "customfieldtype");
      
      // Both internalid forms are read, the single value here and the in-list below, because the
      // branch choice and the else branch treat them differently.
      String internalid = 
            SearchParamsFactory
            .getConditionValue((Expression)query.getQuery().getCondition(), 
                  "internalid");
      
      // itids holds the internalid in-list values, and run treats null as no such list. A non-null
      // list selects the counting path in the else branch.
      Expression[] itids =
            findInValues(
               query.getQuery().getCondition(), "internalid");
      
      // The scriptid forms are read the same way, but only the else branch uses them, and they
      // play no part in choosing the branch.
      String scriptid = 
            SearchParamsFactory
            .getConditionValue((Expression)query.getQuery().getCondition(), 
                  "scriptid");
      
      Expression[] ssids =
            findInValues(
               query.getQuery().getCondition(), "scriptid");
      
      /* Options for custom field criteria. */
      Vector types = new Vector();
      // The lookup branch runs when the type is unknown or no internalid was given in either form.
      // For example, customfieldtype = itemCustomField with internalid = 42 goes to the else
      // branch, while scriptid = custbody_x alone searches all eight types.
      if (customfieldtype == null || (
            internalid == null && itids == null)) {
         
         // These are the candidate types searched when no customfieldtype is given. Each one gets
         // its own basic-information fetch, so the length of this list sets the number of round
         // trips.
         String[] customTypes = new String [] { "crmCustomField", 
               "entityCustomField", "itemCustomField", 
               "itemNumberCustomField",
               "itemOptionCustomField", "otherCustomField", 
               "transactionBodyCustomField",
               "transactionColumnCustomField"};
         // A given type with no internalid narrows the search to that single type, so only one
         // fetch runs.
         if (customfieldtype != null) {
            customTypes = new String [] { customfieldtype };
         }
         
         /* Clear the filters that are rebuilt from the found records. */
         params.remove("basereftype");
         params.remove("type");
         params.remove("internalid");
         params.remove("scriptid");
         
         
         // Gathers the records of every type in search order, and that order later decides the
         // order of the filters and of the types entries.
         Vector records = new Vector();
         for (String cfType : customTypes) {
            
            // Set on each pass of the loop, so each fetch searches only the current type.
            params.set("customizationtype", cfType);
            params.set("includeinactives", "false");
            
            // execute() fills the rows vector through onRow, so it is cleared before each call
            // to keep each type's results apart.
            rows.clear();
            // Results arrive one at a time through onRow, which appends them to rows, so after
            // this call rows holds only this type's records.
            execute(
               new GetCustomizationBasicInformationOperation(),
               context, params, this);
            
            /* Collect the records into a common list. */
            collectRecords(records, rows, 
                  cfType);
         }
         
         /* Add one CustomizationRef filter per record. */
         for (int i = 0; i < records.size(); ++i) {
            
            // Each record carries the customFieldType tag added by collectRecords, along with the
            // reference ids returned by the basic-information fetch.
            SearchResult record = (SearchResult) records.elementAt(i);
            params.set("basereftype#", "CustomizationRef");
            params.set("type#", record.get("customFieldType"));
            params.set("internalid#", 
               record.get("customizationref_internalid"));
            params.set("scriptid#", 
                  record.get("customizationref_scriptid"));
            // types gets one entry per record, in the same order as the filters, so
            // buildNullFieldList can pair entry j with detail row j.
            types.add(record.get("customFieldType"));
            
            /* Fetch the details and clear the filters every 1000 records. */
            if ((i + 1) % 1000 == 0) {
               // types is cleared after each batch, so its entries line up with the rows of the
               // next batch, which are indexed from 0.
               buildNullFieldList(types);
               // Clearing types together with the filters keeps the two counts equal for the next
               // batch.
               types.clear();
               // Removing the filters after each fetch starts the next batch empty. For example,
               // 2500 records give fetches after the 1000th and the 2000th records, and the last
               // 500 are fetched after the loop.
               params.remove("basereftype");
               params.remove("type");
               params.remove("internalid");
               params.remove("scriptid");
            }
         }
         
         // The final fetch runs only when params still count a basereftype filter after the loop,
         // which covers the records of the last partial batch.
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
            // A single internalid leaves max at 1, so one CustomizationRef filter is added below.
            params.set("internalid", 
                  internalid);
         } else {
            // For an in-list, max restarts at 0 and is counted up once per entry.
            max = 0;
            for (int i = 0; i < itids.length; ++i) {
               // max counts every list entry, even one skipped by the check below, so it always
               // equals the list length. For in (10, 20, 30), max is 3 and three internalid values
               // are added.
               max++;
               // Only entries that are a SqlValue with a non-null string value are added as
               // internalid filters.
               if (itids[i] instanceof SqlValue
                     && ((SqlValue) itids[i]).getValue()
                        .asString((String) null) != null) {
                  params.add("internalid", 
                        ((SqlValue) itids[i]).getValue()
                        .asString((String) null));
               }
            }
         }
         
         /* If the scriptid is null. */
         if ((scriptid == null) &&
            ((ssids == null))) {
            params.set("scriptid", 
                  "");
         } else if (scriptid != null) {
            // A single scriptid goes in as given, while an in-list below adds each usable value,
            // with no link to max.
            params.set("scriptid", 
                  scriptid);
         } else {
            // Unlike the internalid list, scriptid entries are not counted, so the number of
            // filters added below depends only on internalid.
            for (int i = 0; i < ssids.length; ++i) {
               if (ssids[i] instanceof SqlValue
                     && ((SqlValue) ssids[i]).getValue()
                        .asString((String) null) != null) {
                  params.add("scriptid", 
                        ((SqlValue) ssids[i]).getValue()
                        .asString((String) null));
               }
            }
         }
         
         // An empty internalid in-list leaves max at 0. Raising it to 1 still adds one
         // CustomizationRef filter and one types entry.
         if (max == 0) {
            max = 1;
         }
         
         /* Add one CustomizationRef filter per internalid. */
         for (int i = 0; i < max; ++i) {
            // Adds one basereftype and type pair per internalid, all with the given
            // customfieldtype. types grows by the same count, so three ids give three pairs and
            // types = [t, t, t].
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
      
         // Asks for the five sublists that are read back below as the aggregate outputs.
         params.set("listnames",
            "deptAccessList,itemsList,roleaccesslist,subAccessList," 
            + "translationsList");
         
         // Cleared so the rows from the basic-information lookup, or from an earlier batch, are
         // not emitted again.
         rows.clear();
         // Runs with the filters currently held in params, and the result rows arrive through
         // onRow.
         execute(new GetListOperation(), 
               context, params, 
               this);
         
         // Emits one output row per result row, in the order the fetch returned them.
         for (int j = 0; j < rows.size(); ++j) {
            
            SearchResult rec = (SearchResult) rows.elementAt(j);
            // Internalid is read from the searchrow_internalid column of the result, not from the
            // filter that was sent.
            context.setOutput("Internalid", rec.get("searchrow_internalid"));
            context.setOutput("Scriptid", rec.get("scriptid"));
            context.setOutput("Label", rec.get("Label"));
            context.setOutput("Description", rec.get("description"));
            context.setOutput("Help", rec.get("Help"));
            
            // The type is matched by position only. With three types entries and four rows, the
            // fourth row gets a null CustomFieldType.
            Object o = (j < types.size() ? 
                  types.elementAt(j) : null);
            context.setOutput("CustomFieldType", (String) o);
            
            context.setOutput("AccessLevel", rec.get("AccessLevel"));
            context.setOutput("CheckSpelling", rec.get("CheckSpelling"));
            context.setOutput("DefaultChecked", rec.get("DefaultChecked"));
            context.setOutput("DefaultSelection_InternalId", 
                  rec.get("DefaultSelection_InternalId"));
            context.setOutput("DefaultSelection_Name", 
                  rec.get("DefaultSelection_Name"));
            context.setOutput("DefaultValue", rec.get("DefaultValue"));
            context.setOutput("DisplayType", rec.get("DisplayType"));
            context.setOutput("DynamicDefault", rec.get("DynamicDefault"));
            context.setOutput("FieldType", rec.get("FieldType"));
            context.setOutput("GlobalSearch", rec.get("GlobalSearch"));
            context.setOutput("IsFormula", rec.get("IsFormula"));
            context.setOutput("IsMandatory", rec.get("IsMandatory"));
            context.setOutput("IsParent", rec.get("IsParent"));
            context.setOutput("ItemSubType", rec.get("ItemSubType"));
            context.setOutput("MaxLength", rec.get("MaxLength"));
            context.setOutput("MaxValue", rec.get("MaxValue"));
            context.setOutput("MinValue", rec.get("MinValue"));
            context.setOutput("Owner_Name", rec.get("Owner_Name"));
            context.setOutput("Owner_InternalId", rec.get("Owner_InternalId"));
            context.setOutput("SelectRecordType_InternalId", 
                  rec.get("SelectRecordType_InternalId"));
            context.setOutput("SelectRecordType_Name", 
                  rec.get("SelectRecordType_Name"));
            context.setOutput("StoreValue", rec.get("StoreValue"));
            context.setOutput("ShowInList", rec.get("ShowInList"));
            context.setOutput("Subtab_Name", rec.get("Subtab_Name"));
            context.setOutput("Subtab_InternalId", rec.get("Subtab_InternalId"));
            context.setOutput("RecType_InternalId", rec.get("RecType_InternalId"));
            context.setOutput("RecType_Name", rec.get("RecType_Name"));
            context.setOutput("AvailableExternally", 
                  rec.get("AvailableExternally"));
            context.setOutput("AppliesToContact", 
                  rec.get("AppliesToContact"));
            context.setOutput("AppliesToTask", 
                  rec.get("AppliesToTask"));
            context.setOutput("AppliesToMfgProjectTask", 
                  rec.get("AppliesToMfgProjectTask"));
            context.setOutput("AppliesToProjectTask", 
                  rec.get("AppliesToProjectTask"));
            context.setOutput("AppliesToPhoneCall", 
                  rec.get("AppliesToPhoneCall"));
            context.setOutput("AppliesToEvent", 
                  rec.get("AppliesToEvent"));
            context.setOutput("AppliesToCase", 
                  rec.get("AppliesToCase"));
            context.setOutput("AppliesToCampaign", 
                  rec.get("AppliesToCampaign"));
            context.setOutput("AppliesPerKeyword", 
                  rec.get("AppliesPerKeyword"));
            context.setOutput("AppliesToSolution", 
                  rec.get("AppliesToSolution"));
            context.setOutput("AppliesToAllItems", 
                  rec.get("AppliesToAllItems"));
            context.setOutput("AppliesToSerialized", 
                  rec.get("AppliesToSerialized"));
            context.setOutput("AppliesToStatement", 
                  rec.get("AppliesToStatement"));
            context.setOutput("AppliesToLots", 
                  rec.get("AppliesToLots"));
            context.setOutput("AppliesToGiftCerts", 
                  rec.get("AppliesToGiftCerts"));
            context.setOutput("AppliesToInventory", 
                  rec.get("AppliesToInventory"));
            context.setOutput("AppliesToService", 
                  rec.get("AppliesToService"));
            context.setOutput("AppliesToOtherCharge", 
                  rec.get("AppliesToOtherCharge"));
            context.setOutput("AppliesToGroup", 
                  rec.get("AppliesToGroup"));
            context.setOutput("AppliesToKit", 
                  rec.get("AppliesToKit"));
            context.setOutput("AppliesToItemAssembly", 
                  rec.get("AppliesToItemAssembly"));
            context.setOutput("AppliesToCustomer", 
                  rec.get("AppliesToCustomer"));
            context.setOutput("AppliesToProject", 
                  rec.get("AppliesToProject"));
            context.setOutput("AppliesToVendor", 
                  rec.get("AppliesToVendor"));
            context.setOutput("AppliesToEmployee", 
                  rec.get("AppliesToEmployee"));
            context.setOutput("AppliesToOtherName", 
                  rec.get("AppliesToOtherName"));
            context.setOutput("AppliesToPartner", 
                  rec.get("AppliesToPartner"));
            context.setOutput("AppliesToWebSite", 
                  rec.get("AppliesToWebSite"));
            context.setOutput("AppliesToPriceList", 
                  rec.get("AppliesToPriceList"));
            context.setOutput("AppliesToIssue", 
                  rec.get("AppliesToIssue"));
            context.setOutput("BodyPurchase", 
                  rec.get("BodyPurchase"));
            context.setOutput("BodySale", 
                  rec.get("BodySale"));
            context.setOutput("BodyOpportunity", 
                  rec.get("BodyOpportunity"));
            context.setOutput("BodyJournal", 
                  rec.get("BodyJournal"));
            context.setOutput("BodyExpenseReport", 
                  rec.get("BodyExpenseReport"));
            context.setOutput("BodyStore", 
                  rec.get("BodyStore"));
            context.setOutput("BodyTransferOrder", 
                  rec.get("BodyTransferOrder"));
            context.setOutput("BodyItemReceipt", 
                  rec.get("BodyItemReceipt"));
            context.setOutput("BodyItemReceiptOrder", 
                  rec.get("BodyItemReceiptOrder"));
            context.setOutput("BodyItemFulfillment", 
                  rec.get("BodyItemFulfillment"));
            context.setOutput("BodyItemFulfillmentOrder", 
                  rec.get("BodyItemFulfillmentOrder"));
            context.setOutput("BodyInventoryAdjustment", 
                  rec.get("BodyInventoryAdjustment"));
            context.setOutput("BodyAssemblyBuild", 
                  rec.get("BodyAssemblyBuild"));
            context.setOutput("BodyPrintFlag", 
                  rec.get("BodyPrintFlag"));
            context.setOutput("BodyPickingTicket", 
                  rec.get("BodyPickingTicket"));
            context.setOutput("BodyPrintPackingSlip", 
                  rec.get("BodyPrintPackingSlip"));
            context.setOutput("BodyCustomerPayment", 
                  rec.get("BodyCustomerPayment"));
            context.setOutput("BodyVendorPayment", 
                  rec.get("BodyVendorPayment"));
            context.setOutput("BodyDeposity", 
                  rec.get("BodyDeposity"));
            context.setOutput("BodyBom", 
                  rec.get("BodyBom"));
            context.setOutput("BodyPrintStatement", 
                  rec.get("BodyPrintStatement"));
            context.setOutput("ColExpense", 
                  rec.get("ColExpense"));
            context.setOutput("ColPurchase", 
                  rec.get("ColPurchase"));
            context.setOutput("ColSale", 
                  rec.get("ColSale"));
            context.setOutput("ColOpportunity", 
                  rec.get("ColOpportunity"));
            context.setOutput("ColStore", 
                  rec.get("ColStore"));
            context.setOutput("ColStoreHidden", 
                  rec.get("ColStoreHidden"));
            context.setOutput("ColJournal", 
                  rec.get("ColJournal"));
            context.setOutput("ColBuild", 
                  rec.get("ColBuild"));
            context.setOutput("ColExpenseReport", 
                  rec.get("ColExpenseReport"));
            context.setOutput("ColTime", 
                  rec.get("ColTime"));
            context.setOutput("ColTransferOrder", 
                  rec.get("ColTransferOrder"));
            context.setOutput("ColItemReceipt", 
                  rec.get("ColItemReceipt"));
            context.setOutput("ColItemReceiptOrder", 
                  rec.get("ColItemReceiptOrder"));
            context.setOutput("ColItemFulfillment", 
                  rec.get("ColItemFulfillment"));
            context.setOutput("ColItemFulfillmentOrder", 
                  rec.get("ColItemFulfillmentOrder"));
            context.setOutput("ColPrintFlag", 
                  rec.get("ColPrintFlag"));
            context.setOutput("ColPickingTicket", 
                  rec.get("ColPickingTicket"));
            context.setOutput("ColPackingSlip", 
                  rec.get("ColPackingSlip"));
            context.setOutput("ColReturnForm", 
                  rec.get("ColReturnForm"));
            context.setOutput("ColStoreWithGroups", 
                  rec.get("ColStoreWithGroups"));
            context.setOutput("ColGroupOnInvoices", 
                  rec.get("ColGroupOnInvoices"));
            context.setOutput("ColKitItem", 
                  rec.get("ColKitItem"));
            context.setOutput("ColAllItems", 
                  rec.get("ColAllItems"));
            context.setOutput("ColOptionLabel", 
                  rec.get("ColOptionLabel"));
            context.setOutput("ColTimeGroup", 
                  rec.get("ColTimeGroup"));

            // The aggregate outputs read the sublist columns requested through listnames, and each
            // value is passed on as returned.
            context.setOutput("DeptAccessListAggregate",
                  rec.get("DeptAccessList"));
            context.setOutput("ItemsListAggregate",
                  rec.get("ItemsList"));
            context.setOutput("RoleAccessListAggregate",
                  rec.get("RoleAccessList"));            
            context.setOutput("TranslationsListAggregate",
                  rec.get("TranslationsList"));
            
            // Each context.commitRow() emits one output row from the values set above.
            context.commitRow();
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
   
      // Each record is appended to records and tagged with the type it was fetched under, and run
      // later reads that tag as customFieldType.
      for (int i = 0; i < rs.size(); ++i) {
         
         SearchResult record = (SearchResult) rs.get(i);
         records.add(record);
         // Tagging after the add still reaches records, since the vector holds the same object.
         record.set("customFieldType", type);
      }
   }

   
   /**
    * Add record.
    */
   @Override
   public void onRow(SearchResult r) throws OperationException {
      // Appends to the shared rows vector that both fetches fill, so callers clear rows before
      // each execute to keep batches from mixing.
      rows.add(r);
   }
}
