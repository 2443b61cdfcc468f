/*
 * Collects child key ranges, each created from an existing range and linked under its parent node,
 * and reports whether two or more of them are still unfixed.
 */
package SolraRex;

import java.util.ArrayList;

/*
 * List of key ranges.
 */
public class KeyRangeList
{
    private ArrayList<KeyRange> ranges = new ArrayList<KeyRange>();
    
    /**
     * The child gets level as its index, and it is linked under range only when range has a
     * parent.
     */
    public void add(int keyIndex, int level, KeyRange range) throws Exception
    {
    	Assert.isTrue(range != null);
    	TreeNode2 parent = range.getParent();
        KeyRange child = range.createChild(keyIndex, this);
        child.setIndex(level);
        if ( parent != null )
           parent.link( range, child );
        this.ranges.add( child );
    }
    
    public boolean hasMultipleUnfixed()
    {
    	int unFixed = 0;
    	for(KeyRange range : this.ranges)
    		if (!range.isFixed())
    			unFixed++;
        return (unFixed > 1);
    }
    
    public ArrayList<KeyRange> getRanges()
    {
        return ranges;
    }

}
