/*
 * Extracts OOXML presentations by handing the file to PptxEntityExtractor. When a password is
 * given and the file is encrypted, the package is first decrypted into a temp file, and that copy
 * is parsed in place of the original.
 */
package com.lanrobex.office.powerpoint.extractor;

import com.lanrobex.office.FileType;
import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.powerpoint.context.ExtractContext;
import com.lanrobex.office.powerpoint.context.PptxExtractContext;
import com.lanrobex.office.powerpoint.format.pptx.extract.PptxEntityExtractor;
import com.lanrobex.office.encryption.Decryptor;
import com.lanrobex.office.encryption.EncryptionChecker;
import com.lanrobex.office.encryption.EncryptionInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class PptxExtractor extends Extractor {
    private File file;
    
    public PptxExtractor(File file) {
        this.file = file;
    }
    
    @Override
    public FileType getType() {
        return FileType.PPTX;
    }

    @Override
    protected void extractEntities(EntityStore store, TempFileManager tempFileManager) throws Exception {
        // Parses the file as it is on disk, with no decryption.
        new PptxEntityExtractor().extract(file, store, this, tempFileManager);
    }

    @Override
    protected void extractEntities(EntityStore store, TempFileManager tempFileManager, String password) throws Exception {
        // A null password or an unencrypted file takes the plain path, so an encrypted file with
        // no password is passed to the parser unchanged.
        if (null == password || !EncryptionChecker.isEncrypted(file)) {
            extractEntities(store, tempFileManager);
            return;
        }
        // The decrypted package goes to a temp file, which clearTempFiles removes when the session ends.
        File decrypted = tempFileManager.createTempFile("decrypted", ".pptx");
        // Both streams close before parsing starts, so the decrypted file is complete when
        // PptxEntityExtractor reads it.
        try (InputStream in = new FileInputStream(file)) {
            Decryptor decryptor = new Decryptor(new EncryptionInfo(in), password, null);
            try (InputStream decryptedStream = decryptor.getDecryptedStream()) {
                // REPLACE_EXISTING lets the copy write over a temp file that already exists;
                // without it Files.copy throws FileAlreadyExistsException.
                Files.copy(decryptedStream, decrypted.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        new PptxEntityExtractor().extract(decrypted, store, this, tempFileManager);
    }

    @Override
    public ExtractContext createContext() {
        return new PptxExtractContext();
    }

    @Override
    public boolean isPasswordProtected() throws IOException {
        // Checks the file directly, without trying to open it.
        return EncryptionChecker.isEncrypted(file);
    }
}
