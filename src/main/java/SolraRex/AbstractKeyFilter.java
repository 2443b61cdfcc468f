/*
 * Base for filters that turn a start/end criterion pair into a CriteriaSet. next first asks the
 * subclass's accepts, then refuses when the search context already holds the metadata's Where
 * clause, and only then marks the filter done and lets the subclass build the plan. Subclasses
 * store results through setKeys and setKeyGroups and can reset cached through invalidate.
 */
package SolraRex;

import java.util.List;

abstract class AbstractKeyFilter {
	
	protected final SearchContext context;
	protected final MetadataProvider metadata;
	protected final ColumnDef2 target;
	protected final ColumnSet columns;
	protected final CriteriaContext factory;
	protected final boolean includeAll;
	protected final boolean supportsAll;

	private boolean done;
	private Boolean cached;
	private KeyRange[] keys;
	private List<KeyRange[]> keyGroups;
	
	protected AbstractKeyFilter(SearchContext context, ColumnDef2 target, ColumnSet columns, CriteriaContext factory, boolean includeAll, boolean done) {
		this.context = context;
		this.target = target;
		this.columns = columns;
		this.factory = factory;
		this.includeAll = includeAll;
		this.done = done;
		// cached starts as TRUE only for a filter not yet done; a filter built as done starts with
		// null.
		this.cached = (done ? null : Boolean.valueOf(true));
		
		// metadata must be assigned before supportsAll, which queries it for the target column.
		this.metadata = factory.getMetadata();
		this.supportsAll = this.metadata.supports(this.target);
	}
	
	protected abstract CriteriaSet buildPlan(Criterion start, Criterion end, boolean includeAll, boolean done) throws Exception;
	
	protected abstract boolean accepts(Criterion start, boolean done);
	
	private boolean canAdvance(Criterion start) {
		if(!accepts(start, this.done)) {
			return false;
		}
		
		if(this.context.hasClause(metadata.getClause(ClauseType.Where))) {
			return false;
		}
		
		// Reached only after both checks pass, so buildPlan always receives done as true.
		done = true;
		cached = null;
		
		return true;
	}
	
	protected void invalidate() {
		this.cached = false;
	}
	
	protected void setKeys(KeyRange[] keys) {
		this.keys = keys;
	}
	
	protected void setKeyGroups(List<KeyRange[]> groups) {
		this.keyGroups = groups;
	}
	
	boolean isDone() {
		return done;
	}
	
	Boolean getCached() {
		return cached;
	}
	
	KeyRange[] getKeys() {
		return keys;
	}
	
	List<KeyRange[]> getKeyGroups() {
		return keyGroups;
	}
	
	CriteriaSet next(Criterion start, Criterion end) throws Exception {
		if(!canAdvance(start)) {
			return null;
		}
		
		return this.buildPlan(start, end, includeAll, done);
	}
	
}
