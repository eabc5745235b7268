package MITI.util.text;

import MITI.util.log.MIRLogger;

/**
 * A coded message: its code, a text literal with {0}, {1}... placeholders and a level.
 */
public class MessageLiteral
{
	public enum MessageLevel
	{
		ERROR(MIRLogger.ERROR);
		
		private final int logLevel;
		
		MessageLevel(int logLevel)
		{
			this.logLevel = logLevel;
		}
	}
	
	private final String code;
	private final TextLiteralCollection.TextLiteral literal;
	private final MessageLevel level;
	
	public MessageLiteral(String code, TextLiteralCollection.TextLiteral literal, MessageLevel level)
	{
		this.code = code;
		this.literal = literal;
		this.level = level;
	}
	
	/**
	 * @return the code, then the literal's text with each {i} replaced by the i-th argument
	 */
	public String getMessage(Object... args)
	{
		String text = literal.getText(null);
		for (int i = 0; i < args.length; i++)
			text = text.replace("{" + i + "}", String.valueOf(args[i]));
		return code + ": " + text;
	}
	
	public void log(Object... args)
	{
		MIRLogger.log(level.logLevel, getMessage(args));
	}
}
