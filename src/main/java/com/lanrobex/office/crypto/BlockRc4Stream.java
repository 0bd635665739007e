package com.lanrobex.office.crypto;

import com.lanrobex.office.exception.UnsupportedEncryptionException;
import com.lanrobex.office.exception.WrongPasswordException;

/**
 * Stream that is encrypted/decrypted using RC4.
 * Key is changed every BLOCK_SIZE bytes.
 */
public class BlockRc4Stream
{
    private Rc4KeyCipher cipher;
    private static final short BLOCK_SIZE = 1024;
    
    // Stream state
    private byte[] oneByte = new byte[1];
    /**
     * The cipher is re-keyed each time remaining reaches zero, so 1024 bytes share one block key.
     */
    private int blockIndex;
    private short remaining;

    
    /**
     * Init decryption state. If creating a new password, generates a new salt randomly and 
     * modifies the encryptionData.
     * @param password
     * @param createNew if true, create and write new password-related stuff into encryptionData
     */
    public BlockRc4Stream(String password, EncryptionData encryptionData, boolean createNew) throws WrongPasswordException, UnsupportedEncryptionException
    {
    	if(createNew)
    	{
    		this.cipher = new Rc4KeyCipher(password, encryptionData, false);
    	}
    	else
    	{
    		this.cipher = new Rc4KeyCipher(password, encryptionData, true);
    	}
    	reset();
    }

    /**
     * Xor buffer with rc4-stream, re-keying at block boundaries.
     */
    public void process(byte[] buf, int off, int len) {
        while(len > 0)
        {
            // Never crosses a block boundary, so a 1500 byte call at block start uses 1024 then
            // 476 bytes.
            final int size = len >= remaining ? (int)remaining : len;
            // Process data
            cipher.process(buf, off, size);
            
            off += size;
            len -= size;
            remaining -= size;
            
            if(remaining <= 0)        // Block used up?
            {
                ++blockIndex;
                beginBlock();
            } 
        }
    }

    
    
    /**
     * Reinitialize crypto for current block. 
     */
	public void beginBlock() {
		cipher.initForBlock(blockIndex);
		remaining = BLOCK_SIZE;		
	}

	
    /** Reset to defaults */
    public void reset() {
		blockIndex = 0;
		beginBlock();
	}

	/**
	 * Skipping goes through process so block boundaries are still honoured.
	 */
	public void skip(int pos) {
        while(pos > 0)
        {
            pos--;
            process(oneByte, 0, 1);
        }
	}


}
