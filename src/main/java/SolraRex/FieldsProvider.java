/*
 * Single-method contract for anything that can supply its Column array.
 */
package SolraRex;

public interface FieldsProvider {
  Column[] getFields();
}
