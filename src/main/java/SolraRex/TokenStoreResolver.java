/*
 * Picks the token store for a connection from its resource name and OAuth settings. The checks run
 * in a fixed order. An empty name with memory storage off gives no store; next come an explicit
 * memory URL, a generated memory URL for OAuth connections, a provider-handled URL, and a rejected
 * external-token URL. Any other name becomes a file store at the normalized path.
 */
package SolraRex;

class TokenStoreResolver
{
    public KeyStore resolveTokenStore(Configuration connection, String authScheme, String resourceName) throws Exception
    {
        // OAuth connections use in-memory token stores unless ForceStoreOAuthTokens is set
        boolean useMemoryStore = OAuthUtil.usesOAuth(connection) && !StringUtil.toBoolean(connection.getProperty("ForceStoreOAuthTokens"), false);

        // A null resource name becomes empty, so the later startsWith checks never see null.
        String storeUrl = StringUtil.valueOrDefault(resourceName, "");

        if(!useMemoryStore && storeUrl.equals(""))
        {
            // no token store
            return null;
        }
        else if(storeUrl.startsWith("memory://"))
        {
            return MemoryTokenStore.forUrl(storeUrl);
        }
        else if(useMemoryStore)
        {
            // The generated URL joins the auth scheme with the hash code of the
            // OAuthSettingsLocation property.
            return MemoryTokenStore.forUrl("memory://"+authScheme+"/"+connection.getProperty("OAuthSettingsLocation").hashCode());
        }
        else if(ProviderTokenStore.handles(storeUrl))
        {
            return ProviderTokenStore.create(connection, storeUrl);
        }
        else if(storeUrl.startsWith("externalToken://"))
        {
            throw ErrorFactory.create(ErrorCategory.OAUTH, "externalToken:// indicates external token store, but none was configured");
        }
        else
        {
            // Ordinary file path
            return new FileTokenStore(StringUtil.normalizePath(storeUrl));
        }
    }
}
