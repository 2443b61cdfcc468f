/*
 * Base type for tagged elements that are read from and written to a FrameBuffer. create maps a
 * numeric tag to the matching subclass. parseAll repeatedly reads a tag, creates the element and
 * lets it decode itself until the buffer has nothing left. The base class encodes and decodes
 * nothing.
 */
package SolraRex;

import java.util.Vector;

class TlvElement {
  protected int tag = -1;

  public int getTag() {
    return tag;
  }

  public boolean isEncodable() {
    return true;
  }

  public void decode(FrameBuffer bb) {
  }

  public void encode(FrameBuffer bb) {
  }

  /**
   * The length is measured by encoding into a scratch buffer, so a subclass only has to implement
   * encode.
   */
  public int encodedLength() {
    FrameBuffer bb = new FrameBuffer();
    encode(bb);
    return bb.size();
  }

  /**
   * Creates the element subclass that handles the given tag.
   */
  public static TlvElement create(int t) {
    TlvElement tlv = null;
    // Several tags share a subclass: 2 and 3 map to AckFrame, 8 through 15 to StreamFrame, 18–19
    // and 22–23 to one class each. 28 and 29 both build ConnectionCloseFrame but pass their tag to
    // its constructor.
    switch (t) {
      case 1 :
        tlv = new PingFrame();
        break;
      case 2 :
      case 3 :
        tlv = new AckFrame();
        break;
      case 4 :
        tlv = new ResetStreamFrame();
        break;
      case 5 :
        tlv = new StopSendingFrame();
        break;
      case 6 :
        tlv = new CryptoFrame();
        break;
      case 7 :
        tlv = new NewTokenFrame();
        break;
      case 8 :
      case 9 :
      case 10 :
      case 11 :
      case 12 :
      case 13 :
      case 14 :
      case 15 :
        tlv = new StreamFrame();
        break;
      case 16 :
        tlv = new MaxDataFrame();
        break;
      case 17 :
        tlv = new MaxStreamDataFrame();
        break;
      case 18 :
      case 19 :
        tlv = new MaxStreamsFrame();
        break;
      case 20 :
        tlv = new DataBlockedFrame();
        break;
      case 21 :
        tlv = new StreamDataBlockedFrame();
        break;
      case 22 :
      case 23 :
        tlv = new StreamsBlockedFrame();
        break;
      case 24 :
        tlv = new NewConnectionIdFrame();
        break;
      case 25 :
        tlv = new RetireConnectionIdFrame();
        break;
      case 26 :
        tlv = new PathChallengeFrame();
        break;
      case 27 :
        tlv = new PathResponseFrame();
        break;
      case 28 :
        tlv = new ConnectionCloseFrame(28);
        break;
      case 29 :
        tlv = new ConnectionCloseFrame(29);
        break;
      case 30 :
        tlv = new HandshakeDoneFrame();
        break;
      case 0 :
        tlv = new PaddingFrame();
        break;
      // Unknown tags yield a plain TlvElement, whose decode reads nothing more from the buffer.
      default :
        tlv = new TlvElement();
    }
    // The tag is set after construction, so the exact tag within a shared range, such as 11 for a
    // StreamFrame, is kept.
    tlv.tag = t;
    return tlv;
  }

  public static Vector parseAll(byte[] ary) {
    Vector list = new Vector();
    TlvElement x;
    FrameBuffer bb = new FrameBuffer(ary);
    while (bb.remaining() > 0) {
      x = TlvElement.create(bb.readTag());
      x.decode(bb);
      list.add(x);
    }
    return list;
  }
}
