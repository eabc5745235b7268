package MITI.util.text;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import MITI.util.config.MitiLocale;

/**
 * A named set of text literals. Each collection registers itself under its prefix, and each of its
 * literals under its key, so a literal can be found by prefix and key.
 */
public abstract class TextLiteralCollection
{
	/**
	 * ConcurrentHashMap: a null prefix throws NullPointerException, both here and in getByPrefix.
	 */
	private static final Map<String, TextLiteralCollection> collections = new ConcurrentHashMap<String, TextLiteralCollection>();
	
	private final Map<String, TextLiteral> literals = new ConcurrentHashMap<String, TextLiteral>();
	
	protected TextLiteralCollection(String prefix)
	{
		// A second collection with the same prefix replaces the first.
		collections.put(prefix, this);
	}
	
	/**
	 * @return the collection registered under the prefix, or null
	 */
	public static TextLiteralCollection getByPrefix(String prefix)
	{
		return collections.get(prefix);
	}
	
	/**
	 * @return the literal of that key in the collection of that prefix, or null when either is
	 *         unknown
	 */
	public static TextLiteral getLiteral(String prefix, String key)
	{
		TextLiteralCollection collection = getByPrefix(prefix);
		return collection == null ? null : collection.literals.get(key);
	}
	
	/**
	 * An inner class, so each literal registers in the collection that creates it.
	 */
	public class TextLiteral
	{
		private final String text;
		
		public TextLiteral(String key, String text)
		{
			this.text = text;
			// A repeated key replaces the earlier literal; a null key or text throws
			// NullPointerException.
			literals.put(key, this);
		}
		
		/**
		 * The collections hold one text a literal, so every locale, null included, reads it.
		 */
		public String getText(MitiLocale locale)
		{
			return text;
		}
	}
}
