/*
 * Looks up custom segment customizations and writes one output row per segment returned by a
 * GetList call. When the query's condition names internalid or scriptid values, those become
 * GetList parameters directly. Otherwise all customizations of type customSegment, inactive ones
 * excluded, are listed first and fed to GetList in batches of up to 1000. Both operations deliver
 * rows through onRow into the shared rows list, which is cleared before each call, and flushBatch
 * turns the GetList rows into committed outputs.
 */
package SolraRex;

public class CustomSegmentSearch extends BaseCustomizer implements ConnectorOperation, ColumnListener {
	
	@Override
	public String getName() {
		return "";
	}
	
	@Override
	public void run(ConnectorRequest context) throws OperationException {
		this.prepare(context);
		String internalId = SearchParamsFactory.getConditionValue(this.query.getQuery().getCondition(), "internalid");
		Expression[] internalIds = findInValues(this.query.getQuery().getCondition(), "internalid");
		String scriptId = SearchParamsFactory.getConditionValue(this.query.getQuery().getCondition(), "scriptid");
		Expression[] scriptIds = findInValues(this.query.getQuery().getCondition(), "scriptid");

		if (internalId != null || internalIds != null || scriptId != null || scriptIds != null) {
			// i counts the basereftype/type pairs to send; it ends as the number of listed
			// internal ids, the number of script ids when only script ids are listed, or 1.
			int i = 1;
			if (internalId == null && internalIds == null) {
				this.params.set("internalid", "");
			} else if (internalId != null) {
				this.params.set("internalid", internalId);
			} else {
				// Counts every listed value, including ones that are not SqlValue literals and so
				// add no parameter.
				i = 0;

				for(int j = 0; j < internalIds.length; ++j) {
					++i;
					if (internalIds[j] instanceof SqlValue && ((SqlValue)internalIds[j]).getValue().asString((String)null) != null) {
						this.params.add("internalid", ((SqlValue)internalIds[j]).getValue().asString((String)null));
					}
				}
			}

			if (scriptId == null && scriptIds == null) {
				this.params.set("scriptid", "");
			} else if (scriptId != null) {
				this.params.set("scriptid", scriptId);
			} else {
				for(int j = 0; j < scriptIds.length; ++j) {
					if (scriptIds[j] instanceof SqlValue && ((SqlValue)scriptIds[j]).getValue().asString((String)null) != null) {
						this.params.add("scriptid", ((SqlValue)scriptIds[j]).getValue().asString((String)null));
					}
				}
				if (internalId == null && internalIds == null) {
					// One empty internal id and one reference pair per script id.
					i = this.params.count("scriptid");
					// Starts from 1 because the empty internal id set above already covers the
					// first script id; e.g. three script ids add two more empty entries.
					for (int j = 1; j < i; ++j) {
						this.params.add("internalid", "");
					}
				}
			}

			// Covers a list condition with no values, so at least one basereftype/type pair is
			// sent.
			if (i == 0) {
				++i;
			}

			for(int j = 0; j < i; ++j) {
				this.params.add("basereftype", "CustomizationRef");
				this.params.add("type", "customSegment");
			}

			this.flushBatch();
		} else {
			this.params.set("customizationtype", "customSegment");
			this.params.set("includeinactives", "false");
			this.rows.clear();
			// Passing this as listener makes every returned row arrive in rows through onRow.
			this.execute(new GetCustomizationBasicInformationOperation(), context, this.params, this);
			// Clears leftover selection parameters so the GetList batches carry only the listed
			// references.
			this.params.remove("basereftype");
			this.params.remove("type");
			this.params.remove("internalid");
			this.params.remove("scriptid");

			for(int i = 0; i < this.rows.size(); ++i) {
				SearchResult records = this.rows.elementAt(i);
				this.params.set("basereftype#", "CustomizationRef");
				this.params.set("type#", "customSegment");
				this.params.set("internalid#", records.get("customizationref_internalid"));
				this.params.set("scriptid#", records.get("customizationref_scriptid"));
				// After every 1000th row (i+1 = 1000, 2000, ...) the batch is sent and the four
				// keys removed before further rows are added.
				if ((i + 1) % 1000 == 0) {
					this.flushBatch();
					this.params.remove("basereftype");
					this.params.remove("type");
					this.params.remove("internalid");
					this.params.remove("scriptid");
				}
			}

			// Sends a final partial batch if any basereftype entries remain.
			if (this.params.count("basereftype") > 0) {
					this.flushBatch();
			}
		}
	}
	
	private void flushBatch() throws OperationException {
		this.rows.clear();
		// rows is cleared first so only rows returned by this GetList call are copied to outputs.
		this.execute(new GetListOperation(), this.context, this.params, this);

		for(int i = 0; i < this.rows.size(); ++i) {
			SearchResult records = this.rows.elementAt(i);
			this.context.setOutput("internalid", records.get("searchrow_internalid"));
			this.context.setOutput("scriptid", records.get("scriptid"));
			this.context.setOutput("Label", records.get("label"));
			this.context.setOutput("RecordType_InternalId", records.get("recordtype_internalid"));
			this.context.setOutput("RecordType_Name", records.get("recordtype_name"));
			this.context.setOutput("recordscriptid", records.get("recordscriptid"));
			this.context.setOutput("fieldtype", records.get("fieldtype"));
			this.context.setOutput("isinactive", records.get("isinactive"));
			this.context.setOutput("showinlist", records.get("showinlist"));
			this.context.setOutput("hasglimpact", records.get("hasglimpact"));
			this.context.setOutput("ismandatory", records.get("ismandatory"));
			// Each GetList row becomes exactly one committed output row.
			this.context.commitRow();
		}

	}
	
	@Override
	public void onRow(SearchResult row) throws OperationException {
		this.rows.add(row);
	}
	
}
