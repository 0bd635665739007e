/*
 * Maps a font name to a typeface. A name equal to a BuiltInFont's name is served from a
 * per-instance cache. That cache is filled by copying the font resource beside this class into the
 * storage's temp directory and loading the typeface from that copy. Any other name goes to
 * Typeface.create in normal style.
 */
package com.lanrobex.office.powerpoint.android;

import android.graphics.Typeface;

import com.lanrobex.office.FileStorageProvider;
import com.lanrobex.office.TypefaceProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * Gives the built-in fonts, shipped as resources beside this class, and the system's typefaces
 * for any other name.
 */
public class AndroidTypefaceProvider implements TypefaceProvider {
	private final FileStorageProvider storage;
	private final Map<BuiltInFont, Typeface> builtIn = new EnumMap<BuiltInFont, Typeface>(BuiltInFont.class);

	public AndroidTypefaceProvider(FileStorageProvider storage) {
		this.storage = storage;
	}

	@Override
	public Typeface getTypeface(String fontName) {
		for (BuiltInFont font : BuiltInFont.values()) {
			// The match uses String.equals, so it is exact and case-sensitive.
			if (font.getFontName().equals(fontName)) {
				return getInternalTypeface(font);
			}
		}
		return Typeface.create(fontName, Typeface.NORMAL);
	}

	@Override
	public void loadAllBuildInTypeface() {
		for (BuiltInFont font : BuiltInFont.values()) {
			loadBuildInTypeface(font);
		}
	}

	@Override
	public synchronized void loadBuildInTypeface(BuiltInFont builtInFont) {
		// Returning early on a cache hit means each font's resource is copied to disk at most once
		// per provider.
		if (builtIn.containsKey(builtInFont)) {
			return;
		}
		File file = new File(storage.getTempFileDir(), builtInFont.getFileName());
		try (InputStream in = AndroidTypefaceProvider.class.getResourceAsStream(builtInFont.getFileName());
				OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			// Nothing is cached when the copy fails, so a later call tries the copy again.
			throw new IllegalStateException("cannot install font " + builtInFont.getFileName(), e);
		}
		// Both streams are closed by try-with-resources before this line runs, so the typeface is
		// read from a complete file.
		builtIn.put(builtInFont, Typeface.createFromFile(file));
	}

	@Override
	public synchronized Typeface getInternalTypeface(BuiltInFont builtInFont) {
		// Both methods lock the same instance, and Java monitors are reentrant. The get below
		// therefore sees the entry this call just loaded.
		loadBuildInTypeface(builtInFont);
		return builtIn.get(builtInFont);
	}
}
