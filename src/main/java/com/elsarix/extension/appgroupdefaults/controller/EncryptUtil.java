package com.elsarix.extension.appgroupdefaults.controller;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption for the stored values. The key is made from the salt alone, so every
 * instance (and every app of the group) with the same salt reads what another wrote.
 */
public class EncryptUtil
{
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final int IV_LENGTH = 16;
	private static final Charset UTF8 = Charset.forName("UTF-8");
	
	
	public static SecretKey generateKey( String salt ) throws Exception
	{
		// SHA-256 gives 32 bytes, so this is an AES-256 key, and the same salt always gives the
		// same key. A null salt throws here.
		byte[] key = MessageDigest.getInstance("SHA-256").digest( salt.getBytes(UTF8) );
		return new SecretKeySpec( key, "AES" );
	}
	
	
	/**
	 * Returns a random IV followed by the cipher text.
	 */
	public static byte[] encrypt( String s, SecretKey secret ) throws Exception
	{
		byte[] iv = new byte[IV_LENGTH];
		new SecureRandom().nextBytes( iv );
		Cipher cipher = Cipher.getInstance( TRANSFORMATION );
		cipher.init( Cipher.ENCRYPT_MODE, secret, new IvParameterSpec(iv) );
		byte[] encrypted = cipher.doFinal( s.getBytes(UTF8) );
		
		// Layout is IV then cipher text: "10" (2 bytes) pads to 16, so 16 + 16 = 32 bytes.
		byte[] data = Arrays.copyOf( iv, IV_LENGTH + encrypted.length );
		System.arraycopy( encrypted, 0, data, IV_LENGTH, encrypted.length );
		return data;
	}
	
	
	public static String decrypt( byte[] data, SecretKey secret ) throws Exception
	{
		Cipher cipher = Cipher.getInstance( TRANSFORMATION );
		// The first 16 bytes are the IV, as encrypt writes them; a different key usually fails
		// here on the padding.
		cipher.init( Cipher.DECRYPT_MODE, secret, new IvParameterSpec(data, 0, IV_LENGTH) );
		return new String( cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), UTF8 );
	}
}
