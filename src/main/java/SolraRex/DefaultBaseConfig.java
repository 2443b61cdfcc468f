package SolraRex;

/**
 * Base config with init(2, 2, false) and indent 3.
 */
class DefaultBaseConfig
    extends TypedValue {
  public DefaultBaseConfig() {
    init(2, 2, false);

    this.indent = 3;

  }
}
