package com.lanrobex.office.encryption;

import com.lanrobex.sdk.view.poi.d.e.y;

import java.io.BufferedInputStream;
import java.util.Arrays;
import java.io.FileNotFoundException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Tells a protected Office file: an OLE2 compound file that holds an EncryptionInfo stream.
 */
public class EncryptionChecker {
	private static final byte[] OLE2_MAGIC = { (byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0, (byte) 0xA1,
			(byte) 0xB1, 0x1A, (byte) 0xE1 };

	public static boolean isEncrypted(File file) throws IOException {
		try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
			in.mark(OLE2_MAGIC.length);
			byte[] head = new byte[OLE2_MAGIC.length];
			if (in.read(head) != head.length || !Arrays.equals(head, OLE2_MAGIC)) {
				return false;
			}
			in.reset();
			new y(in).e().d("EncryptionInfo").close();
			return true;
		} catch (FileNotFoundException e) {
			// an OLE2 file without EncryptionInfo
			return false;
		} catch (com.lanrobex.sdk.view.poi.d.a_2 e) {
			return false;
		}
	}
}
