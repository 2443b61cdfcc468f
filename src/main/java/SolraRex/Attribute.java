package SolraRex;

/**
 * This interface represents the general attributes.
 */
public interface Attribute
{
	/**
	 * Gets the value of this attribute.
	 * @return The value of this attribute.
	 *
	 */
	public Object getValue();

	/**
	 * Sets the value of this attribute.
	 * @param value The value of this attribute.
	 * 
	 */
	public void setValue(Object value);

	/**
	 * Sets the initial value of this attribute.
	 * @param value The value of this attribute.
	 * 
	 */
	public void setInitialValue(Object value);

	/**
	 * Checks if this attribute has a null or empty value.
	 * @return <code>true</code> if this attribute has a null or empty value, 
	 * <code>false</code> otherwise.
	 *
	 */
	public boolean isEmpty();

	/**
	 * Compares two attributes.
	 * @param attribute The attribute to compare.
     * @param ctx The query parsing context.
	 * @return The comparison result.
	 *
	 */
	public int compare(Attribute attribute, PlanContext ctx);

	/**
	 * Gets the type of this attribute.
	 * @return The type of this attribute.
	 *
	 */
	public int getType();

	/**
	 * Gets the size of this attribute.
	 * @return The size of this attribute.
	 *
	 */
	public int getSize();
}
