/*
 * Derives a key from the password and the info record and checks it against the stored verifier,
 * failing with WrongPasswordException, then keeps the key size in bits.
 */
package com.lanrobex.office.crypto;

import com.lanrobex.office.exception.WrongPasswordException;

public class EncryptionKey {
	
	private byte[] key;
	private short keySize;
	
	
	public EncryptionKey(final String password, final EncryptionInfo ei) {
		key = KeyDerivation.deriveKey(password, ei);
		if (!KeyDerivation.verifyKey(key, ei))
			throw new WrongPasswordException();
		keySize = (short) ei.getKeySize();
	}
	
	byte[] getKey() {
		return key;
	}
	
	short getKeySize() {
		return keySize;
	}
	
}
