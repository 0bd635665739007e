/*
 * Builds RC4 CryptoAPI EncryptionInfo streams and ciphertext independently with the JDK's SHA-1
 * and ARCFOUR. It checks that EncryptionKey and DecryptingInputStream recover the plaintext, and
 * that a wrong password or an altered field raises the expected exception. The helpers and the
 * library must derive identical per-block keys for the round trip to pass.
 */
package com.lanrobex.office.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.lanrobex.office.exception.InvalidFormatException;
import com.lanrobex.office.exception.UnsupportedEncryptionException;
import com.lanrobex.office.exception.WrongPasswordException;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/** RC4 CryptoAPI encryption, built here from the spec with the JDK's SHA-1 and ARCFOUR. */
public class CryptoApiRc4Test {
	/**
	 * 16 bytes, matching the salt size written into the info stream.
	 */
	private static final byte[] SALT = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);

	private static byte[] sha1(byte[]... parts) throws Exception {
		MessageDigest md = MessageDigest.getInstance("SHA-1");
		for (byte[] p : parts)
			md.update(p);
		return md.digest();
	}

	/** Block key SHA-1(SHA-1(salt + password) + block), cut to keyBits; 40 bits are zero padded to 128. */
	private static Cipher rc4(String password, int keyBits, int block) throws Exception {
		// The block number as four little-endian bytes.
		byte[] blockBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(block).array();
		// The password is hashed as UTF-16LE.
		byte[] hash = sha1(sha1(SALT, password.getBytes(StandardCharsets.UTF_16LE)), blockBytes);
		// With 40 bits, 5 hash bytes are kept and 11 zeros added; with 128 bits, all 16 bytes are
		// used.
		byte[] key = Arrays.copyOf(Arrays.copyOf(hash, keyBits / 8), 16);
		Cipher c = Cipher.getInstance("ARCFOUR");
		c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "ARCFOUR"));
		return c;
	}

	/** An EncryptionInfo stream, version 3.2, with a 4 byte CSP name; keyField 0 means 40 bits. */
	private static byte[] info(String password, int keyField, int keyBits) throws Exception {
		// 12 bytes of version, flags and header size, the 36-byte header, then 4 + 16 salt, 16
		// verifier, and 4 + 20 hash: 108 in all.
		ByteBuffer b = ByteBuffer.allocate(108).order(ByteOrder.LITTLE_ENDIAN);
		// The 36 at offset 8 is the header length; the header's fields start at offset 12, so the
		// patches at 16, 20 and 28 land inside it.
		b.putShort((short) 3).putShort((short) 2).putInt(0x04).putInt(36);
		b.putInt(0x04).putInt(0).putInt(0x6801).putInt(0x8004).putInt(keyField).putInt(1).putInt(0).putInt(0).putInt(0);
		byte[] verifier = "verifier-16bytes".getBytes(StandardCharsets.US_ASCII);
		Cipher c = rc4(password, keyBits, 0);
		// One cipher encrypts the verifier and then its hash, so the hash uses the key stream
		// continuing after the first 16 bytes.
		b.putInt(16).put(SALT).put(c.update(verifier)).putInt(20).put(c.update(sha1(verifier)));
		return b.array();
	}

	private static EncryptionInfo parse(byte[] data) throws Exception {
		return new EncryptionInfo(new ByteArrayInputStream(data));
	}

	@Test
	public void decryptsWithReadSkipMarkAndReset() throws Exception {
		byte[] plain = new byte[300];
		for (int i = 0; i < plain.length; i++)
			plain[i] = (byte) (i * 7 + 3);
		// Each pair gives the key-size field and the bits the helper uses; a field of 0 stands for
		// 40 bits.
		for (int[] k : new int[][] { { 0, 40 }, { 128, 128 } }) {
			EncryptionKey key = new EncryptionKey("secret", parse(info("secret", k[0], k[1])));
			// Encrypted with block 5, the same block number the stream is given.
			byte[] data = rc4("secret", k[1], 5).update(plain);
			DecryptingInputStream in = new DecryptingInputStream(new ByteArrayInputStream(data), key, 5);
			byte[] out = new byte[300];
			out[0] = (byte) in.read();
			// One byte plus 99 brings the position to 100, where mark is set.
			assertEquals(99, in.read(out, 1, 99));
			in.mark(300);
			assertEquals(50, in.skip(50));
			byte[] mid = new byte[50];
			assertEquals(50, in.read(mid));
			// The skip moved to 150, so this read yields plain bytes 150 to 199.
			assertArrayEquals(Arrays.copyOfRange(plain, 150, 200), mid);
			in.reset();
			// Reset returns to 100, and the remaining 200 bytes complete out from 100 to 300.
			assertEquals(200, in.read(out, 100, 200));
			assertArrayEquals(plain, out);
			assertEquals(-1, in.read());
		}
	}

	/**
	 * Returns a copy with one little-endian int replaced at the given byte offset.
	 */
	private static byte[] patch(byte[] data, int offset, int value) {
		byte[] copy = data.clone();
		ByteBuffer.wrap(copy).order(ByteOrder.LITTLE_ENDIAN).putInt(offset, value);
		return copy;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void rejectsWrongPasswordAndMalformedInfo() throws Exception {
		byte[] good = info("secret", 128, 128);
		// The passwords differ only in case, which is enough to fail verification.
		assertThrows(WrongPasswordException.class, () -> new EncryptionKey("Secret", parse(good)));
		Object[][] cases = {
				{ "version 4.2", patch(good, 0, 0x00020004), UnsupportedEncryptionException.class },
				{ "flag 0x10 with others", patch(good, 4, 0x14), InvalidFormatException.class },
				{ "header longer than the data", patch(good, 8, 1000), InvalidFormatException.class },
				{ "reserved field set", patch(good, 16, 1), InvalidFormatException.class },
				{ "AES", patch(good, 20, 0x660E), UnsupportedEncryptionException.class },
				{ "key size", patch(good, 28, 44), UnsupportedEncryptionException.class },
				{ "salt size", patch(good, 48, 8), InvalidFormatException.class },
				{ "verifier hash cut short", Arrays.copyOf(good, 100), InvalidFormatException.class },
		};
		for (Object[] c : cases)
			assertThrows((String) c[0], (Class<? extends Throwable>) c[2], () -> parse((byte[]) c[1]));
	}
}
