/*
 * Parses comma-separated flag names into one int holding three byte-wide groups: read bits at 16
 * to 23, update bits at 8 to 15 and insert bits at 0 to 7. parseNull and parseEmpty fill any empty
 * group with the null or empty default. They return ALL_NULL or ALL_EMPTY instead when a group has
 * two bits set. The two tables map names to bits and bits back to names.
 */
package SolraRex;

import java.util.Hashtable;

/**
 * This class is to parse read and write flags.
 */

public class ReadWriteFlags
{
	/**
	 * Despite its name, flagToName maps a flag name to its bit, and nameToFlag maps a bit back to
	 * its name.
	 */
	private static final Hashtable<String, Integer> flagToName = new Hashtable();
	private static final Hashtable<Integer, String> nameToFlag = new Hashtable<Integer, String>();

	// READASNULL | UPDATETONULL | INSERTASNULL
	public static final ReadWriteFlags ALL_NULL = new ReadWriteFlags(0x10000 | 0x100 | 0x1);
	// READASEMPTY | UPDATETOEMPTY | INSERTASEMPTY
	public static final ReadWriteFlags ALL_EMPTY = new ReadWriteFlags(0x20000 | 0x200 | 0x2);

	int flags;

	static
	{
		flagToName.put("READASNULL",0x10000);
		flagToName.put("READASEMPTY",0x20000);
		flagToName.put("UPDATETONULL",0x100);
		flagToName.put("UPDATETOEMPTY",0x200);
		flagToName.put("IGNOREINUPDATE",0x400);

		flagToName.put("INSERTASNULL",0x1);
		flagToName.put("INSERTASEMPTY",0x2);
		flagToName.put("IGNOREININSERT",0x4);

		nameToFlag.put(0x10000,"READASNULL");
		nameToFlag.put(0x20000,"READASEMPTY");
		nameToFlag.put(0x100,"UPDATETONULL");
		nameToFlag.put(0x200,"UPDATETOEMPTY");
		nameToFlag.put(0x400,"IGNOREINUPDATE");
		nameToFlag.put(0x1,"INSERTASNULL");
		nameToFlag.put(0x2,"INSERTASEMPTY");
		nameToFlag.put(0x4,"IGNOREININSERT");
	}

	private ReadWriteFlags(int flags)
	{
		this.flags = flags;
	}

	static public ReadWriteFlags parseEmpty(String strFlags)
	{
		// Null or empty input returns the shared constant without parsing.
		if ( strFlags == null || strFlags.length() <= 0)
			return ReadWriteFlags.ALL_EMPTY;

		int[] defaultFlags = {flagToName.get("READASEMPTY").intValue(),flagToName.get("UPDATETOEMPTY").intValue(),flagToName.get("INSERTASEMPTY").intValue()};
		return parse(strFlags,ReadWriteFlags.ALL_EMPTY,defaultFlags);			
	}

	static public ReadWriteFlags parseNull(String strFlags)
	{
		if ( strFlags == null || strFlags.length() <= 0)
			return ReadWriteFlags.ALL_NULL;

		int[] defaultFlags = {flagToName.get("READASNULL").intValue(),flagToName.get("UPDATETONULL").intValue(),flagToName.get("INSERTASNULL").intValue()};
		return parse(strFlags,ReadWriteFlags.ALL_NULL,defaultFlags);			
	}

	/**
	 * Parses the flags; a missing group gets its default bit, and a group
	 * with more than one bit set makes the whole result fall back to the defaults.
	 */
	static private ReadWriteFlags parse(String strFlags,ReadWriteFlags defaultFlags,int[] defaultBits)
	{
		// Example: parseEmpty("READASNULL,IGNOREINUPDATE") gives 0x10000|0x400, and the empty
		// insert group gets 0x2, so the result is 0x10402. "UPDATETONULL,UPDATETOEMPTY" sets
		// update bits 0x3, which has two bits and returns ALL_EMPTY.
		ReadWriteFlags f = new ReadWriteFlags(0);
		f.addFlags(strFlags);
		
		int flags = f.readBits();
		if (flags == 0)
			f.flags |= defaultBits[0];
		else if (bitCount(flags) > 1)
			return defaultFlags;

		flags = f.updateBits();
		if (flags == 0)
			f.flags |= defaultBits[1];
		else if (bitCount(flags) > 1)
			return defaultFlags;

		flags = f.insertBits();
		if (flags == 0)
			f.flags |= defaultBits[2];
		else if (bitCount(flags) > 1)
			return defaultFlags;

		return f;
	}

	/**
	 * Each pass clears the lowest set bit (i & i-1), so the count equals the set bits; 0x3 takes
	 * two passes.
	 */
	static private int bitCount(int i)
	{
		int count = 0;
		while (i != 0)
		{
			count++;
			i &= i - 1;
		}
		return count;	}

	public void addFlags(String strFlags)
	{
		// Names are upper-cased before lookup, so case doesn't matter; names not in the table are
		// skipped.
		String[] flags = StringUtil.split(strFlags,true,',');
		for (String flag:flags)
		{
			flag = flag.toUpperCase();
			if (!flagToName.containsKey(flag))
				continue;

			this.flags |= flagToName.get(flag).intValue();
		}
	}

	private int readBits()
	{
		return (flags >> 16) & 0xff;
	}

	private int updateBits()
	{
		return (flags >> 8) & 0xff;
	}

	private int insertBits()
	{
		return flags & 0xff;
	}

	/**
	 * Looks up the whole update byte, so a name is found only when exactly one update bit is set,
	 * and a mix gives null. Results of parse always have one bit per group.
	 */
	public String getUpdateName()
	{
		return nameToFlag.get((flags & 0xff00));
	}

	public String getInsertName()
	{
		return nameToFlag.get((flags & 0xff));
	}
}
