package SolraRex;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;

/**
 * File service that hands each call to a service chosen by the URI scheme of the path.
 */
public class UriRoutingFileService implements FileService
{
    private ServiceContext context;

    /**
     * Constructor
     */
    public UriRoutingFileService(ServiceContext java)
    {
        context = java;
    }

    /**
     * Gets resource's input stream.
     * @param path The file path supports URI or local file absolute path.
     * @param location The location of the resource
     * 
     * @return InputStream The input stream of the resource
     * @exception OperationException The occurred exception.
     */
    @Override
    public InputStream getInputStream(String path,String location,boolean temporary) throws IOException, OperationException
    {
        return selectService(path).getInputStream(path,location,temporary);
    }
    
    /**
     * Gets resource's output stream.
     * @param path The file path supports URI or local file absolute path.
     * @param location The location of the resource
     * 
     * @return OutputStream The output stream of the resource
     * @exception OperationException The occurred exception.
     */
    @Override
    public OutputStream getOutputStream(String path,String location,boolean temporary) throws IOException, OperationException
    {
        return selectService(path).getOutputStream(path,location,temporary);
    }
    
    /**
     * Reads the resource's content and then return.
     * @param path The file path supports URI or local file absolute path.
     * @return String The resource's content.
     * @exception OperationException The occurred exception.
     */
    @Override
    public String read(String path) throws IOException, OperationException
    {
        return selectService(path).read(path);
    }

    /**
     * Gets resource's size.
     * @param path The file path supports URI or local file absolute path.
     * @return long The resource's size
     * @exception OperationException The occurred exception.
     */
    @Override
    public long getSize(String path) throws IOException, OperationException
    {
        return selectService(path).getSize(path);
    }

    /**
     * Selects a service to access resource in a path.
     * @param path The path of the resource.
     * @return ResourceService The selected service to access the resource in the path.
     * @exception OperationException The occurred exception.
     */    
    private ResourceService selectService(String path) throws OperationException
    {
        // accept the windowns style path. Need to convert it.
        path = path.replace('\\','/');
        URI u = null;
        
        try
        {
            u = URI.create(path);
        }
        catch(Exception e)
        {
            // if creating a URI failed, it means the path should be a absolute file path.
            return ResourceServices.create(context);
        }

        // Scheme comparison is case-sensitive, so "HTTP" does not match here.
        if (u.getScheme() != null && (u.getScheme().equals("http") || u.getScheme().equals("https")))
        {
            return new HttpResourceService();
        }
        else if (u.getScheme() != null && u.getScheme().equals("file"))
        {
            return new LocalFileService(context);
        }
        else if (!u.isAbsolute() && u.getScheme() != null)
            throw new OperationException("file_service", "The URI scheme " + u.getScheme() + " is not supported by file service.");

        return ResourceServices.create(context);
    }
    
	@Override
	public FileEntry[] list(String folder, String pattern, String attributes) throws IOException, OperationException {
		// The chosen service is cast to FileService. A ResourceService that does not implement it
		// makes this call throw ClassCastException.
		return ((FileService) selectService(folder)).list(folder, pattern, attributes);
	}

	@Override
	public boolean rename(String oldName, String newName) throws IOException, OperationException {
		return ((FileService) selectService(oldName)).rename(oldName, newName);
	}

	@Override
	public String resolve(String path, String other) throws IOException, OperationException {
		return ((FileService) selectService(path)).resolve(path, other);
	}

	@Override
	public String normalize(String path) throws IOException, OperationException {
		return ((FileService) selectService(path)).normalize(path);
	}
}
