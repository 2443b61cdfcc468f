/*
 * Contract for expanding a root Criterion into a list, given a scope and options.
 */
package SolraRex;

import java.util.List;

interface ItemResolver
{
  public abstract List<Criterion> resolve(Criterion root, ResolveScope scope, CriteriaContext options)
    throws Exception;
}
