/*
 * Declares a concrete subclass of AbstractBase that adds no members.
 */
package SolraRex;

public class DefaultBase extends AbstractBase {
   
  
}
