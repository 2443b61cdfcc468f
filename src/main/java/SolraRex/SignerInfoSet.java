/*
 * Encodes a list of SignerInfo items under tag 49: each item goes into one buffer, which is
 * wrapped with the tag and appended. Any other item type fails before anything is written.
 * Decoding creates SignerInfo items.
 */
package SolraRex;

class SignerInfoSet extends SequenceOf
{
  public SignerInfoSet()
  {
    this.tag = 49;
  }

  @Override
  public void encode(TlvBuffer eb) throws KeyException
  {
    TlvBuffer eb_item = new TlvBuffer();

    for (int i = 0; i < this.items.size(); i++) {
      if (!(this.items.get(i) instanceof SignerInfo)) {
        throw new KeyException(222, "Type validation error in SignerInfos.");
      }
      ((SignerInfo)this.items.get(i)).encode(eb_item);
    }
    eb_item.wrap(this.tag);
    eb.write(eb_item.toByteArray());
  }

  @Override
  protected BaseDecoder createItem() {
    return new SignerInfo();
  }
}
