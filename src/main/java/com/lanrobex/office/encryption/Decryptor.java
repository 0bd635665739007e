/*
 * Decrypts an AES-encrypted package held in an OLE2 directory, using the header and verifier that
 * EncryptionInfo parsed. The password constructor derives the key through KeyDeriver, with a
 * tracker that forwards progress to the listener. It then checks that key against the verifier
 * before it reads the package size; the key constructor skips both of these steps. After
 * construction, each call to getDecryptedStream opens EncryptedPackage again and decrypts it with
 * a new cipher.
 */
package com.lanrobex.office.encryption;

import com.lanrobex.SizedInputStream;
import com.lanrobex.office.crypto.EncryptionHeader;
import com.lanrobex.office.crypto.EncryptionVerifier;
import com.lanrobex.office.exception.InvalidFormatException;
import com.lanrobex.office.exception.OfficeException;
import com.lanrobex.office.exception.UnsupportedEncryptionException;
import com.lanrobex.office.exception.WrongPasswordException;
import com.lanrobex.progress.ProgressTracker;

import org.apache.poi.poifs.filesystem.DirectoryNode;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.util.LittleEndian;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

public class Decryptor {
	
	/**
	 * Carries the header, the verifier and one SHA-1 digest through key derivation and password
	 * checking. It also divides the tracker's 0-1000 scale by 10 for the listener, so 999 is
	 * reported as 99.
	 */
	private static class DecryptionProgressTracker extends ProgressTracker {
		private EncryptionHeader encryptionHeader;
		private EncryptionVerifier verifier;
		private Cipher cipher;
		private ProgressListener listener;
		private MessageDigest digest;
		
		
		
		public DecryptionProgressTracker(EncryptionHeader encryptionHeader, EncryptionVerifier verifier, ProgressListener listener) throws UnsupportedEncryptionException{
			this.encryptionHeader = encryptionHeader;
			this.verifier = verifier;
			this.listener = listener;
			
			try {
				digest = MessageDigest.getInstance("SHA-1");
			} catch (NoSuchAlgorithmException e) {
				throw new UnsupportedEncryptionException();
			}
		}
		
		public Cipher getCipher() {
			return cipher;
		}
		
		/**
		 * getCipher returns null until this has run; verifyPassword calls it first.
		 */
		public void initCipher(byte[] secretKey) throws UnsupportedEncryptionException {
			cipher = createCipher(secretKey);
		}

		@Override
		public void onProgress(int progress) {
			if (listener != null)
				listener.onProgress(progress / 10);
		}

		public MessageDigest getDigest() {
			return digest;
		}
	}
	
	public static interface ProgressListener {
		public void onProgress(int percentage);
	}
	
	private DirectoryNode directory;
	private long size;
	
	private byte[] secretKey;

	public Decryptor(final EncryptionInfo encInfo, final String pw, ProgressListener listener) throws UnsupportedEncryptionException,
			WrongPasswordException, OfficeException, IOException, InvalidFormatException {
		final DecryptionProgressTracker tracker = new DecryptionProgressTracker(encInfo.getHeader(), encInfo.getVerifier(), listener);
		
		// The header gives the key length in bits, so 128 becomes a 16-byte key.
		secretKey = KeyDeriver.deriveKey(tracker.verifier.getSalt(), tracker.getDigest(), pw, tracker, tracker.verifier.getVerifierHashSize(), tracker.encryptionHeader.getKeyLength() / 8);
		
		if (!verifyPassword(tracker, secretKey))
			throw new WrongPasswordException();
		
		loadPackageSize(encInfo);
	}
	
	/**
	 * Takes a key that was already derived, such as one returned by getSecretKey, and neither
	 * derives nor verifies it.
	 */
	public Decryptor(final EncryptionInfo encInfo, final byte[] secretKey) throws IOException {
		loadPackageSize(encInfo);
		this.secretKey = secretKey;
	}
	
	protected static boolean verifyPassword(final DecryptionProgressTracker tracker, final byte[] secretKey) throws UnsupportedEncryptionException {
		try {
			final Cipher cipher;
			
			tracker.initCipher(secretKey);
			
			cipher = tracker.getCipher();
			// Both values are decrypted with the same cipher, which doFinal leaves ready for the
			// next call.
			final byte[] verifier = cipher.doFinal(tracker.verifier.getVerifier());
			final byte[] verifierHash = cipher.doFinal(tracker.verifier.getVerifierHash());
			
			final MessageDigest sha1 = tracker.getDigest();
			// Only the first 16 decrypted verifier bytes are hashed. The SHA-1 result is 20 bytes
			// long, so the loop compares the first 20 bytes of the decrypted hash, from the last
			// byte down, and any mismatch means a wrong password.
			sha1.update(verifier, 0, 16);
			byte[] finalHash = sha1.digest();
			
			int index = finalHash.length;
			while (index > 0) {
				--index;
				if (verifierHash[index] != finalHash[index]) {
					return false;
				}
			}
			
			return true;
		} catch (Exception e) {
			throw new UnsupportedEncryptionException();
		}
	}
	
	/**
	 * Only the lowest bit is ignored: 0x24 and 0x25 pass, while 0x26 fails.
	 */
	protected static void checkVersion(int flags) throws InvalidFormatException {
		if ((flags & ~1) != 0x24)
			throw new InvalidFormatException();
	}

	protected static Cipher createCipher(byte[] secretKey) throws UnsupportedEncryptionException {
		try {
			final SecretKeySpec keySpec = new SecretKeySpec(secretKey, "AES");
			// AES in ECB mode without padding. A key that AES rejects, such as one that is not 16,
			// 24 or 32 bytes long, ends up as UnsupportedEncryptionException.
			final Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return cipher;
		} catch (final Exception e) {
			throw new UnsupportedEncryptionException();
		}
	}
	
	private void loadPackageSize(final EncryptionInfo encInfo) throws IOException {
		directory = encInfo.getDirectory();
		final DocumentInputStream stream = directory.createDocumentInputStream("EncryptedPackage");
		try {
			// The first 8 bytes of EncryptedPackage hold the package length as a little-endian
			// long; a negative value is rejected.
			size = LittleEndian.readLong(stream);
		} finally {
			stream.close();
		}
		if (size < 0) {
			throw new InvalidFormatException();
		}
	}
	
	public InputStream getDecryptedStream() throws IOException, InvalidFormatException, UnsupportedEncryptionException {
			final DocumentInputStream rawStream = directory.createDocumentInputStream("EncryptedPackage");
			try {
				// the stream starts with the 8-byte package size
				if (rawStream.skip(8) != 8) {
					throw new InvalidFormatException();
				}
			
				// Creating a fresh cipher on every call keeps separate streams from sharing cipher
				// state.
				final InputStream decrStream = new CipherInputStream(rawStream, createCipher(secretKey));
			
				// The decrypted stream is wrapped together with the package size read at
				// construction.
				return new SizedInputStream(decrStream, size);
			} catch (Throwable e) {
				// Only a stream that is not handed out is closed here.
				rawStream.close();
				throw e;
			}
	}

	public byte[] getSecretKey() {
		return secretKey;
	}

	public long getSize() {
		return size;
	}
}
