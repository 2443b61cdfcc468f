/*
 * Typed accessor that casts the stored item at index to TempFileBuffer.
 */
package SolraRex;

class ItemList2 extends ArrayListBase {
	
	public TempFileBuffer getItem(int index) {
		return (TempFileBuffer)this.items.get(index);
	}
	
}
