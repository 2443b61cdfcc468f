package SolraRex;

class DefaultConfig extends TypedValue
{
  public DefaultConfig()
  {
    // Fixed settings for this default configuration, with indent 3.
    init(9, 6, false);
    indent = 3; }
}
