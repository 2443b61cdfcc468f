/*
 * Public mutable switches: empty values, headers and quoted strings default on; trimming, nulls,
 * strict and verbose default off.
 */
package SolraRex;

public class FeatureFlags
{  
  public boolean allowEmptyValues = true;
  public boolean includeHeaders = true;
  public boolean quoteStrings = true;
  public boolean trimValues   = false;
  public boolean emitNulls    = false;
  public boolean strictMode   = false;
  public boolean verbose      = false;
}
