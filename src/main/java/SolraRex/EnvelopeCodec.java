package SolraRex;

/**
 * Composite whose body layout depends on the header kind: kind 0 reads an EnvelopeBody, kind 2
 * reads Aes128Settings, any other kind has no body.
 */
class EnvelopeCodec extends BaseDecoder {

  VersionDecoder header = new VersionDecoder();

  EnvelopeBody typeOneCodec = new EnvelopeBody();

  Aes128Settings typeTwoCodec = new Aes128Settings();

  AlgorithmIdentifier trailerCodec = new AlgorithmIdentifier();

  FixedWidthBytes footerCodec = new FixedWidthBytes();

  /**
   * Constructs a new EnvelopeCodec instance.
   */
  public EnvelopeCodec() {
    // Tag written in front of the encoded contents.
    tag = 48;
  }

  @Override
  protected int decodeKey(byte[] obj, int iid) {
    int len = header.decode(obj, iid);
      // only if we are all good to go. otherwise return later
    if (header.valid) {
      if (header.kind == 0) {
        len = typeOneCodec.decode(obj, len);

        // only if we are all good to go. otherwise return later
        if (!typeOneCodec.valid) {
          return len;
        }
      } else {
        if (header.kind == 2) {
          len = typeTwoCodec.decode(obj, len);
          // only if we are all good to go. otherwise return later
          if (!typeTwoCodec.valid) {
            return len;
          }
        }
      }

      int curLen = trailerCodec.decode(obj, len);
      if (!trailerCodec.valid) {
        return curLen;
      }

      int secCurLen = footerCodec.decode(obj, curLen);
      if (!footerCodec.valid) {
        return secCurLen;
      }

      return finishDecode(obj, secCurLen);
    }
    return len;
  }

  @Override
  public void encode(TlvBuffer output) throws KeyException {
    // Parts are encoded into a buffer first so the tag can be written over the full contents.
    TlvBuffer temp = new TlvBuffer();

    header.encode(temp);

    if (header.kind == 0) {
      typeOneCodec.encode(temp);
    } else {
      if (header.kind == 2) {
        typeTwoCodec.encode(temp);
      }
    }

    trailerCodec.encode(temp);
    footerCodec.encode(temp);

    temp.wrap(tag);

    output.write(temp.toByteArray());
  }

}
