/*
 * Turns a password into a key and a key into per-block RC4 state. deriveKey hashes the salt and
 * then the UTF-16LE password with SHA-1. initBlockKey hashes that key with the little-endian block
 * index and keys an Rc4State from the digest. verifyKey keys block 0, decrypts the stored verifier
 * and hash with it, and compares the SHA-1 of the decrypted verifier with the decrypted hash.
 */
package com.lanrobex.office.crypto;

import com.lanrobex.office.exception.InvalidFormatException;
import com.lanrobex.office.exception.OfficeException;

import org.apache.poi.util.LittleEndian;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class KeyDerivation {
	
	public static byte[] deriveKey(final String password, EncryptionInfo ei) {
		
		
		
		try {
			byte[] passwordUtf16Le = password.getBytes("UTF-16LE");
			MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
			sha1.update(ei.getVerifier().getSalt());
			return sha1.digest(passwordUtf16Le);
		} catch (UnsupportedEncodingException e) {
			// should not happen
			throw new OfficeException();
		} catch (NoSuchAlgorithmException e) {
			// should not happen
			throw new OfficeException();
		} 
		
	}
	
	public static void initBlockKey(int blockIndex, Rc4State cipherState, byte[] key, int keySize) {
		try {
			MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
			sha1.update(key);
			final byte[] blockIndexBytes = new byte[4];
			LittleEndian.putInt(blockIndexBytes, 0, blockIndex);
			byte[] derivedKey = sha1.digest(blockIndexBytes);
			// keySize is in bits, so 40 gives 5 bytes and 128 gives 16; a 5-byte key has digest
			// bytes 5 to 15 set to zero and RC4 is keyed with all 16.
			int keyLen = keySize >> 3;
	        if(keyLen == 5)
	        {
	            while(keyLen != 16)
	            {
	                derivedKey[keyLen++] = 0;
	            }
	        }
			Rc4Engine.initState(derivedKey, keyLen, cipherState);
		}catch (NoSuchAlgorithmException e) {
			// should not happen
			throw new OfficeException();
		}
	}
	
	public static boolean verifyKey(byte[] derivedKey, EncryptionInfo ei) {
		Rc4State state = new Rc4State();
		initBlockKey(0, state, derivedKey, ei.getKeySize());
		
		byte[] verifierBytes = ei.getVerifier().getVerifier();
		if(verifierBytes.length!=16)
		{
			throw new InvalidFormatException();
		}
		// Sized 20 so the same buffer can later hold the decrypted SHA-1 hash; the verifier takes
		// only the first 16 bytes.
		final byte[] verifierBytesPlain=new byte[20];
		System.arraycopy(verifierBytes, 0, verifierBytesPlain, 0, 16);
		// Verifier and then hash are decrypted on one state, so the hash uses the keystream from
		// byte 16 on; changing this order would give different bytes.
		Rc4Engine.transform(verifierBytesPlain, 0, 16, state);
		
		
		MessageDigest sha1;
		try {
			sha1 = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e1) {
			// should not happen
			throw new RuntimeException(e1);
		}
		
		sha1.update(verifierBytesPlain, 0, 16);
		final byte[] verifierBytesHash = sha1.digest();
		
		final byte[] verifierBytesHashCrypto = ei.getVerifier().getVerifierHash();
		if(verifierBytesHashCrypto.length != 20)
		{
			throw new InvalidFormatException();
		}
		
		int verifierHashSize = ei.getVerifier().getVerifierHashSize();
		// the stored verifier hash is limited to 20 bytes
		if(verifierHashSize>20)
		{
			verifierHashSize = 20;
		}
		System.arraycopy(verifierBytesHashCrypto, 0, verifierBytesPlain, 0, verifierHashSize);
		Rc4Engine.transform(verifierBytesPlain, 0, verifierHashSize, state);
		// Compares the first verifierHashSize bytes from the end backwards; a size of 20 checks
		// the whole SHA-1 hash.
		for(int i=verifierHashSize;i>0;)
		{
			i--;
			if(verifierBytesHash[i]!=verifierBytesPlain[i])
			{
				return false;
			}
		}
		return true;
	}
	
}
