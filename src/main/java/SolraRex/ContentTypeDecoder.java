/*
 * Encodes and decodes a tag-48 structure holding an object identifier followed by a ContentDecoder
 * constructed with 0xa0. Encoding writes both into a temporary buffer, wraps it in the tag and
 * appends it to the caller's buffer. Decoding reads the identifier first and parses the content
 * with a DefaultDecoder only for the one accepted identifier.
 */
package SolraRex;

class ContentTypeDecoder extends BaseDecoder
{
    ObjectIdentifierDecoder typeDecoder = new ObjectIdentifierDecoder();
    ContentDecoder contentDecoder = new ContentDecoder(0xa0);

    public ContentTypeDecoder()
    {
        tag = 48;
    }
    
    @Override
    public void encode(TlvBuffer b) throws KeyException
    {
        TlvBuffer buffer = new TlvBuffer();
        
        typeDecoder.encode(buffer);
        contentDecoder.encode(buffer);
        
        buffer.wrap(tag);
        b.write(buffer.toByteArray());
    }
    
    @Override
    protected int decodeKey(byte[] buffer, int x)
    {
        x = typeDecoder.decode(buffer, x);
        // An invalid identifier returns the offset reached without reading the content.
        if (!typeDecoder.valid) return x;

        Object structure = null;
        // Only this one OID has its content parsed; any other OID is refused.
        if(typeDecoder.dotted.equals("1.2.840.113549.1.9.22.1"))
        {
            x = contentDecoder.parseContent(buffer, x, new DefaultDecoder());
            if(!contentDecoder.valid) return x;
        }
        else
        {
            throw new KeyException(224, "Unrecognized Content-Type object identifier "+typeDecoder.dotted);
        }

        // Reached only after a valid identifier and valid content; the base class finishes from
        // the offset after the content.
        return finishDecode(buffer, x);
    }
}
