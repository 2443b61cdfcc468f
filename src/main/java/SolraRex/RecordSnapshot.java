/*
 * Holds five byte lists, of which only the label is read, as a string. clone is Object's field
 * copy, so a clone shares the same ByteList objects with its original.
 */
package SolraRex;

/**
 * Record snapshot.
 */
public class RecordSnapshot implements Cloneable
{
	private ByteList ids = new ByteList();
	private ByteList keys = new ByteList();
	private ByteList tags = new ByteList();
	private ByteList paths = new ByteList();
	private ByteList label = new ByteList();

	public RecordSnapshot()
	{
	}

	public String getLabel()
	{
		return label.getString();
	}

	@Override
    public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}
}
