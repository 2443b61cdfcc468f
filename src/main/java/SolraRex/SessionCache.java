package SolraRex;

import java.util.Hashtable;

/**
 * This class provides an object cache shared by all instances.
 */
class SessionCache implements ObjectCache
{
    /**
     * The map is static, so every SessionCache instance shares the same entries.
     */
    private static Hashtable<String, SearchResult> cache = new Hashtable<String, SearchResult>();

    public SessionCache()
    {
    }

    @Override
    public void open() throws OperationException
    {
    }

    @Override
    public void close() throws OperationException
    {
    }

    /**
     * Returns a copy of the cached record, or null if none is cached.
     */
    @Override
    public SearchResult get(String index) throws OperationException
    {
		// Locks the shared map so the containsKey check and the get happen together.
		synchronized (cache)
		{
			if (cache.containsKey(index))
			{
				SearchResult record = (SearchResult)cache.get(index);
		        // Hands the caller a copy, so changes the caller makes do not reach the cached
		        // record.
		        return ResultCopier.copy(record);
			}
	
			return null;
		}
    }

    /**
     * Stores a record; a null value removes the entry.
     */
    @Override
    public void put(String index, SearchResult value) throws OperationException
    {
        synchronized (cache)
        {
	        if (value == null)
	        {
				if (cache.containsKey(index))
			        cache.remove(index);
	        }
	        else
	        {
		        // The stored value replaces any earlier record under the same key.
		        cache.put(index, value);
	        }
		}
    }
}
