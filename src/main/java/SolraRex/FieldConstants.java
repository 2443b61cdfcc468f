/*
 * Lookup tables of SOAP fault paths with their matching messages, and of record and item type
 * names with per-type suffixes and group names. The record arrays and the item arrays are
 * parallel: entry n of each suffix or name array belongs to entry n of recordTypes or itemTypes.
 * An empty string marks a type with no value there.
 */
package SolraRex;

public class FieldConstants
{
    public static String[] timeoutMessage =
    {
        "Timeout."
    };

    /**
     * Single-path arrays for the fault text and the detail code, in the same array form as the
     * paired tables below.
     */
    public static final String[] faultStringPath =
    {
        "/Envelope/Body/Fault/faultstring"
    };

    public static final String[] detailCodePath =
    {
        "/Envelope/Body/Fault/detail/[1]/code"
    };

    /**
     * Paired by index with rateLimitMessages: entry 0 pairs the fault string with the timeout
     * text, and entry 1 pairs the concurrency-limit detail code with WS_REQUEST_BLOCKED.
     */
    public static final String[] rateLimitPaths =
    {
        "/Envelope/Body/Fault/faultstring",
        "/Envelope/Body/Fault/detail/exceededConcurrentRequestLimitFault/code"
    };

    public static final String[] rateLimitMessages =
    {
        "Your search has timed out.",
        "WS_REQUEST_BLOCKED"
    };

    /**
     * The same fault-string path appears twice so that each entry of faultMessages has a path at
     * its index.
     */
    public static final String[] faultPaths =
    {
        "/Envelope/Body/Fault/faultstring",
        "/Envelope/Body/Fault/faultstring"
    };

    /**
     * Entry 1 is an exception class name rather than a sentence, paired with the second
     * fault-string path.
     */
    public static final String[] faultMessages =
    {
        "Your search has timed out.",
        "java.lang.IllegalStateException"
    };

    /**
     * Master list of 55 transaction record types; its index order keys recordTypeSuffixes,
     * recordTypeNames and recordTypeNamesAlt.
     */
    public static final String[] recordTypes =
    {
        "AssemblyBuild",
        "AssemblyUnbuild",
        "Bill",
        "BillCCard",
        "BillPayment",
        "BinWorksheet",
        "BinTransfer",
        "CashRefund",
        "CashSale",
        "CCardRefund",
        "Check",
        "Commission",
        "CreditCard",
        "CreditMemo",
        "CurrencyRevaluation",
        "CustomerDeposit",
        "CustomerRefund",
        "CustomerPayment",
        "CustomTransaction",
        "Deposit",
        "DepositApplication",
        "Estimate",
        "ExpenseReport",
        "InterCompanyJournalEntry",
        "InterCompanyTransferOrder",
        "InventoryAdjustment",
        "InventoryCostRevaluation",
        "InventoryCount",
        "InventoryDistribution",
        "InventoryTransfer",
        "InventoryWorksheet",
        "Invoice",
        "ItemFulfillment",
        "ItemReceipt",
        "JournalEntry",
        "Opportunity",
        "PaycheckJournal",
        "Payment",
        "PurchaseOrder",
        "Quote",
        "ReturnAuthorization",
        "SalesOrder",
        "SalesTaxPayment",
        "StatementCharge",
        "Transfer",
        "TransferOrder",
        "VendorBill",
        "VendorCredit",
        "VendorPayment",
        "VendorReturnAuthorization",
        "WorkOrder",
        "WorkOrderIssue",
        "WorkOrderCompletion",
        "WorkOrderClose",
        "PurchaseRequisition"
    };

    /**
     * One suffix per recordTypes entry: index 0 AssemblyBuild gives _assemblyBuild and index 34
     * JournalEntry gives _journal, while index 3 BillCCard has none.
     */
    public static final String[] recordTypeSuffixes =
    {
        "_assemblyBuild",
        "_assemblyUnbuild",
        "_bill",
        "",
        "_billPayment",
        "_binWorksheet",
        "_binTransfer",
        "_cashRefund",
        "_cashSale",
        "",
        "_check",
        "",
        "",
        "_creditMemo",
        "",
        "_customerDeposit",
        "_customerRefund",
        "_customerPayment",
        "_custom",
        "_deposit",
        "_depositApplication",
        "_estimate",
        "_expenseReport",
        "",
        "",
        "_inventoryAdjustment",
        "",
        "",
        "",
        "_inventoryTransfer",
        "",
        "_invoice",
        "_itemFulfillment",
        "_itemReceipt",
        "_journal",
        "_opportunity",
        "_paycheckJournal",
        "_payment",
        "_purchaseOrder",
        "",
        "_returnAuthorization",
        "_salesOrder",
        "",
        "",
        "",
        "_transferOrder",
        "_vendorBill",
        "_vendorCredit",
        "_vendorPayment",
        "_vendorReturnAuthorization",
        "_workOrder",
        "_workOrderIssue",
        "_workOrderCompletion",
        "_workOrderClose",
        "_requisition"
    };

    /**
     * Group name per recordTypes entry, so several types can share one; for example Bill,
     * CCardRefund, Check and CreditCard all map to Purchase.
     */
    public static final String[] recordTypeNames =
    {
        "AssemblyBuild",
        "AssemblyBuild",
        "Purchase",
        "",
        "VendorPayment",
        "",
        "",
        "Sale",
        "Sale",
        "Purchase",
        "Purchase",
        "",
        "Purchase",
        "Sale",
        "",
        "CustomerPayment",
        "CustomerPayment",
        "CustomerPayment",
        "CustomTransaction",
        "Deposit",
        "",
        "Sale",
        "ExpenseReport",
        "Journal",
        "TransferOrder",
        "InventoryAdjustment",
        "InventoryAdjustment",
        "InventoryAdjustment",
        "",
        "",
        "InventoryAdjustment",
        "Sale",
        "ItemFulfillment",
        "ItemReceipt",
        "Journal",
        "Opportunity",
        "",
        "VendorPayment",
        "Purchase",
        "Sale",
        "Sale",
        "Sale",
        "",
        "",
        "",
        "TransferOrder",
        "Purchase",
        "Purchase",
        "VendorPayment",
        "Purchase",
        "AssemblyBuild",
        "AssemblyBuild",
        "AssemblyBuild",
        "AssemblyBuild",
        "Requisition"
    };

    /**
     * Shorter group names in the same index order, covering recordTypes indexes 0 to 53.
     * AssemblyBuild and the four work-order types map to Build where recordTypeNames says
     * AssemblyBuild. Several types that recordTypeNames groups, such as BillPayment, are left
     * blank here.
     */
    public static final String[] recordTypeNamesAlt =
    {
        "Build",
        "Build",
        "Purchase",
        "",
        "",
        "",
        "",
        "Sale",
        "Sale",
        "Purchase",
        "Purchase",
        "",
        "Purchase",
        "Sale",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "Sale",
        "ExpenseReport",
        "Journal",
        "TransferOrder",
        "",
        "",
        "",
        "",
        "",
        "",
        "Sale",
        "ItemFulfillment",
        "ItemReceipt",
        "Journal",
        "Opportunity",
        "",
        "",
        "Purchase",
        "Sale",
        "Sale",
        "Sale",
        "",
        "",
        "",
        "TransferOrder",
        "Purchase",
        "Purchase",
        "",
        "Purchase",
        "Build",
        "Build",
        "Build",
        "Build"
    };

    /**
     * The 24 item types; their index order keys itemTypeSuffixes, purchaseSuffixes and
     * costingSuffixes.
     */
    public static final String[] itemTypes =
    {
        "AssemblyItem",
        "DescriptionItem",
        "DiscountItem",
        "DownloadItem",
        "GiftCertificateItem",
        "InventoryItem",
        "ItemGroup",
        "KitItem",
        "LotNumberedAssemblyItem",
        "LotNumberedInventoryItem",
        "MarkupItem",
        "NonInventoryPurchaseItem",
        "NonInventoryResaleItem",
        "NonInventorySaleItem",
        "OtherChargePurchaseItem",
        "OtherChargeResaleItem",
        "OtherChargeSaleItem",
        "PaymentItem",
        "SerializedAssemblyItem",
        "SerializedInventoryItem",
        "ServicePurchaseItem",
        "ServiceResaleItem",
        "ServiceSaleItem",
        "SubtotalItem",
    };

    /**
     * Base suffix per item type, shared across variants; AssemblyItem, LotNumberedAssemblyItem and
     * SerializedAssemblyItem all give _assembly.
     */
    public static final String[] itemTypeSuffixes =
    {
        "_assembly",
        "_description",
        "_discount",
        "_downloadItem",
        "_giftCertificateItem",
        "_inventoryItem",
        "_itemGroup",
        "_kit",
        "_assembly",
        "_inventoryItem",
        "_markup",
        "_nonInventoryItem",
        "_nonInventoryItem",
        "_nonInventoryItem",
        "_otherCharge",
        "_otherCharge",
        "_otherCharge",
        "_payment",
        "_assembly",
        "_inventoryItem",
        "_service",
        "_service",
        "_service",
        "_subtotal",
    };

    /**
     * Extra suffix for purchase, resale and sale variants; index 11, NonInventoryPurchaseItem,
     * pairs _nonInventoryItem from itemTypeSuffixes with _forPurchase.
     */
    public static final String[] purchaseSuffixes =
    {
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "_forPurchase",
        "_forResale",
        "_forSale",
        "_forPurchase",
        "_forResale",
        "_forSale",
        "",
        "",
        "",
        "_forPurchase",
        "_forResale",
        "_forSale",
        ""
    };

    /**
     * Costing variants per item type. An entry may hold a comma-separated list, as AssemblyItem
     * and InventoryItem do with five methods each, while lot-numbered and serialized types carry
     * one suffix.
     */
    public static final String[] costingSuffixes =
    {
        "_standard,_average,_lifo,_fifo,_groupAverage",
        "",
        "",
        "",
        "",
        "_standard,_average,_lifo,_fifo,_groupAverage",
        "",
        "",
        "_lotNumbered",
        "_lotNumbered",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "_serialized",
        "_serialized",
        "",
        "",
        "",
        ""
    };

    /**
     * Record types listed apart from recordTypes, including Customer and Account, which are not in
     * it.
     */
    public static final String[] searchRecordTypes =
    {
        "PurchaseOrder",
        "SalesOrder",
        "Customer",
        "Account",
        "Invoice"
    };
}
