/*
 * Declares no members of its own; it only extends DriverSource.
 */
package SolraRex;

interface NamedDriverSource extends DriverSource
{
}
