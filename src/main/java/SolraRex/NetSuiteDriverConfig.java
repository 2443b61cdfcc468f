/*
 * Builds three named option profiles and chooses one for each connection. configure() fills the
 * parallel-paging, serial-paging and SuiteQL option maps and registers each under a name. It then
 * registers the ten BUILTIN.* names as global functions. selectProfile() later returns one of
 * those registered names. It checks the schema connection property first and otherwise uses a
 * concurrency figure derived from Version, password and MaximumConcurrentSessions.
 */
package SolraRex;

/**
 * <p>
 * NetSuite driver configuration class containing configuration profiles
 * </p>
 */

public class NetSuiteDriverConfig extends BaseConfig {
	
	/**
	 * Passed as the ServerSideFunctions option of the "suiteqloptions" profile. The ten BUILTIN.*
	 * entries at the end are the same names that registerBuiltinFunctions() registers.
	 */
	public static final String[] SERVER_FUNCTIONS = {
			"ABS", "ACOS", "ADD_MONTHS", "APPROX_COUNT_DISTINCT", "ASCII", "ASCIISTR", "ASIN", "ATAN", "ATAN2", "AVG", "BFILENAME",
			"BITAND", "CASE", "CEIL", "CHARTOROWID", "CHR", "COALESCE", "COMPOSE", "CONCAT", "CORR", "CORR_K", "CORR_S", "COS", "COSH",
			"COUNT", "COVAR_POP", "COVAR_SAMP", "CURRENT_DATE", "CURRENT_TIMESTAMP", "DECODE", "DECOMPOSE", "DENSE_RANK", "EMPTY_BLOB", "EMPTY_CLOB", "EXP", "EXPR",
			"FLOOR", "FROM_TZ",	"GREATEST", "INITCAP", "INSTR", "ISNULL", "LAST_DAY", "LEAST", "LENGTH", "LENGTH2", "LENGTH4", "LENGTHB", "LENGTHC", "LN",			
			"LOCALTIMESTAMP", "LOG", "LOWER", "LPAD", "LTRIM", "MAX", "MEDIAN", "MIN", "MOD",	"MONTHS_BETWEEN", "NANVL", "NEW_TIME", "NEXT_DAY", "NLSSORT", "NLS_INITCAP", 
			"NLS_LOWER", "NLS_UPPER", "NULLIF", "NVL", "NVL2", "ORA_HASH",	"POWER", "RANK", "REGEXP_INSTR", "REGEXP_REPLACE", "REGEXP_SUBSTR", "REMAINDER",
			"REPLACE", "ROUND", "ROW_NUMBER", "RPAD", "RTRIM", "SIGN", "SIN", "SINH", "SOUNDEX", "SQRT", "SUBSTR", "SUM", "SYS_EXTRACT_UTC", "TAN", "TANH",
			"TO_BINARY_DOUBLE", "TO_BINARY_FLOAT", "TO_CHAR", "TO_CLOB", "TO_DATE", "TO_MULTI_BYTE", "TO_NCHAR", "TO_NCLOB", "TO_NUMBER", "TO_SINGLE_BYTE",
			"TO_TIMESTAMP", "TO_TIMESTAMP_TZ", "TRANSLATE", "TRUNC", "TZ_OFFSET", "UNISTR", "UPPER",	"VSIZE", "WIDTH_BUCKET",
			
			//special built-in functions
			"BUILTIN.DF",
			"BUILTIN.CF",
			"BUILTIN.CONSOLIDATE",
			"BUILTIN.CURRENCY",
			"BUILTIN.HIERARCHY",
			"BUILTIN.MNFILTER",
			"BUILTIN.NAMED_GROUP",
			"BUILTIN.RELATIVE_RANGES",
			"BUILTIN.PERIOD",
			"BUILTIN.CURRENCY_CONVERT",
			
	};

	/**
	 * Four of these operation names also appear in OAUTH_OPERATIONS.
	 */
	public static final String[] SERVER_OPERATIONS = new String[] {
			"Attach",
			"AttachRelationship",
			"CheckJobStatus",
			"CreateRestletSchema",
			"CreateSavedSearchSchema",
			"CreateSchema",
			"Detach",
			"DetachRelationship",
			"DownloadFile",
			"GetExtraColumnInfo",
			"GetExtraTableInfo",
			"GetJobResults",
			"GetOAuthAccessToken",
			"GetOAuthAuthorizationURL",
			"GetRoles",
			"SubmitSoapRequest",
			"UploadFile",
			"RefreshOAuthAccessToken",
			"InitializeVendorBill"
	};

	/**
	 * Every entry except CreateExpenseReport is also in SERVER_OPERATIONS.
	 */
	public static final String[] OAUTH_OPERATIONS = new String[] {
			"GetOAuthAuthorizationURL",
			"RefreshOAuthAccessToken",
			"GetOAuthAccessToken",
			"CreateSchema",
			"CreateExpenseReport"
	};
	

	@Override
	protected void configure() {		
		//register the parallel paging profile
		OptionMap parallelPagingOptions = new OptionMap();
		// The paging maps get their defaults first and their specific settings afterwards.
		Defaults.applyTo(parallelPagingOptions);
		// Setting PagingMode is the only difference between this profile and the serial one below.
		parallelPagingOptions.set(OptionKey.PagingMode, PagingStrategy.PARALLEL);
		parallelPagingOptions.set(OptionKey.QueryEvaluation, RecordFetchResolver.class);
		registerProfile("parallelpaging", parallelPagingOptions);
		
		//register the serial paging profile
		OptionMap serialPagingOptions = new OptionMap();
		Defaults.applyTo(serialPagingOptions);
		serialPagingOptions.set(OptionKey.QueryEvaluation, RecordFetchResolver.class);
		registerProfile("serialpaging", serialPagingOptions);
		
		//register the SuiteQL profile
		OptionMap suiteqlOptions = new OptionMap();
		suiteqlOptions.set(OptionKey.QueryEvaluation, SerialStrategy.class);
		suiteqlOptions.set(OptionKey.SourceResolvesAliases, true); 
		suiteqlOptions.set(OptionKey.ADOOpsFullColumnNameForJoins, true);
		suiteqlOptions.set(OptionKey.ExpandAsteriskColumn, true);
		suiteqlOptions.set(OptionKey.SourceResolvesFunctions, (Object) "WithPrecedence");
		suiteqlOptions.set(OptionKey.ServerSideFunctions, (Object) SERVER_FUNCTIONS);
		suiteqlOptions.set(OptionKey.CreateSchemaProcedures, (Object) null);
		suiteqlOptions.set(OptionKey.PseudoColumns, (Object) "LastModifiedDate");
		suiteqlOptions.set(OptionKey.NormalizationOptions, (Object) NormalizationFlags.parse("-SemiAntiJoinEXISTS,-TableExprWithQuery,RightJoin,ImplicitCommaJoin"));
		suiteqlOptions.set(OptionKey.Dialect, new NetSuiteSqlDialect());
		suiteqlOptions.set(OptionKey.HasEmbeddedOAuthToken, true);
		suiteqlOptions.set(OptionKey.UseOAuth, (Object) "*");
		suiteqlOptions.set(OptionKey.SupportServerFuncWithSeparateParams, true);
		suiteqlOptions.set(OptionKey.AssumeColumnsAreStandard, false);
		// Here the defaults are applied after the profile's own settings, the reverse of the two
		// paging profiles.
		Defaults.applyTo(suiteqlOptions);
		registerProfile("suiteqloptions", suiteqlOptions);

		// Runs on every configure() call, after all three profiles exist. The functions go to the
		// static FunctionResolver, not to any single profile.
		registerBuiltinFunctions();
	}

	private static void registerBuiltinFunctions() {
		// All ten calls pass the same second and third arguments; only the last argument differs
		// between functions.
		FunctionResolver.registerGlobalFunction(new AggregateFunction("BUILTIN.DF", 12, 1, 1));
		FunctionResolver.registerGlobalFunction(new AggregateFunction("BUILTIN.CF", 12, 1, 1));
		FunctionResolver.registerGlobalFunction(new AggregateFunction("BUILTIN.CONSOLIDATE", 12, 1, 7));
		FunctionResolver.registerGlobalFunction(new AggregateFunction("BUILTIN.CURRENCY", 12, 1, 1));
		FunctionResolver.registerGlobalFunction(new AggregateFunction("BUILTIN.HIERARCHY", 12, 1, 2));
		FunctionResolver.registerGlobalFunction(new AggregateFunction("BUILTIN.MNFILTER", 12, 1, 5));
		FunctionResolver.registerGlobalFunction(new AggregateFunction("BUILTIN.NAMED_GROUP", 12, 1, 2));
		FunctionResolver.registerGlobalFunction(new AggregateFunction("BUILTIN.RELATIVE_RANGES", 12, 1, 3));
		FunctionResolver.registerGlobalFunction(new AggregateFunction("BUILTIN.PERIOD", 12, 1, 4));
		FunctionResolver.registerGlobalFunction(new AggregateFunction("BUILTIN.CURRENCY_CONVERT", 12, 1, 3));
	}
	
	@Override
	protected String selectProfile() {
		// A schema property matching "SuiteQL" in any letter case wins before any concurrency
		// check.
		if(StringUtil.equalsIgnoreCase(getConnectionProperties().getProperty("schema"), "SuiteQL")){
			return "suiteqloptions";
		}
		else
		{
			int maxConcurrency =  maxConcurrency(getConnectionProperties());
			
			// Only a figure above 1 selects parallel paging. For example,
			// MaximumConcurrentSessions=4 with a Version not starting with "202" gives 4, which is
			// parallel. The same setting with a "202"-prefixed Version and a password gives 1,
			// which is serial. A missing value gives 0, which is also serial.
			if (maxConcurrency > 1) {
				//parallel profile
				return "parallelpaging";
			} else {
				//serialized profile
				return "serialpaging";
			}
		}
	}
	
	private static int maxConcurrency(Configuration properties) {
		//with an empty or "202"-prefixed version and a password property present, concurrency is 1;
		//otherwise it is the MaximumConcurrentSessions property (0 if missing or invalid).

		String version = properties.getProperty("Version");
		// True for a null or empty Version or one beginning with "202"; it changes the result only
		// when a non-empty password is also present.
		boolean maxConcurrencyUnlimited = StringUtil.isNullOrEmpty(version) || version.startsWith("202");
		int maxConcurrency = 0;
		try {
			maxConcurrency = StringUtil.toInt(properties.getProperty("MaximumConcurrentSessions"), 0);
		}
		catch (Exception e) {
		}
		
		// Replaces whatever MaximumConcurrentSessions produced, so such connections always end up
		// on serialpaging.
		if (maxConcurrencyUnlimited && (!StringUtil.isNullOrEmpty(properties.getProperty("password")))) {
			maxConcurrency = 1;
		}
		
		return maxConcurrency;
	}
}
