/*
 * Holds one tag parsed from text of the form name attr="value" ..., keeping attribute names and
 * values in two vectors kept aligned by index, and prints it back as [name attr="value" ...].
 */
package SolraRex;

import java.util.Vector;

class ElementTag {
	private String name = "";
	private Vector attributeNames = new Vector();
	private Vector attributeValues = new Vector();

	public ElementTag() {
	}

	/**
	 * Splits on single spaces, so a quoted value cannot contain a space. Each attribute needs a
	 * non-empty name and a quoted value of at least one character; the first bad attribute returns
	 * false, leaving earlier ones added. The text "-" is accepted without changing anything.
	 */
	public boolean parse(String tagText) {
		if (!"-".equals(tagText)) {
			String[] parts = tagText.split(" ");
			name = parts[0];
			for (int i = 1; i < parts.length; i++) {
				int eq = parts[i].indexOf("=");
				if ((eq <= 0) || (eq >= parts[i].length() - 1)) {
					return false;
				}
				String attrName = parts[i].substring(0, eq);
				String attrValue = parts[i].substring(eq + 1);
				int valueLen = attrValue.length();
				if ((valueLen <= 2) || (attrValue.charAt(0) != '"') || (attrValue.charAt(valueLen - 1) != '"')) {
					return false;
				}
				attributeNames.add(attrName);
				attributeValues.add(attrValue.substring(1, valueLen - 1));
			}
			return true;
		}
		return true;
	}

	@Override
	public String toString() {
		String str = "[" + name;
		for (int i = 0; i < attributeNames.size(); i++) {
			str = str + " " + attributeNames.get(i) + "=\"" + attributeValues.get(i) + "\"";
		}
		str = str + "]";
		return str;
	}

	public String getAttributeName(int index) {
		return (String) attributeNames.get(index);
	}

	public void setAttributeName(String attrName, int elementIndex) {
		attributeNames.setElementAt(attrName, elementIndex);
	}

	public String getAttributeValue(int index) {
		return (String) attributeValues.get(index);
	}

	public void setAttributeValue(String attrValue, int elementIndex) {
		attributeValues.setElementAt(attrValue, elementIndex);
	}

	public String getName() {
		return name;
	}

	public void setName(String tagName) {
		name = tagName;
	}

	public int getAttributeCount() {
		return attributeNames.size();
	}

	/**
	 * Vector.setSize drops attributes beyond the limit from both vectors; a larger limit pads both
	 * with nulls.
	 */
	public void truncateAttributes(int maxAttributes) {
		attributeNames.setSize(maxAttributes);
		attributeValues.setSize(maxAttributes);
	}
}
