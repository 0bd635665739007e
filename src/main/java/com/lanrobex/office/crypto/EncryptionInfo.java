/*
 * Reads and validates an encryption info stream in a fixed order: version, outer flags, the header
 * record, then the verifier record, each reader taking up where the previous stopped. Only version
 * 2.2 or 3.2, RC4 with SHA-1, header version 1 and a key size that is a multiple of 8 from 40 to
 * 128 bits pass. The header, verifier and key size in bits are then read by KeyDerivation and
 * EncryptionKey.
 */
package com.lanrobex.office.crypto;

import com.lanrobex.office.exception.InvalidFormatException;
import com.lanrobex.office.exception.UnsupportedEncryptionException;

import org.apache.poi.util.LittleEndian;

import java.io.IOException;
import java.io.InputStream;

public class EncryptionInfo
{
    public EncryptionInfo(InputStream in) throws IOException, InvalidFormatException
    {
        int versionMajor = LittleEndian.readUShort(in);
        int versionMinor = LittleEndian.readUShort(in);
        
        if(versionMajor < 2 || 3 < versionMajor || versionMinor != 2)
        {
            throw new UnsupportedEncryptionException();
        }
        final int encryptionFlags = LittleEndian.readInt(in);   
        
        // The outer flags and the header's flags must each pass the same check.
        checkAlgFlags(encryptionFlags);
        
        this.header = new EncryptionHeader(in);
        checkAlgFlags(header.getFlags());
        
        if (header.getEncryptionAlgorithm() != EncryptionHeader.ALG_ID_RC4)
        {
            throw new UnsupportedEncryptionException();
        }

        if (header.getHashAlgorithm() != EncryptionHeader.ALG_ID_SHA1)
        {
            throw new UnsupportedEncryptionException();
        }

        // A key length of 0 stands for 40 bits
        this.keySize =  header.getKeyLength();
        if(keySize == 0)
        {
            this.keySize = 40;
        }
        // With bits, 56 passes since 56 & 7 is 0, while 44 fails on the multiple-of-8 test and 136
        // on the upper bound.
        if(keySize < 40 || keySize > 128 || (keySize & 0x7) != 0)
        {
            throw new UnsupportedEncryptionException();
        }

        if (header.getVersion() != 0x1)
        {
            throw new UnsupportedEncryptionException();
        }

        // 0x14 asks for a 20-byte verifier hash, the length that KeyDerivation.verifyKey requires.
        verifier = new EncryptionVerifier(in, 0x14);
    }
    
    /**
     * check algorithm flags of the encryption info or of its header.
     * @param encryptionFlags Encryption Flags
     * @throws InvalidFormatException Invalid format exception (invalid file format)
     */
    protected static void checkAlgFlags(final int encryptionFlags) throws InvalidFormatException {

        // Passes only when exactly 0x04 is set among the three masked bits. 0x10 alone gives
        // UnsupportedEncryptionException, 0x10 with 0x04 or 0x20 gives InvalidFormatException, and
        // masked values such as 0 or 0x24 give UnsupportedEncryptionException.
        final int maskBits = EncryptionHeader.FLAG_BIT_0x04 | EncryptionHeader.FLAG_BIT_0x10 | EncryptionHeader.FLAG_BIT_0x20;
        final int maskedFlags = encryptionFlags & maskBits;
        if(maskedFlags == EncryptionHeader.FLAG_BIT_0x10)
        {
            throw new UnsupportedEncryptionException();
        }

        if((maskedFlags & EncryptionHeader.FLAG_BIT_0x10) != 0)
        {
            throw new InvalidFormatException();
        }

        if(maskedFlags != EncryptionHeader.FLAG_BIT_0x04)
        {
            throw new UnsupportedEncryptionException();
        }
    }
    
    int getKeySize() {
    	return keySize;
    }

    EncryptionHeader getHeader() {
        return header;
    }
    
    EncryptionVerifier getVerifier() {
    	return verifier;
    }
    
    private EncryptionHeader header;
    private EncryptionVerifier verifier;
    private int keySize;
}
