package com.lanrobex.image.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lanrobex.metafile.AbstractBinaryReader;
import com.lanrobex.metafile.RenderConfig;

import java.util.ArrayDeque;
import java.util.Map;

/**
 * Draws GDI records on a Canvas over the target bitmap. The window (by default the picture's
 * bounds) is mapped onto the whole bitmap, then zoomed by RenderConfig.getScale() about the top
 * left corner. Pens are stroke paints and brushes fill paints; a null pen or brush is transparent.
 */
public abstract class CanvasRenderer implements Renderer {

	private static final int PS_NULL = 5;
	private static final int BS_NULL = 1;
	private static final int STOCK_OBJECT = 0x80000000;
	/** WHITE_BRUSH to BLACK_BRUSH; NULL_BRUSH, WHITE_PEN, BLACK_PEN and NULL_PEN follow. */
	private static final int[] STOCK_BRUSHES = { Color.WHITE, 0xFFC0C0C0, 0xFF808080, 0xFF404040, Color.BLACK };

	private final RecordReader reader;
	private final float scale;
	private boolean autoBounds;
	private Rect bounds = new Rect();
	private Paint[] objects = new Paint[0];
	private Bitmap bitmap;
	private Canvas canvas;
	private State state = new State();
	private final ArrayDeque<State> saved = new ArrayDeque<State>();

	/** What SaveDC keeps. */
	private static class State {
		/**
		 * A stroke width of 0 draws a one-pixel hairline whatever the scale.
		 */
		Paint pen = paint(Paint.Style.STROKE, Color.BLACK, 0);
		Paint brush = paint(Paint.Style.FILL, Color.WHITE, 0);
		int orgX, orgY, extX, extY;

		/**
		 * Paints are shared, not copied; nothing changes a paint once built, so a restored state
		 * has its pen and brush back.
		 */
		State copy() {
			State s = new State();
			s.pen = pen;
			s.brush = brush;
			s.orgX = orgX;
			s.orgY = orgY;
			s.extX = extX;
			s.extY = extY;
			return s;
		}
	}

	/**
	 * @param options may be null, as from MetafileRenderer.initCanvas; the scale is then 1.
	 */
	protected CanvasRenderer(RecordReader reader, RenderConfig options) {
		this.reader = reader;
		this.scale = options == null ? 1f : options.getScale();
	}

	private static Paint paint(Paint.Style style, int color, int width) {
		Paint p = new Paint();
		p.setStyle(style);
		p.setColor(color);
		p.setStrokeWidth(width);
		return p;
	}

	@Override
	public void setAutoBounds(boolean autoBounds) {
		this.autoBounds = autoBounds;
	}

	@Override
	public void setBounds(Rect bounds) {
		// Copied so later changes to the caller's Rect don't move the window.
		this.bounds = new Rect(bounds);
	}

	@Override
	public void setProperties(Map<String, Object> properties) {
		// Replaces the table, dropping all stored objects; throws if HANDLES is absent, as the
		// null Integer is unboxed.
		objects = new Paint[(Integer) properties.get(Metadata.HANDLES)];
	}

	@Override
	public void setTargetBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * Set up on first use, when the records have all been read: with autoBounds the bounds are
	 * the extent of the points read (the bounds set stay if none was), and the window starts as
	 * the bounds.
	 */
	private Canvas canvas() {
		// The bitmap must be set before the first record plays; from here on the bounds stay
		// fixed.
		if (canvas == null) {
			canvas = new Canvas(bitmap);
			// The reader must be an AbstractBinaryReader; its minX..maxX range spans the points
			// read, min above max meaning none.
			AbstractBinaryReader r = (AbstractBinaryReader) reader;
			if (autoBounds && r.minX <= r.maxX) {
				// Floor and ceil so the box covers fractional points: a point at 2.5 gives an edge
				// at 2 and another at 3.
				bounds = new Rect((int) Math.floor(r.minX), (int) Math.floor(r.minY), (int) Math.ceil(r.maxX),
						(int) Math.ceil(r.maxY));
			}
			state.orgX = bounds.left;
			state.orgY = bounds.top;
			state.extX = bounds.width();
			state.extY = bounds.height();
		}
		return canvas;
	}

	/** The canvas, mapping the current window onto the bitmap. */
	private Canvas mapped() {
		Canvas c = canvas();
		Matrix m = new Matrix();
		m.setTranslate(-state.orgX, -state.orgY);
		// x maps to (x - orgX) * scale * width / extX: org 100, extent 200, a 400 px bitmap and
		// scale 1 put x = 150 at 100 px.
		m.postScale(scale * bitmap.getWidth() / state.extX, scale * bitmap.getHeight() / state.extY);
		// Set before every draw, since the window may change between records.
		c.setMatrix(m);
		return c;
	}

	/**
	 * A negative index takes the lowest empty slot; an index past the table, or a full table,
	 * drops the object.
	 */
	private void store(int index, Paint paint) {
		if (index < 0) {
			index = 0;
			while (index < objects.length && objects[index] != null) {
				index++;
			}
		}
		if (index < objects.length) {
			objects[index] = paint;
		}
	}

	@Override
	public void createPen(int index, int style, int width, int color) {
		// Only the low four bits give the pen kind; higher style bits are ignored.
		store(index, paint(Paint.Style.STROKE, (style & 0x0F) == PS_NULL ? Color.TRANSPARENT : color, width));
	}

	@Override
	public void createBrush(int index, int style, int color) {
		store(index, paint(Paint.Style.FILL, style == BS_NULL ? Color.TRANSPARENT : color, 0));
	}

	@Override
	public void selectObject(int index) {
		Paint p = null;
		// Stock 0 to 4 are brushes from white to black, 5 the null brush, 6 and 7 the white and
		// black pens, 8 the null pen; others are ignored.
		if ((index & STOCK_OBJECT) != 0) {
			int stock = index & ~STOCK_OBJECT;
			if (stock < STOCK_BRUSHES.length) {
				p = paint(Paint.Style.FILL, STOCK_BRUSHES[stock], 0);
			} else if (stock == 5) {
				p = paint(Paint.Style.FILL, Color.TRANSPARENT, 0);
			} else if (stock <= 8) {
				p = paint(Paint.Style.STROKE, stock == 6 ? Color.WHITE : stock == 7 ? Color.BLACK : Color.TRANSPARENT, 0);
			}
		} else if (index < objects.length) {
			p = objects[index];
		}
		// An empty slot or unknown stock object leaves the selection as it is.
		if (p == null) {
			return;
		}
		// The paint's style tells a pen from a brush, so selecting one never changes the other.
		if (p.getStyle() == Paint.Style.STROKE) {
			state.pen = p;
		} else {
			state.brush = p;
		}
	}

	@Override
	public void deleteObject(int index) {
		// The current selection is kept: a selected paint stays in use after its slot is freed.
		if (index >= 0 && index < objects.length) {
			objects[index] = null;
		}
	}

	@Override
	public void setWindowOrg(int x, int y) {
		// Sets up the canvas first, or its later setup would overwrite this origin with the
		// bounds.
		canvas();
		state.orgX = x;
		state.orgY = y;
	}

	@Override
	public void setWindowExt(int width, int height) {
		canvas();
		state.extX = width;
		state.extY = height;
	}

	@Override
	public void drawRectangle(Rect box) {
		Canvas c = mapped();
		// Fill before outline so the pen is drawn over the brush.
		c.drawRect(box, state.brush);
		c.drawRect(box, state.pen);
	}

	@Override
	public void drawEllipse(Rect box) {
		Canvas c = mapped();
		RectF oval = new RectF(box);
		c.drawOval(oval, state.brush);
		c.drawOval(oval, state.pen);
	}

	@Override
	public void drawPoly(Point[] points, boolean closed) {
		if (points.length == 0) {
			return;
		}
		Path path = new Path();
		// GDI's default polygon fill mode, ALTERNATE
		path.setFillType(Path.FillType.EVEN_ODD);
		path.moveTo(points[0].x, points[0].y);
		for (int i = 1; i < points.length; i++) {
			path.lineTo(points[i].x, points[i].y);
		}
		Canvas c = mapped();
		if (closed) {
			path.close();
			c.drawPath(path, state.brush);
		}
		c.drawPath(path, state.pen);
	}

	@Override
	public void saveState() {
		// Sets up the canvas first so a save holds the bounds' window, not zeros.
		canvas();
		saved.push(state.copy());
	}

	/**
	 * A saved state out of range leaves the state as it is, as GDI fails the call.
	 */
	@Override
	public void restoreState(int n) {
		// Negative n counts back: -1 pops one. Positive n names a save from the oldest: with 3
		// saved, n = 1 pops 3 and n = 3 pops one; n = 0 pops none.
		int pops = n < 0 ? -n : saved.size() - n + 1;
		if (pops <= 0 || pops > saved.size()) {
			return;
		}
		// Newer saves are dropped; the last one popped becomes the current state.
		while (pops-- > 1) {
			saved.pop();
		}
		state = saved.pop();
	}
}
