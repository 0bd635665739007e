/*
 * Checks the library's RC4 classes with MD5 keys against a reference built here. A header made by
 * Rc4KeyCipher and EncryptionHeaderV2 is decrypted by hand and read back by RC4CryptoApiHeader.
 * Data encrypted here block by block must then be restored by BlockRc4Stream, which rekeys every
 * 1024 bytes, and by DecryptionCipher, which rekeys every 0x200.
 */
package com.lanrobex.office.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import com.lanrobex.office.exception.OfficeException;
import com.lanrobex.office.exception.UnsupportedEncryptionException;
import com.lanrobex.office.exception.WrongPasswordException;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/** RC4 with MD5 keys, built here from the spec with the JDK's MD5 and ARCFOUR. */
public class Rc4KeyCipherTest {

	private static byte[] md5(byte[]... parts) throws Exception {
		MessageDigest md = MessageDigest.getInstance("MD5");
		for (byte[] p : parts)
			md.update(p);
		return md.digest();
	}

	/** First 5 bytes of MD5 over 16 times (first 5 bytes of MD5(password) + salt). */
	private static byte[] baseKey(String password, byte[] salt) throws Exception {
		byte[] h0 = md5(password.getBytes(StandardCharsets.UTF_16LE));
		ByteArrayOutputStream units = new ByteArrayOutputStream();
		for (int i = 0; i < 16; i++) {
			// 16 repeats of 5 + 16 bytes give 336 bytes to hash.
			units.write(h0, 0, 5);
			units.write(salt, 0, 16);
		}
		// Only 40 bits of the final hash form the base key.
		return Arrays.copyOf(md5(units.toByteArray()), 5);
	}

	/** RC4 keyed with MD5(base key + block as 4 bytes little-endian). */
	private static Cipher rc4(byte[] baseKey, int block) throws Exception {
		byte[] blockBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(block).array();
		Cipher c = Cipher.getInstance("ARCFOUR");
		// Each block key is a full 16-byte MD5.
		c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5(baseKey, blockBytes), "ARCFOUR"));
		return c;
	}

	private static byte[] plain(int size) {
		byte[] data = new byte[size];
		for (int i = 0; i < size; i++)
			data[i] = (byte) (i * 13 + 5);
		return data;
	}

	/** A header written by the library: verifier made by Rc4KeyCipher, laid out by EncryptionHeaderV2. */
	private static byte[] header(String password) {
		EncryptionHeaderV2 created = new EncryptionHeaderV2();
		new Rc4KeyCipher(password, created);
		// The buffer holds the 54 bytes the test reads back: three shorts, salt, verifier and
		// verifier hash.
		byte[] buf = new byte[EncryptionHeaderV2.ALT_HEADER_SIZE];
		created.write(buf, 0);
		return buf;
	}

	@Test
	public void verifierRoundTripsThroughTheHeaderRecords() throws Exception {
		byte[] buf = header("pass");
		// The three leading 16-bit values are each 1; the salt is at 6 to 22, the encrypted
		// verifier at 22 to 38, and its encrypted hash at 38 to 54.
		assertArrayEquals(new byte[] { 1, 0, 1, 0, 1, 0 }, Arrays.copyOf(buf, 6));
		byte[] salt = Arrays.copyOfRange(buf, 6, 22);
		Cipher c = rc4(baseKey("pass", salt), 0);
		// One cipher decrypts the verifier and then the hash, continuing the key stream as the
		// library did when writing.
		byte[] verifier = c.update(Arrays.copyOfRange(buf, 22, 38));
		assertArrayEquals(md5(verifier), c.update(Arrays.copyOfRange(buf, 38, 54)));

		// These constructors must parse the header and verify the password without throwing; only
		// the salt is compared.
		new EncryptionHeaderV2(buf);
		RC4CryptoApiHeader read = new RC4CryptoApiHeader(buf, 2);
		assertArrayEquals(salt, read.salt);
		new Rc4KeyCipher("pass", read, true);
		new BlockRc4Stream("pass", read, false);
	}

	@Test
	public void blockStreamRekeysEvery1024Bytes() throws Exception {
		byte[] buf = header("pass");
		RC4CryptoApiHeader read = new RC4CryptoApiHeader(buf, 2);
		byte[] key = baseKey("pass", read.salt);
		byte[] plain = plain(2100);
		byte[] data = new byte[2100];
		for (int block = 0; block < 3; block++) {
			// Blocks cover 0 to 1024, 1024 to 2048, and 2048 to 2100 (52 bytes).
			int off = block * 1024, len = Math.min(1024, 2100 - off);
			System.arraycopy(rc4(key, block).update(plain, off, len), 0, data, off, len);
		}
		BlockRc4Stream stream = new BlockRc4Stream("pass", read, false);
		// After skipping 100, the first call runs to 1600, across the block 0 to 1 boundary; the
		// second runs to 2100, inside block 2.
		stream.skip(100);
		stream.process(data, 100, 1500);
		stream.process(data, 1600, 500);
		assertArrayEquals(Arrays.copyOfRange(plain, 100, 2100), Arrays.copyOfRange(data, 100, 2100));
	}

	@Test
	public void decryptsInBlocksOf0x200AndRestoresThePlainPrefix() throws Exception {
		RC4CryptoApiHeader read = new RC4CryptoApiHeader(header("pass"), 2);
		byte[] key = baseKey("pass", read.salt);
		byte[] plain = plain(0x200 * 2 + 100);
		byte[] data = new byte[plain.length];
		// 1124 bytes: two full blocks of 0x200 and a 100-byte third.
		for (int block = 0; block * 0x200 < plain.length; block++) {
			int off = block * 0x200, len = Math.min(0x200, plain.length - off);
			System.arraycopy(rc4(key, block).update(plain, off, len), 0, data, off, len);
		}
		// The first 68 bytes are replaced with plaintext. The decrypt call is given that count,
		// and the whole array must still equal the plaintext afterwards.
		System.arraycopy(plain, 0, data, 0, 68);
		new DecryptionCipher("pass", read, true).decrypt(data, 68);
		assertArrayEquals(plain, data);
	}

	@Test
	public void rejectsWrongPasswordAndMalformedHeaders() {
		byte[] buf = header("pass");
		RC4CryptoApiHeader read = new RC4CryptoApiHeader(buf, 2);
		assertThrows(WrongPasswordException.class, () -> new DecryptionCipher("Pass", read, true));
		// A 19-character password fails as a wrong password rather than with some other error.
		assertThrows(WrongPasswordException.class, () -> new Rc4KeyCipher("pass-longer-than-16", read, true));
		// 53 bytes is one short of the 54 the header needs.
		assertThrows(OfficeException.class, () -> new RC4CryptoApiHeader(Arrays.copyOf(buf, 53), 2));
		byte[] bad = buf.clone();
		// Changing the first and third 16-bit values from 1 to 2 must be refused as unsupported by
		// both readers.
		bad[0] = 2;
		bad[4] = 2;
		assertThrows(UnsupportedEncryptionException.class, () -> new RC4CryptoApiHeader(bad, 2));
		assertThrows(UnsupportedEncryptionException.class, () -> new EncryptionHeaderV2(bad));
	}
}
