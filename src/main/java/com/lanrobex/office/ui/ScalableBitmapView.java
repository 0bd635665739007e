/*
 * Draws a bitmap scaled by one zoom factor inside a scroll view, with zoom steps built from screen
 * density and from fit-to-width and fit-to-page ratios. Subclasses report the unscaled content
 * size. recomputeScales rebuilds the steps and applies scaleMode whenever the view's size changes,
 * and zoomIn, zoomOut and setScale move between steps and switch to custom mode. Scroll limits and
 * drawing offsets follow the scaled content size, or the selection rectangle when fitting to the
 * selection.
 */
package com.lanrobex.office.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Arrays;

public abstract class ScalableBitmapView extends AbstractScrollView {
	/**
	 * The first six modes double as slots in scaleLevels; SCALE_200 and SCALE_CUSTOM only select a
	 * scale in recomputeScales and setScale.
	 */
	public static final int SCALE_25 = 0;
	public static final int SCALE_50 = 1;
	public static final int SCALE_75 = 2;
	public static final int SCALE_100 = 3;
	public static final int SCALE_200 = 7;
	public static final int SCALE_FIT_WIDTH = 4;
	public static final int SCALE_FIT_PAGE = 5;
	public static final int SCALE_FIT_SELECTION = 6;
	public static final int SCALE_CUSTOM = 8;

	public static final int[] EMPTY_INT_ARRAY = new int[0];

	protected Bitmap bitmap;

	/**
	 * Pixels left free on each side by the fit scales and by selection mode.
	 */
	private int padding = 3;

	protected int scaleMode = SCALE_100;
	/**
	 * Content-to-screen factor, density included; it stays 0 until recomputeScales runs.
	 */
	protected float scale = 0;

	private float scaleLevels[] = new float[10];
	private int levelCount = 0;

	/**
	 * Selection rectangle in content pixels; -1 means there is none.
	 */
	protected int selectionTop = -1, selectionLeft = -1, selectionBottom = -1, selectionRight = -1;
	protected float density;

	public ScalableBitmapView(Context context, AttributeSet attrs) {
		super(context, attrs);

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		density = metrics.density;

		setDrawingCacheEnabled(false);
	}

	@Override
	public int getMaxScrollX() {
		int offset = 0;
		if (bitmap != null) {
			// Selection mode fits the selection's width to the view, so there is no horizontal
			// scrolling.
			if (!isSelectionScaled()) {
				offset = scaleUp(getContentWidth()) - getWidth();
			}
		}

		if (offset < 0) {
			return 0;
		} else {
			return offset;
		}
	}

	@Override
	public int getMaxScrollY() {
		int offset = 0;
		if (bitmap != null) {
			if (isSelectionScaled()) {
				offset = scaleUp(selectionBottom - selectionTop) - getHeight() + padding * 2;
			} else {
				offset = scaleUp(getContentHeight()) - getHeight();
			}
		}

		if (offset < 0) {
			return 0;
		} else {
			return offset;
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		recomputeScales();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null) {
			int offX = -scrollX, offY = -scrollY;
			int scaledWidth = scaleUp(getContentWidth());
			int scaledHeight = scaleUp(getContentHeight());

			// center the content when it is smaller than the view
			if (scaledWidth < getWidth()) {
				// Centers narrow content: view width 480 and scaled width 300 give offX 90.
				offX = (getWidth() - scaledWidth) >> 1;
			}
			if (scaledHeight < getHeight()) {
				offY = (getHeight() - scaledHeight) >> 1;
			}
			if (isSelectionScaled()) {
				// The selection's left edge is placed at padding; vertical scrolling still
				// applies.
				offX = padding - scaleUp(selectionLeft);
				offY = padding - scaleUp(selectionTop) - scrollY;
			}

			Paint p = new Paint();
			p.setColor(Color.BLACK);
			canvas.drawRect(0, 0, getWidth(), getHeight(), p);
			p.setColor(Color.WHITE);
			canvas.drawRect(offX, offY, scaledWidth + offX, scaledHeight + offY, p);
			Matrix m = new Matrix();
			m.setScale(scale, scale);
			// Scaling first and translating second keeps the offsets in screen pixels.
			m.postTranslate(offX, offY);
			canvas.drawBitmap(bitmap, m, null);
		}
	}

	protected synchronized void setBitmap(Bitmap bitmap) {
		if (this.bitmap != bitmap) {
			this.bitmap = bitmap;
		}
	}

	public synchronized void releaseBitmap() {
		if (bitmap != null) {
			bitmap.recycle();
			// With bitmap null, onDraw draws nothing until a new bitmap is set.
			bitmap = null;

			System.gc();
			System.runFinalization();
			System.gc();
		}
	}

	public void recomputeScales() {
		// Fit ratios leave padding on both sides: width 486 and content 960 give (486-6)/960 =
		// 0.5.
		float xScale = (float) (getWidth() - 2 * padding) / getContentWidth();
		float yScale = (float) (getHeight() - 2 * padding) / getContentHeight();

		scaleLevels[SCALE_25] = 0.25f * density;
		scaleLevels[SCALE_50] = 0.50f * density;
		scaleLevels[SCALE_75] = 0.75f * density;
		scaleLevels[SCALE_100] = 1.00f * density;
		scaleLevels[SCALE_FIT_WIDTH] = xScale;
		scaleLevels[SCALE_FIT_PAGE] = Math.min(xScale, yScale);
		// The fit-page step counts only when it differs from fit-width by at least 0.01, so the
		// same zoom level is never listed twice.
		if (Math.abs(scaleLevels[SCALE_FIT_WIDTH] - scaleLevels[SCALE_FIT_PAGE]) >= 0.01) {
			levelCount = 6;
		} else {
			levelCount = 5;
		}

		switch (scaleMode) {
		case SCALE_25:
			scale = scaleLevels[SCALE_25];
			break;
		case SCALE_50:
			scale = scaleLevels[SCALE_50];
			break;
		case SCALE_75:
			scale = scaleLevels[SCALE_75];
			break;
		case SCALE_100:
			scale = scaleLevels[SCALE_100];
			break;
		case SCALE_FIT_WIDTH:
			scale = scaleLevels[SCALE_FIT_WIDTH];
			break;
		case SCALE_FIT_PAGE:
			scale = scaleLevels[SCALE_FIT_PAGE];
			break;
		case SCALE_FIT_SELECTION:
			if (this.isSelectionScaled()) {
				scale = (float) (getWidth() - 2 * padding) / (selectionRight - selectionLeft);
			} else {
				scale = scaleLevels[SCALE_FIT_PAGE];
			}
			break;
		case SCALE_200:
			scale = 2 * density;
			break;
		}

		// only the first levelCount entries are valid zoom steps; the rest are pushed out of reach
		Arrays.sort(scaleLevels, 0, levelCount);
		for (int i = levelCount; i != scaleLevels.length; i++) {
			scaleLevels[i] = 100000;
		}

		onScaleChanged();
		postInvalidate();
	}

	public boolean isSelectionScaled() {
		return scaleMode == SCALE_FIT_SELECTION && selectionLeft != -1 && selectionLeft < selectionRight && selectionTop < selectionBottom;
	}

	private int findScaleIndex() {
		// Returns the highest level not above scale by more than 0.01: with levels 0.5, 1, 1.5, a
		// scale of 1.2 searches 1.21, gets -3, and turns that into index 1.
		int index = Arrays.binarySearch(scaleLevels, scale + 0.01f);
		if (index < 0) {
			index = -index - 2;
		}
		return index;
	}

	public boolean canZoomIn() {
		int index = findScaleIndex();
		// At the top level, zoom in is still reported while scale is just below that level.
		return (index < levelCount - 1) || (index == levelCount - 1 && (scaleLevels[index] - scale > 0.0001));
	}

	public boolean canZoomOut() {
		int index = findScaleIndex();
		// At the lowest level, zooming out is still reported while scale sits above that level.
		return (index > 0) || (index == 0 && Math.abs(scale - scaleLevels[0]) > 0.0001);
	}

	public void zoomIn() {
		int index = findScaleIndex();
		if (index < levelCount - 1) {
			index++;
		}
		// Levels include density, so it is divided out here before setScale multiplies it back in.
		// A scale above the top level stays as it is.
		setScale(Math.max(scaleLevels[index], scale) / density);
	}

	public void zoomOut() {
		int index = findScaleIndex();
		if (index > 0) {
			index--;
		}
		setScale(scaleLevels[index] / density);
	}

	public void setScale(float newScale) {
		// newScale is density-independent, while the stored scale includes density; changes under
		// 0.0001 are ignored.
		if (Math.abs(scale - newScale * density) > 0.0001) {
			this.scale = newScale * density;
			scaleMode = ScalableBitmapView.SCALE_CUSTOM;
			onScaleChanged();
			invalidate();
		}
	}

	protected int scaleUp(int x) {
		return (int) (x * scale);
	}

	protected int scaleDown(int x) {
		return (int) (x / scale);
	}

	protected float getScale() {
		return scale;
	}

	/**
	 * Content width in unscaled pixels; the fit ratios divide by it.
	 */
	protected abstract int getContentWidth();

	protected abstract int getContentHeight();
}
