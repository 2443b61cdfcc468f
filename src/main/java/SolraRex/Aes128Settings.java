/*
 * Fixed-width byte settings whose constructor sets the inherited tag to 128.
 */
package SolraRex;

class Aes128Settings
    extends FixedWidthBytes {
  public Aes128Settings() {
    this.tag = 128;
  }
}
