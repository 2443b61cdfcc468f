/*
 * Abstract base for SOAP request handlers; the constructor hands the runtime object to Constants.
 */
package SolraRex;

abstract class AbstractRequestHandler
        extends Constants
{

    public AbstractRequestHandler( Object runtime )
    {
        super( runtime );
    }

    public abstract void handleRequest( String soapAction, String requestXML, String soapVersion, String[] response );
}
