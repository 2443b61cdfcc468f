package SolraRex;
import java.util.Hashtable;
import java.util.List;

/**
 * Catalog of internal views. Each view is described by a flat string row built in addViewRows. The
 * rows are added to a list the caller passes in, so this class does not own that list.
 */
public class InternalViewCatalog {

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
}
