/*
 * Swing table model that shows a list of items in two columns, Name and Value, where only Value
 * can be edited and edits are written into the Item itself.
 */
package SolraRex;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

class ItemTableModel extends AbstractTableModel 
{
    /**
     * The caller's list is stored without copying, so rows follow that list.
     */
    private final ArrayList<Item> items;
    private final String[] columnNames = new String[] {"Name","Value"};               
    public ItemTableModel(ArrayList<Item> items) 
    {
        this.items = items;
    }
 
    @Override
    public int getColumnCount() 
    {
    	 return columnNames.length;
    }
 
    @Override
    public int getRowCount() 
    {
    	return items.size();
    }
 
    @Override
    public String getColumnName(int col) 
    {
    	return columnNames[col];
    }
 
    @Override
    public Object getValueAt(int row, int col) 
    {
    	// Columns other than 0 and 1 give null.
    	Item item = items.get(row);
        Object obj = null;
        if (col == 0)
        	obj = item.getName();
        else if (col == 1) 
        	obj = item.getValue();
        
        return obj;
    }
 
    @Override
    public boolean isCellEditable(int row, int col) 
    {
        boolean b = false;
        if (col == 1) 
        	b = true;
        
        return b;
    }
 
    @Override
    public void setValueAt(Object aValue, int row, int col) 
    {
        // Writes to column 0 are ignored, in line with isCellEditable.
        if (col == 1) {
        	Item item = items.get(row);
        	item.setValue(aValue);
        } 
    }
    
    public Object getItem(int row)
    {
    	return items.get(row);
    }
}
