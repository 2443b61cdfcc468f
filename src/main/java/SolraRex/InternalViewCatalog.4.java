package SolraRex;
import java.util.List;

/**
 * Holds the key and value strings shared by every row, plus the method that builds the rows. Each
 * row marks one view as internal and gives it a custom-field type, a description and three
 * permission flags. Every row shown sets the internal flag to "true" and all three permission
 * flags to "false".
 */
public class InternalViewCatalog {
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

}
