/*
 * A Swing text field that carries an integer index set at construction.
 */
package SolraRex;

import javax.swing.JTextField;

class IndexedTextField extends JTextField {
    public int index;

    public IndexedTextField(int idx) {
        this.index = idx;
    }
}
