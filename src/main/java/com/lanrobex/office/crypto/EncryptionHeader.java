/*
 * Parses the fixed part of an encryption header record from a stream, rejects a nonzero reserved
 * field and skips any trailing bytes the declared size still covers, leaving the stream at the
 * verifier record; EncryptionInfo then checks the stored values through the getters.
 */
package com.lanrobex.office.crypto;

import com.lanrobex.office.exception.InvalidFormatException;

import org.apache.poi.util.LittleEndian;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the encryption header record, where every field is a 4 byte integer read with
 * LittleEndian.readInt.
 */
public class EncryptionHeader {

	/**
	 * Algorithm ids that EncryptionInfo compares with the stored values; only RC4 with SHA-1
	 * passes there.
	 */
	public final static int ALG_ID_SHA1 = 0x00008004;

	public final static int ALG_ID_RC4 = 0x00006801;

	public final static int ALG_ID_AES128 = 0x0000660e;

	public final static int ALG_ID_AES192 = 0x0000660f;

	public final static int ALG_ID_AES256 = 0x00006610;

	/**
	 * Bits tested by EncryptionInfo.checkAlgFlags, which looks only at 0x04, 0x10 and 0x20.
	 */
	public static final int FLAG_BIT_0x01 = 0x01;

	public static final int FLAG_BIT_0x02 = 0x02;

	public static final int FLAG_BIT_0x04 = 0x04;

	public static final int FLAG_BIT_0x08 = 0x08;

	public static final int FLAG_BIT_0x10 = 0x10;

	public static final int FLAG_BIT_0x20 = 0x20;

	private int	flags;

	private int	encryptionAlgorithm;

	private int	hashAlgorithm;

	private int	keyLength;

	private int	version;

	public EncryptionHeader(InputStream in) throws IOException, InvalidFormatException {
		// The size counts the bytes after this field; the six fixed fields use 24 of them, so a
		// size of 32 leaves 8 bytes to skip at the end.
		int headerSize = LittleEndian.readInt(in);
		flags = LittleEndian.readInt(in);
		int reserved = LittleEndian.readInt(in);
		headerSize = headerSize - 4 - 4;
		if (reserved != 0) {
			throw new InvalidFormatException();
		}
		encryptionAlgorithm = LittleEndian.readInt(in);
		headerSize = headerSize - 4;
		hashAlgorithm = LittleEndian.readInt(in);
		keyLength = LittleEndian.readInt(in);
		version = LittleEndian.readInt(in);
		// each of the fields above takes 4 bytes
		headerSize = headerSize - 4 - 4 - 4;
		// skip may return fewer bytes than asked, and a shortfall fails the record, so a reader
		// never goes on from a wrong offset.
		long bytesSkipped = in.skip(headerSize);
		if (headerSize != bytesSkipped) {
			throw new InvalidFormatException();
		}
	}

	public int getEncryptionAlgorithm() {
		return encryptionAlgorithm;
	}

	public int getHashAlgorithm() {
		return hashAlgorithm;
	}

	public int getFlags() {
		return flags;
	}

	public int getKeyLength() {
		return keyLength;
	}

	public int getVersion() {
		return version;
	}
}
