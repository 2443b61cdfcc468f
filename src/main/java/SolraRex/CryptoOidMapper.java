/*
 * Static lookups that translate between hash algorithm OIDs and hash names, and that map OIDs to
 * encryption schemes, signature schemes and key sizes. Hash lookups throw KeyException 508 for
 * values they do not recognise. Scheme lookups fall back to a default, and the key-size lookup
 * returns -1.
 */
package SolraRex;

class CryptoOidMapper
{
    /**
     * Returns "" instead of throwing for an unknown OID, and also for a null one, since the
     * NullPointerException from equals is caught too.
     */
    public static String safeHashName( String oid )
    {
        try
        {
            return hashNameFromOid( oid );
        }
        catch( Exception e )
        {
            return "";
        }
    }

    /**
     * More than one OID can map to the same name. An unknown OID throws KeyException 508, and null
     * throws NullPointerException.
     */
    public static String hashNameFromOid(String oid)
    {
        if( oid.equals( "1.2.840.113549.2.5" ) )
        {
            // MD5
            return "md5";
        }
        else if( oid.equals( "1.3.14.3.2.26" ) ||
            oid.equals( "1.2.840.113549.1.1.5" ) )
        {
            // SHA-1
            return "sha1";
        }
        else if( oid.equals( "2.16.840.1.101.3.4.2.1" ) ||
            oid.equals( "1.2.840.113549.1.1.11" ) ||
            oid.equals( "2.16.840.1.101.3.4.3.2" )
            )
        {
            // SHA-256
            return "sha256";
        }
        else if( oid.equals( "2.16.840.1.101.3.4.2.2" ) ||
            oid.equals( "1.2.840.113549.1.1.12" ) )
        {
            // SHA-384
            return "sha384";
        }
        else if( oid.equals( "2.16.840.1.101.3.4.2.3" ) ||
            oid.equals( "1.2.840.113549.1.1.13" ) )
        {
            // SHA-512
            return "sha512";
        }
        else if( oid.equals( "2.16.840.1.101.3.4.2.4" ) ||
            oid.equals( "1.2.840.113549.1.1.14" ) )
        {
            // SHA-224
            return "sha224";
        }
        else
        {
            throw new KeyException( 508, "Unknown hash oid:" + oid );
        }

    }

    /**
     * Matching ignores case and accepts hyphenated forms such as "SHA-256". Each name maps back to
     * only one OID, so a round trip from OID to name and back can change the OID:
     * "1.2.840.113549.1.1.5" gives "sha1", which gives "1.3.14.3.2.26".
     */
    public static String oidFromHashName(String hashName)
    {
        if( hashName.equalsIgnoreCase( "md5" ) )
        {
            return "1.2.840.113549.2.5";
        }
        else if( hashName.equalsIgnoreCase( "sha1" ) ||
            hashName.equalsIgnoreCase( "sha-1" ) )
        {
            return "1.3.14.3.2.26";
        }
        else if( hashName.equalsIgnoreCase( "sha256" ) ||
            hashName.equalsIgnoreCase( "sha-256" ) )
        {
            return "2.16.840.1.101.3.4.2.1";
        }
        else if( hashName.equalsIgnoreCase( "sha384" ) ||
            hashName.equalsIgnoreCase( "sha-384" ) )
        {
            return "2.16.840.1.101.3.4.2.2";
        }
        else if( hashName.equalsIgnoreCase( "sha512" ) ||
            hashName.equalsIgnoreCase( "sha-512" ) )
        {
            return "2.16.840.1.101.3.4.2.3";
        }
        else if( hashName.equalsIgnoreCase( "sha224" ) ||
            hashName.equalsIgnoreCase( "sha-224" ) )
        {
            return "2.16.840.1.101.3.4.2.4";
        }
        else
        {
            throw new KeyException( 508, "Unknown hash oid:" + hashName );
        }

    }

    public static String encryptionSchemeFromOid( String oid )
    {
        // Any other OID, including null-free unknown ones, yields RSAES-PKCS1-v1_5; a null OID
        // throws NullPointerException.
        if( oid.equals( "1.2.840.113549.1.1.7" ) )
        {
            return "RSAES-OAEP";
        }
        else
        {
            return "RSAES-PKCS1-v1_5";
        }
    }

    public static String signatureSchemeFromOid( String oid )
    {
        // As with encryption, every OID other than this one falls back to RSASSA-PKCS1-v1_5.
        if( oid.equals( "1.2.840.113549.1.1.10" ) )
        {
            return "RSASSA-PSS";
        }
        else
        {
            return "RSASSA-PKCS1-v1_5";
        }
    }

    /**
     * Unrecognised OIDs return -1 rather than throwing, so callers must check for it; several OIDs
     * share 128 and 192.
     */
    public static int keySizeFromCipherOid( String oid )
    {
        if( oid.equals( "1.2.840.113549.3.2" ) )
        {
            return 128;
        }
        else if( oid.equals( "1.2.840.113549.3.7" ) )
        {
            return 192;
        }
        else if( oid.equals( "1.3.14.3.2.7" ) )
        {
            return 64;
        }
        else if( oid.equals( "1.2.840.113549.3.4" ) )
        {
            return 128;
        }
        else if( oid.equals( "2.16.840.1.101.3.4.1.2" ) )
        {
            return 128;
        }
        else if( oid.equals( "2.16.840.1.101.3.4.1.22" ) )
        {
            return 192;
        }
        else if( oid.equals( "2.16.840.1.101.3.4.1.42" ) )
        {
            return 256;
        }
        else
        {
            return -1;
        }
    }
}
