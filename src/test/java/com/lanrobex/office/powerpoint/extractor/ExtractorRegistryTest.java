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
		try (POIFSFileSystem fs = new POIFSFileSystem(); OutputStream out = new FileOutputStream(encrypted)) {
			Encryptor encryptor = new EncryptionInfo(EncryptionMode.standard).getEncryptor();
			encryptor.confirmPassword("secret");
			try (OutputStream data = encryptor.getDataStream(fs)) {
				pptx.writeTo(data);
			}
			fs.writeFilesystem(out);
		}

		assertTrue(ExtractorRegistry.getInstance().createExtractor(encrypted).isPasswordProtected());
		assertFalse(ExtractorRegistry.getInstance().createExtractor(plain).isPasswordProtected());
	}
}
