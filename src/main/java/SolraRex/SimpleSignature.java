package SolraRex;

/**
 * The key a SubkeyPacketHolder describes, without a user ID.
 */
class SimpleSignature extends KeyPacket {
}
