/*
 * Loads the XSD schemas for a configured version into its SchemaRegistry entry, under one
 * class-wide lock. If the cache directory lacks the expected XSD files, it parses the version's
 * main document, downloads each http or https import, optionally caches it to disk and feeds it to
 * XsdSchemaLoader. Otherwise it loads the local files. The entry is then marked processed, and
 * each type in its table is resolved by linking nodes to their referenced base types and recursing
 * into record elements.
 */
package SolraRex;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class SchemaImporter {

	/**
	 * Static, so only one import runs at a time across all instances and versions.
	 */
	private static Object lock = new Object();

	public void importSchemas(Logger2 logger, SchemaConfig schemaRequest, SchemaRegistry registry, boolean saveTypes) throws OperationException {
		// Fetched before the lock is taken. Once markProcessed has run, later calls only prepare
		// and list the directory and then skip the load.
		SchemaStore entry = registry.get(schemaRequest.getVersion());

		synchronized(lock) {
			FileUtil.prepare(logger, schemaRequest.isCacheEnabled(), schemaRequest.getDirectory());

			String[] files = FileUtil.listFiles(logger, schemaRequest.getDirectory(), "*.xsd");
			if(!entry.isProcessed()) {

				// Downloads when no XSD is cached, or when a nonzero expected count differs from
				// the number found: expected 12 with 10 files found refetches, while expected 0
				// accepts any nonempty set.
				if(files.length <= 0 || ((schemaRequest.getExpectedCount() != 0) &&  files.length != schemaRequest.getExpectedCount())) {
					WsdlParser parser = fetchVersionSchema(logger, schemaRequest, registry);

					Vector urls = new Vector();
					Hashtable namespaces = parser.getImports();
					for(Enumeration enu = namespaces.keys(); enu.hasMoreElements(); ) {
						String key = (String)enu.nextElement();
						String nUrl = (String)namespaces.get(key);
						// Only absolute http or https import locations are downloaded; relative
						// and other locations are skipped.
						if(nUrl.startsWith("http://") || nUrl.startsWith("https://"))
							urls.add(nUrl);
					}

					for(int i = 0;i < urls.size();i++) {
						HttpRequest httpRequest = schemaRequest.getHttpRequest();
						HttpResponse httpResponse = null;
						try {

							String url = (String)urls.elementAt(i);
							// An import that does not end in .xsd aborts the whole import through
							// the catch below, before any request is made for it.
							if(!url.endsWith(".xsd")) {
								throw ErrorFactory.create(ErrorCategory.METADATA, "The URL {0} could not be parsed. The URL must end with .xsd.", url);
							}

							httpRequest.setUrl(url);

							httpResponse = new HttpResponse(httpRequest);
							ResponseReader contentReader = new ResponseReader();
							String content = contentReader.readString(httpResponse);
									
							// Caches the download only when caching is on, a directory is set and
							// no file with the derived name exists yet, so an existing cached copy
							// is not overwritten here.
							if(schemaRequest.isCacheEnabled() && !StringUtil.isNullOrEmpty(schemaRequest.getDirectory())) {
								String fileName =  schemaRequest.toFileName(url);

								String checkDir = StringUtil.normalizePath(schemaRequest.getDirectory());
								if(!checkDir.endsWith(File.separator)) {
									checkDir += File.separator;
								}

								if(FileUtil.listFiles(logger, checkDir, fileName).length == 0) {
									FileUtil.writeFile(logger, content, checkDir + fileName);
								}
							}

							XsdSchemaLoader xsdSchemaLoader = new XsdSchemaLoader(logger, schemaRequest, registry);
							xsdSchemaLoader.loadSchema(content, url);
						} catch(Exception exc) {
							schemaRequest.reportError(exc);
							throw ConnectorException.wrap((Throwable)exc);
						} finally {
							// The response is closed after both success and failure.
							if(httpResponse != null)
								httpResponse.close();
						}
					}
				} else {
					// With saveTypes, the main document is still parsed, which records its
					// namespaces on the entry even though the imports come from disk.
					if(saveTypes)
						fetchVersionSchema(logger, schemaRequest, registry);
					
					//we already have the files locally.
					for(int i = 0;i < files.length;i++) {
					
						String contents = FileUtil.readFile(logger, files[i]);
						XsdSchemaLoader xsdSchemaLoader = new XsdSchemaLoader(logger, schemaRequest, registry);
						xsdSchemaLoader.loadSchema(contents, files[i]);
					}
				}

				// Marked before type resolution, so an error while resolving still leaves the
				// entry marked processed.
				entry.markProcessed();

				//after successfully processing, resolve types.
				Hashtable resolveLookup = entry.getTypes();
				for(Enumeration enu = resolveLookup.keys(); enu.hasMoreElements(); ) {
					String key = (String)enu.nextElement();
					SchemaNode schemaNode = (SchemaNode)resolveLookup.get(key);
					resolveTypes(resolveLookup, schemaNode);
				}
			}
		}
	}

	/**
	 * Reads the main document from the cache directory when exactly one file matches the URL's
	 * last path segment; otherwise, or when that file is empty, it downloads the document. A
	 * response that starts with <html> or contains "Not Found" is rejected as an invalid version.
	 * The parsed namespaces and target namespace are recorded on the registry entry before the
	 * parser is returned.
	 */
	private WsdlParser fetchVersionSchema(Logger2 logger, SchemaConfig schemaRequest, SchemaRegistry registry) throws OperationException {
		String url = schemaRequest.getUrl();

		String content = "";

		// indexOf > 0 needs a slash after the first character, so a URL with no slash, or with
		// only a leading one, skips the cache lookup.
		if(!StringUtil.isNullOrEmpty(schemaRequest.getDirectory()) && url.indexOf('/') > 0) {
			String fileNamePartial = url.substring(url.lastIndexOf('/') + 1);
			String[] files = FileUtil.listFiles(logger, schemaRequest.getDirectory(), fileNamePartial);
			
			if(files != null && files.length == 1)
				content = FileUtil.readFile(logger, files[0]);
		}

		url = schemaRequest.getUrl();

		if(StringUtil.isNullOrEmpty(content)) {
			HttpRequest httpRequest = schemaRequest.getHttpRequest();
			HttpResponse httpResponse = null;
			try {
				httpRequest.setUrl(url);

				httpResponse = new HttpResponse(httpRequest);
				ResponseReader contentReader = new ResponseReader();
				content = contentReader.readString(httpResponse);
				if(content.trim().startsWith("<html>") || content.contains("Not Found")) {
					throw ErrorFactory.create(ErrorCategory.METADATA, "The url {0} was not valid. Please check the specified Version to make sure it is a valid NetSuite version. If the version was recently released, it may not be available for usage in the Web API yet.", url);
				}
			} catch(Exception exc) {
				schemaRequest.reportError(exc);
				throw ConnectorException.wrap((Throwable)exc);
			} finally {
				if(httpResponse != null)
					httpResponse.close();
			}
		}

		WsdlParser parser = new WsdlParser(logger, schemaRequest, registry);
		parser.setBaseUrl(url);
		parser.parseText(content);

		SchemaStore entry = registry.get(schemaRequest.getVersion());
		entry.record(parser.getNamespaces(), parser.getTargetNamespace());
		return parser;
	}

	/**
	 * Lookup keys have the form namespace:name, so a node that references "Record" in namespace
	 * "ns" looks up "ns:Record". A node with no base and a nonempty reference missing from the
	 * table is an error. A node that already has a base, or has an empty reference, keeps its base
	 * as it is.
	 */
	protected void resolveTypes(Hashtable<String, SchemaNode> resolveLookup, SchemaNode schemaNode) throws OperationException {

		if(schemaNode.base == null && !schemaNode.referencedTypeName.equals("") && !resolveLookup.containsKey(schemaNode.referencedTypeNamespace + ":" + schemaNode.referencedTypeName))
			throw ErrorFactory.create(ErrorCategory.METADATA, "The type {0} for element {1} was not recognized.", schemaNode.referencedTypeName, schemaNode.name);
		else if(schemaNode.base == null && !schemaNode.referencedTypeName.equals(""))
			schemaNode.base = (SchemaNode)resolveLookup.get(schemaNode.referencedTypeNamespace + ":" + schemaNode.referencedTypeName);

		// Records recurse into each element in order, so nested elements are resolved depth-first.
		if(schemaNode instanceof SchemaRecord) {
			SchemaRecord schemaRecord = (SchemaRecord)schemaNode;
			for(int i = 0;i < schemaRecord.elements.size();i++) {
				resolveTypes(resolveLookup, (SchemaNode)schemaRecord.elements.elementAt(i));
			}
		}
	}
}
