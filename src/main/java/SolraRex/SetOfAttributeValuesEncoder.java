package SolraRex;

/**
 * Encodes a SET OF attribute values; tag 49 is 0x31, the DER SET tag with the constructed bit.
 */
class SetOfAttributeValuesEncoder
        extends Asn1Collection
{

    public SetOfAttributeValuesEncoder()
    {
        tag = 49;
    }


    @Override
    public void encode( Asn1Writer encoder ) throws KeyException
    {

        Asn1Writer le = new Asn1Writer();
        for( int i = 0; i < items.size(); i++ )
        {
            // Any item that is not an AttributeValue aborts the whole encoding with error 222.
            if( !(items.get( i ) instanceof AttributeValue ) )
            {
                throw new KeyException( 222, "Type validation error in SetOfAttributeValues." );
            }

            ((AttributeValue)items.get( i)).encodeTo( le );
        }

        // Items are written first and wrapped afterwards so the tag's length covers all of them.
        le.wrapTag( tag );

        encoder.writeBytes( le.getEncoded() );
    }

    @Override
    protected AttributeValue createItem()
    {
        return new AttributeValue();
    }
}
