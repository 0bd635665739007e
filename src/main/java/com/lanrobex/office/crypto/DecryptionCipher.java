package com.lanrobex.office.crypto;

import com.lanrobex.office.exception.UnsupportedEncryptionException;
import com.lanrobex.office.exception.WrongPasswordException;

public class DecryptionCipher {

	private Rc4KeyCipher cipher;

	public DecryptionCipher(String password, RC4CryptoApiHeader rc4CryptoApiHeader,
							boolean verify) throws UnsupportedEncryptionException, WrongPasswordException {
		this.cipher = new Rc4KeyCipher(password, rc4CryptoApiHeader, verify);
	}

	/**
	 * Decrypts the buffer in 0x200-byte blocks, re-keying the cipher for each block, then restores
	 * the first unencrypted bytes, which were stored in plain.
	 */
	public void decrypt(byte[] buffer, final int unencrypted) {
		byte[] unEncryptedChunk = null;
        if (unencrypted > 0) {
            unEncryptedChunk = new byte[unencrypted];
            System.arraycopy(buffer,0,unEncryptedChunk,0,unencrypted);
        }

		        int block = 0;
		        int off = 0;
		        while (off < buffer.length)
		        {
		            // The work size is capped at 0x200 bytes, so a 1000 byte buffer gives 512, then
		            // 488.
		            int size = buffer.length - off;
		            if (size > 0x200)
		            {
		                size = 0x200;
		            }
		            cipher.initForBlock(block);
		            cipher.process(buffer, off, size);
		            off += size;
		            ++block;
		        }
		        if (unencrypted > 0)
		        {
		            System.arraycopy(unEncryptedChunk,0,buffer,0,unencrypted);
		        }

	}

}
