package com.lanrobex.office.powerpoint.util;

import com.lanrobex.office.FileType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Locale;

/**
 * Tells the type of a presentation file from its extension, checked against its first bytes.
 */
public final class FileTypeDetector {
	private static final byte[] ZIP_MAGIC = { 'P', 'K', 3, 4 };
	private static final byte[] OLE2_MAGIC = { (byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0, (byte) 0xA1,
			(byte) 0xB1, 0x1A, (byte) 0xE1 };

	private FileTypeDetector() {}

	/**
	 * @return the extension of a .ppt or .pps file that is an OLE2 file, or of a .pptx or .ppsx
	 *         file that is a ZIP package or an OLE2 file (an encrypted package); otherwise null.
	 */
	public static String detect(File file) {
		String name = file.getName();
		// With no dot, lastIndexOf gives -1 and the whole name is the extension. Locale.ROOT keeps
		// case folding the same in every locale.
		String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
		// The buffer is as long as the longer signature; the ZIP check uses only its first four
		// bytes.
		byte[] head = new byte[OLE2_MAGIC.length];
		try (InputStream in = new FileInputStream(file)) {
			// One read may return fewer bytes than asked. Any short read, including a file under
			// eight bytes, gives null.
			if (in.read(head) != head.length) {
				return null;
			}
		} catch (IOException ex) {
			// An unreadable file is reported as no type rather than as an error.
			return null;
		}
		boolean ole2 = Arrays.equals(head, OLE2_MAGIC);
		boolean zip = Arrays.equals(Arrays.copyOf(head, ZIP_MAGIC.length), ZIP_MAGIC);
		if (extension.equals(FileType.PPT.getExtension()) || extension.equals(FileType.PPS.getExtension())) {
			return ole2 ? extension : null;
		}
		if (extension.equals(FileType.PPTX.getExtension()) || extension.equals(FileType.PPSX.getExtension())) {
			// An OLE2 head is accepted here as well, for an encrypted package.
			return zip || ole2 ? extension : null;
		}
		return null;
	}
}
