package SolraRex;

import java.awt.event.MouseEvent;

/**
 * Receives the mouse events that reach a cell of the property editor (ActivationCellEditor).
 */
interface MouseClickHandler {
    void handleMouseEvent(MouseEvent event);
}
