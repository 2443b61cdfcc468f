/*
 * Lists the allowed values of one named schema type. It loads the type table for the requested
 * nsversion and finds an entry whose name matches the type input, ignoring case. For that entry it
 * writes one output row per value. When no entry matches, no rows are written and the run ends
 * quietly.
 */
package SolraRex;

import java.util.Enumeration;
import java.util.Hashtable;

public class ListSimpleTypeValuesOperation extends NetSuiteSoapConfig implements ColumnListener {
  public ListSimpleTypeValuesOperation() {}
  
  @Override
  public String getName() { return ""; }
  
  @Override
  public void run(ConnectorRequest request) throws OperationException {
    this.request = request;
    checkRequired("type");
    validateRequest(request);
    
    Hashtable schemaTypes = NamespaceParser.loadTypes(request.getInput("nsversion"));
    Enumeration<String> schemaKeys = schemaTypes.keys();
    
    String wantedType = request.getInput("type").toLowerCase();
    while (schemaKeys.hasMoreElements()) {
      String schemaKey = (String)schemaKeys.nextElement();
      SchemaNode schemaNode = (SchemaNode)schemaTypes.get(schemaKey);
      // Both sides are lower-cased, so "Status" and "STATUS" match.
      if (schemaNode.name.toLowerCase().equals(wantedType)) {
        SchemaValues schemaValues = (SchemaValues)schemaNode;
        // one output row per allowed value of the matching type
        for (int valueIndex = 0; valueIndex < schemaValues.values.size(); valueIndex++) {
          request.setOutput("value", schemaValues.values.elementAt(valueIndex));
          request.commitRow();
        }
        // Stops at the first match, so any later entry with the same name is never reached.
        return;
      }
    }
  }
}
