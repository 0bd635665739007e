package com.lanrobex.sdk.view.poi.d.e;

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
		return new g(directory.createDocumentInputStream(name));
	}
}
