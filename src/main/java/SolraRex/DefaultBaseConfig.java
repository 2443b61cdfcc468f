package SolraRex;

/**
 * Base config with init(2, 2, false) and mode 3.
 */
class DefaultBaseConfig
    extends BaseConfig {
  public DefaultBaseConfig() {
    init(2, 2, false);

    this.mode = 3;

  }
}
