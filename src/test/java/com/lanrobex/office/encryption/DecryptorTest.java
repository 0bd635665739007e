/*
 * Encrypts a tiny zip with Apache POI's standard-mode Encryptor, then checks that EncryptionInfo
 * and Decryptor restore it, that a derived key can be reused, and that wrong passwords and altered
 * streams are rejected. The negative cases pull both streams out of POI's OLE2 file, patch a
 * field, and repack them with ole before parsing.
 */
package com.lanrobex.office.encryption;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import com.lanrobex.office.exception.InvalidFormatException;
import com.lanrobex.office.exception.UnsupportedEncryptionException;
import com.lanrobex.office.exception.WrongPasswordException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.poi.poifs.crypt.EncryptionMode;
import org.apache.poi.poifs.crypt.Encryptor;
import org.apache.poi.poifs.filesystem.DirectoryNode;
import org.apache.poi.poifs.filesystem.OfficeXmlFileException;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Test;

/** AES standard encryption, the encrypted package made by Apache POI's own encryptor. */
public class DecryptorTest {

	/**
	 * A one-entry zip whose length is not a multiple of 16, so an exact match after decryption
	 * shows the output is cut to the data's size.
	 */
	static byte[] zip() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("[Content_Types].xml"));
			zip.write("<Types/>".getBytes("UTF-8"));
		}
		return out.toByteArray();
	}

	/** data as an ECMA-376 standard-encrypted package, as Apache POI's Encryptor makes it. */
	public static byte[] encrypt(byte[] data, String password) throws Exception {
		// The resulting OLE2 file holds the EncryptionInfo and EncryptedPackage streams that the
		// stream helper reads back.
		try (POIFSFileSystem fs = new POIFSFileSystem()) {
			Encryptor enc = new org.apache.poi.poifs.crypt.EncryptionInfo(EncryptionMode.standard).getEncryptor();
			enc.confirmPassword(password);
			try (OutputStream out = enc.getDataStream(fs)) {
				out.write(data);
			}
			ByteArrayOutputStream file = new ByteArrayOutputStream();
			fs.writeFilesystem(file);
			return file.toByteArray();
		}
	}

	private static byte[] stream(byte[] ole, String name) throws Exception {
		try (POIFSFileSystem fs = new POIFSFileSystem(new ByteArrayInputStream(ole));
				InputStream in = fs.getRoot().createDocumentInputStream(name)) {
			return in.readAllBytes();
		}
	}

	/** An OLE2 file holding the two encryption streams. */
	private static byte[] ole(byte[] info, byte[] pkg) throws Exception {
		try (POIFSFileSystem fs = new POIFSFileSystem()) {
			DirectoryNode root = fs.getRoot();
			root.createDocument("EncryptionInfo", new ByteArrayInputStream(info));
			root.createDocument("EncryptedPackage", new ByteArrayInputStream(pkg));
			ByteArrayOutputStream file = new ByteArrayOutputStream();
			fs.writeFilesystem(file);
			return file.toByteArray();
		}
	}

	private static EncryptionInfo parse(byte[] ole) throws Exception {
		return new EncryptionInfo(new ByteArrayInputStream(ole));
	}

	/**
	 * Returns a patched copy: a little-endian long when size is 8, otherwise an int.
	 */
	private static byte[] patch(byte[] data, int offset, long value, int size) {
		ByteBuffer b = ByteBuffer.wrap(data.clone()).order(ByteOrder.LITTLE_ENDIAN);
		if (size == 8)
			b.putLong(offset, value);
		else
			b.putInt(offset, (int) value);
		return b.array();
	}

	@Test
	public void decryptsPackageAndReusesTheKey() throws Exception {
		byte[] pkg = zip();
		assertNotEquals(0, pkg.length % 16);
		EncryptionInfo info = parse(encrypt(pkg, "secret"));
		List<Integer> progress = new ArrayList<Integer>();
		// The callback collects every progress value reported, and the last one must be 99.
		Decryptor decryptor = new Decryptor(info, "secret", progress::add);
		assertArrayEquals(pkg, decryptor.getDecryptedStream().readAllBytes());
		assertEquals(99, (int) progress.get(progress.size() - 1));

		// The second Decryptor takes the first one's secret key instead of a password.
		Decryptor again = new Decryptor(info, decryptor.getSecretKey());
		assertArrayEquals(pkg, again.getDecryptedStream().readAllBytes());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void rejectsWrongPasswordAndMalformedFiles() throws Exception {
		byte[] ole = encrypt(zip(), "secret");
		EncryptionInfo info = parse(ole);
		// A case-only difference in the password must fail.
		assertThrows(WrongPasswordException.class, () -> new Decryptor(info, "Secret", null));

		byte[] infoStream = stream(ole, "EncryptionInfo");
		byte[] pkg = stream(ole, "EncryptedPackage");
		// A plain zip is not an OLE2 file, and POI refuses it while parsing.
		assertThrows(OfficeXmlFileException.class, () -> parse(zip()));
		// Offsets into EncryptionInfo: 0 is the version, 4 the flags, 20 the field labelled RC4
		// here, and 28 the key length in bits.
		Object[][] cases = {
				{ "version 2.2", patch(infoStream, 0, 0x00020002, 4), UnsupportedEncryptionException.class },
				{ "flags", patch(infoStream, 4, 0x04, 4), InvalidFormatException.class },
				{ "RC4", patch(infoStream, 20, 0x6801, 4), InvalidFormatException.class },
				{ "key length", patch(infoStream, 28, 192, 4), InvalidFormatException.class },
		};
		for (Object[] c : cases)
			assertThrows((String) c[0], (Class<? extends Throwable>) c[2], () -> parse(ole((byte[]) c[1], pkg)));
		// The first 8 bytes of EncryptedPackage are made -1. Parsing still succeeds, and the size
		// is rejected only when a Decryptor is built.
		EncryptionInfo negative = parse(ole(infoStream, patch(pkg, 0, -1, 8)));
		assertThrows(InvalidFormatException.class, () -> new Decryptor(negative, new byte[16]));
	}
}
