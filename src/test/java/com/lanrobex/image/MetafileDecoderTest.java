/*
 * Decodes the small WMF and EMF pictures built by Metafiles and checks the output size, the
 * reported bounds and sampled pixels, where 0 means transparent. It also checks that foreign or
 * too-short input is refused when the decoder is built, that a stream cut inside a record fails in
 * decode, and that a cancelled decode draws nothing. Each check builds a new decoder over a new
 * stream.
 */
package com.lanrobex.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MetafileDecoderTest {

	static MetafileDecoder decoder(byte[] data) {
		return new MetafileDecoder(new ByteArrayInputStream(data));
	}

	@Test
	public void decodesWmf() {
		// The window (100,200)+(100,50) maps onto 200 x 100: twice the picture.
		Bitmap b = decoder(Metafiles.wmf(true)).decode(200, 100, new BasicImageOptions(1f));
		assertEquals(200, b.getWidth());
		// The red rectangle (110,210)-(140,240) becomes (20,20)-(80,80) once the origin is
		// subtracted and the result doubled, so (50,50) is inside it. Likewise the ellipse becomes
		// (100,20)-(180,80), and the triangle's first corner becomes (10,4).
		assertEquals(Color.RED, b.getPixel(50, 50));
		assertEquals(Color.BLUE, b.getPixel(140, 50));
		assertEquals(Color.BLUE, b.getPixel(20, 8));
		// Right of the ellipse and below every shape, nothing is drawn.
		assertEquals(0, b.getPixel(190, 50));
		assertEquals(0, b.getPixel(50, 95));
		assertEquals(new Rect(0, 0, 100, 50), decoder(Metafiles.wmf(true)).getBounds());
		// With 0 for both sizes, the output takes the picture's own 100 x 50 size.
		Bitmap own = decoder(Metafiles.wmf(true)).decode(0, 0, new BasicImageOptions(1f));
		assertEquals(100, own.getWidth());
		assertEquals(50, own.getHeight());
		assertEquals(Color.RED, own.getPixel(25, 25));
		// Without the placeable header there are no bounds; the window records place the picture.
		MetafileDecoder plain = decoder(Metafiles.wmf(false));
		assertEquals(0, plain.getBounds().width());
		// sameAs compares pixels, so the window records alone must place the picture exactly as
		// the placeable header did.
		assertTrue(plain.decode(200, 100, new BasicImageOptions(1f)).sameAs(b));
	}

	@Test
	public void decodesEmf() {
		// The bounds (10,10)-(90,60) map onto 160 x 100.
		Bitmap b = decoder(Metafiles.emf()).decode(160, 100, new BasicImageOptions(1f));
		// At scale 2 the ellipse becomes (80,20)-(160,100) with (120,60) at its centre, and the
		// rectangle becomes (0,0)-(60,60). The triangle becomes (0,70) (60,70) (0,98), and the
		// polyline runs along y = (12 - 10) * 2 = 4.
		assertEquals(Color.BLUE, b.getPixel(120, 60));
		assertEquals(Color.RED, b.getPixel(30, 30));
		assertEquals(Color.RED, b.getPixel(10, 80));
		assertEquals(Color.GREEN, b.getPixel(120, 4));
		assertEquals(0, b.getPixel(70, 90));
		// The header stores the inclusive corner (89,59), yet the bounds come back as (90,60).
		assertEquals(new Rect(10, 10, 90, 60), decoder(Metafiles.emf()).getBounds());
		// Given only the width 80, the output is 80 x 50. At scale 1, (60,30) maps back to
		// (70,40), the ellipse centre.
		Bitmap own = decoder(Metafiles.emf()).decode(80, 0, new BasicImageOptions(1f));
		assertEquals(80, own.getWidth());
		assertEquals(50, own.getHeight());
		assertEquals(Color.BLUE, own.getPixel(60, 30));
	}

	@Test
	public void refusesOtherStreamsAndStopsWhenCancelled() {
		// Construction alone must throw, both for a GIF signature and for a five-byte stream.
		for (byte[] data : new byte[][] { "GIF89a..".getBytes(), { 1, 0, 0, 0, 88 } }) {
			try {
				decoder(data);
				fail();
			} catch (IllegalArgumentException expected) {
			}
		}
		try {
			// The cut at 230 falls inside the rectangle record, which spans bytes 216 to 240. The
			// constructor accepts the stream, and decode throws.
			decoder(java.util.Arrays.copyOf(Metafiles.emf(), 230)).decode(160, 100, new BasicImageOptions(1f));
			fail(); // cut inside the rectangle record
		} catch (IllegalArgumentException expected) {
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Cancellation is requested before decoding starts; a bitmap still comes back, but it is
		// empty at both sampled points.
		options.requestCancelDecode();
		Bitmap b = decoder(Metafiles.emf()).decode(160, 100, new CancellableImageOptions(options, 1f));
		assertEquals(0, b.getPixel(120, 60));
		assertEquals(0, b.getPixel(30, 30));
	}
}
