package com.lanrobex.office.powerpoint.extractor;

import com.lanrobex.office.FileType;
import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.powerpoint.context.ExtractContext;
import com.lanrobex.office.powerpoint.context.PptExtractContext;
import com.lanrobex.office.powerpoint.format.ppt.extract.PptEntityExtractor;
import com.lanrobex.office.powerpoint.format.ppt.parser.PptParser;
import com.lanrobex.office.powerpoint.format.ppt.parser.error.ParseException;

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
		// The document is opened only to surface read errors as IOException; this always reports
		// that the file is not protected.
		openDocument();
		// TODO: 如何检查BIFF类型加密。
		// 目前检测不到。
		return false;
	}
	
	@Override
	protected void extractEntities(EntityStore store, TempFileManager tempFileManager) throws Exception {
		PptEntityExtractor extractor = new PptEntityExtractor();
		extractor.setEntityStore(store);
		extractor.setExtractor(this);
		extractor.setTempFileManager(tempFileManager);
		// openDocument replaces the parser each time, so a parser opened by isPasswordProtected is
		// dropped without being closed.
		openDocument();
		extractor.extract(parser);
	}
	
	@Override
	protected void extractEntities(EntityStore store, TempFileManager tempFileManager, String password) throws Exception {
		// The password is ignored and extraction goes on as if the file were unprotected.
		extractEntities(store, tempFileManager);
	}
	
	private void openDocument() throws IOException {
		parser = new PptParser(file);
		try {
			parser.open();
		}
		catch(Throwable ex) {
			// Any failure, including Errors, becomes an IOException that keeps only the message
			// text.
			throw new IOException(ex.getMessage());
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
