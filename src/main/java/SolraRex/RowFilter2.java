/*
 * Decides whether a column passes, given filter context and configuration.
 */
package SolraRex;

public abstract interface RowFilter2
{
  public abstract boolean accept(Column column, FilterContext context, Configuration config);
}
