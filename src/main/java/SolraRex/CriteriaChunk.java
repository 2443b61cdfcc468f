package SolraRex;

import java.util.ArrayList;
import java.util.List;

class CriteriaChunk {
	
	/** The where clause. */
	private String whereClause;
	
	/** The truth. */
	private Boolean truth;
	
	/** The valid. */
	private final boolean valid;
	
	/** The fixed flag: a fixed chunk cannot be combined with OR unless it is negated. */
	private final boolean fixed;
	
	/** The criteria expression after optimization. */
	private CriteriaGroup expression;
	
	/**
	 * Instantiates a new criteria chunk.
	 *
	 * @param valid true if the where clause of the chunk can be used when joining chunks
	 * @param whereClause the where clause: some SQL syntax
	 * @param truth the truth: not null is the where clause is a tautology/contradiction
	 * @param fixed true if the chunk cannot be combined with OR unless it is negated
	 * @param expression the expression that is the source of the where clause
	 */
	public CriteriaChunk(boolean valid, String whereClause, Boolean truth, boolean fixed, CriteriaGroup expression) {
		super();
		this.valid = valid;
		this.whereClause = whereClause;
		// A blank where clause becomes "1=1", so the clause is never empty when it is later
		// wrapped in parentheses and joined.
		if (StringUtil.isBlank(this.whereClause)) {
			this.whereClause = "1=1";
		}
		this.truth = truth;
		this.fixed = fixed;
		this.expression = expression;
	}
	
	/**
 * Join clauses.
 *
 * @param first the first chunk
 * @param second the second chunk
 * @param operation the operation being performed: either ' OR ' or ' AND ' 
 * @return the combined expression
 */
private static String joinClauses(CriteriaChunk first, CriteriaChunk second, String operation) {
		// An invalid chunk contributes "1=1" instead of its own SQL, which leaves the other side
		// unrestricted under AND and makes the whole clause true under OR.
		return '(' + (first.isValid() ? first.getWhereClause() : "1=1") + operation + (second.isValid() ? second.getWhereClause() : "1=1") + ')';
	}

	/**
 * Gets the truth.
 *
 * @return the truth
 */
public Boolean getTruth() {
		return truth;
	}

	/**
 * Gets the where clause.
 *
 * @return the where clause
 */
public String getWhereClause() {
		return whereClause;
	}

	/**
 * Checks if is valid.
 *
 * @return true, if is valid
 */
public boolean isValid() {
		return valid;
	}
	
	/**
	 * @return true if boolean value of the filter is unknown
	 */
	public boolean isUnknown() {
		return this.truth == null;
	}
	
	/**
	 * @return true if boolean value of the filter is false
	 */
	public boolean isFalse() {
		return this.truth != null && this.truth.equals(false);
	}

	/**
	 * @return true if boolean value of the filter is true
	 */
	public boolean isTrue() {
		return this.truth != null && this.truth.equals(true);
	}
	
	/**
	 * Update the chunk on how it affects by concatenating with AND-operator to the given chunk
	 *
	 * @param chunk the chunk being updated with the one supplied
	 * @param result the result
	 * @param queryContext the query context
	 * @throws Exception the exception
	 */
	public void appendAnd(CriteriaChunk chunk, List<CriteriaChunk> result, CriteriaContext queryContext) throws Exception 
	{
		// Three-valued AND: true AND x gives x, false AND anything gives false, and null stays
		// unknown when neither side decides it.
		Boolean newValue = null;
		
		if (isTrue()) {
			if (chunk.isUnknown()) {
				// A true chunk ANDed with an unknown one adds nothing, so the unknown chunk is
				// passed on unchanged.
				result.add(chunk);
				return;
			}
			newValue = chunk.truth;
		}
		else if (chunk.isTrue()) {
			if (isUnknown()) {
				result.add(this);
				return;
			}
			newValue = this.truth;
		}
		else if (this.isFalse() || chunk.isFalse()) {
			newValue = false;
		}

		boolean newValid = this.isValid() && chunk.isValid();
		// Fixedness is sticky: if either side is fixed, the combined chunk refuses a later orWith
		// unless that call is negated.
		boolean newFixed = this.fixed || chunk.fixed;
		
		CriteriaGroup newExpression = null;
		
		// Optimization runs only when the truth is still unknown and both sides carry usable
		// expressions; a decided truth needs no rewriting.
		if (newValue == null && newValid && this.expression != null && chunk.expression != null) {
			
			newExpression = ExpressionOptimizer.and(
				this.expression, 
				chunk.expression, 
				OptimizationMode.ValuePropagation, 
				queryContext.getConfig()
			);
		}
		
		StringBuilder newClause = null;
		
		if (newExpression != null) {
			
			LogSink log = LoggerProvider.getLogger(queryContext.getConfig());
			
			String connector = operatorFor(newExpression, " AND ");
			
			List<List<Criterion>> listCriteria = null;			
			List<Criterion> singleCriteria = null;

			if (connector != null)
			{
				for (Criterion criterion : newExpression.values()) 
				{
					// An empty criterion means the AND can match nothing, so the chunk collapses
					// to false and falls back to the plain joined clause below.
					if (criterion.isEmpty()) {
						newValue = false;
						newClause = null;
						newExpression = null;
						listCriteria = null;
						log.log("WHERE optimization resulted to the empty filter", LogLevel.WARNING);
						break;
					}
					
					List<Criterion> alternatives = criterion.getAlternatives(queryContext);
					
					// Criteria with more than one alternative are kept aside for expansion, not
					// rendered into the single clause.
					if (alternatives != null && alternatives.size() > 1) {
						if (listCriteria == null) {
							listCriteria = new ArrayList<List<Criterion>>();
						}
						listCriteria.add(alternatives);
					}
					else {
						if (singleCriteria == null) {
							singleCriteria = new ArrayList<Criterion>();
						}
						String alternativeClause = criterion.toSql();
						newClause = newClause == null ? new StringBuilder().append('(').append(alternativeClause).append(')') : newClause.append(connector).append('(').append(alternativeClause).append(')');						
						singleCriteria.add(criterion);
					}
				}
			}			
			
			// With alternatives present, the result is their cross product of AND-ed chunks
			// instead of one chunk. For example, 2 and 3 alternatives give up to 6 chunks, plus
			// the single criteria ANDed into each of them.
			if (listCriteria != null && result != null) {
				List<CriteriaChunk> tempList = new ArrayList<CriteriaChunk>();
				for (List<Criterion> alternatives : listCriteria) {
					tempList = crossProduct(toCriteria(alternatives, queryContext), tempList, queryContext);							
				}
				if (singleCriteria != null) {
					tempList = crossProduct(toCriteria(singleCriteria, queryContext), tempList, queryContext);							
				}
				result.addAll(tempList);
				return;
			}
			
			// The rewrite is logged only when a real logger is configured and the new clause is
			// not equivalent to the naive one.
			if (!(log instanceof SilentLogger) && newClause != null) {
				String oldWhereClause = '(' + this.whereClause + ") AND (" + chunk.whereClause + ')';
				if (!StringUtil.isEquivalent(newClause.toString(), oldWhereClause)) {
					log.log("WHERE optimization rearranged the criteria chunk as: '" + newClause.toString() + "' [the old was '" + oldWhereClause + "']", LogLevel.WARNING);
				}
			}
		}
		
		if (newClause == null) {
			// Two equivalent clauses ANDed together are the same as one of them, so this chunk is
			// reused and the clause is not duplicated.
			if (StringUtil.isEquivalent(this.whereClause, chunk.whereClause)) {
				result.add(this);
				return;
			}				
			newClause = new StringBuilder(joinClauses(this, chunk, " AND "));
		}
		
		result.add(new CriteriaChunk(
			newValid, 
			newClause.toString(), 
			newValue, 
			newFixed, 
			newExpression 
		));
	}

	/**
	 * To criteria.
	 *
	 * @param listCriteria the list criteria
	 * @param ctx the query context
	 * @return the list
	 * @throws Exception the exception
	 */
	private List<CriteriaChunk> toCriteria(List<Criterion> listCriteria, CriteriaContext ctx) throws Exception
	{
		List<CriteriaChunk> result = new ArrayList<CriteriaChunk>();
		for (Criterion list : listCriteria) {
			String whereClause = list.toSql();
			result.add(new CriteriaChunk(
				true, 
				whereClause, 
				null, 
				true, 
				new CriteriaGroup(list.getFieldName(), list, ctx) 
			));
		}
		return result;
	}

	/**
	 * Cross product.
	 *
	 * @param listCriteria the list criteria
	 * @param other the other
	 * @param ctx the query context
	 * @return the list
	 * @throws Exception the exception
	 */
	private List<CriteriaChunk> crossProduct(List<CriteriaChunk> listCriteria, List<CriteriaChunk> other, CriteriaContext ctx) throws Exception {		
		// The first call only seeds the accumulator, and it mutates and returns the list that was
		// passed in. Later calls build a new list.
		if (other.isEmpty()) {
			other.addAll(listCriteria);
			return other;
		}
		ArrayList<CriteriaChunk> list = new ArrayList<CriteriaChunk>();
		for (CriteriaChunk crit1 : listCriteria) {
			for (CriteriaChunk crit2 : other) {
				// Each pair is ANDed through appendAnd, so pairs can merge, collapse to false or
				// expand again.
				crit2.appendAnd(crit1, list, ctx);
			}
		}
		return list;
	}
	
	/**
	 * Operator for.
	 *
	 * @param expression the expression
	 * @param defaulValue the default value operator
	 * @return the string
	 */
	private String operatorFor(CriteriaGroup expression, String defaulValue) {
		if (expression == null) 
			return defaulValue;
		CriteriaGroup.Operator op = expression.getOperator();		
		// Any operator other than AND or OR returns null, which makes the callers skip clause
		// rebuilding.
		return op == CriteriaGroup.Operator.OR ? " OR " : op == CriteriaGroup.Operator.AND ? " AND " : null;		
	}

	/**
	 * Update the chunk on how it affects by concatenating with OR-operator to the given chunk or by alternation
	 *
	 * @param chunk the chunk being updated with the one supplied
	 * @param negated true when the expression is being negated (the 'fixed' flag is then ignored)
	 * @param queryContext the query context
	 * @return the combined chunk, or null if either chunk is fixed and the expression is not negated
	 * @throws Exception the exception
	 */
	public CriteriaChunk orWith(CriteriaChunk chunk, boolean negated, CriteriaContext queryContext) throws Exception {
		// A fixed chunk may only be ORed when the whole expression is being negated.
		if (!negated && (this.fixed || chunk.fixed)) {
			return null;
		}
		Boolean newValue = null;
		// Three-valued OR: false OR x gives x, true OR anything gives true, and null stays unknown
		// otherwise.
		if (isFalse()) {
			if (chunk.isUnknown()) {
				return chunk;
			}
			newValue = chunk.getTruth(); 
		} 
		else if (chunk.isFalse()) {
			if (isUnknown()) {
				return this;
			}
			newValue = getTruth();
		}
		else if (isTrue() || chunk.isTrue()) {
			newValue = true;
		}
		
		boolean newValid = this.isValid() && chunk.isValid();
		
		StringBuilder newClause = null;
		
		CriteriaGroup newExpression = null;
		
		if (newValue == null && newValid && this.expression != null && chunk.expression != null) {
	
			newExpression = ExpressionOptimizer.or(
				this.expression, 
				chunk.expression, 
				OptimizationMode.ValuePropagation, 
				queryContext.getConfig()
			);
		}
		
		if (newExpression != null) {
			
			String connector = operatorFor(newExpression, " OR ");
			if (connector != null) {

				for (Criterion criterion : newExpression.values()) 
				{
					if (criterion.isEmpty()) {
						// Empty criteria are dropped from an OR, since they can never match.
						continue;
					}
					String alternativeClause = criterion.toSql();
					newClause = newClause == null ? new StringBuilder().append('(').append(alternativeClause).append(')') : newClause.append(connector).append('(').append(alternativeClause).append(')');
				}

			}
			
			// If every OR branch was empty, the clause is set to FALSE and the truth to false.
			if (connector != null && newClause == null) {
				newClause = new StringBuilder("FALSE");
				newValue = false;
			}
			
			LogSink log = LoggerProvider.getLogger(queryContext.getConfig());
			if (!(log instanceof SilentLogger) && newClause != null) {
				String oldWhereClause = '(' + this.whereClause + ") OR (" + chunk.getWhereClause() + ')';
				if (!StringUtil.isEquivalent(newClause.toString(), oldWhereClause)) {
					log.log("WHERE optimization rearranged the criteria chunk as: '" + newClause.toString() + "' [the old was '" + oldWhereClause + "']", LogLevel.WARNING);
				}
			}
		}
		
		if (newClause == null) {
			newClause = new StringBuilder(joinClauses(this, chunk, " OR "));
		}
		
		// The combined chunk is never fixed.
		return new CriteriaChunk(
			newValid, 
			newClause.toString(), 
			newValue, 
			false, 
			newExpression 
		);		
	}

	/**
	 * Change the expression and attributes of {@code this} object to reflect the negated expression
	 *
	 * @param queryContext the query context
	 * @return this chunk
	 */
	public CriteriaChunk negate(CriteriaContext queryContext) throws Exception {
		// The clause is negated before any early return, so even an invalid chunk holds the NOT
		// form.
		String newWhere = this.whereClause != null ? "NOT (" + this.whereClause + ')' : null;
		this.whereClause = newWhere; 
		if (!isValid()) {
			// An invalid chunk negated is forced to true; its SQL is still replaced by "1=1" when
			// it is joined.
			this.truth = true;
			return this;
		} 
		
		else if (isTrue()) {
			this.truth = false;
		}
		else if (isFalse()) {
			this.truth = true;
		}
		
		StringBuilder newClause = null;
		
		CriteriaGroup newExpression = this.expression == null ? null : this.expression.optimize(OptimizationMode.ValuePropagation, queryContext.getConfig());

		if (newExpression != null) {
			
			String connector = operatorFor(newExpression, " AND ");
			if (connector != null) {
				
				for (Criterion criterion : newExpression.values()) 
				{
					// An empty criterion or a blank SQL fragment abandons the rebuilt clause and
					// keeps the plain NOT form.
					if (criterion.isEmpty()) {
						newClause = null;
						newExpression = null;
						break;
					}
					String alternativeClause = criterion.toSql();
					if (StringUtil.isBlank(alternativeClause)) {
						newClause = null;
						newExpression = null;
						break;
					}
					newClause = newClause == null ? new StringBuilder().append('(').append(alternativeClause).append(')') : newClause.append(connector).append('(').append(alternativeClause).append(')');						
				}
				// The criteria are those of the clause before it was negated.
				if (newClause != null) {
					newClause.insert(0, "NOT (").append(')');
				}
			}
			
			LogSink log = LoggerProvider.getLogger(queryContext.getConfig());
			
			if (!(log instanceof SilentLogger) && newClause != null) {
				if (!StringUtil.isEquivalent(newClause.toString(), newWhere)) {
					log.log("WHERE optimization rearranged the criteria chunk as: '" + newClause.toString() + "' [the old was '" + newWhere + "']", LogLevel.WARNING);
				}
			}

		}
		
		if (newClause != null) {
			this.whereClause = newClause.toString();
		}		
		
		// The expression holds the criteria without the NOT, so the negated chunk keeps none.
		this.expression = null;
		
		return this;
	}
}
