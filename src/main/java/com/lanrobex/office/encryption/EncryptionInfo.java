/*
 * Parses the EncryptionInfo stream of an OLE2 directory and accepts only SHA-1 hashed AES with a
 * key length that matches its algorithm. Values are read in stream order: the version numbers, a
 * flags word, the EncryptionHeader and then the EncryptionVerifier. Each step throws as soon as a
 * value is out of range. Decryptor later reads the header, the verifier and the directory through
 * the package-private getters.
 */
package com.lanrobex.office.encryption;

import com.lanrobex.office.crypto.EncryptionHeader;
import com.lanrobex.office.crypto.EncryptionVerifier;
import com.lanrobex.office.exception.InvalidFormatException;
import com.lanrobex.office.exception.UnsupportedEncryptionException;

import org.apache.poi.poifs.filesystem.DirectoryNode;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.NotOLE2FileException;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.util.LittleEndian;

import java.io.IOException;
import java.io.InputStream;

public class EncryptionInfo {
	private DirectoryNode directory;
	private EncryptionHeader header;
	private EncryptionVerifier verifier;
	
	public EncryptionInfo(InputStream inputStream) throws IOException, NotOLE2FileException, UnsupportedEncryptionException, InvalidFormatException {
		// The whole input is parsed as an OLE2 file system, so input that is not OLE2 fails with
		// NotOLE2FileException.
		this(new POIFSFileSystem(inputStream).getRoot());
	}
	
	public EncryptionInfo(final DirectoryNode directory) throws IOException, UnsupportedEncryptionException, InvalidFormatException {
		this.directory = directory;
		
		final DocumentInputStream encInfo = directory.createDocumentInputStream("EncryptionInfo");
		
		
		// only versions 3.2 and 4.2 supported
		int encVersionMajor = LittleEndian.readUShort(encInfo);
		int encVersionMinor = LittleEndian.readUShort(encInfo);
		// A major version of 3 or 4 with a minor version of 2 passes; 4.4 and 2.2 are both
		// rejected.
		if ((encVersionMajor < 3 || 4 < encVersionMajor) || encVersionMinor != 2) {
			throw new UnsupportedEncryptionException();
		}
		
		checkVersion(LittleEndian.readInt(encInfo));
		
		header = new EncryptionHeader(encInfo);
		// The flags are checked twice: once as read directly from the stream and once from the
		// parsed header.
		checkVersion(header.getFlags());
		
		int expectedKeyLength;
		switch (header.getEncryptionAlgorithm()) {
		case EncryptionHeader.ALG_ID_AES128:
			expectedKeyLength = 128;
			break;
		case EncryptionHeader.ALG_ID_AES192:
			expectedKeyLength = 192;
			break;
		case EncryptionHeader.ALG_ID_AES256:
			expectedKeyLength = 256;
			break;
		default:
			throw new InvalidFormatException();
		}
	
		// The bit length in the header must match its algorithm, so AES-192 with a 128-bit key is
		// rejected.
		if (header.getKeyLength() != expectedKeyLength) {
			throw new InvalidFormatException();
		}
		if (header.getHashAlgorithm() != EncryptionHeader.ALG_ID_SHA1) {
			throw new InvalidFormatException();
		}
		verifier = new EncryptionVerifier(encInfo, 32);
	}
	
	protected static void checkVersion(int flags) throws InvalidFormatException {
		if ((flags & ~1) != 0x24)
			throw new InvalidFormatException();
	}

	EncryptionHeader getHeader() {
		return header;
	}

	DirectoryNode getDirectory() {
		return directory;
	}

	EncryptionVerifier getVerifier() {
		return verifier;
	}
}
