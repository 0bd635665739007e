package com.lanrobex.office.crypto;

import com.lanrobex.office.exception.UnsupportedEncryptionException;
import com.lanrobex.office.exception.WrongPasswordException;

import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * RC4 engine keyed from an MD5 password hash, re-keyed per block number through initForBlock.
 */
public class Rc4KeyCipher extends Rc4Engine
{

	public static class KeyData
	{
		private KeyData()	{}
		
		private byte[] key = new byte[16];
	}

	private MessageDigest digest;
	
	private KeyData keyData;
	
	/**
	 * Reuses existing key data without deriving it from a password.
	 */
	public Rc4KeyCipher(KeyData keyData)
	{
		super();
		initDigest();
		this.keyData = keyData;
	}
	
	/**
	 * Create a new key ciphering algorithm instance.
	 * This constructor should only be called at password setting time.
	 */
	public Rc4KeyCipher(String password, EncryptionData encryptionData) throws UnsupportedEncryptionException
	{
		initDigest();
		this.keyData = new KeyData();
		createVerifier(password, encryptionData);
	}

	/**
	 * Create a new key ciphering algorithm instance and verify the password.
	 * @param verify true to verify the password, false to create a new password
	 */
	public Rc4KeyCipher(String password, EncryptionData encryptionData, boolean verify) throws UnsupportedEncryptionException, WrongPasswordException
	{
		initDigest();
		this.keyData = new KeyData();
		if(!verify){
			createVerifier(password, encryptionData);
		}else{
			verifyPassword(password, encryptionData);
		}
	}

	/**
	 * Setup password hashing algorithm at creation time.
	 * Should only be done once.
	 */
	private void initDigest() throws UnsupportedEncryptionException
	{
		try
		{
			digest = MessageDigest.getInstance("MD5");
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new UnsupportedEncryptionException();
		}
	}
	
	/**
	 * Derive the key from the password and the salt.
	 * @param password Password is limited to 16 characters.
	 */
	private void hashPassword(final String password, byte[] salt)
	{
		// Sixteen UTF-16 characters fill 32 bytes, well inside the 64 byte scratch buffer.
		if (password.length() > 16)
			throw new AssertionError();
		try
		{
			// Create the byte array of unicode password
			byte[] pwBytes = new byte[64];
			
			// Add the low and the high byte of each password character
			for (int i = 0; i < password.length(); i++)
			{
				char ch = password.charAt(i);
				// Each char is stored low byte first, so 'A' (0x0041) becomes 0x41, 0x00.
				pwBytes[i*2] = (byte) (ch & 0x00FF);
				pwBytes[i*2+1] = (byte) ((ch >> 8) & 0x00FF);
			}
			
			// Clears leftover bytes; only the first password.length()*2 bytes are hashed.
			for (int i = password.length() * 2; i < 64; i++)
				pwBytes[i] = 0;
						
			digest.update(pwBytes, 0, password.length() * 2);
			byte[] hash = digest.digest();
			
			// Feed 16 repetitions of the first 5 hash bytes followed by the salt
			// through the digest in 64 byte chunks
			int offset = 0;
			int size = 5;
			int hashOffset = 0;
			while (true)
			{
				// At offset 63 only one hash byte fits, and the other four go to the start of the
				// next chunk via nextSize.
				if (64-offset < 5)
					size = 64-offset;
				System.arraycopy(hash, hashOffset, pwBytes, offset, size);
				offset += size;
				int nextSize;
				if (offset != 64)
				{
					System.arraycopy(salt, 0, pwBytes, offset, 16);
					offset += 16;
					size = 0;
					nextSize = 5;
				}
				else
				{
					digest.update(pwBytes, 0, 64);
					nextSize = 5 - size;
					offset = 0;
				}
				// Sixteen units make 336 bytes, five full chunks of 64 plus 16, so the loop ends
				// when exactly 16 bytes remain.
				if (offset == 16)
				{
					digest.update(pwBytes, 0, 16);
					// The derived key is the full 16 byte MD5 of all units.
					digest.digest(keyData.key, 0, 16);
					return;
				}
				hashOffset = size;
				size = nextSize;
			}
		}
		catch (DigestException e)
		{
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Set salt and verifier to random values, then base key on password and salt.
	 * Compute the verifier hash and encrypt verifier and hash using this key.
	 * Verifier, verifier hash, and salt may be retrieved afterwards.
	 */
	private void createVerifier(String password, EncryptionData encryptionData)
	{
		// Salt and verifier must be exactly 16 bytes because they are filled in place with random
		// bytes.
		if (password.length() > 16)
			throw new AssertionError();
		if (encryptionData.salt.length != 16)
			throw new AssertionError();
		if (encryptionData.verifier.length != 16)
			throw new AssertionError();
		
		SecureRandom random = new SecureRandom();

		random.nextBytes(encryptionData.salt);
		random.nextBytes(encryptionData.verifier);
		
		// The key must be derived from the new salt before the verifier hash is encrypted with it.
		hashPassword(password, encryptionData.salt);
		
		// Calculate the verifier hash
		digest.update(encryptionData.verifier, 0, encryptionData.verifier.length);
		try
		{
			digest.digest(encryptionData.verifierHash, 0, encryptionData.verifierHash.length);
		}
		catch (DigestException e)
		{
			e.printStackTrace();
		}

		// Encrypt verifier and verifier hash
		initForBlock(0);
		process(encryptionData.verifier, 0, encryptionData.verifier.length);
		process(encryptionData.verifierHash, 0, encryptionData.verifierHash.length);
	}

	/**
	 * Verify the password against the encryption record.
	 * 
	 * @throws WrongPasswordException if the password is wrong
	 */
	private void verifyPassword(String password, EncryptionData encryptionData) throws WrongPasswordException
	{
		// Passwords longer than 16 characters are treated as wrong instead of failing the
		// hashPassword check.
		if(password.length()>16)
			throw new WrongPasswordException();

		try
		{
			hashPassword(password, encryptionData.salt);
			// save verifier and hash
			byte[] verifier = new byte[16];
			byte[] verifierHash = new byte[16];
			System.arraycopy(encryptionData.verifier, 0, verifier, 0, 16);
			System.arraycopy(encryptionData.verifierHash, 0, verifierHash, 0, 16);
					
			// Decryption must follow the same block 0 keystream order as createVerifier: verifier
			// first, then hash.
			initForBlock(0);
			process(verifier, 0, 16);
			process(verifierHash, 0, 16);
			
			digest.update(verifier, 0, 16);
			digest.digest(verifier, 0, 16);

			// --i runs before verifierHash[i] is indexed, so both sides compare the same byte,
			// from 15 down to 0.
			for (int i = 16; i > 0;)
				if (verifier[--i] != verifierHash[i])
					throw new WrongPasswordException();
		}
		catch (DigestException e)
		{
			throw new RuntimeException();
		}
	}	

	/**
	 * Xor buffer with rc4-stream.
	 */
	@Override
	public synchronized void process(byte[] buf, int off, int len)
	{
		super.process(buf, off, len);
	}

	public KeyData getKeyData() {
		return keyData;
	}

	/**
	 * Only the first 5 key bytes are hashed with the little-endian block number, so block 1
	 * appends 01 00 00 00.
	 */
	public void initForBlock(int block) {
		// Re-key the cipher with the digest of the key data and block number.
		digest.update(keyData.key, 0, 5);
		digest.update((byte) ((block >> 0) & 0xff));
		digest.update((byte) ((block >> 8) & 0xff));
		digest.update((byte) ((block >> 16) & 0xff));
		digest.update((byte) ((block >> 24) & 0xff));
		byte[] blockdigest = digest.digest();
		// The full 16 byte MD5 digest becomes the new RC4 key and resets the keystream.
		processBlock(blockdigest, 16);		
	}

	@Override
	public synchronized void skip(int len) {
		super.skip(len);
	}
}
