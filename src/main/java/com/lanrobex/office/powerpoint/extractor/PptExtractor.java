package com.lanrobex.office.powerpoint.extractor;

import com.lanrobex.office.FileType;
import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.powerpoint.context.ExtractContext;
import com.lanrobex.office.powerpoint.context.PptExtractContext;
import com.lanrobex.office.powerpoint.format.ppt.extract.PptEntityExtractor;
import com.lanrobex.office.powerpoint.format.ppt.parser.PptParser;
import com.lanrobex.office.powerpoint.format.ppt.parser.error.ParseException;

import org.apache.poi.hslf.exceptions.EncryptedPowerPointFileException;

import java.io.File;
import java.io.IOException;

/**
 * Extractor for the binary PPT and PPS formats.
 */
public class PptExtractor extends Extractor {
	private File file;
	private PptParser parser;
	
	public PptExtractor(File file) {
		this.file = file;
	}
	
	@Override
	public FileType getType() {
		return FileType.PPT;
	}
	
	@Override
	public boolean isPasswordProtected() throws IOException {
		// The document is opened with no password: POI reports a protected one as encrypted, and
		// any other read error stays an IOException.
		try {
			openDocument(null);
		} catch (IOException ex) {
			if (ex.getCause() instanceof EncryptedPowerPointFileException) {
				return true;
			}
			throw ex;
		}
		return false;
	}
	
	@Override
	protected void extractEntities(EntityStore store, TempFileManager tempFileManager) throws Exception {
		extractEntities(store, tempFileManager, null);
	}
	
	@Override
	protected void extractEntities(EntityStore store, TempFileManager tempFileManager, String password) throws Exception {
		PptEntityExtractor extractor = new PptEntityExtractor();
		extractor.setEntityStore(store);
		extractor.setExtractor(this);
		extractor.setTempFileManager(tempFileManager);
		// openDocument closes a parser opened by isPasswordProtected before it replaces it.
		openDocument(password);
		extractor.extract(parser);
	}
	
	private void openDocument(String password) throws IOException {
		PptParser previous = parser;
		parser = new PptParser(file);
		try {
			if (null != previous) {
				previous.close();
			}
			parser.open(password);
		}
		catch(Throwable ex) {
			// Any failure, including Errors, becomes an IOException with the message text and the
			// cause.
			throw new IOException(ex.getMessage(), ex);
		}
	}
	
	@Override
	public ExtractContext createContext() {
		return new PptExtractContext();
	}
	
	@Override
	public void dispose() {
		if (null != parser) {
			try {
				parser.close();
			} catch (ParseException ex) {
				ex.printStackTrace();
			}
		}
		// The static release runs even when no parser was opened.
		PptEntityExtractor.release();
	}
}
