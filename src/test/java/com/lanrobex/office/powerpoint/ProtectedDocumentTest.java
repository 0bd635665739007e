/*
 * Opens password-protected decks through the extractor API, as DocumentSession does. titles() runs
 * extract with a password and then converts through ExtractContext, and it leaves the PPTContext
 * in context and any error in error for the test to inspect. The .pptx is samplePptx encrypted by
 * DecryptorTest.encrypt. The .ppt is written while Biff8EncryptionKey holds a password.
 */
package com.lanrobex.office.powerpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.encryption.DecryptorTest;
import com.lanrobex.office.exception.WrongPasswordException;
import com.lanrobex.office.powerpoint.context.ExtractContext;
import com.lanrobex.office.powerpoint.extractor.EntityStore;
import com.lanrobex.office.powerpoint.extractor.Extractor;
import com.lanrobex.office.powerpoint.extractor.ExtractorRegistry;
import com.lanrobex.office.powerpoint.extractor.PptExtractor;
import com.lanrobex.office.powerpoint.format.ppt.parser.PptParser;
import com.lanrobex.office.powerpoint.model.Slide;

import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hssf.record.crypto.Biff8EncryptionKey;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Protected decks, written with Apache POI, opened through Extractor.extract with a password. */
@RunWith(RobolectricTestRunner.class)
public class ProtectedDocumentTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Set by the listeners inside titles() and cleared at the start of each call.
	 */
	private Exception error;
	/**
	 * The context from the latest titles() call, kept so the tests can check its table styles and
	 * document after the call returns.
	 */
	private PPTContext context;

	@Test
	public void protectedPptxOpensWithItsPassword() throws Exception {
		byte[] pptx = DocumentSessionTest.samplePptx();
		File file = tmp.newFile("secret.pptx");
		Files.write(file.toPath(), DecryptorTest.encrypt(pptx, "Secret1"));
		assertEquals(Arrays.asList("Q2\nin review", "Results"), titles(file, "Secret1"));
		assertEquals(1, context.getTableStyles().size());

		// This password differs from the real one only in case, and it must be refused with
		// WrongPasswordException.
		assertNull(titles(file, "secret1"));
		assertTrue(error instanceof WrongPasswordException);

		// a password given for an unprotected package is not used
		File plain = tmp.newFile("plain.pptx");
		Files.write(plain.toPath(), pptx);
		assertEquals(Arrays.asList("Q2\nin review", "Results"), titles(plain, "Secret1"));
	}

	@Test
	public void protectedPptOpensWithItsPassword() throws Exception {
		HSLFSlideShow show = new HSLFSlideShow();
		show.createSlide().addTitle().setText("Quarterly review");
		show.createSlide().addTitle().setText("Results");
		show.createInformationProperties();
		show.getSummaryInformation().setAuthor("Ann Lee");
		File file = tmp.newFile("secret.ppt");
		File plain = tmp.newFile("plain.ppt");
		// The plain copy is written before the password is set, so only the second write is
		// encrypted.
		try (OutputStream out = new FileOutputStream(plain)) {
			show.write(out);
		}
		// Biff8EncryptionKey keeps the password per thread, and POI encrypts writes while it is
		// set. The finally block clears it so that later reads and writes on this thread are
		// unaffected.
		Biff8EncryptionKey.setCurrentUserPassword("Secret1");
		try (OutputStream out = new FileOutputStream(file)) {
			show.write(out);
		} finally {
			Biff8EncryptionKey.setCurrentUserPassword(null);
		}

		// isPasswordProtected answers from each file before any extract runs.
		assertTrue(ExtractorRegistry.getInstance().createExtractor(file).isPasswordProtected());
		Extractor checked = ExtractorRegistry.getInstance().createExtractor(plain);
		assertFalse(checked.isPasswordProtected());

		assertEquals(Arrays.asList("Quarterly review", "Results"), titles(file, "Secret1"));
		// A .ppt yields no table styles, unlike the .pptx.
		assertTrue(context.getTableStyles().isEmpty());
		assertEquals("Ann Lee", context.getDocument().getAuthor());

		// extracting after the check closes the parser that the check opened
		Field parser = PptExtractor.class.getDeclaredField("parser");
		parser.setAccessible(true);
		PptParser opened = (PptParser) parser.get(checked);
		// Calls the two-argument extract, without a password, on the plain file's extractor,
		// reusing the context from the last titles() call.
		checked.extract(context, new EntityStore(context));
		assertNull(opened.getSlideShow());

		assertNull(titles(file, "secret1"));
		// For a .ppt with the wrong password, the test requires only an IOException.
		assertTrue(error instanceof IOException);
	}

	/** Extracts and converts as DocumentSession does; the slide titles, or null after an error. */
	private List<String> titles(File file, String password) throws Exception {
		error = null;
		// A fresh context for each call, with temporary files kept in the test folder.
		context = new PPTContext(file, RuntimeEnvironment.getApplication());
		context.setTempFileManager(new TempFileManager(() -> tmp.getRoot()));
		EntityStore store = new EntityStore(context);
		// Each call makes its own extractor for the file.
		Extractor extractor = ExtractorRegistry.getInstance().createExtractor(file);
		extractor.setListener(new Extractor.ExtractListener() {
			public void onError(Exception ex) {
				error = ex;
			}

			public void onStart() {
			}

			public void onCancelled() {
			}

			public void onFinish() {
			}
		});
		extractor.extract(context, store, password);
		// An error reported through onError ends the method with null, and conversion never runs.
		if (null != error) {
			return null;
		}
		// Conversion runs only after a clean extract, and it uses the same store.
		ExtractContext converter = extractor.createContext();
		converter.setListener(new ExtractContext.ConvertListener() {
			public void onConvertStart() {
			}

			public void onConvertCancel() {
			}

			public void onConvertException(Exception ex) {
				error = ex;
			}

			public void onConvertFinish() {
			}
		});
		converter.convert(ConvertOptions.create(context), store);
		// A conversion error fails the test at once instead of producing null, so a null result
		// always means the extract failed.
		assertNull(error);
		return context.getSlides().stream().map(Slide::getTitle).collect(Collectors.toList());
	}
}
