package com.lanrobex.office.powerpoint.extractor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.crypt.EncryptionMode;
import org.apache.poi.poifs.crypt.Encryptor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ExtractorRegistryTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void pptxExtractorTellsAnEncryptedPackage() throws Exception {
		ByteArrayOutputStream pptx = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(pptx)) {
			zip.putNextEntry(new ZipEntry("ppt/presentation.xml"));
			zip.write("<presentation/>".getBytes("UTF-8"));
		}
		File plain = tmp.newFile("plain.pptx");
		try (OutputStream out = new FileOutputStream(plain)) {
			pptx.writeTo(out);
		}

		File encrypted = tmp.newFile("secret.pptx");
		encrypt(pptx.toByteArray(), "secret", encrypted);

		assertTrue(ExtractorRegistry.getInstance().createExtractor(encrypted).isPasswordProtected());
		assertFalse(ExtractorRegistry.getInstance().createExtractor(plain).isPasswordProtected());
	}

	/** Writes data as an ECMA-376 standard-encrypted package, as Apache POI's Encryptor makes it. */
	public static void encrypt(byte[] data, String password, File file) throws Exception {
		try (POIFSFileSystem fs = new POIFSFileSystem(); OutputStream out = new FileOutputStream(file)) {
			Encryptor encryptor = new EncryptionInfo(EncryptionMode.standard).getEncryptor();
			encryptor.confirmPassword(password);
			try (OutputStream stream = encryptor.getDataStream(fs)) {
				stream.write(data);
			}
			fs.writeFilesystem(out);
		}
	}
}
