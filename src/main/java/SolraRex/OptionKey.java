package SolraRex;

/**
 * The settings of a query-engine profile (see BaseConfig and NetSuiteDriverConfig): the keys of an
 * OptionMap, read back through ExecutionContext.getXxxSetting.
 */
public enum OptionKey {
    /** How result pages are fetched: a PagingStrategy. */
    PagingMode,
    /** The class that plans how a statement is evaluated. */
    QueryEvaluation,
    /**
     * Like every key, this one reads as null from an OptionMap where it was never set, so whatever
     * reads it needs its own default.
     */
    SourceResolvesAliases,
    ADOOpsFullColumnNameForJoins,
    ExpandAsteriskColumn,
    /**
     * Which of the local and the server-side function of a name a call resolves to
     * (WithoutPrecedence, WithPrecedence, FullFunction, UnregisteredFunction or Disable; see
     * FunctionResolver).
     */
    SourceResolvesFunctions,
    /** The names of the functions the server evaluates (String[]). */
    ServerSideFunctions,
    CreateSchemaProcedures,
    PseudoColumns,
    /** The normalizer rules that run on each statement: a NormalizationFlags. */
    NormalizationOptions,
    /** The SQL dialect of the source. */
    Dialect,
    HasEmbeddedOAuthToken,
    UseOAuth,
    /** True when the columns passed to a server-side function may come from different tables. */
    SupportServerFuncWithSeparateParams,
    AssumeColumnsAreStandard,
    /** True when the server can evaluate a statement that reads no table. */
    SupportNoTableQuery,
    /** The rewriters each statement goes through, in order (a List of QueryRewriter). */
    QueryRewriters,
    AllowUpdatesWithoutKey,
    AllowAdvancedBatch
}
