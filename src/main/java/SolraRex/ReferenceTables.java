/*
 * Groups three reference tables, each created in the constructor so no field starts null.
 */
package SolraRex;

class ReferenceTables
{
    public ReferenceTable first;

    public ReferenceTable second;

    public ReferenceTable third;

    public ReferenceTables()
    {
        first = new ReferenceTable
            ();

        second = new ReferenceTable
            ();

        third = new ReferenceTable
            ();
    }
}
