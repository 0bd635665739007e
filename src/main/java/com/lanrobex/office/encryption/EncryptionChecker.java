package com.lanrobex.office.encryption;

import org.apache.poi.poifs.filesystem.DirectoryNode;
import org.apache.poi.poifs.filesystem.NotOLE2FileException;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Tells a password protected Office package, an OLE2 compound file holding EncryptionInfo and
 * EncryptedPackage, from a plain one, which is a zip file.
 */
public class EncryptionChecker {

	private static final byte[] OLE2_MAGIC = { (byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0,
			(byte) 0xA1, (byte) 0xB1, 0x1A, (byte) 0xE1 };

	/**
	 * Returns false for a file shorter than eight bytes or without the OLE2 signature; I/O errors
	 * propagate.
	 */
	public static boolean isEncrypted(File file) throws IOException {
		final InputStream in = new BufferedInputStream(new FileInputStream(file));
		try {
			// Only an OLE2 file can hold the encryption streams; a zip or anything else is plain.
			final byte[] magic = new byte[OLE2_MAGIC.length];
			// The mark lets reset give POI the stream from its first byte.
			in.mark(magic.length);
			int read = 0;
			// A short file ends with a negative read and counts as plain.
			while (read < magic.length) {
				int n = in.read(magic, read, magic.length - read);
				if (n < 0) {
					return false;
				}
				read += n;
			}
			if (!Arrays.equals(magic, OLE2_MAGIC)) {
				return false;
			}
			in.reset();

			final DirectoryNode root = new POIFSFileSystem(in).getRoot();
			return root.hasEntry("EncryptionInfo") && root.hasEntry("EncryptedPackage");
		} catch (NotOLE2FileException e) {
			return false;
		} finally {
			in.close();
		}
	}
}
