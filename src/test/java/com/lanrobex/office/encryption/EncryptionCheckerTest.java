/*
 * Checks EncryptionChecker.isEncrypted against files built on the spot: OLE2 compound files
 * holding chosen root streams, a ZIP package from DecryptorTest.zip(), and a two-byte file. Only
 * the file that carries both the EncryptionInfo and EncryptedPackage streams must be reported as
 * encrypted.
 */
package com.lanrobex.office.encryption;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EncryptionCheckerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes an OLE2 compound file into the temporary folder, with one zero-filled 16-byte stream
	 * at the root for each name given. The assertions vary only the stream names.
	 */
	private File ole(String... streams) throws Exception {
		File file = folder.newFile();
		try (POIFSFileSystem fs = new POIFSFileSystem(); OutputStream out = new FileOutputStream(file)) {
			for (String name : streams)
				fs.getRoot().createDocument(name, new ByteArrayInputStream(new byte[16]));
			fs.writeFilesystem(out);
		}
		return file;
	}

	@Test
	public void tellsEncryptedPackagesFromPlainFiles() throws Exception {
		assertTrue(EncryptionChecker.isEncrypted(ole("EncryptionInfo", "EncryptedPackage")));
		// A compound file with a single PowerPoint stream and no encryption streams is a plain
		// file.
		assertFalse(EncryptionChecker.isEncrypted(ole("PowerPoint Document")));
		File zip = folder.newFile();
		Files.write(zip.toPath(), DecryptorTest.zip());
		assertFalse(EncryptionChecker.isEncrypted(zip));
		File tiny = folder.newFile();
		// Two bytes are far too short for an OLE2 header, so the call must answer false rather
		// than throw.
		Files.write(tiny.toPath(), new byte[] { (byte) 0xD0, (byte) 0xCF });
		assertFalse(EncryptionChecker.isEncrypted(tiny));
	}
}
