/*
 * Contract for a function that takes a double array and returns a double.
 */
package SolraRex;

interface NumericFunction {
  public double evaluate(double[] args) throws Exception;
}
