/*
 * Computes a keyed hash: init picks one of eight HMAC engines by case-insensitive name and key,
 * update streams data into it, and the call with finish set stores the result that getDigest
 * returns. init must come before reset or update, since engine is only assigned there.
 */
package SolraRex;

public class HmacDigester implements KeyedDigest {
	
	private DigestEngine engine;
	/**
	 * Empty until an update call with finish set, and again after reset.
	 */
	private byte[] digest = new byte[0];
	
	public HmacDigester() {
		
	}
	
	@Override
	public byte[] getDigest() {
		return digest;
	}
	
	@Override
	public void reset() throws InvalidParameterException {
		engine.reset();
		this.digest = new byte[0];
	}
	
	@Override
	public void init(String algorithm, byte[] key) throws InvalidParameterException {
		String algo = algorithm.toLowerCase();
		
		if(algo.equals("hmacsha1")) {
			this.engine = new HmacSha1Engine(key);
		}else if(algo.equals("hmacmd5")) {
			this.engine = new HmacMd5Engine(key);
		}else if(algo.equals("hmacsha256")) {
			this.engine = new HmacSha256Engine(key);
		}else if(algo.equals("hmacsha224")) {
			this.engine = new HmacSha224Engine(key);
		}else if(algo.equals("hmacsha384")) {
			this.engine = new HmacSha384Engine(key);
		}else if(algo.equals("hmacsha512")) {
			this.engine = new HmacSha512Engine(key);
		}else if(algo.equals("hmacripemd160")) {
			this.engine = new HmacRipemd160Engine(key);
		}else if(algo.equals("hmacblake2s")) {
			this.engine = new HmacBlake2sEngine(key);
		}else {
			// Names other than the eight listed are rejected, leaving any previous engine in
			// place.
			throw new InvalidParameterException("Could not create keyed hash algorithm: \"" + algorithm + "\" not supported.");
		}
		
		this.engine.reset();
	}
	
	@Override
	public void update(byte[] data, int offset, int length, boolean finish) throws InvalidParameterException {
		if(finish) {
			engine.updateFinal(data, offset, length);
			digest = engine.getHash();
		}else {
			engine.update(data, offset, length, null, 0);
		}
	}
}
