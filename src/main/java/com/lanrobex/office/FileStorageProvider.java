package com.lanrobex.office;

import java.io.File;

/**
 * Supplied by the app: where the library keeps its temporary files.
 */
public interface FileStorageProvider {
	/**
	 * Built-in fonts are copied into this directory before they are loaded.
	 */
	File getTempFileDir();
}
