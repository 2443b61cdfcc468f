/*
 * Parses and writes OpenPGP packets. createPacket maps the tag in a header byte to a packet
 * subclass and records whether the new-format bit is set. parseBytesRange walks a byte array and
 * turns each header and body, including chains of partial lengths, into packets. readPackets reads
 * a single packet from a stream; for streamed packets it keeps only header bytes and records the
 * remaining data length. writePacketRange emits each packet with either a new-format header or an
 * old-format header using the smallest length field that fits.
 */
package SolraRex;

import java.util.Vector;

public class PgpPacketParser {
    /**
     * Returns null for tags outside 1 to 21. Tags 15 and 16 fall to the default and become a plain
     * PgpPacket carrying the tag. Tags 8 and 11 share BinaryFileRecord, and tags 10 and 13 share
     * ColumnType.
     */
    public static PgpPacket createPacket(byte firstByte) {
        PgpPacket packet = null;
        // Bit 6 of the header byte marks the new packet format.
        boolean isNewFormat = PgpUtil.testBit(firstByte, 6);
        int tag = PgpUtil.tagOf(firstByte);

        if (tag > 0 && tag < 22) {
            // @formatter:off
            switch (tag) {
                case 1:
                    packet = new SignaturePacket();
                    break;
                case 2:
                    packet = new PublicKeyPacket();
                    break;
                case 3:
                    packet = new SecretKeyPacket();
                    break;
                case 4:
                    packet = new SecretSubkeyPacket();
                    break;
                case 5:
                    packet = new CompressedPacket();
                    break;
                case 6:
                    packet = new KeyPacket();
                    break;
                case 7:
                    packet = new MarkerPacket();
                    break;
                case 8:
                    packet = new BinaryFileRecord();
                    break;
                case 9:
                    packet = new TrustPacket();
                    break;
                case 10:
                    packet = new ColumnType();
                    break;
                case 11:
                    packet = new BinaryFileRecord();
                    break;
                case 12:
                    packet = new ModificationDetectionPacket();
                    break;
                case 13:
                    packet = new ColumnType();
                    break;
                case 14:
                    packet = new OnePassSignaturePacket();
                    break;
                case 17:
                    packet = new PublicKeyEncryptedPacket();
                    break;
                case 18:
                    packet = new SymmetricKeyEncryptedPacket();
                    break;
                case 19:
                    packet = new MdcPacket();
                    break;
                case 20:
                    packet = new ExperimentalPacket1();
                    break;
                case 21:
                    packet = new ExperimentalPacket2();
                    break;
                default:
                    packet = new PgpPacket();
                    packet.setTag(tag);
                    break;
            }
            // @formatter:on
            packet.setNewFormat(isNewFormat);
        }

        return packet;
    }

    public static boolean isZeroLength(PgpPacket packet) {
        return packet.getLength() <= 0;
    }

    public static void parseBytes(Vector packets, byte[] bytes, int length) {
        parseBytesRange(packets, bytes, 0, length);
    }

    public static void parseBytesRange(Vector packets, byte[] bytes, int offset, int length) {
        // Nothing is parsed when the array is null or shorter than offset plus length.
        if (bytes == null || PgpUtil.lengthOf(bytes) < offset + length)
            return;

        PgpPacket packet;
        ByteList bl = new ByteList();
        long l;
        int terminator = offset + length;
        byte[] lengthBuffer = new byte[5];
        int i = 0;
        byte firstByte;

        while (offset < terminator) {
            bl.clear();
            firstByte = bytes[offset++];

            // Every header byte must have bit 7 set; otherwise error 105 is thrown.
            if (!PgpUtil.testBit(firstByte, 7)) {
                throw new KeyException(105, PgpUtil.errorMessage(105));
            }
            packet = PgpPacketParser.createPacket(firstByte);
            if (packet == null) {
                throw new KeyException(107, PgpUtil.errorMessage(107));
            }

            do {
                // In the new format the length starts in the next byte. In the old format the
                // length type sits in the header byte itself, so that byte serves as the first
                // length byte.
                lengthBuffer[0] = packet.isNewFormat() ? bytes[offset++] : firstByte;
                // The call with true returns how many further length bytes follow; the call with
                // false then decodes the full length from the filled buffer.
                l = PgpPacket.readLength(lengthBuffer, packet.isNewFormat(), true);
                for (i = 0; i < l; i++) {
                    lengthBuffer[i + 1] = bytes[offset++];
                }
                l = PgpPacket.readLength(lengthBuffer, packet.isNewFormat(), false);

                if (l > Integer.MAX_VALUE) {
                    throw new KeyException(105,
                            "Cannot decode PGP Packet: packets larger than 2GB are not supported in memory mode.");
                }
                // In the old format, a negative length means the body runs to the end of the
                // range.
                if (packet.isNewFormat() || l >= 0) {
                    bl.append(StringUtil2.copyOfRange(bytes, offset, (int) l));
                    offset += (int) l;
                } else {
                    bl.append(StringUtil2.copyOfRange(bytes, offset, terminator - offset));
                    offset = terminator;
                }
            } while (packet.isNewFormat() && PgpPacket.isPartialLength(lengthBuffer[0]));

            packet.setBody(bl.toByteArray(), bl.size());
            packets.add(packet);
        }
    }

    public static void readPackets(PgpInput pgpInput, Vector packets) {
        byte lengthField;
        long l;
        PgpPacket packet = null;
        int i = 0;
        boolean options = false;
        boolean isLast = false;

        int intByte = pgpInput.read();

        // A first read of 0 or end of stream returns without adding any packet.
        if (intByte <= 0) {
            return;
        }
        byte firstByte = (byte) (intByte & 0xFF);

        if (!PgpUtil.testBit(firstByte, 7)) {
            throw new KeyException(105, PgpUtil.errorMessage(105));
        }
        packet = PgpPacketParser.createPacket(firstByte);
        if (packet == null) {
            throw new KeyException(107, PgpUtil.errorMessage(107));
        }
        // The packet is added before its body is read, so a later KeyException leaves a packet with
        // no body in the vector.
        packets.add(packet);

        byte[] lengthData = new byte[5];

        // Data is read in chunks of at most 128 KiB.
        final int BUFFER_LEN = 128 * 1024;
        byte[] data = new byte[BUFFER_LEN];
        ByteList bl = new ByteList();

        do {
            if (packet.isNewFormat()) {
                intByte = pgpInput.read();
                if (intByte < 0) {
                    throw new KeyException(105, PgpUtil.errorMessage(105));
                }
                lengthField = (byte) intByte;
                lengthData[0] = lengthField;
            } else {
                lengthField = firstByte;
                lengthData[0] = lengthField;
            }
            l = PgpPacket.readLength(lengthData, packet.isNewFormat(), true);

            for (i = 0; i < l; i++) {
                if ((intByte = pgpInput.read()) >= 0) {
                    lengthField = (byte) intByte;
                    lengthData[i + 1] = lengthField;
                } else {
                    throw new KeyException(105,
                            PgpUtil.errorMessage(105));
                }
            }
            l = PgpPacket.readLength(lengthData, packet.isNewFormat(), false);

            // A streamed packet keeps only its header bytes in the body and records the remaining
            // size as its length; the rest of the data is left unread.
            if (packet.isStreamed()) {
                StreamedPacket streamedPacket = (StreamedPacket) packet;

                int responseLength;
                streamedPacket.readFrom(pgpInput);
                if (packet.isNewFormat()) {
                    // isLast holds whether this new-format length is partial, and that value is
                    // passed to setPartial.
                    isLast = PgpPacket.isPartialLength(lengthData[0]);
                    streamedPacket.setPartial(isLast);
                }
                // Tag 11 packets carry an extra inner header whose size readHeaderLength takes
                // from the bytes read so far.
                if (packet.getTag() == 11) {
                    BinaryFileRecord binaryPacket = (BinaryFileRecord) packet;
                    // On partial chunks the fixed header is read only while the body is empty. If
                    // the chunk cannot cover both headers, dataLen is negative and options forces
                    // another pass.
                    if (isLast) {
                        if (bl.size() == 0) {
                            responseLength = pgpInput.read(data, streamedPacket.getHeaderLength());
                            if (responseLength != streamedPacket.getHeaderLength()) {
                                throw new KeyException(105,
                                        PgpUtil.errorMessage(105));
                            }
                            bl.append(data, streamedPacket.getHeaderLength());
                        } else {
                            responseLength = 0;
                        }
                        l -= responseLength;
                        byte[] resultBytes = bl.toByteArray();
                        long headerLength = binaryPacket.readHeaderLength(resultBytes);
                        long headerLength2 = streamedPacket.getHeaderLength();
                        long bl_size = bl.size();
                        long fullHeaderLength = headerLength + headerLength2;
                        // Example: with a body of 6 bytes, l of 30, an inner header of 14 and a
                        // fixed header of 6, dataLen is 6 + 30 - 20 = 16, and l becomes 20 - 6 =
                        // 14 header bytes still to read.
                        long dataLen = bl_size + l - fullHeaderLength;
                        if (dataLen < 0) {
                            options = true;
                        } else {
                            options = false;
                            l = fullHeaderLength - bl_size;
                            streamedPacket.setLength(dataLen);
                        }
                    } else {

                        // For a non-partial length, the fixed header is read first. The data
                        // length is l minus both headers, and then only the inner header is read.
                        responseLength = pgpInput.read(data, streamedPacket.getHeaderLength());

                        if (responseLength < streamedPacket.getHeaderLength()) {
                            throw new KeyException(105,
                                    PgpUtil.errorMessage(105));
                        } else {
                            streamedPacket
                                    .setLength(l - streamedPacket.getHeaderLength() - binaryPacket.readHeaderLength(data));
                            l = binaryPacket.readHeaderLength(data);
                            bl.append(data, streamedPacket.getHeaderLength());
                        }
                    }

                } else {
                    // For other streamed packets, the data length is l minus the header, and only
                    // the header bytes are read below.
                    streamedPacket.setLength(l - streamedPacket.getHeaderLength());
                    l = streamedPacket.getHeaderLength();
                }

                while (l > 0) {
                    responseLength = pgpInput.read(data, (l != -1) && (l < BUFFER_LEN) ? (int) l : BUFFER_LEN);
                    if (responseLength <= 0) {
                        throw new KeyException(105,
                                PgpUtil.errorMessage(105));
                    } else {
                        bl.append(data, responseLength);
                        l -= responseLength;
                    }
                }
            } else {
                // An l of -1 means read until the stream ends; there a zero or negative read ends
                // the loop instead of raising error 105.
                while (l > 0 || l == -1) {
                    i = pgpInput.read(data, (l != -1) && (l < BUFFER_LEN) ? (int) l : BUFFER_LEN);
                    if (i > 0) {
                        bl.append(data, i);
                        if (l != -1) {
                            l -= i;
                        }
                    } else if (l == -1) {
                        break;
                    } else {
                        throw new KeyException(105,
                                PgpUtil.errorMessage(105));
                    }
                }
            }
        } while (options || (!packet.isStreamed()) && packet.isNewFormat() && PgpPacket.isPartialLength(lengthData[0]));

        packet.setBody(bl.toByteArray(), bl.size());
    }

    public static void writePackets(Vector packets, ByteList output) {
        if (packets == null) {
            return;
        } else {
            writePacketRange(packets, 0, packets.size(), output);
        }
    }

    public static void writePacketRange(Vector packets, int offset, int terminator, ByteList output) {
        PgpPacket packet;
        ByteList bl = new ByteList();
        byte b;
        int i;

        while (packets != null && offset < terminator) {
            packet = (PgpPacket) packets.get(offset++);
            // 0x80 is the marker bit every header starts with.
            b = (byte) 0x80;
            bl.setContent(packet.getEncoded(), packet.getEncodedLength());

            if (packet.isNewFormat()) {
                // New format: bit 6 is set and the tag fills the low six bits, followed by a
                // new-format length encoding.
                b = (byte) (b | 0x40);
                b = (byte) ((b | (packet.getTag() & 0x3F)) & 0xFF);
                output.appendByte(b);

                PgpPacket.writeLength(output, bl.size(), false);
            } else {
                int lengthOfLength = 1;

                // Old format: the tag goes in bits 2 to 5 and the length type in the low two bits,
                // 0 for 1 byte, 1 for 2 bytes and 2 for 4 bytes; for example, a 300-byte body gets
                // type 1 and a 2-byte length.
                b |= (byte) ((packet.getTag() & 0x0F) << 2);
                if (bl.size() > 0xFFFF) {
                    b |= (byte) 0x02;
                    lengthOfLength = 4;
                } else if (bl.size() > 0xFF) {
                    b |= (byte) 0x01; // 2 bytes for length
                    lengthOfLength = 2;
                }
                b = (byte) (b & 0xFF);
                output.appendByte(b);

                PgpUtil.writeFixedLength(output, bl.size(), lengthOfLength);
            }

            output.append(bl.toByteArray(), bl.size());
        }
    }
}
