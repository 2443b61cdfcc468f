package SolraRex;

/**
 * Extension (type 39) holding the preferred AEAD cipher suites.
 */
class PreferredCipherSuites extends BaseConfig
{
	/**
	 * Constructor.
	 */
	public PreferredCipherSuites()
	{
		// 39 is the extension type.
		this.setup(39, 4, false);
		this.depth=3;
	}

	/**
	 * Dumps content of the class in human readable string
	 *
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		super.toString();

		byte[] val=this.getValue();
		int len = val.length;

		// Each cipher suite takes two bytes.
		if (len%2!=0)
		{
			this.output.append("\r\n\t\t\tInvalid data: ");

			ExtensionDumper.appendHex(val, len, this.output);
		}

		else
		{
			this.output.append("\r\n\t\t\tPreferred AEAD cipher suites: ");
			this.output.append(ExtensionDumper.describe(39, val));
		}

		return this.output.getText();
	}
}
