package SolraRex;

import java.util.Iterator;

public class RecordFetchResolver implements QueryPlanner {
    private Configuration context;

    @Override
    public QueryPlan fetch(FetchRequest request) throws Exception {
        return this.load(new ContextualRequest(this.context, request));
    }

    /**
     * Grades how far a search can be converted: None, Partial or Complete. Each check that follows
     * can only lower Complete.
     */
    @Override
    public QueryPlan load(StatementContext statement) throws Exception {
        FetchRequest request = statement.getFetch();
        ConversionResult conversionCode = new ConversionResult(ConversionStatus.Complete);

        if (request == null || request.getState().getSearch() == null) {
            conversionCode.setStatus(ConversionStatus.None);
            return conversionCode;
        }

        JoinSearchQuery search = request.getState().getSearch();
        RecordMetadata metadata;
        String msg;

        // Subqueries and searches on a record that has a parent link are not converted at all.
        if ((search instanceof SubQuery)
                || search.getRecordRef().getParentLink() != null) {
            conversionCode.setStatus(ConversionStatus.None);
        } else {
            if (search.getColumns().size() > 0) {
                conversionCode.setStatus(ConversionStatus.Partial);
            } else if (search.getBindings().size() > 0) {
                conversionCode.setStatus(ConversionStatus.Partial);
            } else if (search.isDistinct()) {
                conversionCode.setStatus(ConversionStatus.Partial);
            } else if (search.getRecordCount() > 0) {
                conversionCode.setStatus(ConversionStatus.Partial);
            }
        }

        SearchQueryConverter options = new SearchQueryConverter();

        options.loadConfiguration(context);

        metadata = null;

        // Metadata is loaded only while the status is still Complete, so metadata stays null
        // otherwise.
        if (conversionCode.getStatus() == ConversionStatus.Complete) {
            try {
                metadata = SearchParamsFactory.createRecordMetadata(this.context, null, null, search.getRecordType(),
                        true, true);
                if (search.hasChildren()) {
                    options.registerRecordMetadata(search.getRecordRef().getName(),
                            SearchParamsFactory.createRecordMetadata(this.context, null, null,
                                    search.getRecordType(), true, true));
                    options.registerRecordDefinition(search.getRecordRef().getName(),
                            SearchParamsFactory.createSearchFilters(this.context, search.getRecordType()));

                    Iterator iterator = search.getFilters().iterator();
                    while (iterator.hasNext()) {
                        FilterCondition cond = (FilterCondition) iterator.next();
                        if (cond.getTarget().getParentLink() != null) {
                            conversionCode.setStatus(ConversionStatus.Partial);
                            break;
                        } else {
                            RecordMetadata md = SearchParamsFactory.createRecordMetadata(this.context, null, null,
                                    cond.getPath(), true, true);
                            // Metadata is stored under the lowercased target name while filters
                            // keep the original case; lookups must follow the same rule.
                            options.registerRecordMetadata(cond.getTarget().getName().toLowerCase(), md);
                            options.registerRecordDefinition(cond.getTarget().getName(),
                                    SearchParamsFactory.createSearchFilters(this.context, cond.getPath()));
                        }
                    }
                } else {
                    if (StringUtil.isBlank(metadata.getAttribute("other:namespaceuri"))) {
                        conversionCode.setStatus(ConversionStatus.Partial);
                    } else {
                        // Only a named search whose metadata search name is exactly "GetAll" sets
                        // None.
                        if (search.getSearchName() == null
                                || StringUtil.isBlank(metadata.getAttribute("other:searchname"))
                                || !"GetAll".equals(metadata.getAttribute("other:searchname"))) {
                        } else {
                            conversionCode.setStatus(ConversionStatus.None);
                        }
                    }
                    options.registerRecordMetadata(search.getRecordRef().getName().toLowerCase(), metadata);
                    options.registerRecordDefinition(search.getRecordRef().getName(),
                            SearchParamsFactory.createSearchFilters(this.context, search.getRecordType()));
                    options.buildInternalIdFlags(search);

                    if (conversionCode.getStatus() == ConversionStatus.Complete
                            && !StringUtil.isBlank(options.getCountMode())
                            && !StringUtil.isBlank(metadata.getAttribute("other:listname"))) {
                        conversionCode.setStatus(ConversionStatus.Partial);
                    }
                }
            } catch (Exception e) {
                msg = StringUtil.getStackTrace(e);
                if (msg.contains("INVALID_LOGIN_CREDENTIALS") || msg.contains("WS_CONCUR_SESSION_DISALLWD")
                        || msg.contains("WS_REQUEST_BLOCKED") || msg.contains("Invalid login attempt")) {
                    throw e;
                } else {
                    conversionCode.setStatus(ConversionStatus.None);
                }
            }
        }

        if (conversionCode.getStatus() == ConversionStatus.Complete) {
            // Includes deleted records means Partial, whatever the query conversion reports.
            ConversionStatus queryStatus = options.convertQuery((SelectQuery) search);
            if (options.isIncludeDeleted()) {
                conversionCode.setStatus(ConversionStatus.Partial);
            } else {
                conversionCode.setStatus(queryStatus);
            }
        }

        // Evaluated only when the status is Complete, which means metadata was set above.
        if (conversionCode.getStatus() == ConversionStatus.Complete
                && (search.getFilters() == null || search.getFilters().size() == 0)
                && (search.getLimit() > 0 && !StringUtil.isBlank(metadata.getAttribute("other:listname"))
                        || StringUtil.isBlank(metadata.getAttribute("other:iscustomtable")))) {
            conversionCode.setStatus(ConversionStatus.Partial);
        }

        if (conversionCode.getStatus() == ConversionStatus.Complete && metadata != null
                && !StringUtil.isBlank(metadata.getAttribute("other:listname"))
                && request.getState().getSearch().getSearchName() != null) {
            conversionCode.setStatus(ConversionStatus.Partial);
        }
        return conversionCode;
    }

    @Override
    public QueryPlan fetchEmpty(FetchRequest request) throws Exception {
        return new ConversionResult(ConversionStatus.None);
    }

    @Override
    public void bind(Configuration properties) {
        this.context = (Configuration) properties;
    }
}
