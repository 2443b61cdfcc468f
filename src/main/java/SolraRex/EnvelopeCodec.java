package SolraRex;

/**
 * Composite whose body layout depends on the header kind: kind 0 reads an EnvelopeBody, kind 2
 * reads Aes128Settings, any other kind has no body.
 */
class EnvelopeCodec extends CompoundObject {

  EnvelopeHeader header = new EnvelopeHeader();

  EnvelopeBody typeOneCodec = new EnvelopeBody();

  Aes128Settings typeTwoCodec = new Aes128Settings();

  EnvelopeTrailer trailerCodec = new EnvelopeTrailer();

  EnvelopeFooter footerCodec = new EnvelopeFooter();

  /**
   * Constructs a new EnvelopeCodec instance.
   */
  public EnvelopeCodec() {
    // Tag written in front of the encoded contents.
    tag = 48;
  }

  @Override
  protected int readFrom(byte[] obj, int iid) {
    int len = header.read(obj, iid);
      // only if we are all good to go. otherwise return later
    if (header.complete) {
      if (header.kind == 0) {
        len = typeOneCodec.read(obj, len);

        // only if we are all good to go. otherwise return later
        if (!typeOneCodec.complete) {
          return len;
        }
      } else {
        if (header.kind == 2) {
          len = typeTwoCodec.read(obj, len);
          // only if we are all good to go. otherwise return later
          if (!typeTwoCodec.complete) {
            return len;
          }
        }
      }

      int curLen = trailerCodec.read(obj, len);
      if (!trailerCodec.complete) {
        return curLen;
      }

      int secCurLen = footerCodec.read(obj, curLen);
      if (!footerCodec.complete) {
        return secCurLen;
      }

      return readRemainder(obj, secCurLen);
    }
    return len;
  }

  @Override
  public void writeTo(ByteWriter output) throws KeyException {
    // Parts are encoded into a buffer first so the tag can be written over the full contents.
    ByteWriter temp = new ByteWriter();

    header.writeTo(temp);

    if (header.kind == 0) {
      typeOneCodec.writeTo(temp);
    } else {
      if (header.kind == 2) {
        typeTwoCodec.writeTo(temp);
      }
    }

    trailerCodec.writeTo(temp);
    footerCodec.writeTo(temp);

    temp.writeTag(tag);

    output.write(temp.toByteArray());
  }

}
