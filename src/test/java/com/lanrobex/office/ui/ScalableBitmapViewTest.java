package com.lanrobex.office.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes drawing fill real pixels, so the getPixel checks below see what draw
 * produced.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScalableBitmapViewTest {
	/** A 200 x 200 red page; at density 1 in a 400 x 300 view fit width is 1.97 and fit page 1.47. */
	static class PageView extends ScalableBitmapView {
		PageView() {
			super(RuntimeEnvironment.getApplication(), null);
			Bitmap page = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
			page.eraseColor(Color.RED);
			setBitmap(page);
		}

		@Override
		protected int getContentWidth() {
			return 200;
		}

		@Override
		protected int getContentHeight() {
			return 200;
		}
	}

	private static void touch(PageView v, int action, float y) {
		long now = SystemClock.uptimeMillis();
		// x stays at 200, so every drag is purely vertical.
		MotionEvent e = MotionEvent.obtain(now, now, action, 200, y, 0);
		v.onTouchEvent(e);
		e.recycle();
	}

	@Test
	public void fitsZoomsScrollsAndDrawsCentred() {
		PageView v = new PageView();
		v.scaleMode = ScalableBitmapView.SCALE_FIT_WIDTH;
		v.layout(0, 0, 400, 300);
		assertEquals(394 / 200f, v.getScale(), 1e-4);
		assertEquals(0, v.getMaxScrollX());
		// The page is 394 high at 1.97, and 394 - 300 = 94; its 394 width fits in 400, so there is
		// no horizontal scroll.
		assertEquals(94, v.getMaxScrollY());

		// A drag down stops at the top, a drag up stops at the bottom.
		touch(v, MotionEvent.ACTION_DOWN, 150);
		// Dragging down by 100 from the top would scroll to -100, so it clamps to 0.
		touch(v, MotionEvent.ACTION_MOVE, 250);
		assertEquals(0, v.scrollY);
		// Dragging up by 250 overshoots the 94 limit.
		touch(v, MotionEvent.ACTION_MOVE, 0);
		touch(v, MotionEvent.ACTION_UP, 0);
		assertEquals(0, v.scrollX);
		assertEquals(94, v.scrollY);

		// Fit page makes the page fit the height, so the scroll position comes back to 0.
		v.scaleMode = ScalableBitmapView.SCALE_FIT_PAGE;
		v.recomputeScales();
		assertEquals(294 / 200f, v.getScale(), 1e-4);
		assertEquals(0, v.scrollY);

		// The fixed levels merged with the two fit scales, in ascending order.
		float[] levels = { 0.25f, 0.5f, 0.75f, 1f, 294 / 200f, 394 / 200f };
		assertTrue(v.canZoomIn());
		v.zoomIn();
		assertEquals(levels[5], v.getScale(), 1e-4);
		assertFalse(v.canZoomIn());
		for (int i = levels.length - 2; i >= 0; i--) {
			assertTrue(v.canZoomOut());
			v.zoomOut();
			assertEquals(levels[i], v.getScale(), 1e-4);
		}
		assertFalse(v.canZoomOut());

		// At 0.25 the page is 50 x 50, centred at (175, 125) on black.
		Bitmap out = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(out));
		// The page spans 175 to 224 across and 125 to 174 down, so each black probe sits just
		// outside it.
		assertEquals(Color.BLACK, out.getPixel(5, 5));
		assertEquals(Color.BLACK, out.getPixel(170, 150));
		assertEquals(Color.BLACK, out.getPixel(200, 120));
		assertEquals(Color.RED, out.getPixel(180, 130));
		assertEquals(Color.RED, out.getPixel(220, 170));
		assertEquals(Color.BLACK, out.getPixel(230, 150));

		// 200% is above the top level: zoom in is not offered and changes nothing.
		v.scaleMode = ScalableBitmapView.SCALE_200;
		v.recomputeScales();
		assertFalse(v.canZoomIn());
		v.zoomIn();
		assertEquals(2f, v.getScale(), 1e-4);
	}

	@Test
	public void zoomOutKeepsTheScrollPositionInBounds() {
		PageView v = new PageView();
		v.scaleMode = ScalableBitmapView.SCALE_FIT_WIDTH;
		v.layout(0, 0, 400, 300);
		v.scrollTo(v.getMaxScrollX(), v.getMaxScrollY());
		assertEquals(94, v.scrollY);
		// At 1.47 the page is 294 high, under the 300 view, so the old scroll of 94 must clamp to
		// 0.
		v.zoomOut();
		assertEquals(294 / 200f, v.getScale(), 1e-4);
		assertEquals(0, v.scrollX);
		assertEquals(0, v.scrollY);
	}
}
