package SolraRex;

import java.util.Hashtable;

/**
 * This class is used to take a resource key and translate it to a localized message.
 */
public class MessageTranslator implements MessageSource
{
	/**
	 * The shared instance of the message translator.
	 */
	public static MessageTranslator instance = new MessageTranslator();
	
	/**
	 * @see MessageTranslator#translate
	 */
	private Hashtable<String, String> translations = null;
	
	/**
	 * Constructor.
	 */
	protected MessageTranslator()
	{
		// Starts empty, so translate returns keys unchanged until entries are added.
		translations = new Hashtable<String, String>();
	}
	
	/**
	 * Translates a message key of the default bundle; returns the key itself if no translation exists.
	 * 
	 * @param resbundle The resource bundle.
	 * @param msgKey The message key.
	 * @return The translated message or the key.
	 */
	@Override
	public String translate(String resbundle, String msgKey)
	{
		// Only the default bundle is looked up; keys from any other bundle come back unchanged. A
		// null bundle throws.
		if (resbundle.equals(ResourceBundleNames.DEFAULT))
		{
			String val = translations.get(msgKey);
			
			// An empty translation is treated as missing, so the key is returned instead of a
			// blank message.
			if (!StringUtil.isNullOrEmpty(val))
				msgKey = val;
		}
		
		return msgKey;
	}
	
	/**
	 * Creates an OperationException.
	 * 
	 * @see ConnectorException
	 */
	public static OperationException createError(int errorCode, String resourceKey, Object... params)
	{
		// Defaults the category to DATA_SOURCE.
		return MessageTranslator.createError(errorCode, ErrorCategory.DATA_SOURCE, resourceKey, params);
	}
	
	/**
	 * Creates an OperationException.
	 * 
	 * @see ConnectorException
	 */
	public static OperationException createError(int errorCode, ErrorCategory category, String resourceKey, Object... params)
	{
		return ConnectorException.create(MessageTranslator.buildError(errorCode, category, resourceKey, params));
	}
	
	/**
	 * Builds the error description.
	 * 
	 * @see ConnectorException
	 */
	public static ErrorBuilder buildError(int errorCode, ErrorCategory category, String resourceKey, Object... params)
	{
		// The message is resolved through the shared instance, so its translations apply.
		return new ErrorBuilder.MessageBuilder().setCode(errorCode).setCategory(category).
			setMessage(instance, resourceKey, params).build();
	}
}
