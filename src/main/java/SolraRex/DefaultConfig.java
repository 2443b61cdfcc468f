package SolraRex;

class DefaultConfig extends BaseConfig
{
  public DefaultConfig()
  {
    // Fixed settings for this default configuration, with mode 3.
    configure(9, 6, false);
    mode = 3; }
}
