/*
 * Encodes a sequence whose items must all be `CompositeBlockDecoder`s: each item is encoded into a
 * temporary `TlvBuffer`, the whole is wrapped with tag 48, and the bytes are written to `out`.
 */
package SolraRex;

class PrimeInfoList
    extends
      SequenceOf {
  public PrimeInfoList(){  // OtherPrimeInfos:=sequence of PrimeInfo
    tag = 48;
  }
  @Override
  public void encode(TlvBuffer out) throws KeyException {
    TlvBuffer tout = new TlvBuffer();
    for(int i=0;i<items.size();i++){
      // A wrongly typed item aborts with error 222 before anything is written to `out`.
      if( !( items.get(i) instanceof CompositeBlockDecoder) ){
        throw new KeyException(222, "Type validation error in OtherPrimeInfos.");
      }
      ((BaseDecoder)items.get(i)).encode(tout);
    }
    tout.wrap(tag);
    out.write(tout.toByteArray());
  }
  @Override
  protected BaseDecoder createItem(){
    return new CompositeBlockDecoder();
  }
}
