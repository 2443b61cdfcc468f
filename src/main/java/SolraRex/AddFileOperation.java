/*
 * Uploads a file to a folder through a SOAP add call and parses the write response into result
 * rows. run first validates the inputs, then takes the content either from a local file, read and
 * Base64-encoded, or from Base64 text passed in FileData. It then configures the inherited
 * soapStub (URL, operation, namespace from nsversion, preferences header). Finally it builds the
 * record XML, sends it to the endpoint URL and hands the reply to a SearchResponseHandler.
 */
package SolraRex;

import java.io.File;
import java.util.Vector;

public class AddFileOperation extends NetSuiteSoapConfig implements ColumnListener {
    @Override
    public String getName() {
        return "";
    }

    @Override
    public void run(final ConnectorRequest request) throws OperationException {
        this.request = request;
        checkRequired("webservicesurl");
        String filename = request.getInput("FileName");
        final String fullPath = request.getInput("LocalFile");
        final String folderId = request.getInput("FolderId");
        final String mediaType = request.getInput("MediaType");
        final String encoding = request.getInput("TextFileEncoding");
        // FolderId is checked before any file is read, so a missing folder fails without touching
        // the disk.
        if (StringUtil.isNullOrEmpty(folderId)) {
            throw ErrorFactory.createMessageException(393219, "Input {0} is required.", ErrorCategory.DATA_SOURCE, new Object[] { "FolderId" });
        }
        String b64d;
        // A non-empty LocalFile wins, and FileData is then ignored even if it was given.
        if (!StringUtil.isNullOrEmpty(fullPath)) {
            if (!StringUtil.fileExists(new File(fullPath))) {
                throw ConnectorException.create(new ErrorBuilder.MessageBuilder().setCategory(ErrorCategory.DATA_SOURCE).setCode(0).setMessage("Could not locate the file specified in the FullPath.").build());
            }
            // The name is filled in only when FileName is empty; for example, LocalFile
            // /tmp/report.csv with no FileName gives report.csv.
            if (StringUtil.isNullOrEmpty(filename)) {
                filename = new File(fullPath).getName();
            }
            b64d = StringUtil.encodeBase64(FileEncoder.encode(request, fullPath, 2));
        }
        else {
            // Without a local file, both FileData and FileName are required. FileData is taken as
            // Base64 text as it stands and is not re-encoded.
            if (StringUtil.isNullOrEmpty(request.getInput("FileData")) || StringUtil.isNullOrEmpty(filename)) {
                throw ConnectorException.create(new ErrorBuilder.MessageBuilder().setCategory(ErrorCategory.DATA_SOURCE).setCode(393219).setMessage("You must specify either the Base64Data and the FileName or the FullPath to the file.").build());
            }
            b64d = request.getInput("FileData");
        }
        initialize();
        // This URL is replaced by getEndpointUrl just before sending.
        soapStub.setUrl(getWebServicesUrl());
        soapStub.setOperation("add");
        soapStub.setNamespace(String.format("urn:messages_%1$s.platform.webservices.netsuite.com", request.getInput("nsversion")));
        // The preferences header is appended to the header the stub already holds rather than
        // replacing it.
        String nameSpace = soapStub.getHeader();
        nameSpace += buildPreferencesHeader(request);
        soapStub.setHeader(nameSpace);
        // Nothing is sent without accountid, and the else branch raises the login error after the
        // stub has already been configured.
        if (!StringUtil.isNullOrEmpty(request.getInput("accountid"))) {
            final StringBuilder sb = new StringBuilder();
            // When given, the encoding is escaped and written after the content element; otherwise
            // nothing is added there.
            String enc = "";
            if (!StringUtil.isNullOrEmpty(encoding)) {
                enc = String.format("      <q1:textFileEncoding>%1$s</q1:textFileEncoding>\r\n", StringUtil.escapeXml(encoding));
            }
            sb.append(String.format("    <add xmlns=\"urn:messages_%1$s.platform.webservices.netsuite.com\">\r\n", request.getInput("nsversion")));
            sb.append(String.format("    <record xmlns:q1=\"urn:filecabinet_%1$s.documents.webservices.netsuite.com\"  xsi:type=\"q1:File\">\r\n", request.getInput("nsversion")));
            sb.append(String.format("      <q1:name>%1$s</q1:name>\r\n", StringUtil.escapeXml(filename)));
            sb.append(String.format("      <q1:attachFrom>%1$s</q1:attachFrom>\r\n", "_computer"));
            // The media type is prefixed with an underscore to form the fileType value, for
            // example PLAINTEXT becomes _PLAINTEXT; without one, NetSuite takes it from the name.
            if (!StringUtil.isNullOrEmpty(mediaType)) {
                sb.append(String.format("      <q1:fileType>%1$s</q1:fileType>\r\n", "_" + StringUtil.escapeXml(mediaType)));
            }
            sb.append(String.format("      <q1:content>%1$s</q1:content>\r\n", b64d));
            sb.append(enc);
            // The folder id is escaped and wrapped in double quotes to form the attribute, so 42
            // becomes internalId="42".
            sb.append(String.format("      <q1:folder internalId=%1$s/>\r\n", '\"' + StringUtil.escapeXml(folderId) + '\"'));
            sb.append("    </record>\r\n");
            sb.append("    </add>\r\n");
            soapStub.setBody(sb.toString());
            soapStub.setUrl(getEndpointUrl());
            final String response = soapStub.send();
            final SearchResponseHandler handler = new SearchResponseHandler(request);
            // pusherrors is applied only when present, and its text goes through toBoolean with
            // false as the fallback.
            if (!StringUtil.isNullOrEmpty(request.getInput("pusherrors"))) {
                handler.setErrorsInRecord(StringUtil.toBoolean(request.getInput("pusherrors"), false));
            }
            // The same writeresponse path serves as the row path and the search parent path, and
            // statusdetail under it is the error path.
            final Vector columns = new Vector();
            columns.add("/envelope/body/addresponse/writeresponse");
            final Vector columnErrs = new Vector();
            columnErrs.add("/envelope/body/addresponse/writeresponse/status/statusdetail");
            final Vector columnParent = new Vector();
            columnParent.add("/envelope/body/addresponse/writeresponse");
            handler.setSearchPaths(columnParent);
            handler.setErrorPaths(columnErrs);
            handler.parse(response, columns);
        }
        else {
            throw ErrorFactory.createMessageException(327683, "An account must be specified in order to login to NetSuite.", ErrorCategory.DATA_SOURCE, new Object[0]);
        }
    }
}
