/*
 * Plays an EMF stepwise with MetafileRenderer. initCanvas must come first to size the bitmap that
 * getBitmap returns, and each renderNext draws one more pass into that same bitmap, returning
 * false once nothing is left. The passes here end at SaveDC and at RestoreDC. The last test reads
 * an ARGB colour and a world transform directly with EmfReader.
 */
package com.lanrobex.metafile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.lanrobex.image.BasicImageOptions;
import com.lanrobex.image.MetafileDecoder;
import com.lanrobex.image.Metafiles;
import com.lanrobex.image.emf.EmfReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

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
		// After two passes only the ellipse is drawn; where the rectangle will go, the pixel is
		// still transparent.
		assertEquals(Color.BLUE, b.getPixel(120, 60));
		assertEquals(0, b.getPixel(30, 30));
		assertTrue(renderer.renderNext()); // the rest
		assertEquals(false, renderer.renderNext());
		// The stepwise result must match a one-shot decode at the same size, pixel for pixel.
		Bitmap whole = new MetafileDecoder(new ByteArrayInputStream(Metafiles.emf())).decode(160, 100,
				new BasicImageOptions(1f));
		assertTrue(b.sameAs(whole));
	}

	@Test
	public void playsTheLastRecordOfATruncatedStreamAfterARestore() throws Exception {
		// Cut after the rectangle: the records end with RestoreDC and the rectangle, and no EOF.
		MetafileRenderer renderer = new MetafileRenderer(new ByteArrayInputStream(Arrays.copyOf(Metafiles.emf(), 240)));
		renderer.initCanvas(160, 100);
		assertTrue(renderer.renderNext());
		assertTrue(renderer.renderNext());
		assertTrue(renderer.renderNext()); // the rectangle
		// The rectangle, the last complete record, is still drawn on the third pass, and the
		// fourth call reports nothing left.
		assertEquals(false, renderer.renderNext());
		assertEquals(Color.RED, renderer.getBitmap().getPixel(30, 30));
	}

	@Test
	public void readsArgbColoursAndWorldTransforms() throws Exception {
		ByteBuffer b = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN);
		b.putShort((short) 0x8000).putShort((short) 0x4000).putShort((short) 0xFF00).putShort((short) 0xFFFF);
		b.putFloat(1).putFloat(0.5f).putFloat(0).putFloat(1).putFloat(10).putFloat(20); // eM12 = 0.5
		EmfReader reader = new EmfReader(new ByteArrayInputStream(b.array()));
		// Each 16-bit channel keeps its high byte, read in the order red, green, blue, alpha:
		// 0x8000 gives 0x80 red and 0xFFFF gives 0xFF alpha.
		assertEquals(Color.argb(0xFF, 0x80, 0x40, 0xFF), reader.readArgbColor());
		float[] point = { 2, 4 };
		reader.readMatrix().mapPoints(point);
		// With eM11 1, eM12 0.5, eM21 0, eM22 1 and offset (10,20), the point (2,4) maps to x = 2
		// + 10 = 12 and y = 0.5*2 + 4 + 20 = 25.
		assertArrayEquals(new float[] { 12, 25 }, point, 0);
	}
}
