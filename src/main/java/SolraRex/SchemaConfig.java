package SolraRex;

import java.io.File;

/**
 * Where the SOAP schema of a version comes from and where it is kept:
 * - the WSDL at {webservicesurl}/wsdl/v{version}_0/netsuite.wsdl, which imports the XSDs;
 * - the folder {netsuitemetadatafolder}/{host}/{version}, where each downloaded XSD is
 *   kept under the last part of its URL when WriteMetadataFiles is true, and read from on the
 *   next load instead of the service.
 * The download settings (timeout, proxy) are those of the operation's inputs.
 */
public class SchemaConfig {
    private final ConnectorRequest request;
    private final String webServicesUrl;
    private final String version;
    private final boolean cacheEnabled;
    private final String directory;

    public SchemaConfig(ConnectorRequest request, String webServicesUrl, String version) throws OperationException {
        this.request = request;
        this.webServicesUrl = webServicesUrl;
        this.version = version;
        // This is false when the input is absent.
        this.cacheEnabled = StringUtil.toBoolean(request.getInput("WriteMetadataFiles"), false);
        String folder = request.getInput("netsuitemetadatafolder");
        // Without a folder nothing can be kept, so asking to write files is an error. Otherwise
        // the directory stays "".
        if (StringUtil.isNullOrEmpty(folder)) {
            if (cacheEnabled) {
                throw ErrorFactory.createMessageException(327683, "NetsuiteMetadataFolder must be specified.", ErrorCategory.DATA_SOURCE);
            }
            directory = "";
        } else {
            String host = webServicesUrl.substring(webServicesUrl.indexOf("://") + 3);
            if (host.indexOf(':') >= 0) {
                host = host.substring(0, host.indexOf(':'));
            }
            // The host goes through toFileName, so it becomes one folder name of letters, digits,
            // '.', '_' and '-'.
            directory = new File(new File(StringUtil.normalizePath(folder), toFileName(host)), version).getPath();
        }
    }

    /** The version of the schema; the schema stores are kept by it. */
    public String getVersion() {
        return version;
    }

    /** The URL of the version's WSDL. */
    public String getUrl() {
        // For version 5 this gives {webServicesUrl}/wsdl/v5_0/netsuite.wsdl.
        return webServicesUrl + "/wsdl/v" + version + "_0/netsuite.wsdl";
    }

    /** The folder of the version's schema files, "" when none is set. */
    public String getDirectory() {
        return directory;
    }

    /** Whether the schema files are kept in the folder. */
    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    /**
     * The number of XSDs the version's schema has when it is known beforehand, so that a folder
     * with some of them missing is filled again; 0 when it is not known (then any XSD in the folder
     * counts as the whole schema).
     */
    public int getExpectedCount() {
        // This is always 0 here, so any XSD already in the folder counts as the whole schema.
        return 0;
    }

    /** A request with the download settings of the operation. */
    public HttpRequest getHttpRequest() {
        return new HttpRequest(request);
    }

    /** The name a schema file is kept under: the last part of its URL or path. */
    public String toFileName(String location) {
        // A null location is treated as an empty name.
        String name = location == null ? "" : location;
        // The query string is dropped before the last part is taken.
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        // Both slash kinds count, so URLs and Windows paths both work. For example, a/b\c.xsd?x=1
        // gives c.xsd.
        int slash = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        name = slash >= 0 ? name.substring(slash + 1) : name;
        // Every other character becomes '_'. For example, "my file.xsd" gives "my_file.xsd".
        return name.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    /** Logs a failure of the schema load. */
    public void reportError(Exception error) {
        Object connection = request.getAttribute("connection");
        // The error is logged only when the connection attribute is a Configuration with a logger.
        // Otherwise nothing is recorded.
        Logger2 logger = connection instanceof Configuration ? ((Configuration) connection).getLogger() : null;
        if (logger != null) {
            logger.log(1, LogMessages.CUSTOM_TEXT, "The SOAP schema of version {0} could not be loaded: {1}", version, StringUtil.getMessage(error));
        }
    }
}
