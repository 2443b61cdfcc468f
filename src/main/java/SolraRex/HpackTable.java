/*
 * Keeps an ordered list of header name/value pairs, found by position or by searching for a name,
 * or a name and value, with the first match winning. Built with dynamic false, it starts with a
 * fixed list of 99 entries whose order fixes their indexes 0 to 98; a dynamic table starts empty.
 * add appends an entry and is the only method that changes entryCount and tableSize. The fixed
 * entries are not counted in either.
 */
package SolraRex;

import java.util.Vector;

class HpackTable {

  /**
   *  Element list
   */
       private Vector        entries     = new Vector();
	/**
	 * Chosen once in the constructor; false means the static list is loaded.
	 */
	private boolean       dynamic;
	public long          capacity    = 0;
	private long          entryCount  = 0;
	/**
	 * Only stored and returned; nothing in this class compares the entries against it.
	 */
	private long          maxSize     = 0;
	/**
	 * Sum of name length plus value length plus 32 over entries added with add, e.g.
	 * add("age","60") adds 3+2+32=37.
	 */
	public long          tableSize   = 0;
	public long          maxTableSize   = 0;
	/**
	 * Constructor
	 * @param    dynamic     dynamic table flag
	 */
	public HpackTable(boolean dynamic) 				{ 
		// Only a non-dynamic table is filled; a dynamic one starts with no entries.
		this.dynamic = dynamic;
		if (!this.dynamic) populateStaticTable();
	}

	/**
	 * Get maximum table size
	 * @return   max table size
	 */
	public long getMaxSize() 										{ return maxSize; }

	/**
	 * Set maximum table size
	 * @param    maxSize    max table size
	 */
	public void setMaxSize(long maxSize)  							{ this.maxSize = maxSize; }

	/**
	 * Get entry count
	 * @return   entry count
	 */
	public long getEntryCount() 									{ return entryCount; }

	/**
	 * Match table entry by header name and value
	 * @param    name    header name
	 * @param    value   header value
	 * @return   index of match, or -1 if no match
	 */
	public int indexOf(String name, String value) {
		// A linear scan that returns the first position matching both name and value, e.g.
		// (":method","GET") gives 17 in the static table.
		for (int i=0;i<entries.size();i++) {
			HeaderField hf = (HeaderField)entries.get(i);
			// Name matching ignores case, but the value is compared with
			// String.equals. A null stored value would throw here.
			if (StringUtil.equalsIgnoreCase(hf.getName(), name) && hf.getValue().equals(value)) {
				return i;
			}
		}
		return -1;
	}
	/**
	 * Match table entry by header name (may be multiple indexes)
	 * @param    name   header name
	 * @return   index of match, or -1 if no match
	 */
	public int indexOfName(String name) {
		// Returns only the first index with that name, so ":status" gives 24 (the "103" entry)
		// even though more :status entries follow.
		for (int i=0;i<entries.size();i++) {
			HeaderField hf = (HeaderField)entries.get(i);
			if (StringUtil.equalsIgnoreCase(hf.getName(), name)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The index is zero-based; an index outside the list makes Vector.get throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public HeaderField getEntry(int index) {
		return (HeaderField)entries.get(index);
	}

	public boolean contains(String index, String name) {
		return false;
	}

	/**
	 * Appends without checking for duplicates and returns the new index; on a static table new
	 * entries start at index 99.
	 */
	public int add(String name, String value) {
		entries.add(new HeaderField(name, value));
		// updte table size
		tableSize += (name.length() + value.length() + 32);
		// updte entry count
		entryCount++;
		return entries.size() - 1;
	}

	/**
	 * Populate static header table
	 */
	private void populateStaticTable() {
		// Starts from a new Vector, so the order of the lines below alone sets each entry's index;
		// inserting or reordering a line shifts every later index.
		entries = new Vector();
		entries.add(new HeaderField(":authority", ""));  
		entries.add(new HeaderField(":path","/"));
		entries.add(new HeaderField("age","0"));
		entries.add(new HeaderField("content-disposition", ""));
		entries.add(new HeaderField("content-length","0"));
		entries.add(new HeaderField("cookie",""));
		entries.add(new HeaderField("date", ""));
		entries.add(new HeaderField("etag",""));
		entries.add(new HeaderField("if-modified-since",""));
		entries.add(new HeaderField("if-none-match",""));
		entries.add(new HeaderField("last-modified",""));
		entries.add(new HeaderField("link",""));
		entries.add(new HeaderField("location",""));
		entries.add(new HeaderField("referer",""));
		entries.add(new HeaderField("set-cookie",""));
		entries.add(new HeaderField(":method", "CONNECT"));
		entries.add(new HeaderField(":method", "DELETE"));
		entries.add(new HeaderField(":method", "GET"));
		entries.add(new HeaderField(":method", "HEAD"));
		entries.add(new HeaderField(":method", "OPTIONS"));
		entries.add(new HeaderField(":method", "POST"));
		entries.add(new HeaderField(":method", "PUT"));
		entries.add(new HeaderField(":scheme", "http"));
		entries.add(new HeaderField(":scheme", "https"));

		// The :status entries come in two runs; this first run holds indexes 24 to 28.
		entries.add(new HeaderField(":status", "103"));
		entries.add(new HeaderField(":status", "200"));
		entries.add(new HeaderField(":status", "304"));
		entries.add(new HeaderField(":status", "404"));
		entries.add(new HeaderField(":status", "503"));
		entries.add(new HeaderField("accept", "*/*"));
		entries.add(new HeaderField("accept", "application/dns-message"));

		entries.add(new HeaderField("accept-encoding", "gzip, deflate, br"));
		entries.add(new HeaderField("accept-ranges", "bytes"));
		entries.add(new HeaderField("access-control-allow-headers", "cache-control"));
		entries.add(new HeaderField("access-control-allow-headers", "content-type"));
		entries.add(new HeaderField("access-control-allow-origin", "*"));
		entries.add(new HeaderField("cache-control", "max-age=0"));
		entries.add(new HeaderField("cache-control", "max-age=2592000"));
		entries.add(new HeaderField("cache-control", "max-age=604800"));
		entries.add(new HeaderField("cache-control", "no-cache"));
		entries.add(new HeaderField("cache-control", "no-store"));
		entries.add(new HeaderField("cache-control", "public, max-age=31536000"));
		entries.add(new HeaderField("content-encoding", "br"));
		entries.add(new HeaderField("content-encoding", "gzip"));
		entries.add(new HeaderField("content-type", "application/dns-message"));
		entries.add(new HeaderField("content-type", "application/javascript"));
		entries.add(new HeaderField("content-type", "application/json"));
		entries.add(new HeaderField("content-type", "application/x-www-form-urlencoded"));
		entries.add(new HeaderField("content-type", "image/gif"));
		entries.add(new HeaderField("content-type", "image/jpeg"));
		entries.add(new HeaderField("content-type", "image/png"));
		entries.add(new HeaderField("content-type", "text/css"));
		entries.add(new HeaderField("content-type", "text/html;charset=utf-8"));
		entries.add(new HeaderField("content-type", "text/plain"));
		entries.add(new HeaderField("content-type", "text/plain;charset=utf-8"));
		entries.add(new HeaderField("range", "bytes=0-"));
		entries.add(new HeaderField("strict-transport-security", "max-age=31536000"));
		entries.add(new HeaderField("strict-transport-security", "max-age=31536000;includesubdomains"));
		entries.add(new HeaderField("strict-transport-security", "max-age=31536000;includesubdomains;preload"));
		entries.add(new HeaderField("vary", "accept-encoding"));
		entries.add(new HeaderField("vary", "origin"));
		entries.add(new HeaderField("x-content-type-options", "nosniff"));
		entries.add(new HeaderField("x-xss-protection", "1; mode=block"));

		// The second run of :status entries begins at index 63, so these are reached by position,
		// not by indexOfName.
		entries.add(new HeaderField(":status", "100"));
		entries.add(new HeaderField(":status", "204"));
		entries.add(new HeaderField(":status", "206"));
		entries.add(new HeaderField(":status", "302"));
		entries.add(new HeaderField(":status", "400"));
		entries.add(new HeaderField(":status", "403"));
		entries.add(new HeaderField(":status", "421"));
		entries.add(new HeaderField(":status", "425"));
		entries.add(new HeaderField(":status", "500"));
		entries.add(new HeaderField("accept-language", ""));
		entries.add(new HeaderField("access-control-allow-credentials", "FALSE"));
		entries.add(new HeaderField("access-control-allow-credentials", "TRUE"));
		entries.add(new HeaderField("access-control-allow-headers", "*"));
		entries.add(new HeaderField("access-control-allow-methods", "get"));
		entries.add(new HeaderField("access-control-allow-methods", "get, post, options"));
		entries.add(new HeaderField("access-control-allow-methods", "options"));
		entries.add(new HeaderField("access-control-expose-headers", "content-length"));
		entries.add(new HeaderField("access-control-request-headers", "content-type"));
		entries.add(new HeaderField("access-control-request-method", "get"));
		entries.add(new HeaderField("access-control-request-method", "post"));
		entries.add(new HeaderField("alt-svc", "clear"));
		entries.add(new HeaderField("authorization", ""));
		entries.add(new HeaderField("content-security-policy", "script-src 'none';object-src 'none';base-uri 'none'"));
		entries.add(new HeaderField("early-data", "1"));
		entries.add(new HeaderField("expect-ct", ""));
		entries.add(new HeaderField("forwarded", ""));
		entries.add(new HeaderField("if-range", ""));
		entries.add(new HeaderField("origin", ""));
		entries.add(new HeaderField("purpose", "prefetch"));
		entries.add(new HeaderField("server", ""));
		entries.add(new HeaderField("timing-allow-origin", "*"));
		entries.add(new HeaderField("upgrade-insecure-requests", "1"));
		entries.add(new HeaderField("user-agent", ""));
		entries.add(new HeaderField("x-forwarded-for", ""));
		entries.add(new HeaderField("x-frame-options", "deny"));
		entries.add(new HeaderField("x-frame-options", "sameorigin"));
	}
  

}
