package com.lanrobex.metafile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.lanrobex.image.BasicImageOptions;
import com.lanrobex.image.MetafileDecoder;
import com.lanrobex.image.Metafiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MetafileRendererTest {

	@Test
	public void rendersPassByPass() throws Exception {
		MetafileRenderer renderer = new MetafileRenderer(new ByteArrayInputStream(Metafiles.emf()));
		renderer.initCanvas(160, 100);
		Bitmap b = renderer.getBitmap();
		assertTrue(renderer.renderNext()); // up to SaveDC
		assertTrue(renderer.renderNext()); // the ellipse, up to RestoreDC
		assertEquals(Color.BLUE, b.getPixel(120, 60));
		assertEquals(0, b.getPixel(30, 30));
		assertTrue(renderer.renderNext()); // the rest
		assertEquals(false, renderer.renderNext());
		Bitmap whole = new MetafileDecoder(new ByteArrayInputStream(Metafiles.emf())).decode(160, 100,
				new BasicImageOptions(1f));
		assertTrue(b.sameAs(whole));
	}
}
