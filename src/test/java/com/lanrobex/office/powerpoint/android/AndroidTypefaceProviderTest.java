/*
 * Checks that AndroidTypefaceProvider writes each built-in font into the directory its supplier
 * gives, loads a real typeface from that file, and hands back the same instance when asked by font
 * name. A name outside the built-ins is expected to give exactly what Typeface.create returns.
 */
package com.lanrobex.office.powerpoint.android;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;

import com.lanrobex.office.TypefaceProvider.BuiltInFont;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode lets Robolectric parse the font files, so a loaded typeface can differ from
 * Typeface.DEFAULT.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AndroidTypefaceProviderTest {
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void loadsBuiltInFontsFromTheirFilesAndOtherNamesFromTheSystem() {
		File dir = temp.getRoot();
		AndroidTypefaceProvider provider = new AndroidTypefaceProvider(() -> dir);
		provider.loadAllBuildInTypeface();

		for (BuiltInFont font : BuiltInFont.values()) {
			// Each font file must exist once loadAllBuildInTypeface has run.
			assertTrue(new File(dir, font.getFileName()).isFile());
			Typeface typeface = provider.getInternalTypeface(font);
			assertNotNull(typeface);
			// A file that does not parse as a font gives Typeface.DEFAULT.
			assertNotEquals(Typeface.DEFAULT, typeface);
			// A lookup by font name must return the instance already loaded, not a new one.
			assertSame(typeface, provider.getTypeface(font.getFontName()));
		}
		// "serif" must give the very instance that Typeface.create returns for it.
		assertSame(Typeface.create("serif", Typeface.NORMAL), provider.getTypeface("serif"));
	}
}
