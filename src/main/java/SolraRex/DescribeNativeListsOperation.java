package SolraRex;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Emits one row per record, and per nested list of a record, that describes its fields and its
 * search, criteria and column metadata.
 */
public class DescribeNativeListsOperation extends NetSuiteSoapConfig implements ColumnListener {

	private String recordSuffix = "";
	private String childSuffix = "";
	
	@Override
	public String getName() {
		// This operation sends no passport header.
		return "";
	}
	
	@Override
	public void run(ConnectorRequest request) throws OperationException
	{
		this.request = request;

	    validateRequest(request);
		
	    //check to see if there is a table name
		String tableName = request.getInput("tablename");
		
		//since we can ask for parent and child tables, we can spilt it using _
		if (!StringUtil.isBlank(tableName) && tableName.indexOf('_') > 0)
		{
			String[] tables = StringUtil.split(tableName, '_');
			
			if (tables.length >= 2)
			{
				tableName = tables[0];
				recordSuffix = tables[1];
				
				//see if we have a third table
				if (tables.length >= 3) 
					childSuffix = tables[2];
			}
		}
		
		Vector<SchemaNode> records = new Vector<SchemaNode>();
		Hashtable<String, SchemaNode> table = NamespaceParser.loadTypes(request.getInput("nsversion"));
		Hashtable<String, SchemaNode> searchRecords = new Hashtable<String, SchemaNode>();
		Hashtable<String, SchemaNode> searchRowBasics = new Hashtable<String, SchemaNode>();
		
		Enumeration<String> keys = table.keys();
		
		//loop through the table and find records
		while (keys.hasMoreElements())
		{
			SchemaNode node = table.get(keys.nextElement());
			
			// Only complex elements whose parent is named "Record" count as records. Search
			// records and row basics are collected for later lookup.
			if (node.base != null && node.base.name.equals("Record"))
			{	
				if (node instanceof SchemaRecord)
				{	
					//if we have no table name, or we have a table name that matches make sure we have an order
					//by record name
					if (StringUtil.isBlank(tableName)  || tableName.equalsIgnoreCase(node.name))
						insertSorted(records, node);
				}
			}
			//get all searchRecords as we might need these later
			else if (node.base != null && node.base.name.startsWith("SearchRecord"))
			{
				searchRecords.put(node.name, node);
			}
			//get all searchRowBasics as we might need these later
			else if (node.base != null && node.base.name.startsWith("SearchRowBasic") || node.name.endsWith("SearchRowBasic"))
			{
				searchRowBasics.put(node.name, node);
			}
		}
	
		for (int i = 0; i < records.size(); i++)
		{
			SchemaRecord record = (SchemaRecord)records.elementAt(i);
			
			//load up native and custom fields from the base record if no addtional list name is being passed
			if (StringUtil.isBlank(this.recordSuffix) )
			{
				request.setOutput("tablename", record.name);
				request.setOutput("namespaceuri", record.namespace);
				request.setOutput("schemafile", record.fileName);
				request.setOutput("namespaceprefix", record.prefix);

				loadSearchFields(record, searchRecords, searchRowBasics, table);

				request.commitRow();
			}
			
			//check to see if we want this list, it is top level, and has fields under it
			if (!StringUtil.isBlank(tableName) && StringUtil.isBlank(recordSuffix)) continue;
			
			//look for other nested lists of fields at the next level down
			//the list is the most nested around collection
			for (int j = 0; j < record.elements.size(); j++)
			{
				SchemaNode node = (SchemaNode)record.elements.elementAt(j);
				
				SchemaNode lastNode = findLeafNode(node);
								
				if (lastNode != null)
				{
					// The first nested level is emitted when it matches the requested list, or for
					// every list when no table was named.
					if (this.recordSuffix.equalsIgnoreCase(node.name) || StringUtil.isBlank(tableName))
					{
						request.setOutput("tablename", record.name + "_" + node.name);
						request.setOutput("namespaceuri", record.namespace);
						request.setOutput("schemafile", record.fileName);
						request.setOutput("namespaceprefix", record.prefix);
						request.setOutput("listname", node.name);						
					
						loadSearchFields(record, searchRecords, searchRowBasics, table);
						
						request.commitRow();
					}

					//also check a level down
					if (lastNode.base != null && (SchemaNode) lastNode.base instanceof SchemaRecord)
					{
						SchemaRecord child = (SchemaRecord)lastNode.base;
						
						for (SchemaNode subNode : child.elements)	
						{
							//see if we have another complex element that we should roll out
							SchemaNode nextNode = findLeafNode(subNode);
							if (nextNode == null) continue;
							
							// The second nested level is emitted when it matches the requested list and
							// child list, or for every list when no table was named.
							if (!StringUtil.isBlank(tableName) && !(this.recordSuffix.equalsIgnoreCase(node.name) && this.childSuffix.equalsIgnoreCase(subNode.name))) continue;
							request.setOutput("tablename", record.name + "_" + node.name + "_" + subNode.name);
							request.setOutput("namespaceuri", record.namespace);
							request.setOutput("schemafile", record.fileName);
							request.setOutput("namespaceprefix", record.prefix);
							request.setOutput("listname", node.name + "_" + subNode.name);
							
							loadSearchFields(record, searchRecords, searchRowBasics, table);
							
							request.commitRow();
						}
					}
				}
			}
		}
	}
	
	//see if we have a node that contains a list that is a complex type, if we have a list of attributes as cities or states
	//that is not a complex element, this won't return a node
	private SchemaNode findLeafNode(SchemaNode node)
	{
		//skip address as that is not stored separately
		if (node.name.endsWith("Address")) return null;
		
		boolean needList = false;
		
		SchemaNode lastNode = node;
		
		//we need to get to the last node that is not a list, so we can get the children nodes 
		while (!needList)
		{
			//make sure the unbounded node is not the current one
			if (!StringUtil.isBlank(lastNode.maxOccurs) && !lastNode.maxOccurs.equals("1"))
			{
				needList = true;
			}			
			//we have to have an element to get the parent
			else if (lastNode.base != null)
				lastNode = (SchemaNode)lastNode.base;
			else if (lastNode instanceof SchemaRecord)
			{
				//keep walking up the tree even if we do not have a parent
				//but make sure there is only one level
				SchemaRecord complexNode = (SchemaRecord)lastNode;
				
				//there needs to be exactly one element with max occurs set
				if (complexNode.elements.size() == 1 && !StringUtil.isBlank(((SchemaNode)complexNode.elements.elementAt(0)).maxOccurs))
					lastNode = (SchemaNode)complexNode.elements.elementAt(0);
				else				
					break;
			}
			else
				break;
		}
		
		if (needList) return lastNode;
		
		return null;
	}
	
	
	private boolean containsList(SchemaNode node)
	{

		//see if we have a node that contains a list that is a complex type, if we have a list of attributes as cities or states
		//that is not a complex element, this won't return a node
		boolean needList = false;
		
		SchemaNode lastNode = node;
		int leafNodeLevel = 0;
		
		//we need to get to the last node that is not a list, so we can get the children nodes 
		while (!needList)
		{
			//make sure the unbounded node is not the current node we are adding to the list
			if (leafNodeLevel > 0 && !StringUtil.isBlank(lastNode.maxOccurs) && !lastNode.maxOccurs.equals("1"))
			{
				needList = true;
			}
			//if we find a max occurs of 1, then we got to the element set that we want
			else if (leafNodeLevel > 0 && lastNode.maxOccurs.equals("1"))
				break;
			//we have to have an element to get the parent
			else if (lastNode.base != null)
			{
				lastNode = (SchemaNode)lastNode.base;
				leafNodeLevel++;
			}
			else if (lastNode instanceof SchemaRecord)
			{
				//keep walking up the tree even if we do not have a parent
				//but make sure there is only one level
				SchemaRecord complexNode = (SchemaRecord)lastNode;
				
				//there needs to be exactly one element with max occurs set
				if (complexNode.elements.size() == 1 && !StringUtil.isBlank(((SchemaNode)complexNode.elements.elementAt(0)).maxOccurs))
				{
					lastNode = (SchemaNode)complexNode.elements.elementAt(0);
					leafNodeLevel++;
				}
				else				
					break;
			}
			else
				break;
		}
		
		
		return needList;
	}
	
	private void loadSearchFields(SchemaRecord record, Hashtable<String, SchemaNode> searchRecords, Hashtable<String, SchemaNode> searchRowBasics, Hashtable<String, SchemaNode> table) throws OperationException
	{
		Hashtable<String, SchemaNode> searchBasicFieldsUsed = new Hashtable<String, SchemaNode>();
		Hashtable<String, SchemaNode> searchRowBasicFieldsUsed = new Hashtable<String, SchemaNode>();
		
	    String searchRecordName = "";
	    String searchRecordType = "";
		
	    //we still want the table name if we do not pass in a searchname
	    if (!StringUtil.isBlank(request.getInput("tablename")) && !StringUtil.isBlank(request.getInput("searchname")))
	    	searchRecordName = request.getInput("searchname");
		// Without an explicit searchname, the record name is used as the search record name.
		if (searchRecordName.equals("")) searchRecordName = record.name;
		
		//see if we have a search record
		boolean hasSearchRecord = false;
		SchemaRecord columns = null;
		SchemaRecord criteria = null;
		
		if (searchRecords.containsKey(searchRecordName + "SearchBasic")) hasSearchRecord = true;
		
		// Precedence order: SearchAdvanced, then Search, then SearchBasic.
		if (searchRecords.containsKey(searchRecordName + "SearchAdvanced")) 
			searchRecordType = "SearchAdvanced";
		else if (searchRecords.containsKey(searchRecordName + "Search"))
			searchRecordType = "Search";		
		else if (hasSearchRecord)
			searchRecordType = "SearchBasic";
		
		String vRecordType = "";
		
		// Records with no search record of their own fall back to the shared transaction or item
		// advanced search when their name is in the known type lists.
		if (StringUtil.isBlank(searchRecordType))
		{
			for (String type : FieldConstants.recordTypes)
			{
				if (type.equals(record.name))
				{
					vRecordType = "TransactionSearchAdvanced";
					break;
				}
			}
			
			if (vRecordType.equals(""))
			{
				for (String type : FieldConstants.itemTypes)
				{
					if (type.equals(record.name))
					{
						vRecordType = "ItemSearchAdvanced";
						break;
					}
				}
			}
		}
					
		if (!StringUtil.isBlank(vRecordType) || "SearchAdvanced".equals(searchRecordType))
		{
			//we can only get search columns from searchadvanced
			if (StringUtil.isBlank(vRecordType))
				vRecordType = searchRecordName + searchRecordType;
			
			//get the search record
			SchemaRecord searchRecord = (SchemaRecord)searchRecords.get(vRecordType);
			
			for (int i = 0; i < searchRecord.elements.size(); i++)
			{
				SchemaNode node = (SchemaNode)searchRecord.elements.elementAt(i);
				
				if (node.name.equals("columns"))
				{
					if (node.base != null)
						columns = (SchemaRecord)node.base;
					//we have a ref element, so can can get the right column fields
					else 
					{
						// A "columns" element with no parent is resolved through its reference as
						// "namespace:name" in the full table.
						columns = (SchemaRecord)table.get(node.referencedTypeNamespace + ":" + node.referencedTypeName);						
					}
				}
				else if (node.name.equals("criteria"))
				{				
					if (node.base != null)
						criteria = (SchemaRecord)node.base;
					else
					{
						criteria = (SchemaRecord)table.get(node.referencedTypeNamespace + ":" + node.referencedTypeName);
					}
				}
			}
		}

		//these are comma separated such as ID,Name and ID,Boolean
		String joinColumnNames = "";
		String joinColumnTypes = "";
		String joinCriteriaNames = "";
		String joinCriteriaTypes = "";
		
		if (columns != null)
		{
			for (int i = 0; i < columns.elements.size(); i++)
			{
				SchemaNode node = (SchemaNode)columns.elements.elementAt(i);
				
				// The "basic" member is skipped, so only the join groups are listed.
				if (node.name.equals("basic")) continue;

				if (!StringUtil.isBlank(joinColumnNames))
				{
					joinColumnNames += ",";
					joinColumnTypes += ",";
				}				
				
				joinColumnNames += node.name;
				joinColumnTypes += node.referencedTypeName;
			}
		}
		
		if (criteria != null)
		{
			for (int i = 0; i < criteria.elements.size(); i++)
			{
				SchemaNode node = (SchemaNode)criteria.elements.elementAt(i);
				
				if (node.name.equals("basic")) continue;

				if (!StringUtil.isBlank(joinCriteriaNames))
				{
					joinCriteriaNames += ",";
					joinCriteriaTypes += ",";
				}				
				
				joinCriteriaNames += node.name;
				joinCriteriaTypes += node.referencedTypeName;
			}
		}

		//if we have a search record add this to the request
		if (!StringUtil.isBlank(searchRecordName) && !StringUtil.isBlank(searchRecordType))
			request.setOutput("searchname", searchRecordName + searchRecordType);
		
		//we want off just the table list and not all the fields
		if (StringUtil.toBoolean(request.getInput("pushtableonly"), false))
		{

			request.setOutput("joinColumnNames", joinColumnNames);
			request.setOutput("joinColumnTypes", joinColumnTypes);
			request.setOutput("joinCriteriaNames", joinCriteriaNames);
			request.setOutput("joinCriteriaTypes", joinCriteriaTypes);
			
			return;
		}
		
		if (hasSearchRecord)
		{
			SchemaRecord searchBasic = (SchemaRecord)searchRecords.get(searchRecordName + "SearchBasic");
			
			//store the search fields in a hash table so we can quickly match up the criteria and search columns
			for (int i = 0; i < searchBasic.elements.size(); i++)
			{
				SchemaNode node = (SchemaNode)searchBasic.elements.elementAt(i);
				// Keys are lower-cased so that field matching ignores case.
				searchBasicFieldsUsed.put(node.name.toLowerCase(), node);
			}
			
			//load up the search row basics
			if (searchRowBasics.containsKey(searchRecordName + "SearchRowBasic"))
			{
				SchemaRecord searchRowBasic = (SchemaRecord)searchRowBasics.get(searchRecordName + "SearchRowBasic");
				
				//store the search row fields in a hash table so we can quickly match up the criteria and search columns
				for (int i = 0; i < searchRowBasic.elements.size(); i++)
				{
					SchemaNode node = (SchemaNode)searchRowBasic.elements.elementAt(i);
					searchRowBasicFieldsUsed.put(node.name.toLowerCase(), node);
				}
			}
		}
		
		addFieldProperties(record.attributes, "attribute", "", false, searchBasicFieldsUsed, searchRowBasicFieldsUsed, "", "", "");
		addFieldProperties(record.elements, "element", "", false, searchBasicFieldsUsed, searchRowBasicFieldsUsed, "", "", "");
	}
	
	private void addFieldProperties(Vector<SchemaNode> nodes, String resultPrefix, String typePrefix, boolean onList, Hashtable<String, SchemaNode> searchBasicFieldsUsed, Hashtable<String, SchemaNode> searchRowBasicFieldsUsed, String searchColumn, String criteriaColumnType, String criteriaColumnName) throws OperationException
	{
		boolean inheritedOnList = onList;
		for (int i = 0; i < nodes.size(); i++)
		{
			SchemaNode node = (SchemaNode)nodes.elementAt(i);
			onList = inheritedOnList;

			String currentSearchColumn = "";
			String currentCriteriaColumnType = "";
			String currentCriteriaColumnName = "";
			
			//add the field name, type and occurrence bounds
			request.setOutput(resultPrefix + "#", typePrefix + node.name);
			//do not put the fieldtype prefix if there is none
			request.setOutput(resultPrefix + "type#", (node.typePrefix.equals("") ? "" : node.typePrefix + ":") + node.typeName);
			request.setOutput(resultPrefix + "minoccurs#", node.minOccurs);
			request.setOutput(resultPrefix + "maxoccurs#", node.maxOccurs);
			
			SchemaNode matchField;
			
			//make sure we have boolean values. Note: others columns such as 'general information' work without 'is'
			matchField = findMatchingField(typePrefix, node, searchBasicFieldsUsed);

			if (matchField != null)
			{	
				currentCriteriaColumnType = matchField.typeName;
				currentCriteriaColumnName = matchField.name;
				request.setOutput(resultPrefix + "criteriatype#", currentCriteriaColumnType);
				request.setOutput(resultPrefix + "criteriacolumnname#", currentCriteriaColumnName);
			}
			else
			{
				request.setOutput(resultPrefix + "criteriatype#", criteriaColumnType);
				request.setOutput(resultPrefix + "criteriacolumnname#", criteriaColumnName);
			}

			matchField = findMatchingField(typePrefix, node, searchRowBasicFieldsUsed);
			
			if (matchField != null)
			{	
				currentSearchColumn = matchField.name;
				request.setOutput(resultPrefix + "searchcolumn#", currentSearchColumn);
			}
			else
			{
				request.setOutput(resultPrefix + "searchcolumn#", searchColumn);
			}

			//set the onlist flag for unbounded nodes unless the node is the requested record or child list,
			//either by name or by the nodes it is nested in; once set it applies to this node and the nodes nested in it
			if (!StringUtil.isBlank(node.maxOccurs) && 
					!node.maxOccurs.equals("1") && 
					(StringUtil.isBlank(recordSuffix) || (!recordSuffix.equalsIgnoreCase(node.name) && !typePrefix.endsWith(recordSuffix + ","))) &&
					(StringUtil.isBlank(childSuffix) || (!childSuffix.equalsIgnoreCase(node.name) && !typePrefix.endsWith(childSuffix + ","))))
				onList = true;
			
			request.setOutput(resultPrefix + "onlist#", onList + "");					
			
			StringBuilder values = new StringBuilder();
			
			if (node instanceof SchemaValues)
			{
				SchemaValues simpleNode = (SchemaValues)node;
				
				for (int k = 0; k < simpleNode.values.size(); k++)
				{
					if (values.length() == 0)
						values.append(simpleNode.values.elementAt(k));
					else
						values.append(", " + simpleNode.values.elementAt(k));
				}
			}			
			
			//also check if we have a simple element in the parent
			if (node.base != null && node.base instanceof SchemaValues)
			{
				SchemaValues sElement = (SchemaValues)node.base;
				
				for (int k = 0; k < sElement.values.size(); k++)
				{
					if (values.length() == 0)
						values.append(sElement.values.elementAt(k));
					else
						values.append(", " + sElement.values.elementAt(k));
				}
			}

			request.setOutput(resultPrefix + "values#", values.toString());

			boolean hasList = containsList(node);

			request.setOutput(resultPrefix + "containslist#", hasList + "");
			
			//if we have an element below this one, allow us to walk up the tree and put the values in the same row
			boolean getParent = true;
			SchemaNode currentNode = node;
			boolean vOnListParent = onList;
			
			// Walks up through every complex parent and adds its attributes and elements with a
			// path prefix. Attributes are joined with "." and elements with ",".
			while (getParent)
			{
				getParent = false;
				
				if (currentNode.base != null && (SchemaNode)currentNode.base instanceof SchemaRecord)
				{
					SchemaRecord pNode = (SchemaRecord)currentNode.base;
					
					getParent = true;						
					currentNode = pNode;

					//make sure we have elements that have a max occurs of more than 1
					if (!StringUtil.isBlank(pNode.maxOccurs) && !pNode.maxOccurs.equals("1"))
						vOnListParent = true;
					
					//use search record and search row basic from the parent
					addFieldProperties(pNode.attributes, resultPrefix, typePrefix + node.name + ".", vOnListParent, searchBasicFieldsUsed, searchRowBasicFieldsUsed, currentSearchColumn, currentCriteriaColumnType, currentCriteriaColumnName);
					addFieldProperties(pNode.elements, resultPrefix, typePrefix + node.name + ",", vOnListParent, searchBasicFieldsUsed, searchRowBasicFieldsUsed, currentSearchColumn, currentCriteriaColumnType, currentCriteriaColumnName);
				}
			}
			
			// Recursion only stops because schema trees are finite; a cyclic parent or element
			// link would recurse without end.
			if (node instanceof SchemaRecord)
			{
				SchemaRecord complexNode = (SchemaRecord) node;
				
				//use search record and search row basic from the parent
				addFieldProperties(complexNode.attributes, resultPrefix, typePrefix + complexNode.name + ".", onList, searchBasicFieldsUsed, searchRowBasicFieldsUsed, currentSearchColumn, currentCriteriaColumnType, currentCriteriaColumnName);
				addFieldProperties(complexNode.elements, resultPrefix, typePrefix + complexNode.name + ",", onList, searchBasicFieldsUsed, searchRowBasicFieldsUsed, currentSearchColumn, currentCriteriaColumnType, currentCriteriaColumnName);
			}
		}
	}
	
	private SchemaNode findMatchingField(String typePrefix, SchemaNode node, Hashtable<String, SchemaNode> searchBasicFieldsUsed)
	{
		SchemaNode matchField = null;
		String fieldName;
		
		fieldName = typePrefix + node.name;
		
		if (searchBasicFieldsUsed.containsKey(fieldName.toLowerCase()))
			matchField =  (SchemaNode)searchBasicFieldsUsed.get(fieldName.toLowerCase());
		else if (node.typeName.equals("boolean") && node.name.startsWith("is")) //make sure we have boolean values. Note: others columns such as 'general information' work without 'is'
		{	
			fieldName = node.name;
			fieldName = typePrefix + fieldName.substring(2);
			
			if (searchBasicFieldsUsed.containsKey(fieldName.toLowerCase()))
				matchField = (SchemaNode)searchBasicFieldsUsed.get(fieldName.toLowerCase());
		}
		return matchField;
	}
	
	//the record elements are returned in order, but we still need to put them in alpha order
	private void insertSorted(Vector<SchemaNode> records, SchemaNode node)
	{
		boolean inserted = false; 

		for (int j = 0; j < records.size(); j++)						
		{
			SchemaNode rec = (SchemaNode)records.elementAt(j);
			
			// This is a case-insensitive insertion sort. Equal names go after the existing ones,
			// so their input order is kept.
			if (node.name.toLowerCase().compareTo(rec.name.toLowerCase()) < 0)
			{
				records.insertElementAt(node, j);
				inserted = true;
				break;
			}
		}
	
		if (!inserted) records.add(node);
	}
}
