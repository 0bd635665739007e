/*
 * Reads the verifier record that follows the header: a size field that must be 16, a 16-byte salt,
 * a 16-byte encrypted verifier, a hash-size field and an encrypted hash of the caller's expected
 * length. KeyDerivation uses the salt to build the key and the rest to check it.
 */
package com.lanrobex.office.crypto;

import com.lanrobex.office.exception.InvalidFormatException;

import org.apache.poi.util.LittleEndian;

import java.io.IOException;
import java.io.InputStream;

public class EncryptionVerifier
{
    /**
     * The expected hash length is passed in as expectedHashSize; the size field read from the
     * stream is only stored.
     */
    public EncryptionVerifier(InputStream in, int expectedHashSize) throws IOException, InvalidFormatException
    {
        
        if(LittleEndian.readInt(in) != 16)
        {
            throw new InvalidFormatException();
        }
        salt = new byte[16];
        // One read call may return fewer bytes than asked, and any short read fails the record.
        int read = in.read(salt);
        if(16 != read)
        {
            throw new InvalidFormatException();
        }
        
        verifier = new byte[16];
        read = in.read(verifier);
        if(16 != read)
        {
            throw new InvalidFormatException();
        }
        // Not checked here; KeyDerivation.verifyKey caps it at 20 and compares that many bytes.
        verifierHashSize = LittleEndian.readInt(in);
        verifierHash = new byte[expectedHashSize];
        read = in.read(verifierHash);
        if(expectedHashSize != read)
        {
            throw new InvalidFormatException(); 
        }
    }
    
    public byte[] getVerifier()
    {
        return verifier;
    }
    
    public byte[] getVerifierHash()
    {
        return verifierHash;
    }
    
    public byte[] getSalt()
    {
        return salt;
    }

    public int getVerifierHashSize()
    {
        return verifierHashSize;
    }
    
    private byte[] salt;
    private byte[] verifier;
    private byte[] verifierHash;
    private int verifierHashSize; 
}
