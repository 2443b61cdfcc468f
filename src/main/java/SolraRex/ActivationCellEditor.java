package SolraRex;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;

/**
 * A cell editor that passes mouse events to a handler and supplies no editor
 * component.
 */
class ActivationCellEditor implements TableCellEditor {
	/**
	 * Receives every mouse event that reaches isCellEditable, whether or not editing follows.
	 */
	private MouseClickHandler mouseHandler;
	private EventListenerList listeners;

	/**
	 * Constructs a new ActivationCellEditor.
	 * @param mouseHandler the handler that receives mouse events
	*/
	public ActivationCellEditor(MouseClickHandler mouseHandler) {
		this.mouseHandler = mouseHandler;
		listeners = new EventListenerList();
	}

	@Override
	public Object getCellEditorValue() {
		return null;
	}

	/**
	 * Forwards mouse events to the handler and still answers true for every event, so the table
	 * treats each cell as editable.
	 */
	@Override
	public boolean isCellEditable(EventObject anEvent) {
		if (anEvent instanceof MouseEvent) {
			this.mouseHandler.handleMouseEvent((MouseEvent) anEvent);
		}

		return true;
	}

	@Override
	public boolean shouldSelectCell(EventObject anEvent) {
		return true;
	}

	/**
	 * Each registered listener gets its own new ChangeEvent, and the method always reports
	 * success.
	 */
	@Override
	public boolean stopCellEditing() {
		// the listener list holds pairs of listener class and listener instance
		Object[] listenerList = this.listeners.getListenerList();
		for (int i = 0; i < listenerList.length; i += 2) {
			if (listenerList[i] == CellEditorListener.class) {
				((CellEditorListener) listenerList[i + 1]).editingStopped(new ChangeEvent(this));
			}
		}
		return true;
	}

	@Override
	public void cancelCellEditing() {

	}

	@Override
	public void addCellEditorListener(CellEditorListener listener) {
		this.listeners.add(CellEditorListener.class, listener);
	}

	@Override
	public void removeCellEditorListener(CellEditorListener listener) {
		this.listeners.remove(CellEditorListener.class, listener);
	}

	/**
	 * Returns no component, so nothing is displayed while a cell is "edited".
	 */
	@Override
	public Component getTableCellEditorComponent(
			JTable table, Object value, boolean isSelected, int row, int column) {
		return null;
	}

}
