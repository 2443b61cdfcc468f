/*
 * Pairs a revocation signature packet with the key it covers and a state code that
 * verifyRevocation advances. Construction and init set the state to 1. verifyRevocation records 4
 * for an empty signature, 0 when the signature's issuer differs from the supplied key, and 2 after
 * a successful check. Once the state is 2 or 4 it returns at once. Accessors expose the
 * signature's issuer id, creation time, validity period and key data.
 */
package SolraRex;

class KeyRevocationState extends AbstractPacket implements Cloneable {

	private KeyPacket key = new KeyPacket();
	private PublicKeyPacket signature = new PublicKeyPacket();
	private int state;
	private ByteList spareBuffer = new ByteList();
	private ByteList hexBuffer = new ByteList();

	public KeyRevocationState() {
		state = 1;
		signature.reset();
		key.reset();
	}

	/**
	 * signaturePacket is always dereferenced; a null keyPacket leaves the current key contents as
	 * they were.
	 */
	void init(KeyPacket keyPacket, PublicKeyPacket signaturePacket) {
		if (keyPacket != null) {
			key.load(keyPacket.getData(), keyPacket.getLength());
		}
		signature.load(signaturePacket.getData(), signaturePacket.getLength());
		state = 1;
	}

	public boolean isCertifiable() {
		// Signature type 32 is the only value accepted here.
		return signature.getSignatureType() == 32;
	}

	public PublicKeyPacket getPublicKeyPacket() {
		return signature;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void writeFingerprint(ByteList buffer) {
		buffer.append(signature.getIssuerKeyId(), 8);
	}

	public String getFingerprintHex() {
		hexBuffer.reset();
		PgpUtil.encode(signature.getIssuerKeyId(), 8, hexBuffer);
		return hexBuffer.toText();
	}

	public int getValidityPeriod() {
		return signature.getValidityPeriod();
	}

	public void readKeyData(ByteList buffer) {
		buffer.appendData(signature.getKeyData());
	}

	public void addUserId(String userId, ByteList buffer) {
		key.addUserId(userId, buffer);
	}

	public boolean isNewerThan(long timestamp) {
		return signature.getCreationTime() > timestamp;
	}

	public void verifyRevocation(KeyPacket signerKey) {
		if ((state == 2) || (state == 4)) {
			return;
		}
		if (PgpPacketParser.isZeroLength(signature)) {
			state = 4;
			return;
		}
		ByteList tempBuffer = new ByteList();
		signerKey.writeKeyId(tempBuffer);
		// Only a signature issued by the given key can be checked against it.
		if (tempBuffer.matches(signature.getIssuerKeyId(), 8) != true) {
			state = 0;
			return;
		}
		// A signature from the right issuer that fails verification throws KeyException 119 and
		// leaves the state unchanged.
		boolean isValid = signature.verify(signerKey, key);
		if (!isValid) {
			throw new KeyException(119, "Revocation signature is not valid.");
		}
		state = 2;
	}

	@Override
	public Object clone() throws java.lang.CloneNotSupportedException {
		// The clone is loaded through init, then given this object's state, since init itself
		// resets the state to 1.
		KeyRevocationState keyState = new KeyRevocationState();
		keyState.init(key, signature);
		keyState.setState(state);
		return keyState;
	}
}
