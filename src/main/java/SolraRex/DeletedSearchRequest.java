/*
 * Runs a deleted-records query as a paged connector operation. run reads the table's metadata and
 * picks a path from the rows@next token: a new or "GetDeleted" token issues GetDeleted calls
 * behind a getDeletedFilter, and any other token continues a search by page. Both paths execute a
 * request with this object as listener, so onRow buffers each record in rows; processResults then
 * turns the buffer into output rows carrying InternalId and sets the next-page token on the page
 * provider. Search paging state is kept in the request's state store under "pageobj" (search id
 * and total pages) across calls.
 */
package SolraRex;

import java.util.HashMap;

public class DeletedSearchRequest extends BaseCustomizer implements ConnectorOperation, ColumnListener {
	private ConnectorRequest request;
	private String nextToken = null;
	/**
	 * Either "GetDeleted" or "Search", set by the run methods before execute so processResults
	 * knows which paging scheme applies.
	 */
	private String mode = "";
	private Logger2 logger = null;

	@Override
	public String getName() {
		return "";
	}

	@Override
	public void run(ConnectorRequest request) throws OperationException {
		this.request = request;
		prepare(request);
		addContainsFilter();

		double version = getVersionDouble(params);
		RecordMetadata metadata = SearchParamsFactory.getRecordMetadata((Configuration) request.getAttribute("connection"),
				null, null, query.getQuery().getTable().getName(), true, true);
		// A missing supportgetdeleted attribute counts as supported; only a value that parses as
		// false makes run log and return with no rows.
		if (!StringUtil.toBoolean(metadata.getAttribute("supportgetdeleted"), true)) {
			if (logger == null) {
				logger = connection.getLogger();
			}
			if (logger != null) {
				logger.log(1, LogMessages.NOT_SUPPORTED,
						"Unable to execute a " + "GetDeleted" + " query on the table %s" + metadata.getName()
								+ ". It is not supported by NetSuite.");
			}
			return;
		}
		// The list name is later passed as tableName to appendDeletedFilter and runGetDeleted.
		// There it strips a "_<listname>" suffix from the type name and triggers a restart at page
		// "1" when deleted results run out.
		String listName = StringUtil.valueOrDefault(metadata.getAttribute("other:listname"), "");

		// The converter is loaded with connection settings, the query's parameters and the table's
		// metadata and definition before either branch reads the last-modified bounds or the
		// criteria XML from it.
		SearchQueryConverter searchOptions = new SearchQueryConverter();
		searchOptions.loadConfiguration(connection);
		searchOptions.applySearchParameters(query.getQuery());
		searchOptions.registerRecordMetadata(query.getQuery().getTable().getName(),
				SearchParamsFactory.getRecordMetadata(connection, null, null, query.getQuery().getTable().getName(), true,
						true));
		searchOptions.registerRecordDefinition(query.getQuery().getTable().getName(),
				SearchParamsFactory.getRecordDefinition(request, query.getQuery().getTable().getName()));

		// Paging token: empty on the first call, "GetDeleted|..." while paging deleted records,
		// otherwise the page index of a running search.
		String token = request.getInput("rows@next");
		// First call: saved search state is dropped so a later numeric token starts a new search,
		// and page 1 of deleted records is fetched.
		if (StringUtil.isNullOrEmpty(token)) {
			((StateStore) request.getAttribute("statestore")).remove("pageobj");
			appendDeletedFilter(searchOptions, version, metadata, listName);
			runGetDeleted(version, "1", listName);
			return;
		}

		// A token of three or more fields is "GetDeleted|current|total|rest". For
		// "GetDeleted|2|5", 2 < 5 and 3 < 5, so nextToken becomes "GetDeleted|3|5" and page 2 is
		// fetched; once current+1 reaches total, nextToken keeps only what followed the third
		// field, minus its leading "|"; if current is not below total nothing runs. A two-field
		// token, as processResults writes, fetches the page named in its second field.
		if (token.startsWith("GetDeleted")) {
			String[] tokenParts = StringUtil.split(token, true, '|');
			appendDeletedFilter(searchOptions, version, metadata, listName);
			if (tokenParts.length > 2) {
				int currentPage = StringUtil.toInt(tokenParts[1]);
				int totalPages = StringUtil.toInt(tokenParts[2]);
				if (currentPage < totalPages) {
					if (currentPage + 1 < totalPages) {
						nextToken = tokenParts[0] + "|" + (currentPage + 1) + "|" + tokenParts[2]
								+ token.substring(tokenParts[0].length() + tokenParts[1].length()
										+ tokenParts[2].length() + 2);
					} else {
						nextToken = token.substring(
								tokenParts[0].length() + tokenParts[1].length() + tokenParts[2].length() + 2);
						if (nextToken.startsWith("|")) {
							nextToken = nextToken.substring(1);
						}
					}
					runGetDeleted(version, tokenParts[1], listName);
				}
			} else {
				runGetDeleted(version, tokenParts[1], listName);
			}
			return;
		}

		// A numeric token continues a search. Saved state with an empty search id ends the call
		// with no rows; with no saved state searchId stays empty and runSearch builds a new query.
		String searchId = "";
		PageState pageState = (PageState) ((StateStore) request.getAttribute("statestore")).get("pageobj");
		if (pageState != null) {
			searchId = pageState.searchId;
			if (StringUtil.isNullOrEmpty(searchId)) {
				return;
			}
		}
		runSearch(searchOptions, metadata, searchId, token, listName);
	}

	/**
	 * Writes the getDeletedFilter XML into params "filter". A deletedDate criterion comes from the
	 * converter's last-modified bounds: both bounds give "within" with two values, only the lower
	 * gives "onOrAfter", only the upper gives "onOrBefore", neither gives none. Custom tables
	 * whose search name is GetList are rejected with error 393220 before anything is built.
	 */
	private void appendDeletedFilter(SearchQueryConverter searchOptions, double version, RecordMetadata recordMetadata,
			String tableName) throws OperationException {
		boolean iscustomtable = StringUtil.toBoolean(recordMetadata.getAttribute("other:iscustomtable"), false);
		if (iscustomtable && "GetList".equals(recordMetadata.getAttribute("other:searchname"))) {
			throw ErrorFactory.createMessageException(393220, "Unable to get deleted results for {0}.", ErrorCategory.DATA_SOURCE,
					new Object[] { request.getInput("tablename") });
		}

		String from = searchOptions.getLastModifiedAfter();
		String to = searchOptions.getLastModifiedBefore();
		StringBuilder filterBuilder = new StringBuilder();
		filterBuilder.append("      <getDeletedFilter>\r\n");
		if (!StringUtil.isNullOrEmpty(from)) {
			String deletedDateOperator = "onOrAfter";
			if (!StringUtil.isNullOrEmpty(to)) {
				deletedDateOperator = "within";
			}
			filterBuilder
					.append(String.format(
							"        <deletedDate operator=\"%1$s\" xmlns=\"urn:core_%2$s.platform.webservices.netsuite.com\">\r\n",
							new Object[] { deletedDateOperator, getVersionString(connection) }));
			filterBuilder.append(String.format("          <searchValue>%1$s</searchValue>\r\n", new Object[] { from }));
			if (!StringUtil.isNullOrEmpty(to)) {
				filterBuilder
						.append(String.format("          <searchValue2>%1$s</searchValue2>\r\n", new Object[] { to }));
			}
			filterBuilder.append("        </deletedDate>\r\n");
		} else if (!StringUtil.isNullOrEmpty(to)) {
			filterBuilder.append(String.format(
					"        <deletedDate platformCore:operator=\"%1$s\" xmlns=\"urn:core_%2$s.platform.webservices.netsuite.com\">\r\n",
					"onOrBefore", getVersionString(connection)));
			filterBuilder.append(String.format("          <searchValue>%1$s</searchValue>\r\n", new Object[] { to }));
			filterBuilder.append("        </deletedDate>\r\n");
		}

		if (iscustomtable) {
			filterBuilder.append(String.format(
					"        <type platformCore:operator=\"anyOf\" xmlns=\"urn:core_%1$s.platform.webservices.netsuite.com\">\r\n           <searchValue>customRecord</searchValue>\r\n        </type>\r\n",
					new Object[] { getVersionString(connection) }));
			// From version 2015, a custom-record filter is narrowed further by the table's
			// scriptid when the metadata has one.
			if ((version >= 2015.0) && (!StringUtil.isNullOrEmpty(recordMetadata.getAttribute("other:scriptid")))) {
				filterBuilder.append(String.format(
						"        <scriptId platformCore:operator=\"is\" xmlns=\"urn:core_%1$s.platform.webservices.netsuite.com\">\r\n     <searchValue>%2$s</searchValue>\r\n</scriptId>\r\n",
						new Object[] { getVersionString(connection), recordMetadata.getAttribute("other:scriptid") }));
			}
		} else {
			// Standard types use the metadata name with any "_<listname>" suffix removed and the
			// first letter lowercased, e.g. "SalesOrder_Items" with list name "Items" becomes
			// "salesOrder".
			String typeName = recordMetadata.getName();
			if ((!StringUtil.isNullOrEmpty(tableName)) && (typeName.indexOf("_" + tableName) > -1)) {
				typeName = typeName.substring(0, typeName.indexOf("_" + tableName));
			}
			typeName = typeName.substring(0, 1).toLowerCase() + typeName.substring(1);
			filterBuilder.append(String.format(
					"        <type operator=\"anyOf\" xmlns=\"urn:core_%1$s.platform.webservices.netsuite.com\">\r\n          <searchValue>%2$s</searchValue>\r\n        </type>\r\n",
					new Object[] { getVersionString(connection), typeName }));
		}
		filterBuilder.append("      </getDeletedFilter>\r\n");
		params.set("filter", filterBuilder.toString());
	}

	private void runGetDeleted(double version, String pageNumber, String tableName) throws OperationException {
		mode = "GetDeleted";
		// Versions before 2015 send no page index, so every call asks for the service's default
		// page; an empty page number is sent as "1".
		if (version >= 2015.0) {
			if (StringUtil.isNullOrEmpty(pageNumber)) {
				params.set("pageindex", "1");
			} else {
				params.set("pageindex", pageNumber);
			}
		}
		// Rows are cleared before each call because onRow appends every returned record.
		rows.clear();
		execute(new GetDeletedRequest(), request, params, this);
		processResults(tableName, pageNumber);
	}

	/**
	 * Sends a search, or a page of a running search, asking for body fields only; the page size
	 * comes from the connection's Pagesize property, else 25.
	 */
	private void runSearch(SearchQueryConverter searchOptions, RecordMetadata recordMetadata, String searchId,
			String pageNumber, String listName) throws OperationException {
		mode = "Search";
		params.set("bodyfieldsonly", "true");
		if (!StringUtil.isNullOrEmpty(connection.getProperty("Pagesize"))) {
			params.set("pagesize", connection.getProperty("Pagesize"));
		} else {
			params.set("pagesize", "25");
		}
		// The search XML is built only when there is no saved search id; it requests only the
		// internalId column, and advanced transaction or item searches that declare a searchtype
		// get a fixed namespace built from the version string.
		if (StringUtil.isNullOrEmpty(searchId)) {
			String namespaceUri = StringUtil.valueOrDefault(recordMetadata.getAttribute("other:namespaceuri"), "");
			searchOptions.buildSearchParts(query.getQuery());
			String criteriaXml = "";

			String version = getVersionString(connection);
			String baseName = StringUtil.valueOrDefault(recordMetadata.getAttribute("other:searchname"), "");

			criteriaXml = searchOptions.getCriteriaXml();
			String columnsXml = "<platformSearch:columns><platformSearch:basic><platformCommon:internalId/></platformSearch:basic></platformSearch:columns>";
			if (!StringUtil.isNullOrEmpty(baseName)) {
				if ((baseName.equals("TransactionSearchAdvanced"))
						&& (!StringUtil.isNullOrEmpty(recordMetadata.getAttribute("other:searchtype")))) {
					namespaceUri = String.format("urn:sales_%1$s.transactions.webservices.netsuite.com",
							new Object[] { version });
				} else if ((baseName.equals("ItemSearchAdvanced"))
						&& (!StringUtil.isNullOrEmpty(recordMetadata.getAttribute("other:searchtype")))) {
					namespaceUri = String.format("urn:accounting_%1$s.lists.webservices.netsuite.com",
							new Object[] { version });
				}
			}
			String searchXml = String.format(
					"<search xmlns=\"urn:messages_%1$s.platform.webservices.netsuite.com\">\r\n  <searchRecord xmlns:platformSearch=\"%2$s\" xsi:type=\"platformSearch:%3$s\">\r\n%4$s%5$s  </searchRecord>\r\n</search>",
					new Object[] { version, namespaceUri, baseName, criteriaXml, columnsXml });
			params.set("query", searchXml);
		}
		params.set("searchid", searchId);
		params.set("pageindex", pageNumber);

		// Only a continued search clears the buffer; a new search adds to whatever rows already
		// holds.
		if (!StringUtil.isNullOrEmpty(searchId)) {
			rows.clear();
		}
		// Page "1" starts the search with a SearchRequest; any other page is fetched with a
		// PageRequest against the context.
		if (pageNumber.equals("1")) {
			execute(new SearchRequest(), request, params, this);
		} else {
			execute(new PageRequest(), context, params, this);
		}
		processResults(listName, pageNumber);
	}

	/**
	 * Commits one output row per buffered record. The internal id is taken from the first
	 * non-empty of searchrow_internalid, record_internalid and internalid_searchvalue_internalid;
	 * a record with none is still committed, without InternalId or deleteby outputs.
	 */
	private void processResults(String listName, String page) throws OperationException {
		boolean isDeleted = mode.equals("GetDeleted");
		HashMap sharedKeyIndex = (HashMap) request.getAttribute("sharedkeyindex");
		PageProvider pageProvider = (PageProvider) request.getAttribute("pageprovider");
		// An empty GetDeleted page with a list name sets the next token to "1"; since it does not
		// start with "GetDeleted", the next call takes the search path.
		if ((rows.size() == 0) && (!StringUtil.isNullOrEmpty(listName)) && (isDeleted)) {
			pageProvider.setNextPage("1");
		}
		int currentPageNumber = StringUtil.toInt(page, 0);
		for (int row = 0; row < rows.size(); row++) {
			SearchResult record = rows.elementAt(row);
			// When a shared key index is present, the output row is switched to columnar layout
			// once, on the first record that finds it non-columnar.
			if ((!request.getRow().isColumnar()) && (sharedKeyIndex != null)) {
				request.getRow().setColumnar(true);
				request.getRow().setColumnIndex(sharedKeyIndex);
			}
			String internalId = record.get("searchrow_internalid");
			if (StringUtil.isNullOrEmpty(internalId)) {
				internalId = record.get("record_internalid");
			}
			if (StringUtil.isNullOrEmpty(internalId)) {
				internalId = record.get("internalid_searchvalue_internalid");
			}
			if (!StringUtil.isNullOrEmpty(internalId)) {
				request.setOutput("InternalId", internalId);
				request.setOutput("deleteby", "InternalId");
			}
			// Paging is decided from the first record's totalpages only. On page 2 with totalpages
			// 4 the next token is "GetDeleted|3"; on the last page a list name gives "1",
			// otherwise no next page is set.
			if ((row == 0) && (isDeleted)) {
				if (StringUtil.toInt(record.get("totalpages"), 0) > currentPageNumber) {
					pageProvider.setNextPage("GetDeleted|" + (currentPageNumber + 1));
				} else if (!StringUtil.isNullOrEmpty(listName)) {
					pageProvider.setNextPage("1");
				}
			} else if (row == 0) {
				StateStore stateStore = (StateStore) request.getAttribute("statestore");
				PageState pageState = (PageState) stateStore.get("pageobj");
				// Search state is stored only when none exists, on the first page of a new search.
				// A page number of 0 counts as 1, so totalpages 3 on page 1 sets the next token to
				// "2"; later pages rely on the token alone.
				if (pageState == null) {
					int pagesTotal = StringUtil.toInt(record.get("totalpages"), 0);

					pageState = new PageState();
					pageState.searchId = record.get("searchid");
					pageState.totalPages = pagesTotal;
					stateStore.put("pageobj", pageState);
					if (currentPageNumber == 0) {
						currentPageNumber++;
					}
					if (pagesTotal > currentPageNumber) {
						pageProvider.setNextPage(currentPageNumber + 1 + "");
					}
				}
			}
			request.commitRow();
		}
	}

	@Override
	public void onRow(SearchResult record) throws OperationException {
		rows.add(record);
	}
}
