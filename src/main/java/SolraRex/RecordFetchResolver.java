/*
 * Decides how much of a SELECT can be turned into a native search, returning a ConversionResult of
 * Complete, Partial or None. load starts at Complete and only ever lowers the status, except where
 * the converter's verdict replaces it. Unions and derived tables give None, and GROUP BY, ORDER
 * BY, DISTINCT and HAVING give Partial. Record metadata for the base table and any joined tables
 * is then registered on a SearchQueryConverter, whose verdict and several metadata attributes can
 * lower the result further. fetch wraps a request with the configuration set by bind; analyze and
 * fetchEmpty always answer None.
 */
package SolraRex;

import java.util.Iterator;

public class RecordFetchResolver implements QueryPlanner {
    private Configuration context;

    @Override
    public QueryPlan fetch(FetchRequest request) throws Exception {
        return this.load(new ContextualRequest(this.context, request));
    }

    @Override
    public QueryPlan load(StatementContext statement) throws Exception {
        FetchRequest request = statement.getFetch();
        ConversionResult conversionCode = new ConversionResult(ConversionStatus.Complete);

        // With no request or no search, the answer is None at once.
        if (request == null || request.getSearch() == null) {
            conversionCode.setStatus(ConversionStatus.None);
            return conversionCode;
        }

        SelectQuery search = request.getSearch();
        RecordMetadata metadata;
        String msg;

        // A UNION and a search of a derived table are not converted at all.
        if ((search instanceof CompoundQuery)
                || search.getTable().isDerived()) {
            conversionCode.setStatus(ConversionStatus.None);
        } else {
            // The first matching clause sets Partial, and each of these clauses has the same
            // effect.
            if (search.getGroupBy().size() > 0) {
                conversionCode.setStatus(ConversionStatus.Partial);
            } else if (search.getOrderBy().size() > 0) {
                conversionCode.setStatus(ConversionStatus.Partial);
            } else if (search.isDistinct()) {
                conversionCode.setStatus(ConversionStatus.Partial);
            } else if (search.getHaving() != null) {
                conversionCode.setStatus(ConversionStatus.Partial);
            }
        }

        // The converter is configured even when the status is already None, but it is only used
        // below while the status stays Complete.
        SearchQueryConverter options = new SearchQueryConverter();

        options.loadConfiguration(context);

        metadata = null;

        if (conversionCode.getStatus() == ConversionStatus.Complete) {
            try {
                metadata = SearchParamsFactory.getRecordMetadata(this.context, null, null, search.getTable().getName(),
                        true, true);
                // With joins, the base table and each joined table are registered. A derived join
                // table lowers the status to Partial and stops any further registration.
                if (search.hasJoins()) {
                    options.registerRecordMetadata(search.getTable().getName(),
                            SearchParamsFactory.getRecordMetadata(this.context, null, null,
                                    search.getTable().getName(), true, true));
                    options.registerRecordDefinition(search.getTable().getName(),
                            SearchParamsFactory.getTable(this.context, search.getTable().getName()));

                    Iterator iterator = search.getJoins().iterator();
                    while (iterator.hasNext()) {
                        FilterCondition cond = (FilterCondition) iterator.next();
                        if (cond.getTable().isDerived()) {
                            conversionCode.setStatus(ConversionStatus.Partial);
                            break;
                        } else {
                            RecordMetadata md = SearchParamsFactory.getRecordMetadata(this.context, null, null,
                                    cond.getTable().getName(), true, true);
                            options.registerRecordMetadata(cond.getTable().getName().toLowerCase(), md);
                            options.registerRecordDefinition(cond.getTable().getName(),
                                    SearchParamsFactory.getTable(this.context, cond.getTable().getName()));
                        }
                    }
                } else {
                    // Without joins, a table whose metadata lacks a namespace URI becomes Partial,
                    // and one whose search name is exactly GetAll becomes None.
                    if (StringUtil.isBlank(metadata.getAttribute("other:namespaceuri"))) {
                        conversionCode.setStatus(ConversionStatus.Partial);
                    } else {
                        if (metadata.getAttribute("other:searchname") == null
                                || StringUtil.isBlank(metadata.getAttribute("other:searchname"))
                                || !"GetAll".equals(metadata.getAttribute("other:searchname"))) {
                        } else {
                            conversionCode.setStatus(ConversionStatus.None);
                        }
                    }
                    options.registerRecordMetadata(search.getTable().getName().toLowerCase(), metadata);
                    options.registerRecordDefinition(search.getTable().getName(),
                            SearchParamsFactory.getTable(this.context, search.getTable().getName()));
                    options.buildInternalIdFlags(search);

                    // A non-blank count mode on a table that has a list name also limits the
                    // result to Partial.
                    if (conversionCode.getStatus() == ConversionStatus.Complete
                            && !StringUtil.isBlank(options.getCountMode())
                            && !StringUtil.isBlank(metadata.getAttribute("other:listname"))) {
                        conversionCode.setStatus(ConversionStatus.Partial);
                    }
                }
            } catch (Exception e) {
                // Errors whose stack trace contains one of these login or session failure texts
                // are rethrown; any other failure gives None.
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
            // The converter's own status is kept unless deleted records are included, which forces
            // Partial.
            ConversionStatus queryStatus = options.convertQuery((SelectQuery) search);
            if (options.isIncludeDeleted()) {
                conversionCode.setStatus(ConversionStatus.Partial);
            } else {
                conversionCode.setStatus(queryStatus);
            }
        }

        // For a query without joins, Partial is forced in two cases: when a LIMIT above 0 is set
        // on a table with a list name, or when the table is not marked custom at all, whatever the
        // LIMIT.
        if (conversionCode.getStatus() == ConversionStatus.Complete
                && (search.getJoins() == null || search.getJoins().size() == 0)
                && (search.getLimit() > 0 && !StringUtil.isBlank(metadata.getAttribute("other:listname"))
                        || StringUtil.isBlank(metadata.getAttribute("other:iscustomtable")))) {
            conversionCode.setStatus(ConversionStatus.Partial);
        }

        // A table that has both a list name and a search name is never reported as Complete.
        if (conversionCode.getStatus() == ConversionStatus.Complete && metadata != null
                && !StringUtil.isBlank(metadata.getAttribute("other:listname"))
                && metadata.getAttribute("other:searchname") != null) {
            conversionCode.setStatus(ConversionStatus.Partial);
        }
        return conversionCode;
    }

    /**
     * A search computes no aggregated calls: the driver computes them over the rows.
     */
    @Override
    public QueryPlan analyze(PlannerRequest request) throws Exception {
        return this.fetchEmpty(null);
    }

    @Override
    public QueryPlan fetchEmpty(FetchRequest request) throws Exception {
        return new ConversionResult(ConversionStatus.None);
    }

    @Override
    public void bind(Configuration properties) {
        // The stored configuration feeds fetch and every metadata and table lookup in load.
        this.context = (Configuration) properties;
    }
}
