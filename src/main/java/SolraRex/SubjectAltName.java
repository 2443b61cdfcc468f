/*
 * Converts one general name between its encoded form and the text in value. encode reads the low
 * nibble of tag: types 1, 2 and 6 are written as the text's bytes, and type 7 as four IPv4 bytes,
 * before the result is wrapped in tag. decode peeks the tag, picks a sub-decoder by type and
 * rewrites tag to 0x80|type. It then turns the decoded bytes into text: a principal name from an
 * other-name, dotted IPv4 or formatted IPv6, or plain bytes.
 */
package SolraRex;

/**
 * A SubjectAltName general name.
 */
class SubjectAltName extends BaseDecoder
{
	/**
	 * The name as text.
	 */
	String value = "";

	/**
	 * The general name type (low nibble of the tag).
	 */
	int type = 0;
	
	public SubjectAltName()
	{ 
		super();
		// Tag 0xA0 has a low nibble of 0, which encode does not handle, so the tag must be set to
		// a type of 1, 2, 6 or 7 before encode is called.
		this.tag = 0xA0;
	}
  	
	/** Only a subset of names are supported.
	 * 
	 */
	@Override
	public void encode(TlvBuffer out) 
		throws KeyException
	{
		TlvBuffer temp = new TlvBuffer();
		
		// For example tag 0x82 gives type 2.
		this.type = this.tag & 0x0F;
		
		switch (this.tag & 0x0F)
		{
		case 6:
		case 1:
		case 2:
			temp.write(StringUtil.toBytes(this.value));
			break;
		
		case 7:
		{
			String ip[] = StringUtil.split(this.value, ".");
			
			if (ip.length== 4)
			{
				byte[] raw = new byte[4];
				
				raw[0] = (byte)(Integer.parseInt(ip[0]) & 0x000000FF);
				raw[1] = (byte)(Integer.parseInt(ip[1]) & 0x000000FF);
				raw[2] = (byte)(Integer.parseInt(ip[2]) & 0x000000FF);
				raw[3] = (byte)(Integer.parseInt(ip[3]) & 0x000000FF);
				
				temp.write(raw);
				break;	
			}
						
			// Any value that does not split into exactly four dotted parts is refused.
			throw new KeyException(this.value + " not supported");
		}
	
		default:
			throw new KeyException("SubjectAltName:" + this.tag + " not supported.");
		}
					
		temp.wrap(this.tag);
		out.write(temp.toByteArray());
	}

	/** Only a subset of names are supported.
	 * 
	 */
	@Override
	public int decode(byte[] input, int offset)
	{
		int original = offset;
		
		// When the offset is at or past the end of the input, nothing is decoded and the offset
		// comes back unchanged.
		if (offset >= input.length)
			return offset;
		
		BaseDecoder next = null;
		
		// Types other than 0, 1, 2, 6 and 7 are refused.
		int type = peekTag(input, offset) & 0x0F;
		this.type = type;
		 
		switch (type)
		{
		case 0:
			next = new OtherName();
			break;
			
		case 6:
		case 1:
		case 2:
			next = new Ia5StringDecoder();
			break;
		
		case 7:
		{
			next = new FixedWidthBytes();
			break;
		}
	
		default:
			throw new KeyException("SubjectAltName:" + type + " not supported.");
		}
		
		// For example a read tag of 0xA0 becomes 0x80, and 0x87 stays 0x87.
		this.tag = 0x80 | type;
		next.setTag(peekTag(input, offset));
		offset = next.decode(input, offset);
		
		// If the sub-decoder fails, the original offset is returned, so the caller sees no
		// progress.
		if (!next.valid)
			return original;
		
		// Microsoft user principal name.
		if ((type == 0) && ((OtherName)next).typeId.dotted.equals("1.3.6.1.4.1.311.20.2.3"))
		{
			byte[] upn = ((OtherName)next).content.element.data;
			int index = 0;
			
			// The name ends at the first zero byte, or at the end of the data if there is none.
			for (; index < upn.length && upn[index] != 0; index++);
			this.value = StringUtil.fromBytes(java.util.Arrays.copyOf(upn, index));
		}
		
		else if (type == 7)
		{
			// Four bytes are written as dotted decimal and sixteen are formatted as IPv6; any
			// other length throws.
			if (next.data.length == 4)
			{
				this.value = 
					(next.data[0] & 0xFF) + "." +
					(next.data[1] & 0xFF) + "." +
					(next.data[2] & 0xFF) + "." +
					(next.data[3] & 0xFF);
			}

			else if (next.data.length == 16)
				this.value = Base64Util.formatIpv6(next.data);
	
			else
				throw new KeyException(446, "Error decoding.");
		}
		
		else
			this.value = StringUtil.fromBytes(next.data); 
		this.start = next.start;
		this.end = next.end;
		
		// Decoding finishes from the offset just past the sub-element.
		return finishDecode(input, offset);
	}
}
