/*
 * Runs a saved search as a connector operation and writes each result as an output row. run takes
 * the search type and saved search id from the inputs, or from the query condition as a fallback,
 * and builds a column alias map and request parameters. It then executes either a SearchRequest
 * for the first page or a PageRequest that continues from a rows@next token. Results arrive
 * through onRow into the inherited rows list. setSavedSearchParams then copies each row with
 * copyResultRow, adds the id and type, and commits it. The request, API version and alias map are
 * shared fields, so run must come first.
 */
package SolraRex;

import java.util.Hashtable;
import java.util.Vector;

public class SavedSearchDataSource extends BaseCustomizer implements ConnectorOperation, ColumnListener {
    /**
     * Set by run and used by the row-copying methods to write outputs; it is null until run is
     * called.
     */
    private ConnectorRequest request;
	private String searchType = "";
	private String apiVersion = "";
	/**
	 * Maps a result column name to the alias the caller sees. Only columns whose saved-search name
	 * differs from their alias are stored, and each lookup falls back to the original name.
	 */
	private Hashtable<String, String> columnNames = new Hashtable();

	public SavedSearchDataSource() {
	}

	@Override
	public String getName() {
		return "";
	}

	@Override
	public void run(ConnectorRequest op) throws OperationException {
		this.request = op;
		// prepare is called before connection, query and params are read below.
		prepare(op);
		this.apiVersion = getVersionString(this.connection);
		this.searchType = op.getInput("searchtype");
		String savedSearchId = op.getInput("savedsearchid");

        // Check for parameter values
		if (StringUtil.isNullOrEmpty(this.searchType)) {
			// Inputs take precedence; the query condition supplies searchtype and savedsearchid
			// only when the input is null or empty.
			this.searchType = SearchParamsFactory.getConditionValue((Expression)this.query.getQuery().getCondition(), "searchtype");
        }

		if (StringUtil.isNullOrEmpty(savedSearchId)) {
			savedSearchId = SearchParamsFactory.getConditionValue((Expression)this.query.getQuery().getCondition(), "savedsearchid");
        }
		
		// Both values are required; if either is still empty after the fallbacks, the else branch
		// throws instead of running a search.
		if (!StringUtil.isNullOrEmpty(savedSearchId) && !StringUtil.isNullOrEmpty(this.searchType)) {

			// Set retrieval and chunking properties
			this.params.set("limit", ((SelectQuery) this.query.getQuery()).getLimit() + "");
            // The limit is always set from the select query. pagesize is passed on only when the
            // connection has a non-empty Pagesize property. isjoin is sent as "true" for any
            // non-empty input value.
            if (!StringUtil.isNullOrEmpty(this.connection.getProperty("Pagesize"))) {
                this.params.set("pagesize", this.connection.getProperty("Pagesize"));
            }

            if (!StringUtil.isNullOrEmpty(op.getInput("isjoin"))) {
                this.params.set("isjoin", "true");
            }

			// Builds the alias map from the table's record definition. A column whose
			// other:savedsearchcolumnname property differs from its own name maps that property to
			// the name. For example, property companyname on column Company stores companyname to
			// Company.
			RecordDefinition definition = SearchParamsFactory.getRecordDefinition(op, this.query.getQuery().getTable().getName());
			int columnCount = definition.getColumnCount();

			for(int i = 0; i < columnCount; ++i) {
				String aliasName = definition.getColumn(i).getName();
				String originalName = StringUtil.valueOrDefault(definition.getColumn(i).getProperty("other:savedsearchcolumnname"), aliasName);
				if (!originalName.equals(aliasName)) {
					this.columnNames.put(originalName, aliasName);
				}
			}

			// Continue the saved search from the next page
			if (!StringUtil.isNullOrEmpty(op.getInput("rows@next"))) {
				// The token has the form searchid|pageindex, as written at the end of
				// copyResultRow; part 0 becomes searchid and part 1 becomes pageindex.
				String tokens = op.getInput("rows@next");
				String searchId = StringUtil.split(tokens, '|')[0];
				String pageIndex = StringUtil.split(tokens, '|')[1];
				this.params.set("searchid", searchId);
				this.params.set("pageindex", pageIndex);
				// Rows from any earlier run are discarded, so only this page's results are
				// emitted.
				this.rows.clear();
				this.execute(new PageRequest(), op, this.params, this);
			} else { // Run the saved search and page the first result set

				// Build the search parameters Xml for the search type
				String openingTag = "";
				String searchTypeName = "";
				String namespaceUrl = "";
				String searchXml;
				// Five search types map to fixed namespaces built from the API version. Any other
				// type reads its namespace URI and search record name from record metadata, and
				// each defaults to an empty string when absent.
				if (this.searchType.equals("Entity")) {
					namespaceUrl = "urn:common_" + this.apiVersion + ".platform.webservices.netsuite.com";
					searchTypeName = "EntitySearchBasic";
				} else if (this.searchType.equals("GroupMember")) {
					namespaceUrl = "urn:common_" + this.apiVersion + ".platform.webservices.netsuite.com";
					searchTypeName = "GroupMemberSearchBasic";
				} else if (this.searchType.equals("Item")) {
					namespaceUrl = "urn:accounting_" + this.apiVersion + ".lists.webservices.netsuite.com";
					searchTypeName = "ItemSearchAdvanced";
				} else if (this.searchType.equals("Transaction")) {
					namespaceUrl = "urn:sales_" + this.apiVersion + ".transactions.webservices.netsuite.com";
					searchTypeName = "TransactionSearchAdvanced";
				} else if (this.searchType.equals("CustomRecord")) {
					namespaceUrl = "urn:customization_" + this.apiVersion + ".setup.webservices.netsuite.com";
					searchTypeName = "CustomRecordSearchAdvanced";
				} else {
					RecordMetadata properties = SearchParamsFactory.getRecordMetadata((Configuration)op.getAttribute("connection"), null, null, this.searchType, true, true);
					namespaceUrl = StringUtil.valueOrDefault(properties.getAttribute("other:namespaceuri"), "");
					searchTypeName = StringUtil.valueOrDefault(properties.getAttribute("other:searchname"), "");
				}

				this.rows.clear();
				// A new search starts at page index 0, with the saved search id sent as searchid.
				this.params.set("pageindex", "0");
				this.params.set("searchid", savedSearchId);
				// The id is XML-escaped because it is placed inside an attribute value.
				openingTag = " platformSearch:savedSearchId=\"" + StringUtil.escapeXml(savedSearchId) + "\"";
				// The placeholders are filled in order with the API version, the namespace, the
				// search record type name and the savedSearchId attribute.
				searchXml = "<search xmlns=\"urn:messages_%1$s.platform.webservices.netsuite.com\">\r\n  <searchRecord xmlns:platformSearch=\"%2$s\" xsi:type=\"platformSearch:%3$s\"%4$s>\r\n  </searchRecord>\r\n</search>";
				searchXml = String.format(searchXml, this.apiVersion, namespaceUrl, searchTypeName, openingTag);
				this.params.set("query", searchXml);
				this.rows.clear();
				this.execute(new SearchRequest(), op, this.params, this);
			}

            // Rows are emitted only after execute has filled them through onRow.
            this.setSavedSearchParams(savedSearchId, this.searchType);
		} else {
			// Raised when either required value is missing after both the inputs and the query
			// condition were checked.
			throw ErrorFactory.createMessageException(393220, "Both a SearchType and a SavedSearchId must be specified to execute a saved search.", ErrorCategory.DATA_SOURCE, new Object[0]);
		}
	}

    /**
     * Emits one committed row per collected result, in the order onRow received them. Every row
     * carries the same savedsearchid and searchtype outputs next to its copied fields.
     */
    private void setSavedSearchParams(String searchId, String searchType) throws OperationException {
        for(int i = 0; i < this.rows.size(); ++i) {
            SearchResult resultsRecord = this.rows.elementAt(i);
            this.copyResultRow(resultsRecord);
            this.request.setOutput("savedsearchid", searchId);
            this.request.setOutput("searchtype", searchType);
            this.request.commitRow();
        }
    }

    private void copyResultRow(SearchResult resultsRecord) throws OperationException {
        // The first four characters of the API version are read as a number to choose the
        // custom-field key. 2013 and below, or a version shorter than four characters, uses
        // internalid; above 2013 uses scriptid. For example, 2015_1 gives 2015 and selects the
        // scriptid suffix.
        int version = 2013;
        if (this.apiVersion.length() >= 4) {
            version = StringUtil.toInt(this.apiVersion.substring(0, 4));
        }

        String targetFieldSubString = "customfieldlist_customfield_internalid";
        if (version > 2013) {
            targetFieldSubString = "customfieldlist_customfield_scriptid";
        }

        Vector<String> customFieldSubTypes = new Vector<>();
        String[] names = resultsRecord.findNames("*");

        // Only names holding exactly one value are copied here, with every "_searchvalue" removed
        // and the alias map applied, so entityid_searchvalue is written as entityid. Names with
        // several values are skipped but are still checked against the custom-field suffix.
        for(int j = 0; j < names.length; ++j) {
            String name = names[j];
            if (resultsRecord.count(name) == 1) {
                String value = resultsRecord.get(name);
                if (name.contains("_searchvalue")) {
                    name = name.replaceAll("_searchvalue", "");
                }

                String destname = StringUtil.valueOrDefault(this.columnNames.get(name), name);
                this.request.setOutput(destname, value);
            }

            if (name.endsWith(targetFieldSubString)) {
                customFieldSubTypes.add(name);
            }
        }

        String[] rowNames = resultsRecord.findNames("searchRow_*");

        // Names with the searchRow_ prefix are written again without those ten characters, so
        // searchRow_email is written as email.
        for(int j = 0; j < rowNames.length; ++j) {
            String name = rowNames[j];
            String destname = StringUtil.valueOrDefault(this.columnNames.get(name.substring(10)), name.substring(10));
            String value = resultsRecord.get(name);
            this.request.setOutput(destname, value);
        }

        // For each custom-field key name, the text before "customfieldlist" is kept as a prefix.
        // For each value i, the key value appended to that prefix names the output, so prefix x_
        // and key custentity5 give x_custentity5. Variants ending in _internalid, _externalid,
        // _typeid and _customlabel are also written. Each value is read from the _value form,
        // falling back to the _searchvalue form when null, except for the custom label.
        for (String id : customFieldSubTypes) {
            String cfprefix = id.substring(0, id.indexOf("customfieldlist"));
            String cfname = cfprefix;

            for(int i = 0; i < resultsRecord.count(id); ++i) {
                String cfi = cfname + resultsRecord.getAt(id, i);
                String value = resultsRecord.getAt(cfprefix + "customfieldlist_customfield_value", i);
                if (value == null) {
                    value = resultsRecord.getAt(cfprefix + "customfieldlist_customfield_searchvalue", i);
                }

                String destname = StringUtil.valueOrDefault(this.columnNames.get(cfi), cfi);
                this.request.setOutput(destname, value);
                value = resultsRecord.getAt(cfprefix + "customfieldlist_customfield_value_internalid", i);
                if (value == null) {
                    value = resultsRecord.getAt(cfprefix + "customfieldlist_customfield_searchvalue_internalid", i);
                }

                destname = StringUtil.valueOrDefault(this.columnNames.get(cfi + "_internalid"), cfi + "_internalid");
                this.request.setOutput(destname, value);
                value = resultsRecord.getAt(cfprefix + "customfieldlist_customfield_value_externalid", i);
                if (value == null) {
                    value = resultsRecord.getAt(cfprefix + "customfieldlist_customfield_searchvalue_externalid", i);
                }

                destname = StringUtil.valueOrDefault(this.columnNames.get(cfi + "_externalid"), cfi + "_externalid");
                this.request.setOutput(destname, value);
                value = resultsRecord.getAt(cfprefix + "customfieldlist_customfield_value_typeid", i);
                if (value == null) {
                    value = resultsRecord.getAt(cfprefix + "customfieldlist_customfield_searchvalue_typeid", i);
                }

                destname = StringUtil.valueOrDefault(this.columnNames.get(cfi + "_typeid"), cfi + "_typeid");
                this.request.setOutput(destname, value);
                value = resultsRecord.getAt(cfprefix + "customfieldlist_customfield_customlabel", i);
                destname = StringUtil.valueOrDefault(this.columnNames.get(cfi + "_customlabel"), cfi + "_customlabel");
                this.request.setOutput(destname, value);
            }
        }

        // internalid and externalid are written after the earlier loops, taken from their
        // search-value internal-id entries, and only when those entries are non-empty.
        if (!StringUtil.isNullOrEmpty(resultsRecord.get("internalid_searchvalue_internalid"))) {
            String destname = StringUtil.valueOrDefault(this.columnNames.get("internalid"), "internalid");
            this.request.setOutput(destname, resultsRecord.get("internalid_searchvalue_internalid"));
        }

        if (!StringUtil.isNullOrEmpty(resultsRecord.get("externalid_searchvalue_internalid"))) {
            String destname = StringUtil.valueOrDefault(this.columnNames.get("externalid"), "externalid");
            this.request.setOutput(destname, resultsRecord.get("externalid_searchvalue_internalid"));
        }

        // Writes the continuation token searchid|pageindex that run splits when rows@next is given
        // as input. The token is written only when both parts are non-empty.
        if (!StringUtil.isNullOrEmpty(resultsRecord.get("searchid")) && !StringUtil.isNullOrEmpty(resultsRecord.get("pageindex"))) {
            this.request.setOutput("rows@next", resultsRecord.get("searchid") + "|" + resultsRecord.get("pageindex"));
        }

    }

	@Override
	public void onRow(SearchResult rowd) throws OperationException {
		this.rows.add(rowd);
	}
}
