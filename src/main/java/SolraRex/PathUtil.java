/*
 * String helpers for slash-separated paths. pathSegment returns the text after the last '/',
 * stepping up one level when that text equals a marker (by default the static wildcard '%').
 * combine joins a directory and a path.
 */
package SolraRex;

public class PathUtil {
	/**
	 * Public and mutable, so changing it alters the default marker for every later three- or
	 * four-argument call.
	 */
	public static String wildcard = "%";
	
	/**
	* Returns the last segment of a slash-separated path.
	*/
	public static String pathSegment(String schemaPath, String replacement, boolean replacePercent) throws Exception {
		return pathSegment(schemaPath, replacement, replacePercent, false);
	}

	public static String pathSegment(String schemaPath, String replacement, boolean replacePercent, boolean decomposePercent) throws Exception {
		return pathSegment(schemaPath, replacement, replacePercent, decomposePercent, wildcard);
	}

	public static String pathSegment(String schemaPath, String replacement, boolean replacePercent, boolean decomposePercent, String specialTarget) throws Exception {
		// With no slash, lastIndexOf gives -1 and the whole path is returned. For "a/b/%" with
		// replacePercent the result is "b"; adding decomposePercent with replacement "_" gives
		// "b_child".
		int findLocalName = schemaPath.lastIndexOf('/');
		String pathSegment = schemaPath.substring(findLocalName + 1);

		if(replacePercent) {
			if(pathSegment.equals(specialTarget)) {
				// If the marker has no slash before it, findLocalName is -1 and substring(0, -1)
				// throws StringIndexOutOfBoundsException.
				String newPath = schemaPath.substring(0, findLocalName);
				pathSegment = newPath.substring(newPath.lastIndexOf('/') + 1); 
				if(decomposePercent) {
					pathSegment += replacement + "child";
				}
			}
		}

		return pathSegment;
	}

	/**
	 * Joins a directory and a relative path with one '/' between them.
	 */
	public static String combine(String dir, String path) {
		if (dir == null || dir.isEmpty()) {
			return path;
		}
		// A trailing '/' or platform separator means no extra slash: "dir/" and "x" give "dir/x",
		// while "dir" and "x" give "dir/x" through the added '/'. A null or empty dir returns path
		// unchanged.
		return dir.endsWith("/") || dir.endsWith(java.io.File.separator) ? dir + path : dir + "/" + path;
	}
}
