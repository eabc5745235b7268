/*
 * Wraps a SHA-256 digest so bytes can be chained in through update and the hash read out as
 * lowercase hex through toString.
 */
package MITI.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import MITI.sdk.util.HashUtil;

/**
 * A message digest fed with bytes, printed as lowercase hex.
 */
public class StringDigest
{
	private final MessageDigest digest;
	
	private StringDigest(MessageDigest digest)
	{
		this.digest = digest;
	}
	
	public static StringDigest getSha256()
	{
		try
		{
			return new StringDigest(MessageDigest.getInstance("SHA-256"));
		}
		catch (NoSuchAlgorithmException e)
		{
			// Every Java platform must provide SHA-256, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
	}
	
	public StringDigest update(byte[] data)
	{
		digest.update(data);
		return this;
	}
	
	@Override
	public String toString()
	{
		// digest() resets the digest, so a second call with no new updates gives the hash of empty
		// input, not the same text.
		return HashUtil.toHexString(digest.digest());
	}
}
