/*
 * Turns a SOAP search or read response into output rows for a ConnectorRequest by streaming it
 * through an event parser, without building a DOM. startElement, characters and endElement track
 * the current element path, and elements under a record path are assembled into a ResultNode tree.
 * When a search-path element closes, the finished record is emitted at the next start tag or when
 * parsing ends. Emitting flattens the tree into underscore-joined, indexed columns of the
 * request's columnar row (or, with returnxml, one XML field), adds the paging outputs and commits
 * the row. An error raised while parsing or emitting is stored and rethrown once parsing finishes;
 * callers either use parse with the whole text, or call init, then feed in chunks, then
 * buildPassportHeader.
 */
package SolraRex;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * The parser drives this handler only through startElement, characters and endElement; the other
 * callbacks do nothing. Counters, paging values, path state and any stored error are not reset by
 * parse or init, so they carry over if the same instance handles a second response.
 */
public class SearchResponseHandler extends NetSuiteSoapConfig implements ContentHandler {
   /**
    * One node for each search-path element seen, in document order; emitting always uses the last
    * one, and findRecord walks down from it.
    */
   private Vector<ResultNode> records = null;
   /**
    * Full lowercase paths, without namespace prefixes, of the elements whose subtree is captured
    * as a record; they are matched exactly against path.
    */
   private Vector<String> recordPaths = new Vector<String>();
   private Vector<String> errorPaths = new Vector<String>();
   private Vector<String> listTags = new Vector<String>();
   /**
    * Paths that start a new ResultNode when they open and mark the record complete when they
    * close; if this is still empty when parse or init runs, the recordPaths vector itself is used.
    */
   private Vector<String> searchPaths = new Vector<String>();
   /**
    * Status details found while errorsInRecord is off, in order; each node's name is the detail's
    * type attribute (WARN when absent) and its text is the normalized message.
    */
   private Vector<ResultNode> errors = new Vector<ResultNode>();
   /**
    * Attribute name and value pairs that a record-path element must carry to be captured (names
    * compared ignoring case, values exactly); null captures every element at a record path.
    */
   private Hashtable<String, String> sharedKeyIndex = null;
   private XmlAttributes xmlReader;
   /**
    * Schema model of the current record, looked up from its attribute values when useNamespaces is
    * on; buildXml uses it to add xsd type attributes. It is reset whenever a new search element
    * starts.
    */
   private SchemaNode typeInfo = null;
   
   /**
    * Character data since the previous end tag; it is cleared at every endElement, so each
    * element's text is what accumulated after the last end tag before its own.
    */
   private StringBuilder textBuffer = new StringBuilder();
   /**
    * Path of an element whose isSuccess attribute is copied to the current record as issuccess; it
    * stays unset unless setSuccessPath is called.
    */
   private String successPath = "";
   /**
    * Same segments as path but with their original case; findRecord needs it because node names
    * keep their case. Both paths gain one segment at each start tag and lose the last one at each
    * end tag.
    */
   private String rawPath = "";
   private String path = "";
   /**
    * Path of the element that opened the current record; the record ends once path no longer
    * starts with it.
    */
   private String recordRoot = "";
   private String searchId = "";
   /**
    * Paging values (searchid, totalrecords, pagesize, totalpages, pageindex, operationid) are read
    * from children of this path, so it must be lowercase and end with a slash like path.
    */
   private String resultPrefix = "/envelope/body/searchresponse/searchresult/";
   /**
    * When set, buildRowElement writes this text plus an underscore in front of the opening and
    * closing tags of top-level aggregates.
    */
   private String prefix = "";
   /**
    * Name of a child list whose items each give their own row (the pushonlist input); empty means
    * one row per record.
    */
   private String recordName = "";
   /**
    * Suffix that buildElement adds to tag names that are list tags; configure can make it empty.
    */
   private String aggregatePostfix = "Aggregate";
   private String operationId = "";
   /**
    * First exception from emitting or from an ERROR status detail; once set, text capture, paging
    * reads and further emitting stop, and parse or buildPassportHeader rethrows it.
    */
   private Exception error = null;
   private boolean useNamespaces = false; // use NetSuite namespaces
   /**
    * When true, a status detail's message and code are added to the current record as ErrorMessage
    * and ErrorCode children instead of raising an error.
    */
   private boolean errorsInRecord = false;
   /**
    * Set when a search-path element closes; the record is then emitted at the next start tag,
    * which clears this, or at the end of parse or buildPassportHeader.
    */
   private boolean pageStart = false;
   private boolean storeResults = false;  // only capture data if this is true
   /**
    * Emits each record as one ResponseXML field instead of columns, and keeps buildPassportHeader
    * from saving page state.
    */
   private boolean returnXml = false;
   private boolean inRecord = false;
   private boolean countWarningsAsErrors = false;
   /**
    * Writes aggregates with buildXml, keeping the response's names, prefixes and attribute
    * prefixes; it also turns capitalize off.
    */
   private boolean exactXml = false;
   /**
    * Whether searchId must be present before paging outputs are written, and whether it is output
    * with them.
    */
   private boolean includeSearchId = true;
   /**
    * Drops namespace prefixes from the XML written in exact mode.
    */
   private boolean removePrefixes = false;
   private int totalRecords = 0;
   private int pageSize = 0;
   private int totalPages = 0;
   /**
    * Page number read from the response; multiplied by pageSize it gives how many records earlier
    * pages already used against recordLimit.
    */
   private int pageIndex = 0;
   private int recordCount = 0;  // records handled on the current page
   private int recordLimit = 0;  // number of records to capture out of response
   /**
    * Maps a lowercase record type (the table input) to a link pattern whose {0} is the account id
    * and whose {1} is the record's internal id.
    */
   private HashMap<String, String> urlTemplates = new HashMap<String, String>();
   
   /*
     recordPaths - Contains a list of xpaths, which uniquely identify records
     sharedKeyIndex - fields in main scope but not contained by record
     table - Netsuite record type (e.g., customer, transaction, etc.)
     listTags - names of paths with multiple occurences (used for aggregates)
  */
   
   public SearchResponseHandler(ConnectorRequest request) throws OperationException {
      this.request = request;
      // In a columnar row each field is stored by column name and value index through setAt, as
      // sendField does.
      this.request.getRow().setColumnar(true);
      // When the request carries a shared key index attribute, it becomes the row's column index
      // map.
      if (request.getAttribute("sharedkeyindex") != null) {
         this.request.getRow().setColumnIndex((HashMap) request.getAttribute("sharedkeyindex"));
      }
      // When these inputs are absent or empty, the defaults (false) stay.
      if(!StringUtil.isNullOrEmpty(request.getInput("countwarningsaserrors"))) {
         countWarningsAsErrors = StringUtil.toBoolean(request.getInput("countwarningsaserrors"), false);
      }
      if(!StringUtil.isNullOrEmpty(request.getInput("removeprefixesfromexactxml"))) {
         removePrefixes = StringUtil.toBoolean(request.getInput("removeprefixesfromexactxml"), removePrefixes);
      }
      // configure reads only useaggregatepostfix from the base parameters.
      configure(request.getBaseParams());
      initUrlTemplates();
   }

   /**
    * Keys are lowercase table names, matched in emitRow against the lowercased table input.
    */
   private void initUrlTemplates() {
      urlTemplates.put("purchaseorder", "https://{0}.app.netsuite.com/app/accounting/transactions/purchord.nl?id={1}");
      urlTemplates.put("salesorder", "https://{0}.app.netsuite.com/app/accounting/transactions/salesord.nl?id={1}");
      urlTemplates.put("account", "https://{0}.app.netsuite.com/app/accounting/account/account.nl?id={1}");
      urlTemplates.put("invoice", " https://{0}.app.netsuite.com/app/accounting/transactions/custinvc.nl?id={1} ");
      urlTemplates.put("customer", "https://{0}.app.netsuite.com/app/common/entity/custjob.nl?id={1} ");
   }

   /**
    * Uses no shared key filter and stores results, so every element at a record path gives a row.
    */
   public void parse(String content, Vector<String> recordPaths) throws OperationException {
      parse(content, recordPaths, null, true);
   }

   /**
    * Prepares incremental input with the same set-up as the four-argument parse but without
    * parsing; feed then pushes chunks and buildPassportHeader finishes the page.
    */
   public void init(Vector<String> recordPaths, Hashtable<String, String> sharedKeyIndex, boolean storeResults) {
      xmlReader = new XmlAttributes();
      xmlReader.setHandler(this);
      records = new Vector<ResultNode>();
      this.storeResults = storeResults;
      this.recordPaths = recordPaths;
      // Only an empty searchPaths falls back to recordPaths, so setSearchPaths must be called
      // before init or parse to take effect.
      if (this.searchPaths.size() == 0) {
         this.searchPaths = this.recordPaths;
      }
      this.sharedKeyIndex = sharedKeyIndex;
      xmlReader.setHandler(this);
      xmlReader.setBuildDom(false);
      xmlReader.setValidating(false);
      xmlReader.setConfig("CacheContent=False");
   }

   /**
    * Hands a chunk to the parser, which calls back into this handler for each event it completes;
    * xmlReader is created in init, so init must come first.
    */
   public void feed(char[] buffer, int offset, int length){
      xmlReader.input(buffer, offset, length);
   }
   
   /**
    * Emits the pending record, rethrows a stored error and saves the paging state for the next page.
    */
   public void buildPassportHeader() throws OperationException {
      // The last record has no later start tag to trigger its emission, so it is emitted here if
      // its search element has closed.
      if (pageStart) {
         // Example: limit 150, pageSize 100, pageIndex 2 give an offset of 100, so records at
         // recordCount 0 to 49 are emitted and later ones skipped, 150 in all; recordCount still
         // grows for skipped records.
         if(recordLimit <= 0 || recordLimit > ((pageIndex - 1) * pageSize) + recordCount) {
            emitRecord(records.lastElement()); 
         }
         recordCount++;
      }

      // Errors stored by emitRecord or sendField can be of any type; those that are not
      // OperationException are wrapped in the DATA_SOURCE category.
      if (error != null) {
         if (error instanceof OperationException) {
            throw (OperationException) error;
         } else {
            throw ConnectorException.wrap(error, ErrorCategory.DATA_SOURCE);
         }
      }

      // Page state is saved only on page 1 of a multi-page search with a search id, outside
      // returnxml mode, and when recordCount is still 0 after the step above; it holds total pages
      // and the search id under pageobj, and the next page is set to 2.
      if(recordCount == 0 && returnXml == false && pageIndex == 1 && totalPages > 1 && !StringUtil.isNullOrEmpty(searchId)){
         PageProvider pageProvider = ((PageProvider) request.getAttribute("pageprovider"));
         PageState pageObject = new PageState();
         pageObject.totalPages = totalPages;
         pageObject.searchId = searchId;
         ((StateStore)request.getAttribute("statestore")).put("pageobj", pageObject);
         pageProvider.setNextPage("2");
      }
   }
   
   /**
    * Performs call to the XML parser to process the content
    */
   public void parse(String content, Vector<String> recordPaths, Hashtable<String, String> sharedKeyIndex, boolean storeResults) throws OperationException {
      // Every call starts with a fresh parser and record list; the remaining state is kept.
      xmlReader = new XmlAttributes();
      xmlReader.setHandler(this);
      records = new Vector<ResultNode>();
      this.storeResults = storeResults;
      this.recordPaths = recordPaths;
      if (this.searchPaths.size() == 0) {
         this.searchPaths = this.recordPaths;
      }
      this.sharedKeyIndex = sharedKeyIndex;
      xmlReader.setHandler(this);
      xmlReader.setBuildDom(false);
      xmlReader.setValidating(false);
      xmlReader.setConfig("CacheContent=False");
      // Parsing runs the callbacks before it returns, so afterwards at most the last record is
      // still waiting to be emitted.
      xmlReader.parse(content);
      // Same final emission and limit check as in buildPassportHeader.
      if (pageStart) {
         if(recordLimit <= 0 || recordLimit > ((pageIndex - 1) * pageSize) + recordCount) {
            emitRecord(records.lastElement()); 
         }
         recordCount++;
      }

      if (error != null) {
         if (error instanceof OperationException) {
            throw (OperationException) error;
         } else {
            throw ConnectorException.wrap(error, ErrorCategory.DATA_SOURCE);
         }
      }

   }
   
   /**
    * Runs once per committed row, so every row carries the same next-page values.
    */
   private void addPagingParams() throws OperationException {
      // All four paging numbers must be nonzero, and the search id must be present when
      // includeSearchId is on.
      if(totalRecords != 0 && pageSize != 0 && totalPages != 0 && pageIndex != 0 && (includeSearchId && !StringUtil.isNullOrEmpty(searchId) || !includeSearchId)) {
         // First branch: no effective limit (zero, negative or above totalRecords) and pages
         // remain after this one.
         if((recordLimit <= 0 || recordLimit > totalRecords) && totalPages > pageIndex) {
            if(includeSearchId) {
               request.setOutput("searchId", searchId);
            }
            request.setOutput("pageIndex", "" + (pageIndex+1));
            request.setOutput("totalPages", "" + totalPages);
         }else if(recordLimit <= totalRecords && recordLimit > (pageIndex * pageSize)){
            if(includeSearchId) {
               request.setOutput("searchId", searchId);
            }
            request.setOutput("pageIndex", "" + (pageIndex+1));
            request.setOutput("totalPages", "" + totalPages);
         }
      }

      // operationid is output whenever the response carried one, whatever the paging state.
      if(!StringUtil.isNullOrEmpty(operationId)) {
         request.setOutput("operationid", operationId);
      }
   }

   /**
    * This and the following empty callbacks ignore their events, so comments, CDATA sections,
    * doctype and declarations add nothing to the records.
    */
   @Override
   public void comment(String text) {
   }

   @Override
   public void endDocument(String prefix) {
   }

   @Override
   public void error(int code, String description) {
   }

   @Override
   public void doctype(String name, String[] values) {
   }

   @Override
   public void ignorableWhitespace(String text) {
   }

   @Override
   public void startDocument(String text) {
   }

   @Override
   public void cdata(String text) {
   }

   @Override
   public void processingInstruction(String sectionId, String text) {
   }

   @Override
   public void declaration(String prefix, String uri) {
   }

   @Override
   public void startElement(String namespaceURI, String localName, String qName, boolean atts) {
      // A record whose search element has closed is emitted at the first start tag after it;
      // clearing pageStart keeps it from being emitted twice.
      if (pageStart) {
         if(recordLimit <= 0 || recordLimit > ((pageIndex - 1) * pageSize) + recordCount) {
            emitRecord(records.lastElement());
         }
         recordCount++;
         pageStart = false;
      }

      ResultNode node = null;

      // Names are compared without namespace prefix; path is lowercased to match the configured
      // paths, while rawPath keeps the case used for node names.
      String strippedName = stripPrefix(qName);
      rawPath += "/" + strippedName;
      path += "/" + strippedName.toLowerCase();

      // Start capturing new record
      if (searchPaths.contains(path)) {
         // Every search-path element gets a node, even if the record-path check below then fails;
         // typeInfo starts over for it.
         records.add(new ResultNode());
         typeInfo = null;
      }

      // if not already inRecord(could be adding error or detail elements)
      if (!inRecord) {

         // Each shared key must be present on the element with an equal value; a missing attribute
         // or a different value ends the loop with recordMatch false, and an empty index leaves it
         // true.
         if (recordPaths.contains(path)) {
            boolean recordMatch = true;
            if (sharedKeyIndex != null) {
               Enumeration en = sharedKeyIndex.keys();
               while (en.hasMoreElements()) {
                  String name = (String) en.nextElement();
                  String value = sharedKeyIndex.get(name);
                  recordMatch = false;

                  for (int i = 0, count = xmlReader.getAttributeCount(); i < count; i++) {
                     if (name.equalsIgnoreCase(xmlReader.getAttributeName(i))) {
                        if (value.equals(xmlReader.getAttributeValue(i))) {
                           recordMatch = true;
                        }
                        break;
                     }
                  }
                  if (!recordMatch) {
                     break;
                  }
               }
            }

            // The record-path element itself becomes the node created at the search path (its name
            // and prefix are set) rather than a new child.
            if (recordMatch) {
               inRecord = true;
               recordRoot = path;

               node = records.lastElement();
               node.name = strippedName;
               node.prefix = getPrefix(qName);

            }
         }

      }

      // isSuccess from the success-path element goes into the record's attributes, so emitRow
      // outputs it with the record's other attributes.
      if (successPath.equals(path)) {

         for (int i = 0; i < xmlReader.getAttributeCount(); i++) {
            if (xmlReader.getAttributeName(i).equals("isSuccess") && records.lastElement() != null) {
               records.lastElement().attributes.put("issuccess", xmlReader.getAttributeValue(i));
               break;
            }
         }

      }

      if (inRecord) {
         // If the last level not found(i.e., if the match wasnt made in the outer if)
         if (node == null) {
            // The parent is found by dropping this element's segment from both paths; new nodes
            // always become their parent's last child, which is what findRecord's last-child walk
            // reaches.
            ResultNode parent = findRecord(path.substring(0, path.length() - strippedName.length() - 1), rawPath.substring(0, rawPath.length() - strippedName.length() - 1));
            node = new ResultNode();
            node.name = strippedName;
            node.prefix = getPrefix(qName);
            parent.children.add(node);
         }

         for (int i = 0, count = xmlReader.getAttributeCount(); i < count; i++) {
            // Namespace declarations (prefix xmlns) are not kept as attributes.
            if (!xmlReader.getAttributePrefix(i).equals("xmlns")) {
               String key = xmlReader.getAttributeName(i);
               String value = xmlReader.getAttributeValue(i);
               node.attributes.put(key, value);
               if (exactXml) {
                  node.attributePrefixes.put(key, xmlReader.getAttributePrefix(i));
               }

               // check if current attribute is type informaiton
               if (useNamespaces && typeInfo == null) {
                  try {
                     typeInfo = BaseCustomizer.findTableModel(value.substring(value.indexOf(':') + 1), request.getInput("nsversion"), false);
                  } catch (Exception e) {

                  }
               }
            }
         }
      }

      // Get Errors
      if(error == null && (errorPaths.contains(path) || path.endsWith("/status/statusdetail"))) {
      	if (error == null) {
             ResultNode errorNode = new ResultNode();
             String errorType = "WARN";
             for (int i = 0, count = xmlReader.getAttributeCount(); i < count; i++) {
             	if (xmlReader.getAttributeName(i).equals("type")) {
             		errorType = xmlReader.getAttributeValue(i);
             		break;
             	}
	         }
                 errorNode.name = errorType;
                 this.errors.add(errorNode);
             }
      } 

   }

   @Override
   public void endElement(String namespaceURI, String localName, String qName, boolean atts) {

      String strippedName = stripPrefix(qName);

      // While no error is stored, paging values and text are captured; after an error only the
      // path bookkeeping below runs.
      if (error == null) {
         if (path.equals(resultPrefix + "searchid")) {
            // Each paging value is the element's whole text; the numbers go through
            // Integer.parseInt.
            this.searchId = textBuffer.toString();
         } else if (path.equals(resultPrefix + "totalrecords")) {
            this.totalRecords = Integer.parseInt(textBuffer.toString());
         } else if (path.equals(resultPrefix + "pagesize")) {
            this.pageSize = Integer.parseInt(textBuffer.toString());
         } else if (path.equals(resultPrefix + "totalpages")) {
            this.totalPages = Integer.parseInt(textBuffer.toString());
         } else if (path.equals(resultPrefix + "pageindex")) {
            this.pageIndex = Integer.parseInt(textBuffer.toString());
         } else if (path.equals(resultPrefix + "operationid")) {
            this.operationId = textBuffer.toString();
         }

         // The text goes to the node findRecord reaches for the current path, which is the node
         // made when this element started.
         if (inRecord && textBuffer != null && textBuffer.length() > 0) {
            findRecord(path, rawPath).text = textBuffer.toString();
         }

         // Marks the record complete; it is emitted at the next start tag or when parsing ends.
         if (searchPaths.contains(path)) {
            pageStart = true;
         }
      }

      // Pops the last segment, so from here on path names the parent, which the status check below
      // relies on.
      rawPath = rawPath.substring(0, rawPath.lastIndexOf('/'));
      path = path.substring(0, path.lastIndexOf('/'));

      // check if error has accumulated and an apiwarning should be thrown
      if(error == null && (errorPaths.contains(path) || path.endsWith("/status/statusdetail")) && textBuffer.length() > 0) {
      	// This check sees children of a status detail, because path is now the detail's. A closing
      	// message puts its text on the latest error node; an ERROR detail then raises ApiWarning
      	// with that text, and so does a WARN detail when countwarningsaserrors is on.
      	ResultNode errorNode = errors.size() > 0 && !errorsInRecord ? errors.lastElement() : new ResultNode();
      	if (strippedName.equals("message")) {
        	errorNode = errors.lastElement();
        	errorNode.text = StringUtil.normalize(textBuffer.toString());
      	}
                
        // With errorsInRecord, message and code become ErrorMessage and ErrorCode children of the
        // current record, and emitRow outputs them as columns.
        if (errorsInRecord){
          if(strippedName.equals("message")){
          	  errorNode.name = "ErrorMessage";
              errorNode.text = StringUtil.normalize(textBuffer.toString());
              records.lastElement().children.add(errorNode);
          } else if (strippedName.equals("code")) {
        	  errorNode.name = "ErrorCode";
              errorNode.text = StringUtil.normalize(textBuffer.toString());
              records.lastElement().children.add(errorNode);
          }
        	
        } else if (strippedName.equals("message") && 
                (errorNode.name.equals("ERROR") || (countWarningsAsErrors && errorNode.name.equals("WARN")))) {
            error = new ApiWarning(StringUtil.normalize(errorNode.text));
        }
      }

      // Cleared after every element so the next element's text starts empty.
      textBuffer.delete(0, textBuffer.length());

      // Leaving the record root's subtree ends capture for that record.
      if (inRecord && !path.startsWith(recordRoot)) {
         recordRoot = "";
         inRecord = false;
      }

   }

   @Override
   public void characters(String str) {
      // Text is dropped once an error is stored.
      if (error == null && textBuffer != null) {
         textBuffer.append(str);
      }
   }

   /**
    * Returns everything after the first colon, so ns:item gives item; a name without a colon comes
    * back unchanged.
    */
   private String stripPrefix(String text) {
      if (text.indexOf(':') != -1) {
         return text.substring(text.indexOf(':') + 1);
      } else {
         return text;
      }
   }

   /**
    * A name without a colon returns an empty prefix.
    */
   private String getPrefix(String text) {
      if (text.indexOf(':') != -1) {
         return text.substring(0, text.indexOf(':'));
      } else {
         return "";
      }
   }

   /**
    * Finds the deepest node of the current record that matches the pathFilter
    * @param pathFilter - a string containing a path filter for the search
    * @param rawFilter - raw values the root path (useful for prefixed tags)
    * @return ResultNode - deepest matching node of the last record, null if there are no records
    */
   private ResultNode findRecord(String pathFilter, String rawFilter) {
      //  Get the recordPath
      String[] nodes = new String[] {};
      int recordPathSize = recordPaths.size();

      // Identify recordPath
      for (int i = 0; i < recordPathSize; i++) {
         String recordPath = recordPaths.elementAt(i);
         if (pathFilter.startsWith(recordPath) && recordPath.length() < pathFilter.length()) {
            String name = rawFilter.substring(recordPath.length() + 1);
            nodes = StringUtil.split(name, "/");
            break;
         }
      }

      int start = 0;
      ResultNode node = null;

      if (records.size() > 0) {
         node = (ResultNode)records.lastElement();
      }

      // From the last record, the walk steps into the last child while its name equals the next
      // segment; a mismatch or a node with no children stops at the deepest node reached, and with
      // no matching record path the record itself is returned.
      for (int i = start; i < nodes.length; i++) {
         if (node.children.size() > 0) {
            ResultNode child = (ResultNode) node.children.lastElement();
            if (child.name.equals(nodes[i])) {
               node = child;
            } else {
               break;
            }
         } else {
            break;
         }
      }

      return node;
   }

   public Vector getRecords() {
      // Builds a new raw Vector holding the same node objects, so adding or removing entries in it
      // does not change records.
      Vector vector = new Vector(records.size());

		for (Iterator<ResultNode> i = records.iterator(); i.hasNext();) {
	    	 vector.add(i.next());
	    }

      return vector;
   }

   public void setErrorPaths(Vector<String> errorPaths) {
      this.errorPaths = errorPaths;
   }

   public void setSearchPaths(Vector<String> searchPaths) {
      this.searchPaths = searchPaths;
   }

   public void setErrorsInRecord(boolean errorsInRecord){
      this.errorsInRecord = errorsInRecord;
   }

   public void setReturnXml(boolean returnXml){
      this.returnXml = returnXml;
   }

   /**
    * Zero or a negative value means no limit.
    */
   public void setRecordLimit(int recordLimit){
      this.recordLimit = recordLimit;
   }

   public void setResultPrefix(String resultPrefix) {
      this.resultPrefix = resultPrefix;
   }

   public void setPrefix(String prefix) {
      this.prefix = prefix;
   }

   public void setIncludeSearchId(boolean includeSearchId){
      this.includeSearchId = includeSearchId;
   }

   public void setExactXml(boolean exactXml){
      this.exactXml = exactXml;
   }

   /**
    * Also turns on the typeInfo lookup, and decides whether buildXml writes the record's own tag
    * in returnxml mode.
    */
   public void setUseNamespaces(boolean useNamespaces){
      this.useNamespaces = useNamespaces;
   }

   private void emitRecord(ResultNode node) {

      // With storeResults off, records are still built but nothing is output.
      if (storeResults) {
         try {
            if (error == null) {

               int childTableIndex = -1;

               // Looks for the first direct child named exactly recordName.
               if (!StringUtil.isNullOrEmpty(recordName)) {
                  for (int i = 0; i < node.children.size(); i++) {
                     if (node.children.elementAt(i).name.equals(recordName)) {
                        childTableIndex = i;
                        break;
                     }
                  }
               }

               // A recordName child at any position switches to per-row output. Each
               // of its children becomes its own row, with the other children repeated.
               if (childTableIndex >= 0) {
                  ResultNode childNode = (ResultNode) node.children.elementAt(childTableIndex);

                  // get model for emitFields copy
                  if (typeInfo != null) {
                     // typeInfo is narrowed to the list's model so aggregates in the item rows
                     // resolve against it.
                     typeInfo = BaseCustomizer.findChildField(typeInfo, childNode.name);
                  }

                  // Each item gives one row; an empty list gives none.
                  for (int i = 0; i < childNode.children.size(); i++) {
                     emitRow(node, childTableIndex, i);
                  }

               } else if (returnXml) {
                  // With useNamespaces off, the record's own tag and attributes are left out and
                  // only its children are written, each after a line break, without indentation
                  // and with prefixes removed.
                  StringBuilder buffer = new StringBuilder();
                  buildXml(node, buffer, "", useNamespaces, true, false, typeInfo);
                  sendField("ResponseXML", buffer.toString(), 0);
                  request.setOutput("totalrecords", "" + totalRecords);
                  addPagingParams();
                     request.commitRow();
                  
               } else if (!StringUtil.isNullOrEmpty(recordName)) {
                  // A record without the recordName list gives no row, and this decrement cancels
                  // the recordCount increment that follows, so it does not count toward the limit.
                  this.recordCount -= 1;
               } else {
                  emitRow(node, -1, -1);
               }
            }
         } catch (Exception e) {
            // Errors are stored rather than thrown so startElement, which declares no exceptions,
            // can call this; parse and buildPassportHeader rethrow them.
            error = e;
         }
      }
   }

   private void emitRow(ResultNode node, int childTableIndex, int childTableRow) throws OperationException {

      Enumeration e = node.attributes.keys();
      String name = null;
      String value = null;

      // Record attributes become outputs named searchRow_ plus the attribute name for an element
      // named record (any case), otherwise the element name, an underscore and the attribute name.
      while (e.hasMoreElements()) {
         name = stripPrefix((String) e.nextElement());
         value = node.attributes.get(name);

         if(StringUtil.equalsIgnoreCase(node.name,"record")){
            request.setOutput("searchRow_" + name, value);    
            String table = StringUtil.lowerCase(request.getInput("table"));
            // For search record types, the internalid attribute also gives ItemUrl, filled from
            // urlTemplates with the accountid input.
            if(StringUtil.contains(FieldConstants.searchRecordTypes, table, true) && name.equalsIgnoreCase("internalid")){
               String accountId = request.getInput("accountid");
               request.setOutput("ItemUrl", StringUtil.format(urlTemplates.get(table), new String[] { accountId, value }));
            }

         }else{
            request.setOutput(stripPrefix(node.name) + "_" + name, value);      
         }
         
         
      }

      // Shared by all children of the row, so field names that repeat across the row get
      // successive value indexes.
      Hashtable<String, Integer> objectLevels = new Hashtable<String, Integer>();

      for (int i = 0, childNodeCount = node.children.size(); i < childNodeCount; i++) {
         ResultNode childNode = (ResultNode) node.children.elementAt(i);

         // In pushonlist mode the list child is replaced by its childTableRow-th item, and its
         // fields get recordName and an underscore in front.
         if (i == childTableIndex) {
            childNode = (ResultNode) childNode.children.elementAt(childTableRow);
         }

         // Check if field is an array field
         if (listTags.contains(childNode.name.toLowerCase())) {
            StringBuilder buffer = new StringBuilder();

            if(exactXml) {
               buildXml(childNode, buffer, "            ", useNamespaces, removePrefixes, true, typeInfo != null ? BaseCustomizer.findChildField(typeInfo, childNode.name) : null);
            } else if(childNode.name.equals("customFieldList")){
               buildElement(childNode, buffer, "", "");
            } else {
               buildRowElement(childNode, buffer, "", "", "", new Hashtable<String, Integer>(), true, stripPrefix(childNode.name));
            }
            sendField(childNode.name, buffer.toString(), 0);

            emitFields(childNode, new Hashtable<String, String>(), childTableIndex == i ? recordName+"_" : "", objectLevels);
         }else{
            emitFields(childNode, new Hashtable<String, String>(), childTableIndex == i ? recordName+"_" : "", objectLevels);
         }
         
      }

      // Every row gets totalrecords and the paging outputs before it is committed.
      request.setOutput("totalrecords", "" + totalRecords);
      addPagingParams();
      request.commitRow();
      
   }

   private void buildXml(ResultNode node, StringBuilder buffer, String prepend, boolean useAttributes, boolean removePrefixes, boolean branched, SchemaNode typeInfo) {
      String attributeString = "";

      // Attributes are written with their own prefix unless removePrefixes is set or the prefix is
      // empty.
      if (node.attributes.size() > 0 && useAttributes) {
         Enumeration en = node.attributes.keys();
         while (en.hasMoreElements()) {
            String key = (String) en.nextElement();
            String value = (String) node.attributes.get(key);
            String ns = (String) node.attributePrefixes.get(key);
            attributeString += " " + (removePrefixes || StringUtil.isNullOrEmpty(ns) ? "" : ns + ":") + key + "=\"" + value + "\"";
         }
      }

      // For a schema field of an xsd type, a type attribute with the type name is added, prefixed
      // with xsd: unless prefixes are removed.
      if (typeInfo != null && typeInfo.typePrefix.equals("xsd")) {
         attributeString += " " + (removePrefixes ? "" : typeInfo.typePrefix + ":") + "type=\"" + typeInfo.typeName + "\"";
      }

      String prefix = (removePrefixes || StringUtil.isNullOrEmpty(node.prefix) ? "" : node.prefix + ":");

      // With useAttributes off, the element's own tags are skipped and only its children are
      // written; children are always written with useAttributes on.
      if (useAttributes) {
         buffer.append((branched ? prepend : "") + "<" + prefix + node.name + attributeString + ">");
      }

      int childCount = node.children.size();
      if (node.children.size() > 0) {

         // Each child starts on a new line; when branched, it is indented two spaces more than its
         // parent and the closing tag goes on its own line.
         for(int i = 0; i < childCount; i++){
            buffer.append("\r\n");
            ResultNode childNode = (ResultNode) node.children.get(i);
            buildXml(childNode, buffer, "  " + prepend, true, removePrefixes, branched, typeInfo != null ? BaseCustomizer.findChildField(typeInfo, childNode.name) : null);
         }
         if (branched) {
            buffer.append("\r\n");
         }
            
         if (useAttributes) {
            buffer.append((branched ? prepend : "") + "</" + prefix + node.name + ">");
         }
         
      } else if(useAttributes) {
         // A leaf's escaped text and its closing tag follow the opening tag on the same line.
         buffer.append((StringUtil.isNullOrEmpty(node.text) ? "" : StringUtil.escapeXml(node.text)) + "</" + prefix + node.name + ">");
      }
   }

   private void emitFields(ResultNode node, Hashtable<String, String> roots, String levelPrepend, Hashtable<String, Integer> objectLevels) throws OperationException {

      // The column name is the parent prefix plus the capitalized name; levelPrepend ItemList_
      // with node item gives ItemList_Item.
      String name = capitalize(stripPrefix(node.name));
      // level is the value index this node's columns are written at within the row.
      int level = nextIndex(objectLevels, levelPrepend, name, true);
      String nodeName = levelPrepend + name;

      // roots holds the parent's attribute columns; they are cloned so this call does not change
      // the parent's table, and rootNodes collects this node's own attribute columns.
      Hashtable<String, String> newRoots = (Hashtable<String, String>) roots.clone();
      Hashtable<String, String> rootNodes = new Hashtable<String, String>();

      Enumeration en = node.attributes.keys();

      while(en.hasMoreElements()) {
         String key = (String) en.nextElement();
         String value = node.attributes.get(key);
         rootNodes.put(nodeName+"_"+stripPrefix(key), value);
      }
      
      // A leaf sends its text together with the parent's and its own attribute columns at the same
      // index, so they line up with the value.
      if(node.children.size() == 0) {
         sendField(nodeName, node.text, level);

         Enumeration roote = newRoots.keys();
         while (roote.hasMoreElements()) {
            String key = (String)roote.nextElement();
            String value = (String)newRoots.get(key);
            sendField(key, value, level);
         }

         roote = rootNodes.keys();
         while (roote.hasMoreElements()) {
            String key = (String)roote.nextElement();
            String value = (String)rootNodes.get(key);
            sendField(key, value, level);
         }

      }else{
         String nodeNameLowerCase = nodeName.toLowerCase();

         for (int i = 0,childCount = node.children.size(); i < childCount; i++) {
            ResultNode child = (ResultNode) node.children.elementAt(i);

            // A child named in listnames as nodeName_child is sent as one XML string at the index
            // objectLevels holds for that column.
            if (listTags.contains(nodeNameLowerCase + "_" + child.name.toLowerCase())) {
               StringBuilder imports = new StringBuilder();
               if(exactXml) {
                  buildXml(child, imports, "            ", useNamespaces, removePrefixes, true, typeInfo != null ? BaseCustomizer.findChildField(typeInfo, child.name) : null);
                  nextIndex(objectLevels, nodeName, capitalize(child.name), true);
               } else {
                  buildElement(child, imports, "", nodeName + "_");
               }
               if(!objectLevels.containsKey(nodeName + "_" + capitalize(child.name))) {
                  nextIndex(objectLevels, nodeName, capitalize( child.name ), true);
               }
               
               int   index = objectLevels.get(nodeName + "_" + capitalize(child.name)).intValue();
               sendField(nodeName + "_" + child.name, imports.toString(), index);
            }else{
               // Other children recurse with this node's attribute columns as their roots and this
               // node's name as their prefix.
               emitFields(child, rootNodes, nodeName + "_", objectLevels);

              // Pass roots down if children have fields
              if(child.children.size() > 0) {
                 Enumeration roote = rootNodes.keys();
                 while (roote.hasMoreElements()) {
                    String key = (String)roote.nextElement();
                    String value = (String)rootNodes.get(key);
                    sendField(key, value, level);
                 }
              }
           }

         }
      }

   }

   private void buildElement(ResultNode node, StringBuilder buffer, String prepend, String prefix) {

      // Example: under listnames customFieldList, a top-level customFieldList gives the tag
      // CustomFieldListAggregate, since the check uses the underscore path of prefix and name.
      String name = capitalize(stripPrefix(node.name));
      String prefixedName = prefix + name;
      if(listTags.contains(prefixedName.toLowerCase())) {
          name += aggregatePostfix;
      }

      Enumeration en = node.attributes.keys();

      // Add attributes
      buffer.append(prepend + "<" + name);
      while (en.hasMoreElements()) {
         String key = (String) en.nextElement();
         String value = node.attributes.get(key);
         // Attribute keys are capitalized like the tag names.
         buffer.append(" " + capitalize(key) + "=\"" + value + "\"");
      }
    
      buffer.append(">");

      int childCount = node.children.size();
      if (childCount == 0){
         // A leaf with empty text gives an empty element pair.
         if (!StringUtil.isNullOrEmpty(node.text)) {
            buffer.append(StringUtil.escapeXml(node.text));
         }
         buffer.append("</" + name + ">");
      } else {
         for (int i = 0; i < childCount; i++) {
             buffer.append("\r\n");
             buildElement((ResultNode) node.children.elementAt(i), buffer, "  " + prepend, prefixedName + "_");
         }
         buffer.append("\r\n" + prepend + "</" + name + ">");
      }
   }

   private void buildRowElement(ResultNode node, StringBuilder buffer, String prepend, String prefix, String tagPrefix, Hashtable<String, Integer> indexMap, boolean attributes, String topLevelName) {

      // Row form: attributes become separate elements named tagPrefix_Key (empty values skipped),
      // and only rows, list tags and nodes with text get their own tag, named by topLevelName.
      String prefixedName = prefix + capitalize(stripPrefix(node.name));

      // tagPrefix gathers capitalized names down the tree, except for list items (Row), which
      // reuse their parent's.
      if(!topLevelName.equals("Row")){
         tagPrefix = tagPrefix + capitalize( stripPrefix(node.name) );
      }

      Enumeration en = node.attributes.keys();
      // Add attributes
      while (en.hasMoreElements()) {
         String key = (String) en.nextElement();
         String value = node.attributes.get(key);
         if(!StringUtil.isNullOrEmpty(value)) {
            buffer.append(prepend + "<" + tagPrefix + "_" + capitalize(key) + ">"
                    + value
                    + "</" + tagPrefix + "_" + capitalize(key) + ">\r\n");
         }
      }

      boolean isAggregate = false;

      if (topLevelName.equals("Row") || listTags.contains(prefixedName.toLowerCase()) || !StringUtil.isNullOrEmpty(node.text)){
         isAggregate = true;
      }

      if(isAggregate) {
         if (prefixedName.indexOf('_') == -1 && !StringUtil.isNullOrEmpty(this.prefix)){
            buffer.append(prepend + "<" + this.prefix + "_" + capitalize(topLevelName) + ">");
         } else {
            buffer.append(prepend + "<" + capitalize(topLevelName) + ">");
         }
      }

      int childCount = node.children.size();

      if (childCount == 0){
         if(isAggregate) {
            if(!StringUtil.isNullOrEmpty(node.text)) {
               buffer.append(StringUtil.escapeXml(node.text));
            }
            buffer.append("</" + capitalize(topLevelName) + ">");
         }
      } else {
         for (int i = 0; i < childCount; i++) {

            // Inside a row or list without text, each child starts on a new line two spaces
            // deeper, and the indent is restored after it.
            if (topLevelName.equals("Row") || listTags.contains(prefixedName.toLowerCase())) {
                if (StringUtil.isNullOrEmpty (node.text)) {
                    buffer.append("\r\n");
                    prepend = prepend + "  ";
                }
            }

            ResultNode cNode = (ResultNode) node.children.elementAt(i);

            // Only the top-level call passes attributes true; a matching child is then both sent
            // as its own column and written inline.
            if (attributes && listTags.contains(prefixedName + "_" + cNode.name.toLowerCase())) {
               StringBuilder imports = new StringBuilder();
               buildElement(cNode, imports, "", prefixedName + "_");

               int index = indexMap.get(prefixedName + "_" + capitalize(cNode.name)).intValue();
               sendField(prefixedName+"_"+cNode.name, imports.toString(), index);

               buildElement(cNode, buffer, prepend, prefixedName + "_");
            } else if(listTags.contains(prefixedName.toLowerCase())){
               // Items of a list become Row elements.
               buildRowElement(cNode, buffer, prepend, prefixedName + "_", tagPrefix, new Hashtable<String, Integer>(), false, "Row" );
            } else if(listTags.contains(prefixedName.toLowerCase() + "_" + cNode.name.toLowerCase())) {
               buildElement(cNode, buffer, prepend, prefixedName + "_");
            }else{
               // Other children are named by tagPrefix plus their capitalized name.
               buildRowElement(cNode, buffer, prepend, prefixedName + "_", tagPrefix + "_", new Hashtable<String, Integer>(), false, tagPrefix + "_" + capitalize(stripPrefix( cNode.name )));
            }

            if (topLevelName.equals("Row") || listTags.contains(prefixedName.toLowerCase()) ) {
                if (StringUtil.isNullOrEmpty(node.text)) {
                    prepend = prepend.substring(0, prepend.length() - 2);
                }
            }
         }
         if (isAggregate) {
             if (topLevelName.equals("Row") || listTags.contains(prefixedName.toLowerCase())) {
                 if (StringUtil.isNullOrEmpty(node.text)) {
                     if (prefixedName.indexOf('_') == -1 && !StringUtil.isNullOrEmpty(this.prefix)) {
                         buffer.append("\r\n" + prepend + "</" + this.prefix + "_" + capitalize(topLevelName) + ">");
                     } else {
                         buffer.append("\r\n" + prepend + "</" + capitalize(topLevelName) + ">");
                     }
                 }
             }
         }
      }
   }

   private int nextIndex(Hashtable<String, Integer> indexMap, String objectPrepend, String fieldPrefix, boolean mergeUp){

      // Example: with an empty map, nextIndex(map, "", "Name", true) stores Name as 0 and returns
      // 0, and so does a second call. With map {Item: 0}, a first call for prefix Item_ and Name
      // returns 0; a second finds Item_Name at 0, returns 1 and raises Item to 1.
      int index = 0;
      //check for object
      if(objectPrepend.length() > 0 && objectPrepend.endsWith("_")) {
         objectPrepend = objectPrepend.substring(0, objectPrepend.length() - 1);
      }

      // Starts from the parent object's current level.
      if(indexMap.containsKey(objectPrepend)){
         index = indexMap.get(objectPrepend).intValue();
      }

      // A repeat of the same field goes one past its last index if that is higher.
      if(indexMap.containsKey(objectPrepend + "_" + fieldPrefix)) {
         int levelValue = indexMap.get(objectPrepend + "_" + fieldPrefix).intValue();
         if(levelValue + 1 > index) {
            index = levelValue + 1;
         }
      }

      // Fields inside an object are stored under the full key; mergeUp raises the stored level of
      // the object and its first segment.
      if(!objectPrepend.equals("")){
         indexMap.put(objectPrepend + "_" + fieldPrefix, index);
         if(mergeUp) {
            updateMaxIndex(indexMap, objectPrepend, index);
         }
      } else if((fieldPrefix.equals("ErrorMessage") || fieldPrefix.equals("ErrorCode")) && indexMap.containsKey(fieldPrefix)) {
          index = indexMap.get(fieldPrefix).intValue() + 1;
          indexMap.put(fieldPrefix, index);
      }else{
          indexMap.put(fieldPrefix, index);
      }

      return index;
   }

   private void updateMaxIndex(Hashtable<String, Integer> indexMap, String objectPrepend, int level) {

      // Only keys already in the map change, and a level is only ever raised; A_B_C also updates
      // A, its first segment, but not A_B.
      if (indexMap.containsKey(objectPrepend)) {

         if (objectPrepend.indexOf('_') > 0) {
            updateMaxIndex(indexMap, objectPrepend.substring(0, objectPrepend.indexOf('_')), level);
         }

         if(level > indexMap.get(objectPrepend).intValue()) {
            indexMap.put(objectPrepend, level);
         }
      }

   }

   private void sendField(String name, String value, int index) {
      if (storeResults) {
         try {
            if (error == null) {
               // Null values are skipped; names are stripped and lowercased, so ItemList_Item is
               // stored as column itemlist_item.
               if (value != null) {
                  value = StringUtil.normalize(value);
                  name = stripPrefix(name).toLowerCase();
                  request.getRow().setAt(name, value, index);
               }
            }
         } catch (Exception e) {
            error = e;
         }
      }
   }

   public void setListTags(Vector<String> listTags) {
      // Tags are kept lowercase because every lookup lowercases the path it compares.
      this.listTags.clear();
      int count = listTags.size();
      for (int i = 0; i < count; i++) {
         this.listTags.add(listTags.elementAt(i).toLowerCase());
      }
   }

   public void setRecordName(String recordName){
      this.recordName = recordName;
   }

   /**
    * Uppercases only the first character (itemList gives ItemList); in exact XML mode, and for an
    * empty string, the name is returned unchanged.
    */
   private String capitalize(String s){
      String capitalized = s;
      if(!exactXml && capitalized.length() > 0){
          capitalized = capitalized.substring(0, 1).toUpperCase() + capitalized.substring(1);
      }
      return capitalized;
   }
   
   public void configure(SearchResult config) throws OperationException {
      // An absent or empty useaggregatepostfix keeps Aggregate; false makes it empty.
      if(!StringUtil.isNullOrEmpty(config.get("useaggregatepostfix"))){
          if(StringUtil.toBoolean(config.get("useaggregatepostfix"), true)) {
              this.aggregatePostfix = "Aggregate";
          }else {
              this.aggregatePostfix = "";
          }
      }
   }

   public void setSuccessPath(String successPath) {
      this.successPath = successPath;
   }

   /**
    * Outputs to request a row for each element at recordPath of response. A status element at
    * statusPath inside the record gives the row's success (issuccess); the status details at
    * statusPath are the errors: an ERROR detail
    * fails the call, unless the input pusherrors is true, which puts the errors in the row
    * (ErrorCode, ErrorMessage) instead.
    */
   public static void parseRows(ConnectorRequest request, String response, String recordPath, String statusPath) throws OperationException {
      SearchResponseHandler handler = new SearchResponseHandler(request);
      if (!StringUtil.isNullOrEmpty(request.getInput("pusherrors"))) {
         handler.setErrorsInRecord(StringUtil.toBoolean(request.getInput("pusherrors"), false));
      }
      java.util.Vector<String> errorPaths = new java.util.Vector<String>();
      // Any path ending in /status/statusdetail also counts as a status detail.
      errorPaths.add(statusPath + "/statusdetail");
      handler.setErrorPaths(errorPaths);
      // Only a status inside each record (a write response's) gives the record's success.
      if (statusPath.startsWith(recordPath + "/")) {
         handler.setSuccessPath(statusPath);
      }
      java.util.Vector<String> recordPaths = new java.util.Vector<String>();
      recordPaths.add(recordPath);
      // No shared key filter is used and results are stored.
      handler.parse(response, recordPaths);
   }

   /**
    * Outputs to request a row for each record of a read response (each element at one of recordPaths),
    * with the inputs that shape the rows: listnames (comma separated field paths, such as
    * itemList_item, whose values come as XML aggregates), pushonlist (a list whose items each give
    * a row), limit (the most records to output), pushexactnetsuiteaggregates and printtags (the
    * aggregates as the service's exact XML, with their type attributes). Paging values (search
    * id, page index, total pages) are read under resultPrefix; the status details under statusPath
    * are the errors.
    */
   public static void parseRecords(ConnectorRequest request, String response, java.util.Vector<String> recordPaths, String resultPrefix, String statusPath) throws OperationException {
      SearchResponseHandler handler = new SearchResponseHandler(request);
      if (resultPrefix != null) {
         handler.setResultPrefix(resultPrefix);
      }
      java.util.Vector<String> listTags = new java.util.Vector<String>();
      // listnames may be given several times, each value comma separated; empty entries are
      // dropped.
      for (int i = 0; i < request.getInputCount("listnames"); i++) {
         for (String tag : StringUtil.split(StringUtil.valueOrDefault(request.getInputAt("listnames", i), ""), true, ",")) {
            if (tag.length() > 0) {
               listTags.add(tag);
            }
         }
      }
      handler.setListTags(listTags);
      if (!StringUtil.isNullOrEmpty(request.getInput("pushonlist"))) {
         handler.setRecordName(request.getInput("pushonlist"));
      }
      if (!StringUtil.isNullOrEmpty(request.getInput("limit"))) {
         // A limit that does not parse becomes 0, which means no limit.
         handler.setRecordLimit(StringUtil.toInt(request.getInput("limit"), 0));
      }
      if (!StringUtil.isNullOrEmpty(request.getInput("pushexactnetsuiteaggregates"))) {
         handler.setExactXml(StringUtil.toBoolean(request.getInput("pushexactnetsuiteaggregates"), false));
      }
      // returnxml: each record is one row, its XML in ResponseXML
      handler.setReturnXml(StringUtil.toBoolean(request.getInput("returnxml"), false));
      if (!StringUtil.isNullOrEmpty(request.getInput("printtags"))) {
         handler.setUseNamespaces(StringUtil.toBoolean(request.getInput("printtags"), false));
      }
      java.util.Vector<String> errorPaths = new java.util.Vector<String>();
      errorPaths.add(statusPath + "/statusdetail");
      handler.setErrorPaths(errorPaths);
      handler.parse(response, recordPaths);
   }
}
