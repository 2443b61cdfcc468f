package SolraRex;

import java.util.Vector;

/**
 * Class holding all information about a subkey packet.
 *
 */

@SuppressWarnings("unchecked")
class SubkeyPacketHolder extends AbstractPacket implements Cloneable {
	/**
	 * trustState starts at 1. verifyBindings sets it to 2 once verified and to 4 when the key
	 * packet has zero length.
	 */
	public SubkeyPacketHolder() {
		keyPacket.reset();
		signature = null;

		trustState = 1;
	}

	/**
	 * Sets the subkey signature this object describes.
	 * @param sig the signature
	 */
	public void setSignature(KeyPacket sig) {
		// Tag 7 selects the user-id signature form, and every other tag the simple form.
		if(sig.getTag() == 7) {
			signature = new UserIdSignature();
		}
		else {
			signature = new SimpleSignature();
		}
		signature.copyFrom(sig);
	}

	/**
	 * Gets the subkey signature this object describes.
	 * @return the signature
	 */
	public KeyPacket getSignature() {
		return signature;
	}

	/**
	 * Sets the public key subpacket this object describes.
	 * @param kp the public key packet
	 */
	public void setKeyPacket(PublicKeyPacket kp) {
		// Copies by re-decoding the encoded bytes, so this holder does not share the source
		// packet.
		keyPacket.decode(kp.getEncoded(), kp.getEncodedLength());
	}

	/**
	 * Checks whether the key this object describes has been revoked.
	 * @return <code>true</code> if the key is revoked, <code>false</code> otherwise
	 */
	public boolean isRevoked() {
		return keyPacket.isRevoked();
	}

	/**
	 * Gets the flags indicating the capabilities of the key.
     * @return the flags as a bitmask
	 */
	public int getKeyFlags() {
		return keyPacket.getKeyFlags();
	}

	public void addBindingPacket(PublicKeyPacket sig) {
		bindingPackets.add(sig);
	}

	/**
	 * Collects the packets that this object describes into a packet list.
	 * @param packets the list to fill
	 */
	public void collectPackets(Vector packets) {
		// A zero-length key packet is left out of the list.
		if(!PgpPacketParser.isZeroLength(keyPacket)) {
			packets.add(keyPacket);
		}
		for(int i=0;i<bindingPackets.size();i++) {
			packets.add((PgpPacket)bindingPackets.get(i));
		}
	}

	/**
	 * Gets the fingerprint of this subkey.
	 * @return the fingerprint
	 */
	public String getFingerprint() {
		// Both the fingerprint and the key id come from the signature, not from keyPacket. Calling
		// either before a signature is set fails.
		fingerprintBuffer.clear();
		ByteList buffer = new ByteList();

		signature.writeFingerprint(buffer);

		// encode the buffer into the result
		PgpUtil.encodeHex(buffer.getBytes(), buffer.size(), fingerprintBuffer);
		
		return fingerprintBuffer.asString();
	}

	/**
	 * Writes the key signature this object describes.
	 * @param userId the user ID the signature is bound to 
	 * @param buffer the buffer to write the signature to
	 */
	public void writeSignature(String userId, ByteList buffer) {
		signature.write(userId, buffer);
	}

	/**
	 * Gets the key ID of this subkey.
	 * @return the key ID
	 */
	public String getKeyId() {
		keyIdBuffer.clear();
		ByteList buffer = new ByteList();
		signature.writeKeyId(buffer);

		// encode the buffer into the result
		PgpUtil.encodeHex(buffer.getBytes(), buffer.size(), keyIdBuffer);

		return keyIdBuffer.asString();
	}

	public int getSignatureType() {
		return signature.getSignatureType();
	}

	public long getSignatureTime() {
		return signature.getCreationTime();
	}

	public int getValiditySeconds() {
		return keyPacket.getValiditySeconds();
	}

	/**
	 * Verifies the binding signatures of this subkey against the given key.
	 * @param key the key the signatures are checked with
	 */
	public void verifyBindings(KeyPacket key) {
		// Runs once. States 2 and 4 are final, so any later call does nothing.
		if(trustState != 2 && trustState != 4) {
			if(PgpPacketParser.isZeroLength(keyPacket)) {
				trustState = 4;
			}
			else {
				// Version 6 packets match on the full issuer fingerprint and need at least one
				// matching packet. Older versions match on the 8-byte key id at the end of the
				// fingerprint, and pass when nothing matches.
				if(keyPacket.getVersion() == 6) {
					boolean found = false;
					ByteList keyId = new ByteList();
					key.writeFingerprint(keyId);
					if(keyId.equalsBytes(keyPacket.getIssuerFingerprint())) {
						found = true;
						if(!keyPacket.verify(key, signature)) {
							throw new KeyException(119, "Subkey signature is not valid.");
						}
					}
					for(int i=0;i<bindingPackets.size();i++) {
						PublicKeyPacket bp = (PublicKeyPacket)bindingPackets.get(i);
						if(keyId.equalsBytes(bp.getIssuerFingerprint())) {
							found = true;
							if(!bp.verify(key, signature)) {
								throw new KeyException(119, "Subkey signature is not valid.");
							}
						}
					}
					if(!found) {
						throw new KeyException(119, "Subkey signature is not found.");
					}
				}
				else {
					ByteList fingerprint = new ByteList();
					key.writeFingerprint(fingerprint);
					if(fingerprint.endsWith(keyPacket.getIssuerKeyId(), 8) && !keyPacket.verify(key, signature)) {
						throw new KeyException(119, "Subkey signature is not valid.");
					}
					for(int i=0;i<bindingPackets.size();i++) {
						PublicKeyPacket bp = (PublicKeyPacket)bindingPackets.get(i);
						if(fingerprint.endsWith(bp.getIssuerKeyId(), 8) && !bp.verify(key, signature)) {
							throw new KeyException(119, "Subkey signature is not valid.");
						}
					}
				}
				trustState = 2;
			}
		}
	}
	
	public boolean hasRevocationPacket() {
		for(int i=0;i<bindingPackets.size();i++) {
			PublicKeyPacket bp = (PublicKeyPacket)bindingPackets.get(i);
			
			// check for revocation packets
			if(bp.getType() == 40) {
				return true;
			}
		}
		return false;
	}
	
	public boolean isExpired() {
		long creationTime = getSignatureTime();
		// The validity is read as an unsigned 32-bit count of seconds. Creation time is in
		// milliseconds, hence the factor of 1000.
		long validitySeconds = getValiditySeconds()&0xffffffffL;

		// must check if validity is 0 here, otherwise keys without expiration will never work
		return validitySeconds > 0 && PgpUtil.now() > creationTime + validitySeconds*1000;
	}

    /**
     * Rebuilds the signature in user-id form bound to userId and deep-copies every packet from
     * other.
     */
    public void copyFromWithUserId(SubkeyPacketHolder other, String userId) {
        // copy member variables
        trustState = other.trustState;
        if(other.signature != null) {
            signature = new UserIdSignature();            
            UserIdSignature idSig = (UserIdSignature)signature;
            ((KeyPacket)idSig).copyBaseFrom(other.signature);
            idSig.setUserId(userId);
        }

        // copy packets
        setKeyPacket(other.keyPacket);
        for(int i=0;i<other.bindingPackets.size();i++) {
            PublicKeyPacket p = new PublicKeyPacket();

            PublicKeyPacket otherPacket = (PublicKeyPacket)other.bindingPackets.get(i);
            p.decode(otherPacket.getEncoded(), otherPacket.getEncodedLength());
            bindingPackets.add(p);
        }
    }
    
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Builds a fresh holder and deep-copies into it, rather than making the shallow copy that
		// Object.clone would.
		SubkeyPacketHolder holder = new SubkeyPacketHolder();
		copyInto(holder, false);
		return holder;
	}
	
	// deep-copies this holder into the given one
	public void copyInto(SubkeyPacketHolder holder, boolean noUserId) {
		// copy member variables
		holder.trustState = trustState;
		if(signature != null) {
			if(signature.getTag() == 7) {
				// When noUserId is set, a user-id signature is reduced to its base fields.
				if(noUserId) {
					holder.signature = new SimpleSignature();
					holder.signature.copyBaseFrom(signature);
				}
				else {
					holder.signature = new UserIdSignature();
				    holder.signature.copyFrom((UserIdSignature)signature);					
				}
			}
			else {
				holder.signature = new SimpleSignature();
				holder.signature.copyFrom(signature);
			}
		}
		
		// copy packets
		holder.setKeyPacket(keyPacket);
		for(int i=0;i<bindingPackets.size();i++) {
			PublicKeyPacket p = new PublicKeyPacket();

			PublicKeyPacket otherPacket = (PublicKeyPacket)bindingPackets.get(i);
			p.decode(otherPacket.getEncoded(), otherPacket.getEncodedLength());
			holder.bindingPackets.add(p);
		}
	}

	private KeyPacket signature;
	private int trustState;
	private PublicKeyPacket keyPacket     = new PublicKeyPacket();
	private Vector bindingPackets = new Vector();
	
	private ByteList fingerprintBuffer = new ByteList();
	private ByteList keyIdBuffer       = new ByteList();
}
