/*
 * Builds a schema document for one Restlet search. run validates the inputs and executes the
 * Restlet with itself as the row listener. onRow turns each reported column into one or two attr
 * elements and appends them to m_Schema, using the static helpers to derive names and local paths.
 * m_Attrs, m_Aliases and m_TableAliases carry name state across all rows of a run, and m_ColCount
 * counts the elements. After execution, run wraps m_Schema in an api:script document with CRLF
 * line endings and sends it to the Location directory, the supplied stream, or the base64 FileData
 * output.
 */
package SolraRex;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Hashtable;

/**
 * Creates an RSD schema file for a NetSuite Restlet from the columns the
 * Restlet returns.
 */
public class RestletSchemaBuilder extends BaseCustomizer implements ConnectorOperation, ColumnListener
{
  /**
   * Counts emitted attr elements, not rows: a select column adds two. A columnCount of "0" resets
   * it, and run fails when it is still zero after execution.
   */
  private int m_ColCount = 0;

  /**
   * These defaults are replaced in run from request inputs and the connection before execution,
   * because onRow reads them.
   */
  private boolean m_UseLabels = true;
  private boolean m_FlattenSels = true;
  private boolean m_ReportDoublesAsDecimal = true;

  private final StringBuilder m_Schema = new StringBuilder();
  /**
   * The one set handed to every StringUtil.uniqueName call during a run, so attr names are checked
   * across all columns, not per row.
   */
  private final HashSet<String> m_Attrs = new HashSet<String>();
  /**
   * Keys for columns without a summary, stored lowercased by uniqueAlias so that duplicates are
   * found regardless of case.
   */
  private final Hashtable<String, String> m_Aliases = new Hashtable<String, String>();
  /**
   * Keys for summarized columns, stored by uniqueAlias as summary type plus lowercased name, so
   * the same column under two summary types does not clash.
   */
  private final Hashtable<String, String> m_TableAliases = new Hashtable<String, String>();

  public RestletSchemaBuilder()
  {
  }

  /**
   * Create a new Restlet schema. This executes the Restlet, builds an RSD
   * document from the returned columns and writes it to the location, the
   * output stream or the FileData output.
   */
  @Override
  public void run(ConnectorRequest request)
    throws OperationException
  {
    prepare(request);

    connection.checkLicense(2048, "CreateRestletSchema");
    // The connection property overrides the default; toSchemaType later uses it to choose decimal
    // or double for currency, float and percent columns.
    m_ReportDoublesAsDecimal = connection.getBooleanProperty("ReportDoublesAsDecimal", m_ReportDoublesAsDecimal);

    // Check for a table name
    final String tableName = request.getInput("tablename");

    // A missing or empty table name fails here, before the Restlet executes or anything is
    // written.
    if (StringUtil.isNullOrEmpty(tableName))
    {
      throw ErrorFactory.createMessageException(393219, "Please specify a table name to save the reslet schema with.",
        ErrorCategory.DATA_SOURCE, new Object[0]);
    }

    // The name is normalized, then buildExternalIdAttr escapes backslashes and square brackets, so
    // a normalized "a[b]" becomes "a\[b\]". The result also forms the .rsd file name.
    final String schemaName = buildExternalIdAttr(StringUtil.normalize(tableName));

    // buildExternalIdAttr passes null through, so a missing description reaches the empty check
    // and gets the default text.
    String summary = buildExternalIdAttr(request.getInput("description"));

    if (StringUtil.isNullOrEmpty(summary))
    {
      summary = "The Restlet table " + schemaName + ".";
    }

    // Get the directory and filenames
    String dir = connection.getProperty("Location");
    // The stream is used only when no Location directory is configured; see the output choice
    // below.
    final OutputStream stream = (OutputStream) request.getAttribute("stream:FileStream");

    // Disk permission is required only when writing into a directory.
    if (!StringUtil.isNullOrEmpty(dir))
    {
      connection.checkPermission("diskio", "CreateRestletSchema");
    }

    // Build the restlet request
    setRestletUrl(request, params, 0);

    // Adds a trailing separator so the fixed subfolder and file name appended after execution form
    // a path; "/out" becomes "/out/".
    if (!StringUtil.isNullOrEmpty(dir) && !dir.endsWith(File.separator))
    {
      dir += File.separator;
    }

    // Read some other fields
    final String deployNum = request.getInput("deploymentnum");
    final String scriptId  = request.getInput("scriptid");
    final String searchId  = request.getInput("searchid");
    // Both flags are set before executeBatched because onRow reads them as rows arrive.
    m_UseLabels    = StringUtil.toBoolean(request.getInput("uselabels"), m_UseLabels);
    m_FlattenSels  = StringUtil.toBoolean(request.getInput("flattenSelects"), m_FlattenSels);

    applyOAuthParams(connection, params);

    // Execute the Restlet; the columns are reported back through onRow
    try
    {
      executeBatched(new RestListener(), request, params, this);
    }
    catch (OperationException ex)
    {
      // Only the INVALID_PAGE_RANGE failure is treated as an empty result and re-reported with the
      // zero-results message; any other failure is rethrown unchanged.
      if (!StringUtil.getMessage(ex).contains("INVALID_PAGE_RANGE"))
      {
        // Regular error so let it through
        throw ex;
      }

      // 0 result exception so send out our prepared message
      throw ConnectorException.wrap(ex, new ErrorBuilder.MessageBuilder()
        .setMessage("There were 0 results returned from the Restlet. A schema can only be created if there is at least 1 result.")
        .build());
    }

    // Also covers a call that succeeds but reports no columns, or one whose last columnCount "0"
    // row reset the counter.
    if (m_ColCount == 0)
    {
      throw ErrorFactory.createMessageException(0, "There were 0 results returned from the Restlet. A schema can only be created if there is at least 1 result.",
        ErrorCategory.DATA_SOURCE, new Object[0]);
    }

    String fileName = schemaName + ".rsd";

    if(!StringUtil.isNullOrEmpty(dir))
    {
      // From here on, dir holds the full file path and is reported as the schemafile output;
      // without a Location it stays null or empty.
      dir += "SuiteTalk" + File.separator + fileName;
    }
    

    final StringBuilder sb = new StringBuilder();
    
    // The document is an outer api:script that holds the info block with every collected attr, the
    // three api:set lines, and an inner GET script that calls the execute-restlet operation and
    // pushes each result.
    sb.append("<api:script xmlns:api=\"http://apiscript.com/ns?v1\">")
      .append("\r\n");
    
    sb.append("\r\n");
    sb.append("  <api:info title=\"" + StringUtil.escapeXml(schemaName) + "\" other:version=\"" + "20" + "\" description=\"" + StringUtil.escapeXml(summary) + "\">")
      .append("\r\n");               
    
    sb.append("\r\n");
    sb.append(m_Schema);
    sb.append("  </api:info>")
    .append("\r\n");
    
    sb.append("\r\n");
    sb.append("  <api:set attr=\"searchid\" value=\"" + StringUtil.escapeXml(StringUtil.escapeXml(searchId)) + "\"/>")
    .append("\r\n");
    sb.append("  <api:set attr=\"scriptid\" value=\"" + StringUtil.escapeXml(StringUtil.escapeXml(scriptId)) + "\"/>")
    .append("\r\n");
    sb.append("  <api:set attr=\"deploymentnum\" value=\"" + StringUtil.escapeXml(StringUtil.escapeXml(deployNum)) + "\"/>")
    .append("\r\n");

    sb.append("\r\n");

    sb.append("<api:script method='GET'>")
      .append("\r\n");
    sb.append("  <api:call op='netsuiteadoExecuteRestlet'>")
      .append("\r\n");
    sb.append("    <api:push/>")
      .append("\r\n");
    sb.append("  </api:call>")
      .append("\r\n");
    
    sb.append("\r\n");
    sb.append("</api:script>");
    
    sb.append("\r\n\r\n\r\n");

    sb.append("</api:script>");

    try
    {
      boolean returnFileData = false;

      // Output precedence: a configured directory comes first, then a null stream selects the
      // base64 FileData output, and otherwise the text goes to the stream.
      if (!StringUtil.isNullOrEmpty(dir))
      {
        FileEncoder.writeFile(context, sb.toString(), dir, 2, false);
      }
      else if (stream == null)
      {
        returnFileData = true;
      }
      else
      {
        stream.write(StringUtil.toBytes(sb.toString()));
      }

      context.setOutput("result", "success");
      context.setOutput("schemafile", dir);
      // FileData is empty unless the document went neither to a directory nor to a stream.
      context.setOutput("FileData", returnFileData ? StringUtil.encodeBase64(sb.toString()) : "");
      context.setOutput("columns", m_ColCount + "");

      context.addMessage("Schema: " + schemaName + ".rsd", "The schema " + dir + " was created.");
    }
    catch (OperationException ex)
    {
      // There was an error writing to the file so throw a message to the client.
      throw ConnectorException.wrap(ex, new ErrorBuilder.MessageBuilder()
        .setMessage("An error occurred when writing to the file: {0}")
        .build());
    }
    catch (IOException ex)
    {
      // An IOException, for instance from stream.write, supplies its message for the {0}
      // placeholder.
      throw ErrorFactory.createMessageException(0, "An error occurred when writing to the file: {0}",
        ErrorCategory.DATA_SOURCE, new Object[] { ex.getMessage() });
    }
   }

  @Override
  public String getName()
  {
    return "";
  }

  @Override
  public void onRow(SearchResult rs)
    throws OperationException
  {
    // A row that reports columnCount "0" resets the counter and emits nothing; if no later columns
    // arrive, run reports zero results.
    if (StringUtil.equalsIgnoreCase(rs.get("columnCount"), "0"))
    {
      m_ColCount = 0;
      return;
    }

    final String type = rs.get("type");
    final int flagCount = 12;

    // The sizes obtained for 12 serve group columns and flattened select columns, which also pass
    // 12 to buildAttrs; aggregate and plain columns replace them with sizes for their own type.
    int[] flags = DateFormats.getColumnSizes(connection, flagCount, null, null, null, false);

    if (!StringUtil.isNullOrEmpty(rs.get("summary")))
    {
      final String sum = rs.get("summary");
      // The alias is the column's non-unique path in parentheses, made unique per summary type.
      // For summary SUM on an unjoined column amount, the first alias is "(amount)" and the next
      // is "(amount)_1".
      final String alias = uniqueAlias("(" + buildLocalPath(rs, false,m_Aliases, m_TableAliases) + ")",
        sum, m_Aliases, m_TableAliases);

      // Under GROUP, the subsidiarynohierarchy select gets one aggregate-style attr, other selects
      // get a text attr and a value attr and count as two, and any other type gets one group attr.
      if (sum.equals("GROUP"))
      {
        if (type.equals("select") &&
          StringUtil.equalsIgnoreCase(rs.get("name"), "subsidiarynohierarchy"))
        {
          appendAggregateAttrs(m_Schema, sum, alias, m_Attrs, m_UseLabels, rs, flags, type);
 
          m_ColCount++;
        }
        else if (type.equals("select"))
        {
          appendGroupAttrs(m_Schema, sum, alias, m_Attrs, m_UseLabels, rs, flags, type, m_FlattenSels);

          m_ColCount += 2;
        }
        else
        {
          appendGroupAttrs(m_Schema, sum, alias, m_Attrs, m_UseLabels, rs, flags, type, m_FlattenSels);

          m_ColCount++;
        }
      }
      else
      {
        // COUNT maps to int, and SUM and AVERAGE map to double; any other summary type stays
        // string.
        String typeToAttr = "string";

        if (sum.equals("COUNT"))
        {
          typeToAttr = "int";
        }
        else if (sum.equals("SUM") || sum.equals("AVERAGE"))
        {
          typeToAttr = "double";
        }

        // Sizes are fetched again for the chosen type so that the attr's size attributes match it.
        flags = DateFormats.getColumnSizes(connection, DateFormats.toSqlType(typeToAttr), null, null, null, false);

        appendAggregateAttrs(m_Schema, sum, alias, m_Attrs, m_UseLabels, rs, flags, typeToAttr);

        m_ColCount++;
      }
    }
    else if (!StringUtil.isNullOrEmpty(type) && type.equals("select") && m_FlattenSels)
    {
      // Unjoined paths already come back bracketed when needed. A joined path such as
      // customer.entityid is bracketed here as [customer.entityid], and appendTextValueAttrs then
      // adds .0.text and .0.value.
      String localPath = StringUtil.isNullOrEmpty(rs.get("join")) ?
        buildLocalPath(rs, false, m_Aliases, m_TableAliases) :
        buildInternalIdAttr(buildLocalPath(rs, false, m_Aliases, m_TableAliases));

      appendTextValueAttrs(m_Schema, m_Attrs, m_UseLabels, rs, flags, localPath);
      m_ColCount += 2;
    }
    else
    {
      // Handles the remaining columns, including selects when flattening is off. In that case
      // aggregateFlag receives m_FlattenSels as false and marks the select with isaggregate.
      String typeAttr = toSchemaType(rs.get("type"), m_ReportDoublesAsDecimal);

      flags = DateFormats.getColumnSizes(connection, DateFormats.toSqlType(typeAttr), null, null, null, false);

      appendFieldAttr(m_Schema, m_Attrs, m_UseLabels, rs, flags, typeAttr, m_FlattenSels, m_Aliases, m_TableAliases);

      m_ColCount++;
    }

    // Each row's output ends with CRLF, which gives one line per attr in the info block.
    m_Schema.append("\r\n");
  }

  /**
   * Appends the attributes of a grouped column; select columns get a text and
   * a value attribute.
   *
   * @param sum the summary type, used for the column description
   */
  public static void appendGroupAttrs(final StringBuilder buffer,
    final String sum, final String colPath, HashSet<String> attrs,
    boolean useLabels, SearchResult result, int[] flags, final String type,
    boolean flattenSels)
    throws OperationException
  {
    // colName joins the summary type and the alias, and is bracketed when it has a '.' or '/'
    // after its first character; GROUP with (customer.entityid) gives [GROUP(customer.entityid)].
    final String colName = buildInternalIdAttr(sum + colPath);

    if (type.equals("select"))
    {
      final String fqName  = useLabels ? columnLabel(result) + "_text" : result.get("name") + "_text" ;
      // With flattening the path is colName/text; without it an index is inserted, giving
      // colName[0]/text. The value attr below follows the same shape.
      final String localPath = colName + (flattenSels ? "" : "[0]") + "/text";
      final String colAttr = "    <attr name=\"{0}\" desc=\"{1}\" xs:type=\"{2}\" {3} other:localpath=\"{4}\" {5}/>";

      // The template fills {0} to {5} with name, description, type, size attributes, local path
      // and the isgroup marker.
      buffer.append(StringUtil.format(colAttr, new String[] {
        StringUtil.cleanName(StringUtil.uniqueName(attrs, fqName,true), false, true),
        sum + colPath,
        "string",
        SearchParamsFactory.buildAttrs(12, flags[0], flags[1], flags[2]),
        localPath,
        "other:isgroup=\"true\" ",
        ""
      }));

      buffer.append("\r\n");

      final String fqName2  = useLabels ? columnLabel(result) + "_value" : result.get("name") + "_value" ;
      final String localPath2 = colName + (flattenSels ? "" : "[0]") + "/value";

      buffer.append(StringUtil.format(colAttr, new String[] {
        StringUtil.cleanName(StringUtil.uniqueName(attrs, fqName2,true), false, true),
        sum + colPath,
        "string",
        SearchParamsFactory.buildAttrs(12, flags[0], flags[1], flags[2]),
        localPath2,
        "other:isgroup=\"true\" ",
        ""
      }));
    }
    else
    {
      // Non-select group columns emit one attr and use colName itself as the local path.
      final String fqName = useLabels ? columnLabel(result) : result.get("name");

      buffer.append(StringUtil.format("    <attr name=\"{0}\" desc=\"{1}\" xs:type=\"{2}\" {3} other:localpath=\"{4}\" {5}/>", new String[] {
        StringUtil.cleanName(StringUtil.uniqueName(attrs, fqName,true), false, true),
        sum + colPath,
        "string",
        SearchParamsFactory.buildAttrs(12, flags[0], flags[1], flags[2]),
        colName,
        "other:isgroup=\"true\" ",
        ""
      }));
    }
  }

  /**
   * Appends the attribute of a summarized column.
   *
   * @param sum the summary type, used as the prefix of the column name
   */
  public static void appendAggregateAttrs(final StringBuilder buffer,
    final String sum, final String colPath, HashSet<String> attrs,
    boolean useLabels, SearchResult result, int[] flags, final String type)
    throws OperationException
  {
    // The name is the summary type, an underscore, and the label or name, for example SUM_Amount.
    // Both the description and the local path are the unbracketed summary plus alias, such as
    // SUM(amount).
    final String fqName = sum + "_" + (useLabels ? columnLabel(result) : result.get("name"));
    final String colAttr = "    <attr name=\"{0}\" desc=\"{1}\" xs:type=\"{2}\" {3} other:localpath=\"{4}\" {5}/>";

    // Unlike the group helpers, this one takes the SQL type for the size attributes from the type
    // argument and leaves {5} empty.
    buffer.append(StringUtil.format(colAttr, new String[] {
      StringUtil.cleanName(StringUtil.uniqueName(attrs, fqName, true), false, true),
      sum + colPath,
      type,
      SearchParamsFactory.buildAttrs(DateFormats.toSqlType(type),flags[0], flags[1], flags[2]),
      sum + colPath,
      ""
    }));
  }

  /**
   * Appends the text and value attributes of a flattened select column.
   */
  public static void appendTextValueAttrs(final StringBuilder buffer,
    HashSet<String> attrs, boolean useLabels, SearchResult result, int[] flags,
    final String path)
    throws OperationException
  {
    // The two attrs share the raw column name as their description. They differ by the _text and
    // _value suffixes on the name and by .0.text and .0.value on the path.
    final String fqName  = useLabels ? columnLabel(result) + "_text" : result.get("name") + "_text" ;
    final String localPath = path + ".0.text";
    final String colAttr = "    <attr name=\"{0}\" desc=\"{1}\" xs:type=\"{2}\" {3} other:localpath=\"{4}\" {5}/>";

    buffer.append(StringUtil.format(colAttr, new String[] {
      StringUtil.cleanName(StringUtil.uniqueName(attrs, fqName,true), false, true),
      result.get("name"),
      "string",
      SearchParamsFactory.buildAttrs(12, flags[0], flags[1], flags[2]),
      localPath,
      ""
    }));

    buffer.append("\r\n");

    final String fqName2  = useLabels ? columnLabel(result) + "_value" : result.get("name") + "_value" ;
    final String localPath2 = path + ".0.value";

    buffer.append(StringUtil.format(colAttr, new String[] {
      StringUtil.cleanName(StringUtil.uniqueName(attrs, fqName2,true), false, true),
      result.get("name"),
      "string",
      SearchParamsFactory.buildAttrs(12, flags[0], flags[1], flags[2]),
      localPath2,
      ""
    }));
  }

  public static void appendFieldAttr(final StringBuilder buffer,
    HashSet<String> attrs, boolean useLabels, SearchResult result, int[] flags,
    final String type, final boolean isAgg, Hashtable<String, String> aliases, Hashtable<String, String> ta)
    throws OperationException
  {
    // With unique set to true, buildLocalPath registers the column in the alias tables, so a
    // second unjoined column named email gets the local path email_1.
    final String fqName = useLabels ? columnLabel(result) : result.get("name");
    final String colAttr = "    <attr name=\"{0}\" desc=\"{1}\" xs:type=\"{2}\" {3} other:localpath=\"{4}\" {5}/>";
    // Joined columns come back as join.name, made unique, and are bracketed here, for example
    // [customer.email].
    final String localPath = StringUtil.isNullOrEmpty(result.get("join")) ?
      buildLocalPath(result, true, aliases, ta) :
      buildInternalIdAttr(buildLocalPath(result, true, aliases, ta));
    
    buffer.append(StringUtil.format(colAttr, new String[] {
      StringUtil.cleanName(StringUtil.uniqueName(attrs, fqName, true), false, true),
      result.get("name"),
      type,
      SearchParamsFactory.buildAttrs(DateFormats.toSqlType(type), flags[0], flags[1], flags[2]),
      localPath,
      aggregateFlag(result, isAgg)
    }));
  }

  public static String toSchemaType(String soapType, boolean theParam) {
    // Unrecognized types, select included, map to string. soapType must not be null because equals
    // is called on it.
    String type = "string";
    if (soapType.equals("date"))
    {
      type = "date";
    }
    else if (soapType.equals("datetime") || soapType.equals("datetimetz"))
    {
      type = "datetime";
    }
    else if (soapType.equals("timeofday"))
    {
      type = "time";
    }
    else if (soapType.equals("currency") || soapType.equals("float") ||
      soapType.equals("percent"))
    {
      // theParam chooses decimal over double; run passes the ReportDoublesAsDecimal setting.
      type = theParam ? "decimal" : "double";
    }
    else if (soapType.equals("integer"))
    {
      type = "int";
    }
    else if (soapType.equals("checkbox"))
    {
      type = "boolean";
    }

    return type;
  }

  /**
   * Builds the local path of a column, prefixed with its join if it has one.
   *
   * @param unique whether the path is made unique through the alias tables
   */
  public static String buildLocalPath(SearchResult sr, boolean unique, Hashtable<String, String> aliases, Hashtable<String, String> ta)
    throws OperationException
  {
    String localPath = "";

    final String sum = sr.get("summary");
    final String name;

    // With a join the path is join.name and is not bracketed here, because callers bracket it.
    // Without a join, the name is bracketed when it contains '.' or '/' past its first character.
    if (!StringUtil.isNullOrEmpty(sr.get("join")))
    {
      // When unique is set, the summary type chooses the alias table inside uniqueAlias; calls
      // with unique=false add no entries.
      name = unique ?
        uniqueAlias(sr.get("join") + "." + sr.get("name"), sum, aliases, ta) :
        sr.get("join") + "." + sr.get("name");
    }
    else
    {
      name = unique ?
        buildInternalIdAttr(uniqueAlias(sr.get("name"), sum, aliases, ta)) :
        buildInternalIdAttr(sr.get("name"));
    }

    return name;
  }

  public static String aggregateFlag(SearchResult sr, boolean isAggregate)
    throws OperationException
  {
    String flag = "";

    // Sets isAggregate or isPercent.
    final String type = sr.get("type");

    // Percent and currency columns get ispercent, and selects get isaggregate only when
    // isAggregate is false. The flag keeps a trailing space so it fits before the template's
    // closing />.
    if (!StringUtil.isNullOrEmpty(type))
    {
      if (type.equals("percent") || type.equals("currency"))
      {
        flag = "other:ispercent=\"true\" ";
      }
      else if (type.equals("select") && !isAggregate)
      {
        flag = "other:isaggregate=\"true\" ";
      }
    }

    return flag;
  }

  /**
   * Return either the original query or a bracketed query based on whether it
   * contains a '.' or a '/' after its first character.
   */
  public static String buildInternalIdAttr(final String query)
  {
    // Because the test is indexOf(...) > 0, a character at position 0 is ignored: "a.b" becomes
    // "[a.b]", while ".b" and "ab" are returned unchanged.
    return (query.indexOf('.') > 0 || query.indexOf('/') > 0) ?
      "[" + query + "]" : query;
  }

  public static String uniqueAlias(final String name, String theName_, Hashtable<String, String> aliases, Hashtable<String, String> ta)
  {
    // Keys are lowercased so lookups ignore case, while the returned name keeps the caller's case.
    // Every returned name is stored, so repeats count up: Email, then email_1, then EMAIL_2 for
    // the third.
    String n = name;
    String ln = name.toLowerCase();

    // A non-empty summary type selects ta and is prefixed to the key with no separator, as in
    // SUM(amount); otherwise aliases is used with the bare lowercased name.
    if (!StringUtil.isNullOrEmpty(theName_))
    {
      if (ta.containsKey(theName_ + ln))
    {
        // Finds the lowest free numeric suffix, starting at 1.
        int i = 1;
        while (true)
    {
          if (!ta.containsKey(theName_ + ln + "_" + i))
    {
            break;
          }

          i++;
        }

          n = n + "_" + i;
          ln = ln + "_" + i;
        }

      ta.put(theName_ + ln, theName_ + ln);
        }
    else 
    {
      if (aliases.containsKey(ln))
      {
        int i = 1;
        while (true)
      {
          if (!aliases.containsKey(ln + "_" + i))
          {
            break;
          }

          i++;
        }

        n = n + "_" + i;
        ln = ln + "_" + i;
      }

      aliases.put(ln, ln);
   }

    return n;
    }

  private static String columnLabel(final SearchResult sr)
    throws OperationException
  {
    // Fall back to the name when the label is "*"
    return StringUtil.equalsIgnoreCase(sr.get("label"), "*") ? sr.get("name") :
      sr.get("label");
  }

  private static String buildExternalIdAttr(final String query)
  {
    // Null passes through unchanged. Backslashes are doubled before the brackets are escaped, so
    // the escapes added for brackets are not doubled: a\b[1] becomes a\\b\[1\].
    if (query == null)
    {
      return query;
    }

    // Escape backslashes and square brackets
    return query.replace("\\", "\\" + "\\").
    replace("[", "\\" + "[").
    replace("]", "\\" + "]");
  }
}
