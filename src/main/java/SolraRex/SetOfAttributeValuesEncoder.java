/*
 * Encodes its items, each of which must be a DefaultDecoder, into one buffer wrapped with tag 49
 * and appended to the caller's encoder. createItem supplies DefaultDecoder items.
 */
package SolraRex;

class SetOfAttributeValuesEncoder
        extends SequenceOf
{

    public SetOfAttributeValuesEncoder()
    {
        tag = 49;
    }


    @Override
    public void encode( TlvBuffer encoder ) throws KeyException
    {

        TlvBuffer le = new TlvBuffer();
        for( int i = 0; i < items.size(); i++ )
        {
            if( !(items.get( i ) instanceof DefaultDecoder ) )
            {
                // Any other item type throws KeyException 222 before anything is written to
                // encoder.
                throw new KeyException( 222, "Type validation error in SetOfAttributeValues." );
            }

            ((DefaultDecoder)items.get( i)).encode( le );
        }

        le.wrap( tag );

        encoder.write( le.toByteArray() );
    }

    @Override
    protected DefaultDecoder createItem()
    {
        return new DefaultDecoder();
    }
}
