/*
 * Holds the column layout of one result: a name lookup, paths, names and indexes, plus filters,
 * sorts, group columns and summaries. Every array starts null.
 */
package SolraRex;

import java.util.Hashtable;

class ResultMetadata
{
    public Hashtable<String, Column> schemasByName = new Hashtable<String, Column>();
    public ColumnPath[] columns = null;
    public String[] columnNames = null;
    public Integer[] columnIndexes = null;

    public Column[] filters = null;
    public Column[] sorts = null;

    // Grouping info
    public String[] groupNames = null;
    public Integer[] groupIndexes = null;
    public Column[] summaries = null;
}
