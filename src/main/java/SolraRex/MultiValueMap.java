/*
 * Maps string keys to lists of values, lowercasing keys on put and get so lookups ignore case, and
 * keeps a separate vector of keys in first-insertion order.
 */
package SolraRex;

import java.util.Hashtable;
import java.util.Vector;

public class MultiValueMap {
	private Vector keys = new Vector();
	private Hashtable map = new Hashtable();

	public void clear() {
		map.clear();
		keys.setSize(0);
	}

	/**
	 * Repeated puts under the same key, in any case, append to one list; the key is recorded once.
	 */
	public void put(String key, String value) {
		key = key.toLowerCase();
		Vector vector = get(key);
		if (vector == null) {
			vector = new Vector();
			map.put(key, vector);
			keys.add(key);
		}
		vector.add(value);
	}

	public Vector getKeys() {
		return keys;
	}

	public Vector get(String key) {
		key = key.toLowerCase();
		return (Vector) map.get(key);
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		// Prints one "key: value" line per value, in the hashtable iterator's order rather than
		// insertion order.
		KeyIterator iter = AttributeUtil.iterateKeys(map);
		while (iter.hasNext()) {
			String key = (String) iter.next();
			Vector vector = get(key);
			for (int i = 0; i < vector.size(); i++) {
				buffer.append(key + ": " + (String) vector.elementAt(i) + "\r\n");
			}
		}
		return buffer.toString();
	}
}
