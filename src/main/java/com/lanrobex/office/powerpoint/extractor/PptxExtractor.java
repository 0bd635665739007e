package com.lanrobex.office.powerpoint.extractor;

import com.lanrobex.office.FileType;
import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.powerpoint.context.ExtractContext;
import com.lanrobex.office.powerpoint.context.PptxExtractContext;
import com.lanrobex.office.powerpoint.format.pptx.extract.PptxEntityExtractor;
import com.lanrobex.office.encryption.EncryptionChecker;

import java.io.File;
import java.io.IOException;

/**
 * Extractor for the PPTX and PPSX formats.
 */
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
        PptxEntityExtractor extractor = new PptxEntityExtractor();
        // A new entity extractor is used on each call, and it gets this extractor so it can check
        // for cancellation.
        extractor.extract(file, store, this, tempFileManager);
    }

    @Override
    protected void extractEntities(EntityStore store, TempFileManager tempFileManager, String password) throws Exception {
        // The password is ignored and extraction goes on as if the file were unprotected.
        extractEntities(store, tempFileManager);
    }

    @Override
    public ExtractContext createContext() {
        return new PptxExtractContext();
    }

    @Override
    public boolean isPasswordProtected() throws IOException {
        if (EncryptionChecker.isEncrypted(file)) {
            return true;
        } else {
            return false;
        }
    }
}
