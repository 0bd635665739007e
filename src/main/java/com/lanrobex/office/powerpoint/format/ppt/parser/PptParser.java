package com.lanrobex.office.powerpoint.format.ppt.parser;

import com.lanrobex.office.powerpoint.format.ppt.parser.error.ParseException;

import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hssf.record.crypto.Biff8EncryptionKey;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import java.io.File;
import java.io.IOException;

/**
 * Reads a binary .ppt or .pps file through Apache POI's HSLF.
 */
public class PptParser {
	private final File file;
	private HSLFSlideShow slideShow;

	public PptParser(File file) {
		this.file = file;
	}

	/**
	 * Reads the slide show, a protected one with its password (null for none); fails on a file
	 * that HSLF cannot read or a wrong password.
	 */
	public void open(String password) throws IOException {
		// Opened read-only; the file system is closed here only when reading the show fails.
		POIFSFileSystem fs = new POIFSFileSystem(file, true);
		// POI takes the password from this thread's Biff8EncryptionKey while it reads the show.
		Biff8EncryptionKey.setCurrentUserPassword(password);
		try {
			slideShow = new HSLFSlideShow(fs);
		} catch (IOException | RuntimeException ex) {
			fs.close();
			throw ex;
		} finally {
			// Cleared in every case so the password does not reach later reads on this thread.
			Biff8EncryptionKey.setCurrentUserPassword(null);
		}
	}

	/**
	 * The show read by {@link #open(String)}, or null.
	 */
	public HSLFSlideShow getSlideShow() {
		return slideShow;
	}

	/**
	 * Releases the show and its file.
	 */
	public void close() throws ParseException {
		if (null != slideShow) {
			try {
				slideShow.close();
			} catch (IOException ex) {
				throw new ParseException(ex);
			} finally {
				// Cleared even when close fails, so a second close does nothing.
				slideShow = null;
			}
		}
	}
}
