/*
 * Derives an AES key from a password, a salt and the caller's SHA-1 digest by hashing repeatedly,
 * and reports progress to an optional tracker. Each digest call resets the shared digest, so the
 * same instance is reused at every step.
 */
package com.lanrobex.office.encryption;

import com.lanrobex.office.exception.OfficeException;
import com.lanrobex.progress.ProgressTracker;

import org.apache.poi.util.LittleEndian;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

class KeyDeriver {
	public static byte[] deriveKey(byte[] salt, MessageDigest sha1, String password, ProgressTracker tracker, int verifierHashSize, int keyLength) {
		// The salt and the UTF-16LE password bytes are hashed together to give the starting value.
		sha1.update(salt);
		
		try {
			byte[] buf = sha1.digest(password.getBytes("UTF-16LE"));
			
			byte[] blockKeys = new byte[4];
			int progressStep = 0;
			int numProgresses = 0;
			// Each of the 50000 rounds hashes the 4-byte little-endian round number followed by
			// the previous hash. The counter fires at i = 50, 100, ..., 49950, so the tracker
			// receives positions 1 to 999.
			for (int i = 0; i < 50000; i++) {
				LittleEndian.putInt(blockKeys, 0, i);
				sha1.update(blockKeys);
				buf = sha1.digest(buf);
				if (progressStep == 50) {
					progressStep = 0;
					numProgresses++;
					if (tracker != null)
						tracker.setPosition(numProgresses);
				}
				progressStep++;
			}

			// A final round hashes the last hash followed by a zero block number.
			sha1.update(buf);
			LittleEndian.putInt(blockKeys, 0, 0);
			buf = sha1.digest(blockKeys);

			buf = hashWithPadding(buf, sha1, verifierHashSize, keyLength);

			// The key is the leading keyLength bytes. With verifierHashSize 20, a 16-byte key
			// takes 16 of the 20 bytes from one block, while a 32-byte key takes 32 of the 40
			// bytes from two.
			final byte[] keyValue = new byte[keyLength];
			System.arraycopy(buf, 0, keyValue, 0, keyValue.length);
			return keyValue;
		} catch (UnsupportedEncodingException uce) {
			throw new OfficeException();
		}

	}
	
	/**
	 * Hashes a 64-byte block made of the hash XORed with 0x36, with the unused positions set to
	 * 0x36. When verifierHashSize does not exceed keySize, a second block XORed with 0x5c is
	 * hashed and appended, which gives 40 bytes.
	 */
	private static byte[] hashWithPadding(byte[] buf, MessageDigest sha1, int verifierHashSize, int keySize) {
		final byte[] padded = new byte[64];
		
		for (int i = 0; i < padded.length; i++)
			padded[i] = (byte) (i >= buf.length ? 0x36 : buf[i] ^ 0x36);
		final byte[] x1 = sha1.digest(padded);
		
		final byte[] x2;
		if (verifierHashSize <= keySize) {
			for (int i = 0; i < padded.length; i++)
				padded[i] = (byte) (i >= buf.length ? 0x5c : buf[i] ^ 0x5c);
			final byte[] x2raw = sha1.digest(padded);
			x2 = new byte[x1.length + x2raw.length];
			System.arraycopy(x1, 0, x2, 0, x1.length);
			System.arraycopy(x2raw, 0, x2, x1.length, x2raw.length);
		} else {
			x2 = x1;
		}
		
		return x2;
	}
}
