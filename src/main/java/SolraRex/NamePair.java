/*
 * Mutable holder for one name and its string value, both public fields.
 */
package SolraRex;

class NamePair
{
  public NamePair() {}
  
  public String name;
  
  public String value;
}
