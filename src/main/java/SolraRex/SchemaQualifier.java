/*
 * Tree visitor that rewrites column definitions inside queries by mode: modes 1 and 2 strip or
 * shift qualifier and name through normalizeColumn, other modes fill missing parts with prefix and
 * schemaName through qualifyColumn. visit recurses into both sides of compound queries and walks
 * child and column-less queries. It then rewrites a select's columns, clauses, WHERE and HAVING,
 * while rewriteColumn descends into sub-selects and filter chains by visiting a temporary
 * SelectQuery. Nested expressions go through SchemaRewriter, and a result is stored only when the
 * rewrite returned a different instance.
 */
package SolraRex;

final class SchemaQualifier extends TreeVisitor {
	
	private int mode;
	/**
	 * prefix is not assigned anywhere in this class, so it stays null for qualifyColumn.
	 */
	private String prefix = null;
	private String schemaName = "DefaultSchema";
	private SchemaRewriter rewriter;
	
	public SchemaQualifier(TreeVisitor scope, int mode) {
		super(scope, null);
		this.mode = mode;
		
		// The expression rewriter gets mode 1 only when this visitor is in mode 1; every other
		// mode gives it 6, for which matches returns false.
		if(mode == 1) {
			this.rewriter = new SchemaRewriter(mode);
		}else {
			this.rewriter = new SchemaRewriter(6);
		}
	}
	
	/**
	 * Also passes the name to the expression rewriter, whose own schemaName is null until this is
	 * called; returns this for chaining.
	 */
	public SchemaQualifier setSchemaName(String name) {
		this.schemaName = name;
		this.rewriter.setSchemaName(this.schemaName);
		return this;
	}
	
	@Override
	public void visit(Query query, VisitContext ctx, Listener listener) throws Exception {
		if(query instanceof CompoundQuery) {
			this.visit(((CompoundQuery)query).getLeft(), ctx, listener);
			this.visit(((CompoundQuery)query).getRight(), ctx, listener);
			return;
		}
		
		// ChildNode queries and queries without a column are walked first; a query without a
		// column needs nothing more.
		if(query instanceof ChildNode || query.getColumn() == null) {
			QueryWalker walker = new QueryWalker(this, this.scope, ctx, listener);
			walker.walk(query);
			
			if(query.getColumn() == null) {
				return;
			}
			
			// A ChildNode with a column is cast to SelectQuery here, so it must be one.
			SelectQuery select = (SelectQuery)query;
			ExpressionList clauseList = select.getClauses();
			ExpressionList clauses = new ExpressionList();
			
			// Clauses are rewritten only in modes 1 and 2.
			if(this.mode == 1 || this.mode == 2) {
				for(Clause clause : (ExpressionList<Clause>)clauseList) {
					clauses.add((Clause)ExpressionRewriter.rewrite(clause, null, this.rewriter));
				}
				
				select.setClauses(clauses);
			}
			
			for(int i = 0; i < select.getColumns().size(); i++) {
				ColumnDef2 col = this.rewriteColumn((ColumnDef2)select.getColumns().get(i));
				select.getColumns().set(i, col);
				// The first select column also becomes the query's own column.
				if(0 == i) {
					select.setColumn(col);
				}
			}
			
			if(select.getWhere() != null) {
				Expression where = ExpressionRewriter.rewrite(select.getWhere(), null, this.rewriter);
				// Identity comparison: an unchanged WHERE is kept as the same object.
				if(where != select.getWhere()) {
					select.setWhere((LiteralNode)where);
				}
			}
			
			if(select.getHaving() != null) {
				Expression having = ExpressionRewriter.rewrite(select.getHaving(), null, this.rewriter);
				if(having != select.getHaving()) {
					select.setHaving((LiteralNode)having);
				}
			}
		}else {
			// Any other query with a column has only that column, plus a ColumnListQuery's column
			// list, rewritten.
			ColumnDef2 col = query.getColumn();
			if(this.mode == 1 || this.mode == 2) {
				col = SchemaRewriter.normalizeColumn(this.mode, col);
			}else {
				col = SchemaRewriter.qualifyColumn(this.mode, col, this.prefix, this.schemaName);
			}
			query.setColumn(col);
			
			if(query instanceof ColumnListQuery) {
				ExpressionList columns = ((ColumnListQuery)query).getColumns();
				if(columns != null && columns.size() > 0) {
					ExpressionList tmp = new ExpressionList();
					for(ColumnDef2 column : (ExpressionList<ColumnDef2>)columns) {
						tmp.add(this.rewriteColumn(column));
					}
					((ColumnListQuery)query).setColumns(tmp);
				}
			}
		}
	}
	
	private ColumnDef2 rewriteColumn(ColumnDef2 column) throws Exception {
		if(this.mode == 1 || this.mode == 2) {
			column = SchemaRewriter.normalizeColumn(this.mode, column);
		}else {
			column = SchemaRewriter.qualifyColumn(this.mode, column, this.prefix, this.schemaName);
		}
		
		// normalizeColumn and qualifyColumn drop the sub-select on any column they rebuild, so
		// this runs only for columns they returned unchanged; the column is rebuilt only when
		// visiting the temporary select replaced its column.
		if(column.getSubSelect() != null) {
			SelectQuery select = new SelectQuery(null);
			select.setColumn(column.getSubSelect());
			select.setClauses(new ExpressionList());
			this.visit(select, null, Listener.forQuery(select));
			if(column.getSubSelect() != select.getColumn()) {
				column = ColumnDef2
					.of(column.getQualifier(), column.getName(), column.getType())
					.size(column.getSize())
					.filter(column.getFilter())
					.subSelect(select.getColumn())
					.parentNode(null)
					.relation(null)
					.nullable(column.isNullable())
					.defaultValue(column.getDefaultValue())
					.build();
			}
		}
		
		ColumnDef2 col;
		
		// Walks the filter chain through each original filter column's own filter, not through
		// rebuilt ones; the loop ends at the first column without a filter.
		for(FilterCondition filter = column.getFilter(); filter != null; filter = col.getFilter()) {
			col = filter.getColumn();
			LiteralNode value = (LiteralNode)ExpressionRewriter.rewrite(filter.getValue(), null, this.rewriter);
			ColumnDef2 oldCol = null;
			
			if(this.mode == 1 || this.mode == 2) {
				oldCol = SchemaRewriter.normalizeColumn(this.mode, col);
			}else {
				oldCol = SchemaRewriter.qualifyColumn(this.mode, col, this.prefix, this.schemaName);
			}
			
			FilterCondition current = filter;
			
			// A new FilterCondition is swapped in when either its column or its value changed,
			// keeping operator, logic and negation.
			if(oldCol != col || value != filter.getValue()) {
				current = new FilterCondition(filter.getOperator(), oldCol, value, filter.getLogic(), filter.getNegated());
				column = ExpressionRewriter.replaceFilter(column, filter, current);
			}
			
			if(col.getSubSelect() != null) {
				SelectQuery select = new SelectQuery(null);
				select.setClauses(new ExpressionList());
		        select.setColumn(col.getSubSelect());
		        this.visit(select, null, Listener.forQuery(select));
		        if(col.getSubSelect() != select.getColumn()) {
		        	oldCol = ColumnDef2
		        			.of(oldCol.getQualifier(), oldCol.getName(), col.getType())
		        			.size(col.getSize())
		        			.filter(col.getFilter())
		        			.subSelect(select.getColumn())
		        			.parentNode(null)
		        			.relation(null)
		        			.nullable(col.isNullable())
		        			.defaultValue(col.getDefaultValue())
		        			.build();
		        	
		        	// This uses the rewritten value from above and replaces the filter as it now stands.
		        	column = ExpressionRewriter.replaceFilter(column, current, 
		        			new FilterCondition(filter.getOperator(), oldCol, value, filter.getLogic(), filter.getNegated()));
		        }
			}
		}
		
		return column;
	}
	
	/**
	 * Expression-level rewriter: matches picks column references for the current mode, and combine
	 * swaps in a rewritten column.
	 */
	static class SchemaRewriter implements PairOperator {
		
		private int mode;
		private String prefix = null;
		private String schemaName = null;
		
		public SchemaRewriter(int mode) {
			this.mode = mode;
		}
		
		public void setSchemaName(String name) {
			this.schemaName = name;
		}
		
		@Override
		public boolean matches(Expression left, Expression right) {
			// Matches when left is a column reference with a column and the mode is 4 with
			// qualifier or name missing, 3 with both missing, or 1 or 2 in any case.
			if(!(left instanceof ColumnRef2)) {
				return false;
			}
			
			ColumnDef2 col = ((ColumnRef2)left).getColumn();
			
			if(col != null && (col.getQualifier() == null || col.getName() == null)
					&& this.mode == 4) {
				return true;
			}
			
			if(col != null && col.getQualifier() == null && col.getName() == null
					&& this.mode == 3) {
				return true;
			}
			
			if(col != null && (this.mode == 1 || this.mode == 2)) {
				return true;
			}
			
			return false;
		}
		
		@Override
		public Expression combine(Expression left, Expression right) {
			ColumnRef2 ref = (ColumnRef2)left;
			ColumnDef2 col = null;
			
			if(this.mode == 1 || this.mode == 2) {
				col = SchemaRewriter.normalizeColumn(this.mode, ref.getColumn());
			}else {
				col = SchemaRewriter.qualifyColumn(this.mode, ref.getColumn(), this.prefix, this.schemaName);
			}
			
			// Keeps the original reference when the column is unchanged; otherwise copies alias,
			// table alias, sort order and outer flag onto a new one.
			return (col != ref.getColumn() ? 
					new ColumnRef2(col, ref.getAlias(), ref.getTableAlias(), ref.getSortOrder(), ref.isOuter()) : ref);
		}
		
		/**
		 * Mode 1 drops both qualifier and name; mode 2 moves the qualifier into the name position,
		 * e.g. (s, t) becomes (null, s), and leaves a name-only column alone. Rebuilt columns lose
		 * sub-select, parent node and relation. Other modes and columns with neither part return
		 * the same instance, which callers detect by identity.
		 */
		public static ColumnDef2 normalizeColumn(int mode, ColumnDef2 column) {
			if(column.getQualifier() != null || column.getName() != null) {
				if(column.getQualifier() != null) {
					if(mode == 1) {
						return ColumnDef2
								.of(null, null, column.getType())
								.size(column.getSize())
								.filter(column.getFilter())
								.subSelect(null)
								.parentNode(null)
								.relation(null)
								.nullable(column.isNullable())
								.defaultValue(column.getDefaultValue())
								.build();
					}
					
					if(mode == 2) {
						return ColumnDef2
								.of(null, column.getQualifier(), column.getType())
								.size(column.getSize())
								.filter(column.getFilter())
								.subSelect(null)
								.parentNode(null)
								.relation(null)
								.nullable(column.isNullable())
								.defaultValue(column.getDefaultValue())
								.build();
					}
				}else if(column.getName() != null && mode == 1) {
					return ColumnDef2
							.of(null, null, column.getType())
							.size(column.getSize())
							.filter(column.getFilter())
							.subSelect(null)
							.parentNode(null)
							.relation(null)
							.nullable(column.isNullable())
							.defaultValue(column.getDefaultValue())
							.build();
				}
			}
			
			return column;
		}
		
		/**
		 * Mode 4 or 5 puts prefix before a name that has no qualifier, e.g. (null, t) becomes
		 * (prefix, t). A bare column with neither part gets (prefix, schemaName) in mode 4 and
		 * (null, schemaName) in mode 3. Anything else, including mode 3 with a name, returns the
		 * same instance.
		 */
		public static ColumnDef2 qualifyColumn(int mode, ColumnDef2 column, String prefix, String schemaName) {
			if(column.getQualifier() == null && column.getName() != null) {
				if(mode == 4) {
					return ColumnDef2
							.of(prefix, column.getName(), column.getType())
							.size(column.getSize())
							.filter(column.getFilter())
							.subSelect(null)
							.parentNode(null)
							.relation(null)
							.nullable(column.isNullable())
							.defaultValue(column.getDefaultValue())
							.build();
				}
				
				if(mode == 5) {
					return ColumnDef2
							.of(prefix, column.getName(), column.getType())
							.size(column.getSize())
							.filter(column.getFilter())
							.subSelect(null)
							.parentNode(null)
							.relation(null)
							.nullable(column.isNullable())
							.defaultValue(column.getDefaultValue())
							.build();
				}
			}
			
			if(column.getQualifier() == null && column.getName() == null && column.isBare()) {
				if(mode == 4) {
					return ColumnDef2
							.of(prefix, schemaName, column.getType())
							.size(column.getSize())
							.filter(column.getFilter())
							.subSelect(null)
							.parentNode(null)
							.relation(null)
							.nullable(column.isNullable())
							.defaultValue(column.getDefaultValue())
							.build();
				}
				
				if(mode == 3) {
					return ColumnDef2
							.of(null, schemaName, column.getType())
							.size(column.getSize())
							.filter(column.getFilter())
							.subSelect(null)
							.parentNode(null)
							.relation(null)
							.nullable(column.isNullable())
							.defaultValue(column.getDefaultValue())
							.build();
				}
			}
			
			return column;
		}
		
	}
	
}
