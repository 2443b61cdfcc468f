package SolraRex;

import java.util.List;

/**
 * Search callback that builds criteria from a range node, falling back to keys.
 */
class SearchCallback
    extends AbstractKeyFilter {
  SearchCallback(SearchContext parent, ColumnDef2 column, ColumnSet connection,
                 CriteriaContext state, boolean hasFilter, boolean hasKeys) {
    super(parent, column, connection, state, hasFilter, hasKeys);
  }

  @Override
  protected boolean accepts(Criterion resultNode, boolean isStartNode) {
    // A start node is rejected only when metadata is exhausted, also setting status NONE.
    if (!isStartNode || !metadata.isExhausted()) {
      return true;
    }
    else {
      context.setStatus(SearchStatus.NONE);
      return false;
    }
  }

  @Override
  protected CriteriaSet buildPlan(Criterion rangeNode, Criterion keyNode,
                                  boolean includeNull, boolean isKey) throws
      Exception {
    String comparison = null;

    // First, attempt to add range to query.
    LogSink logSink = metadata.getLogSink();
    Criterion rangeToNode = rangeNode;
    List<Expression[]> rangeList = rangeToNode.getExpressions(logSink, false);
    // The range path is taken only with exactly one range alternative.
    if (rangeList != null && rangeList.size() == 1) {
      // "Freeze" the key and key group lists for the rest of this block.
      BooleanSpectrumHeader header = (BooleanSpectrumHeader) keyNode;
      // Freezing keeps key groups fixed while the criteria are built; the finally block always
      // unfreezes.
      header.freeze();
      try {
        // Add range to query.
        Expression[] range = rangeList.get(0);
        List groups = header.getRangeKeyGroups(includeNull);
        CriteriaSet result = context.buildCriteria(target,
                                       new FetchLimit(FetchLimit.Kind.Ultimate, -1), range, null,
                                       groups, null, isKey, getCached(),
                                       factory);
        if (result != null) {
          // It worked... otherwise, try again with keys.
          return result;
        }
        // Nulls are dropped for the key fallback after the range attempt fails.
        includeNull = false;
      }
      finally {
        // Unfreeze key and key group lists.
        header.unfreeze();
      }

      // If using all range criteria, add range to condition.
      StringBuilder sb = new StringBuilder();
      sb.append(SqlFormatter.getInstance().
                format(new SqlExprList(rangeList.get(0))));
      if (comparison != null) {
        sb.append(" ");
        sb.append(comparison);
      }
      comparison = sb.toString();
    }

    // If need be, attempt to build the where clause with only keys.
    CriteriaGroup group = null;
    // With no comparison the callback is invalidated and the condition becomes FALSE, matching no
    // rows.
    if (comparison == null) {
      invalidate();
      comparison = "FALSE";
    }
    else if (supportsAll) {
      List<KeyRange[]> keys = rangeToNode.getKeyRanges(logSink, false);
      // Keys are used only with exactly one key range alternative.
      if (keys != null && keys.size() == 1) {
        // Add keys and key groups to the query.
        setKeys(keys.get(0));
        setKeyGroups(((BooleanSpectrumHeader) keyNode).getKeyGroups(includeNull));
        group = context.buildGroup(target, columns, factory, getKeys(),
                          getKeyGroups());
      }
    }

    // Finally, build and return and criteria set, with one group or another.
    return new CriteriaSet(isKey, comparison, getCached(), group, factory);
  }
}
