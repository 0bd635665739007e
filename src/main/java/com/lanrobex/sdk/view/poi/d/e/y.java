package com.lanrobex.sdk.view.poi.d.e;

import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.poifs.filesystem.NotOLE2FileException;
import org.apache.poi.poifs.filesystem.OfficeXmlFileException;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * An OLE2 compound file read through Apache POI's POIFSFileSystem.
 */
public class y {
	private final POIFSFileSystem fileSystem;

	public y(InputStream stream) throws IOException, com.lanrobex.sdk.view.poi.d.a_2 {
		try {
			fileSystem = new POIFSFileSystem(stream);
		} catch (NotOLE2FileException | OfficeXmlFileException e) {
			// POI names a zip package apart from other non-OLE2 input
			throw new com.lanrobex.sdk.view.poi.d.a_2(e.getMessage());
		}
	}

	/**
	 * The root directory.
	 */
	public d e() {
		return new d(fileSystem.getRoot());
	}
}
