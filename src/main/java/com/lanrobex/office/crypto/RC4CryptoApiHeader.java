package com.lanrobex.office.crypto;

import com.lanrobex.office.exception.OfficeException;
import com.lanrobex.office.exception.UnsupportedEncryptionException;

import org.apache.poi.util.LittleEndian;

// header record holding salt, verifier and verifier hash
public class RC4CryptoApiHeader extends EncryptionData {

	/**
	 * 4 version bytes plus 16 salt, 16 verifier and 16 hash give 52 bytes.
	 */
	public final static short HEADER_SIZE = 52;

	public RC4CryptoApiHeader(){
	}

	/**
	 * Read header data from file. Data must start at first byte of buffer.
	 */
	public RC4CryptoApiHeader(final byte[] buffer) throws OfficeException, UnsupportedEncryptionException {
		this(buffer, 0);
	}
    
	/**
	 * Read header data from file.
	 */
	public RC4CryptoApiHeader(final byte[] buffer, final int offset) throws OfficeException, UnsupportedEncryptionException {
		// The whole 52 byte record must fit after offset.
		if (offset + HEADER_SIZE > buffer.length)
			throw new OfficeException();
		// Check version 1.1
		if (LittleEndian.getInt(buffer, offset) != 0x00010001)
			throw new UnsupportedEncryptionException();

    	// Layout is version at 0, salt at 4, verifier at 20 and hash at 36.
    	System.arraycopy(buffer, offset + 4, salt, 0, 16);
    	System.arraycopy(buffer, offset + 20, verifier, 0, 16);
    	System.arraycopy(buffer, offset + 36, verifierHash, 0, 16);
		
	}

	/**
	 * Write header data to the buffer at specified offset.
	 */
	public void write(final byte[] buffer, final int offset) {
		// Writes the same 52 byte layout the reading constructor expects.
		if (offset + HEADER_SIZE > buffer.length)
			throw new AssertionError();
		LittleEndian.putShort(buffer, offset +0, (short)0x0001); // Major version
		LittleEndian.putShort(buffer, offset +2, (short)0x0001); // Minor version
		
    	System.arraycopy(salt, 0, buffer, offset + 4, 16);
    	System.arraycopy(verifier, 0, buffer, offset + 20, 16);
    	System.arraycopy(verifierHash, 0, buffer, offset + 36, 16);
	}
	
}
