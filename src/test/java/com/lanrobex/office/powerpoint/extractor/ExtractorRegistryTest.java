/*
 * Checks that isPasswordProtected tells an encrypted .pptx from a plain one. Both files carry the
 * same extension, and the encrypted file wraps the same ZIP bytes.
 */
package com.lanrobex.office.powerpoint.extractor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.encryption.DecryptorTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ExtractorRegistryTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void pptxExtractorTellsAnEncryptedPackage() throws Exception {
		ByteArrayOutputStream pptx = new ByteArrayOutputStream();
		// A ZIP holding only ppt/presentation.xml is enough for the plain file.
		try (ZipOutputStream zip = new ZipOutputStream(pptx)) {
			zip.putNextEntry(new ZipEntry("ppt/presentation.xml"));
			zip.write("<presentation/>".getBytes("UTF-8"));
		}
		File plain = tmp.newFile("plain.pptx");
		try (OutputStream out = new FileOutputStream(plain)) {
			pptx.writeTo(out);
		}

		File encrypted = tmp.newFile("secret.pptx");
		Files.write(encrypted.toPath(), DecryptorTest.encrypt(pptx.toByteArray(), "secret"));

		// Both names end in .pptx, so only the content can tell them apart.
		assertTrue(ExtractorRegistry.getInstance().createExtractor(encrypted).isPasswordProtected());
		assertFalse(ExtractorRegistry.getInstance().createExtractor(plain).isPasswordProtected());
	}
}
