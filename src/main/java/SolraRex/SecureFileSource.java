/*
 * Resolves settings for a secure source, sending crypto-related settings to a CryptoDelegate built
 * from the same two constructor arguments and treating LocalFile settings as a file path. Any
 * other setting falls through to the base class.
 */
package SolraRex;

/**
 * An implementation of {@link BaseSecureSource} that also handles local file sources.
 */
public class SecureFileSource extends BaseSecureSource {
    CryptoDelegate cryptoDelegate;

    /**
     * Creates a new instance.
     */
    public SecureFileSource(Object m, Object h) {
        super(m, h);
        this.cryptoDelegate = new CryptoDelegate(m, h);

    }

    public void setKeyPath(String keyPath) {
        cryptoDelegate.setKeyPath(keyPath);

    }

    @Override
    protected String resolveSetting(Setting setting) throws KeyException {
        // A non-default crypto-API setting is applied to the delegate and then resolved by the
        // base class, so both of them see it.
        if (!setting.isDefault()
                && (setting.isEnabled("UseCryptoAPI") || setting.isEnabled("UseInternalSecurityAPI"))) {
            cryptoDelegate.resolveCryptoSetting(setting);
            return super.resolveSetting(setting);
        }

        if (setting.isEnabled("UseCryptoAPI") || setting.isEnabled("UseInternalSecurityAPI")
                || setting.isEnabled("UsePSS") || setting.isEnabled("UseOAEP")
                || setting.isEnabled("RequirePSS") || setting.isEnabled("RequireOAEP")
                || setting.isEnabled("OAEPRSAHashAlgorithm")
                || setting.isEnabled("OAEPMGF1HashAlgorithm") || setting.isEnabled("OAEPParams")) {
            return cryptoDelegate.resolveCryptoSetting(setting);

        } else if (setting.isEnabled("LocalFile")) {
            // A default LocalFile setting returns the default value; otherwise the path is stored
            // and an empty string is returned.
            if (setting.isDefault()) {
                return getDefaultValue();
            } else {
                // Only pick up the file path
                setFilePath(setting.getFilePath());
                return "";
            }
        } else {
            return super.resolveSetting(setting);
        }
    }

}
