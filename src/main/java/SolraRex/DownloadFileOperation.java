/*
 * Fetches one file-cabinet file by internal id with a SOAP get and checks the isSuccess attribute
 * of the read status. On success it outputs the file's name and type, and either the Base64
 * content or the path the decoded bytes were written to, then commits one row. One XmlAttributes
 * parser is pointed at one XPath after another over the same response, and the text helper reads a
 * field under the record element.
 */
package SolraRex;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Reads a file of the file cabinet (input FileId, its internal id) with a SOAP get. Its row holds
 * the file's name (FileName) and type (FileType) and, when the input LocalFile names a path, writes
 * the file there (LocalFile); otherwise the content comes Base64-encoded in FileData.
 */
public class DownloadFileOperation extends NetSuiteSoapConfig implements ColumnListener {
    @Override
    public String getName() {
        return "";
    }

    @Override
    public void run(ConnectorRequest request) throws OperationException {
        this.request = request;
        checkRequired("webservicesurl");
        checkRequired("FileId");
        String body = "    <get xmlns=\"" + StringUtil.escapeXml(messagesNamespace()) + "\">\r\n"
                + "      <baseRef internalId=\"" + StringUtil.escapeXml(request.getInput("FileId")) + "\" type=\"file\" xsi:type=\"platformCore:RecordRef\"/>\r\n"
                + "    </get>\r\n";
        String response = sendMessage("get", body);

        XmlAttributes xml = new XmlAttributes();
        xml.setConfig("ResolveXPathOnSet=false");
        xml.setInput(response);
        xml.setXPath("/Envelope/Body/getResponse/readResponse/status");
        // success starts false, so a status with no isSuccess attribute, or one toBoolean cannot
        // read, counts as a failure.
        boolean success = false;
        for (int i = 0; i < xml.getAttrCount(); i++) {
            if (xml.getAttrName(i).equals("isSuccess")) {
                success = StringUtil.toBoolean(xml.getAttrValue(i), false);
            }
        }
        if (!success) {
            xml.setXPath("/Envelope/Body/getResponse/readResponse/status/statusDetail/message");
            String message = StringUtil.unescapeXml(xml.getText());
            // When the reply carries no statusDetail message, the error names the file id instead.
            if (StringUtil.isNullOrEmpty(message)) {
                throw ErrorFactory.createMessageException(0, "The file {0} could not be read.", ErrorCategory.DATA_SOURCE, request.getInput("FileId"));
            }
            throw ConnectorException.create(new ErrorBuilder(ErrorCategory.DATA_SOURCE, 0, message));
        }
        String name = text(xml, "name");
        String content = text(xml, "content");
        request.setOutput("FileName", name);
        request.setOutput("FileType", text(xml, "fileType"));
        String localFile = request.getInput("LocalFile");
        if (StringUtil.isNullOrEmpty(localFile)) {
            request.setOutput("FileData", content);
        } else {
            // If LocalFile is a directory, the file goes inside it under the last part of the
            // returned name, so a name a/b.txt is stored as b.txt; otherwise LocalFile is the file
            // path itself.
            File target = new File(StringUtil.normalizePath(localFile));
            if (target.isDirectory()) {
                target = new File(target, new File(name).getName());
            }
            // Catching IllegalArgumentException also covers InvalidPathException from toPath, so a
            // bad path is reported as a data-source error naming the target, like a failed write.
            try {
                Files.write(target.toPath(), StringUtil.decodeBytes(content));
            } catch (IOException | IllegalArgumentException e) {
                throw ConnectorException.wrap(e, new ErrorBuilder(ErrorCategory.DATA_SOURCE, 0, "The file " + target.getPath() + " could not be written: {0}"));
            }
            // The output is the resolved target, which differs from the input when a directory was
            // given.
            request.setOutput("LocalFile", target.getPath());
        }
        request.commitRow();
    }

    private static String text(XmlAttributes xml, String field) throws OperationException {
        xml.setXPath("/Envelope/Body/getResponse/readResponse/record/" + field);
        return StringUtil.unescapeXml(xml.getText());
    }
}
