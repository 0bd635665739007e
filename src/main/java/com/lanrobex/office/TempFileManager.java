/*
 * Creates temporary files in the storage provider's temp directory, or in a per-package
 * subdirectory of it. It records every created file so that they can later be deleted by package
 * or all at once.
 */
package com.lanrobex.office;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TempFileManager {
	protected List<File> files;
	private FileStorageProvider storage;
	public TempFileManager(FileStorageProvider storage){
		this.storage = storage;
		initTempFiles();
	}
	
	private void initTempFiles() {
		files = new ArrayList<File>();
	}

	public FileStorageProvider getFileStorageProvider(){
		return storage;
	}
	
	public File createTempFile(String prefix, String suffix) throws IOException{
		File f = File.createTempFile(prefix, suffix, storage.getTempFileDir());
		files.add(f);
		return f;
	}
	public File createTempFile(String packageName, String prefix, String suffix) throws IOException{
		File dir = new File(storage.getTempFileDir(), packageName);
		// Only the last directory level is created; if it cannot be made, createTempFile throws
		// IOException.
		if (!dir.exists()) {
			dir.mkdir();
		}
		File f = File.createTempFile(prefix, suffix, dir);
		files.add(f);
		return f;
	}
	
	public void clearPackage(String packageName) {
		File dir = new File(storage.getTempFileDir(), packageName);
		for (File f : files) {
			// Only the parent directory is compared, so files from the two-argument overload never
			// match a package.
			if (dir.equals(f.getParentFile()))
				f.delete();
		}
	}

	public void clearTempFiles() {
		for (File f : files) {
			f.delete();
		}
	}
}
