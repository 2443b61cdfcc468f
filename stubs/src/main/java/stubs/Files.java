/*
 * Stand-in for the NetSuite service (stubs/): not part of the driver. The file cabinet part of the
 * SOAP add: an add whose record is a File (urn:filecabinet_V.documents.webservices.netsuite.com,
 * as the driver's UploadFile sends it) is checked as NetSuite checks it, then stored by the
 * generic add of Write, and given what NetSuite fills in itself (fileSize, mediaTypeName, url,
 * createdDate). Any other add goes to Write unchanged. A File is read back by the generic get
 * (Search.get, baseRef type="file"), which the driver's DownloadFile sends.
 *
 *   a value of fileType, attachFrom or textFileEncoding that is not in its enumeration: a fault,
 *       as NetSuite's parser gives it; no fileType: the one of the name's extension
 *   no name, no folder: failed writeResponse USER_ERROR "Please enter value(s) for: Name" / "Folder"
 *   a folder that is not a Folder record: failed writeResponse INVALID_KEY_OR_REF
 *       "Invalid folder reference key 999."
 */
package stubs;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Map;

import org.w3c.dom.Element;

final class Files {

    /** The mediaTypeName NetSuite shows for a fileType. */
    private static final Map<String, String> MEDIA_TYPE_NAMES = Map.ofEntries(
        Map.entry("_CSV", "CSV File"), Map.entry("_EXCEL", "Microsoft Excel"), Map.entry("_GIFIMAGE", "GIF Image"),
        Map.entry("_HTMLDOC", "HTML File"), Map.entry("_JAVASCRIPT", "JavaScript File"), Map.entry("_JPGIMAGE", "JPEG Image"),
        Map.entry("_JSON", "JSON File"), Map.entry("_MISCBINARY", "Other Binary File"), Map.entry("_MISCTEXT", "Other Text File"),
        Map.entry("_PDF", "PDF File"), Map.entry("_PLAINTEXT", "Plain Text File"), Map.entry("_PNGIMAGE", "PNG Image"),
        Map.entry("_WORD", "Word File"), Map.entry("_XMLDOC", "XML File"), Map.entry("_ZIP", "Zip File"));

    private final Store store;

    Files(Store store) {
        this.store = store;
    }

    /** add: a File record is checked and completed here; any other record is Write's alone. */
    void add(StringBuilder sb, String v, Element op, Write write) throws SoapService.Fault {
        Element record = Xml.child(op, "record");
        if (record == null || !"File".equals(Xml.xsiType(record))) {
            write.write(sb, v, op);
            return;
        }
        Store.RecordType fileType = store.type("File");
        checkEnums(fileType, record, v);
        synchronized (store) {
            String failure = null;
            String code = "USER_ERROR";
            String name = Xml.childText(record, "name");
            Element folderEl = Xml.child(record, "folder");
            if (name == null || name.isEmpty()) {
                failure = "Please enter value(s) for: Name";
            } else if (folderEl == null) {
                failure = "Please enter value(s) for: Folder";
            } else {
                String folderId = Xml.emptyToNull(Xml.attr(folderEl, "internalId"));
                String folderExt = Xml.emptyToNull(Xml.attr(folderEl, "externalId"));
                if ((folderId == null && folderExt == null) || store.find("Folder", folderId, folderExt) == null) {
                    code = "INVALID_KEY_OR_REF";
                    failure = "Invalid folder reference key " + (folderId != null ? folderId : folderExt) + ".";
                }
            }
            if (failure != null) {
                sb.append("<addResponse xmlns=\"").append(SchemaWriter.messagesNs(v)).append("\" xmlns:platformCore=\"")
                    .append(SchemaWriter.coreNs(v)).append("\"><writeResponse>")
                    .append("<platformCore:status isSuccess=\"false\"><platformCore:statusDetail type=\"ERROR\">")
                    .append("<platformCore:code>").append(code).append("</platformCore:code>")
                    .append("<platformCore:message>").append(Xml.escape(failure)).append("</platformCore:message>")
                    .append("</platformCore:statusDetail></platformCore:status></writeResponse></addResponse>");
                return;
            }
            int before = store.records.size();
            write.write(sb, v, op);
            if (store.records.size() > before) {
                complete(store.records.get(store.records.size() - 1));
            }
        }
    }

    /** A value of an enumeration field that the enumeration doesn't have is a parser fault, as at NetSuite. */
    private void checkEnums(Store.RecordType t, Element record, String v) throws SoapService.Fault {
        for (Store.Field f : t.fields) {
            Store.EnumType e = store.enums.get(f.type);
            Element c = Xml.child(record, f.name);
            if (e == null || c == null) {
                continue;
            }
            String value = c.getTextContent().trim();
            if (!e.values.contains(value)) {
                throw new SoapService.Fault("soapenv:Server.userException", null, null, "org.xml.sax.SAXException: " + value
                    + " is not a legal value for {" + SchemaWriter.moduleNs(e.xsd, v) + "}" + e.name);
            }
        }
    }

    /** What NetSuite fills in for a new file: size, media type name, url, creation and change dates, the folder's name. */
    private void complete(Store.Rec r) {
        if (!r.type.equals("File")) {
            return;
        }
        String content = r.text("content");
        long size = 0;
        if (content != null) {
            try {
                size = Base64.getMimeDecoder().decode(content.trim()).length;
            } catch (IllegalArgumentException e) {
                size = content.length();
            }
        }
        r.fields.put("fileSize", size + ".0");
        String media = r.text("fileType");
        if (media == null) {
            // no fileType: taken from the name's extension, as NetSuite does
            String name = r.text("name");
            String ext = name == null || name.indexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            // Only these six extensions are recognized in this stub, so a .jpg, .gif, .html, .js
            // or .zip name gets _MISCBINARY here, although MEDIA_TYPE_NAMES holds types for them.
            media = Map.of("txt", "_PLAINTEXT", "png", "_PNGIMAGE", "csv", "_CSV", "pdf", "_PDF", "json", "_JSON", "xml", "_XMLDOC")
                .getOrDefault(ext, "_MISCBINARY");
            r.fields.put("fileType", media);
        }
        if (MEDIA_TYPE_NAMES.containsKey(media)) {
            r.fields.put("mediaTypeName", MEDIA_TYPE_NAMES.get(media));
        }
        r.fields.put("url", "/core/media/media.nl?id=" + r.internalId + "&c=" + store.accountId + "&h="
            + Integer.toHexString((r.internalId + r.text("name")).hashCode()));
        Object folder = r.fields.get("folder");
        if (folder instanceof Store.Ref && ((Store.Ref)folder).name == null) {
            Store.Ref ref = (Store.Ref)folder;
            Store.Rec f = store.find("Folder", ref.internalId, ref.externalId);
            ref.name = f == null ? null : f.text("name");
        }
        String now = ZonedDateTime.now(ZoneId.of("America/Los_Angeles")).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"));
        r.fields.put("createdDate", now);
        r.fields.put("lastModifiedDate", now);
        store.changed();
    }
}
