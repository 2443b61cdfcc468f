/*
 * Groups four KeyedStore instances, each created empty with the bundle and reachable through
 * public fields.
 */
package SolraRex;

class KeyedStoreBundle {
	public KeyedStore primary = new KeyedStore();
	public KeyedStore secondary = new KeyedStore();
	public KeyedStore truncated = new KeyedStore();
	public KeyedStore partial = new KeyedStore();
}
