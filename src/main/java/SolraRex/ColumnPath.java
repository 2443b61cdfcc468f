/*
 * Finds the shortest comma-separated prefix of a path that the schema reports as repeating, and
 * stores that prefix, the unmatched tail and whether a match occurred in public fields that the
 * caller reads after matchPrefix.
 */
package SolraRex;

// Utility class to check if a path exists in a given SchemaNode
class ColumnPath
{
    public String matched;
    public String remainder;
    public boolean found;

    public ColumnPath()
    {
        matched = "";
        remainder = "";
        found = false;
    }

    public void matchPrefix(String path, SchemaNode rootSchemaNode) throws OperationException
    {
        if (StringUtil.isNullOrEmpty(path))
        {
            // path empty, nothing to do..
            return;
        }
        String[] subPaths = path.split(",");
        matched = path;
        remainder = "";
        String subPath = "";
        for (int index = 0; index < subPaths.length; index++)
        {
            if (subPath.length() > 0)
            {
                subPath += ",";
            }
            subPath += subPaths[index];
            if (BaseCustomizer.isRepeatingPath(subPath, rootSchemaNode))
            {
                found = true;
                matched = subPath;
                // The remainder keeps its leading comma: for "a,b,c" with "a,b" repeating, matched
                // is "a,b" and remainder is ",c".
                if (matched.length() < path.length())
                {
                    remainder = path.substring(matched.length());
                }
                return;
            }
        }
        return;
    }
}
