/*
 * Mutable record of an index, four text fields and four flags; the defaults are -1, null and
 * false.
 */
package SolraRex;

public class ConnectionSettings
{
  int index = -1;
  String title = null;
  String text = null;
  String hint = null;
  boolean enabled = false;
  String source = null;
  String target = null;
  boolean required = false;
  boolean hidden = false;
}
