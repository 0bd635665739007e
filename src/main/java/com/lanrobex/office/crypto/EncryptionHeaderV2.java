package com.lanrobex.office.crypto;

import com.lanrobex.office.exception.OfficeException;
import com.lanrobex.office.exception.UnsupportedEncryptionException;

import org.apache.poi.util.LittleEndian;

public class EncryptionHeaderV2 extends RC4CryptoApiHeader {

	/**
	 * The base 52 byte layout plus 2 bytes for an extra major version field.
	 */
	public final static short ALT_HEADER_SIZE = 54;
	
	public EncryptionHeaderV2(){
	}
	
	/**
	 * Check the version of the header data. Data must start at first byte of buffer.
	 */
	public EncryptionHeaderV2(byte[] buffer) throws OfficeException, UnsupportedEncryptionException {
		// Check version
        final int vMajor = LittleEndian.getShort(buffer);
        // Only major version 1 is accepted; the buffer's other contents are not read.
        if(vMajor != 1)
            throw new UnsupportedEncryptionException();
	}

	@Override
	public void write(final byte[] buffer, final int offset) {
		LittleEndian.putShort(buffer, offset + 0, (short)0x0001); // Major version
        // Adds a leading version field, then writes the base record 2 bytes further in.
        super.write(buffer, offset + 2);
	}

}
