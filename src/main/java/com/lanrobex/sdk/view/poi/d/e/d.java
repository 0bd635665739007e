package com.lanrobex.sdk.view.poi.d.e;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.poi.poifs.filesystem.DirectoryNode;

/**
 * A directory of an OLE2 compound file.
 */
public class d {
	private final DirectoryNode directory;

	d(DirectoryNode directory) {
		this.directory = directory;
	}

	/**
	 * Opens the named document of this directory; FileNotFoundException when there is none.
	 */
	public g d(String name) throws IOException {
		// POI throws IllegalArgumentException instead when the directory holds a Workbook or a
		// PowerPoint Document
		if (!directory.hasEntryCaseInsensitive(name)) {
			throw new FileNotFoundException(name);
		}
		return new g(directory.createDocumentInputStream(name));
	}
}
