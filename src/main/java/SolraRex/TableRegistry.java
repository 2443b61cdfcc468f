/*
 * KeyedRegistry over RecordSnapshot, Object and SnapshotState that also serves as a
 * RegistryHandle.
 */
package SolraRex;

class TableRegistry
    extends KeyedRegistry<RecordSnapshot, Object, SnapshotState>
    implements RegistryHandle {
  public TableRegistry(RegistryParent parent) {
    super(parent);
  }
}
