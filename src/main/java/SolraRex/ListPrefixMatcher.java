package SolraRex;

/**
 * How a column's field path (comma separated, such as "itemList,item,quantity") meets the record
 * model: prefix is the shortest leading part of the path that can repeat ("itemList,item" when
 * item repeats) and suffix the rest (",quantity"); without a repeating part the prefix is the
 * whole path and repeating is false.
 */
public class ListPrefixMatcher {
    public String prefix = "";
    public String suffix = "";
    public boolean repeating = false;

    public void init(String path, SchemaNode recordModel) throws OperationException {
        prefix = path == null ? "" : path;
        suffix = "";
        repeating = false;
        if (StringUtil.isNullOrEmpty(path)) {
            return;
        }
        String part = "";
        String[] parts = path.split(",");
        for (int j = 0; j < parts.length; j++) {
            if (part.length() > 0) {
                part = part + ",";
            }
            part = part + parts[j];
            if (BaseCustomizer.isRepeatingPath(part, recordModel)) {
                repeating = true;
                prefix = part;
                if (prefix.length() < path.length()) {
                    suffix = path.substring(prefix.length());
                }
                break;
            }
        }
    }
}
