/*
 * Runs a paged query for one record type and passes each result row to the context. run reads the
 * page number from the rows@next input and builds the request URL for that page. It then runs the
 * batch with this object as the row listener. onRow reformats percent values and blank date or
 * timestamp values, then commits the row. Column positions are mapped again only when the column
 * count changes. A row that is not the last writes the next page number back under rows@next. An
 * INVALID_PAGE_RANGE failure ends the run quietly.
 */
package SolraRex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class RowPager extends BaseCustomizer
  implements ConnectorOperation, ColumnListener
{
  /**
   * Page number: taken from rows@next when given, else 0; the URL is built for it, and it is then
   * incremented so that onRow can advertise the following page.
   */
  private int nextRow = 0;
  /**
   * Set to -1 so the very first row always triggers the column mapping.
   */
  private int lastMapSize = -1;
  private boolean isLast = false;

  private RecordDefinition columns = null;
  private List<Integer> percentColumns = new ArrayList();
  private List<Integer> bracketColumns = new ArrayList();

  @Override
  public void run(ConnectorRequest request)
    throws OperationException
  {
    prepare(request);
    String recordType = this.query.getQuery().getTable().getName();
    this.columns = SearchParamsFactory.getTable(this.connection, recordType);

    String nextRowText = request.getInput("rows@next");
    if (!StringUtil.isNullOrEmpty(nextRowText)) {
      this.nextRow = StringUtil.toInt(nextRowText);
    }

    setRestletUrl(request, this.params, this.nextRow);

    this.nextRow += 1;

    for (int i = 0; i < this.columns.getColumnCount(); i++)
    {
      Column column = this.columns.getColumn(i);

      // Aggregate columns, and columns whose local path contains a parenthesis, set elementname
      // and elementpath; with several such columns the last one wins, since each overwrites the
      // same keys.
      if ((StringUtil.toBoolean(column.getProperty("other:isaggregate"), false)) || (StringUtil.valueOrDefault(column.getProperty("other:localpath"), "").contains("(")))
      {
        this.params.set("elementname", column.getName());
        this.params.set("elementpath", StringUtil.valueOrDefault(column.getProperty("other:localpath"), ""));
      }

    }

    applyOAuthParams(this.connection, this.params);
    try {
      executeBatched(new RestListener(), request, this.params, this);
    } catch (OperationException ex) {
      // Only this error is swallowed; any other OperationException still propagates.
      if (!StringUtil.getMessage(ex).contains("INVALID_PAGE_RANGE"))
        throw ex;
    }
  }

  @Override
  public String getName()
  {
    return "";
  }

  @Override
  public void onRow(SearchResult response)
    throws OperationException
  {
    // map column positions again only when the result's column set changed
    if (this.lastMapSize != response.getColumnIndex().size()) {
      HashMap map = response.getColumnIndex();
      int rowIndex = -1;
      this.percentColumns.clear();
      this.bracketColumns.clear();

      for (int i = 0; i < this.columns.getColumnCount(); i++) {
        rowIndex = -1;
        Column column = this.columns.getColumn(i);

        // A column not found under its lower-cased name is looked up by a key derived from its
        // local path and, when found, is added to the map under its name as an alias.
        if (!map.containsKey(column.getName().toLowerCase())) {
          String path = column.getProperty("other:localpath");

          if (!StringUtil.isNullOrEmpty(path))
          {
            // Group columns drop "/value" after a closing parenthesis; other paths turn slashes
            // into dots and lose their brackets, e.g. "a/b[0]/c" becomes "a.b0.c".
            path = StringUtil.toBoolean(column.getProperty("other:isgroup"), false) ? StringUtil.replace(path, ")/value", ")").toLowerCase() : path.replace('/', '.').replace("[", "").replace("]", "").toLowerCase();

            if (map.containsKey(path)) {
              rowIndex = ((Integer)map.get(path)).intValue();
              map.put(column.getName().toLowerCase(), Integer.valueOf(rowIndex));
            }
          }
        }
        else {
          rowIndex = ((Integer)map.get(column.getName().toLowerCase())).intValue();
        }

        // A column goes into one list at most, and percent takes precedence; 91 and 93 are
        // java.sql.Types DATE and TIMESTAMP.
        if ((rowIndex != -1) && (StringUtil.toBoolean(column.getProperty("other:ispercent"), false)))
          this.percentColumns.add(Integer.valueOf(rowIndex));
        else if ((rowIndex != -1) && ((column.getSqlType() == 91) || (column.getSqlType() == 93)))
        {
          this.bracketColumns.add(Integer.valueOf(rowIndex));
        }
      }
      // Recorded after the aliases were added, so the stored size counts them.
      this.lastMapSize = map.size();
    }

    Vector rows = response.getValues();

    for (Integer r : this.percentColumns) {
      int row = r.intValue();
      // An index past the end of this row's values is skipped.
      if (rows.size() > row) {
        Object o = rows.get(row);
        if ((o instanceof String) && (((String)o).length() > 0)) {
          rows.set(row, StringUtil.formatPercent((String)o));
        }
      }
    }

    for (Integer r : this.bracketColumns) {
      int row = r.intValue();
      if (rows.size() > row) {
        Object o = rows.get(row);
        // A single space in a date or timestamp column stands for no value and becomes an empty
        // string.
        if ((o instanceof String) && (((String)o).equals(" "))) {
          rows.set(row, "");
        }
      }
    }

    // When islast is absent, the previous flag is kept as the default.
    this.isLast = StringUtil.toBoolean(response.get("islast"), this.isLast);
    if (!this.isLast) {
      response.set("rows@next", this.nextRow + "");
    }

    this.context.getRow().setColumnar(true);
    this.context.getRow().setColumnIndex(response.getColumnIndex());
    this.context.getRow().setValues(response.getValues());
    this.context.commitRow();
  }
}
