package SolraRex;

/**
 * Extension (type 39) holding the preferred AEAD cipher suites.
 */
class PreferredCipherSuites extends TypedValue
{
	/**
	 * Constructor.
	 */
	public PreferredCipherSuites()
	{
		// 39 is the extension type.
		this.init(39, 4, false);
		this.indent=3;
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

		byte[] val=this.getBytes();
		int len = val.length;

		// Each cipher suite takes two bytes.
		if (len%2!=0)
		{
			this.out.append("\r\n\t\t\tInvalid data: ");

			ExtensionDumper.appendHex(val, len, this.out);
		}

		else
		{
			this.out.append("\r\n\t\t\tPreferred AEAD cipher suites: ");
			this.out.append(ExtensionDumper.describe(39, val));
		}

		return this.out.getText();
	}
}
