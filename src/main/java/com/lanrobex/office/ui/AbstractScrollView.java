package com.lanrobex.office.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * A view that scrolls its content by drag and fling. The position is kept in scrollX and scrollY,
 * always within 0 to getMaxScrollX() and 0 to getMaxScrollY(); View's own scroll is not used, so
 * subclasses read these fields when they draw.
 */
public abstract class AbstractScrollView extends View {
	protected int scrollX, scrollY;

	private final Scroller scroller;
	private final GestureDetector gestureDetector;

	public AbstractScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Any touch stops a running fling.
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// GestureDetector reports distanceX as the previous point minus the current one,
				// so adding it moves the content with the finger. The int cast drops fractions, so
				// sub-pixel moves are lost.
				scrollTo(scrollX + (int) distanceX, scrollY + (int) distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// A leftward or upward swipe moves toward higher scroll values.
				scroller.fling(scrollX, scrollY, (int) -velocityX, (int) -velocityY, 0, getMaxScrollX(), 0, getMaxScrollY());
				// This redraw starts the computeScroll calls that step the fling.
				invalidate();
				return true;
			}
		});
	}

	public abstract int getMaxScrollX();

	public abstract int getMaxScrollY();

	/**
	 * Moves to the given position, clamped to the scroll bounds, and redraws.
	 */
	@Override
	public void scrollTo(int x, int y) {
		// max is applied last, so a negative getMaxScrollX() still leaves scrollX at 0.
		scrollX = Math.max(0, Math.min(x, getMaxScrollX()));
		scrollY = Math.max(0, Math.min(y, getMaxScrollY()));
		invalidate();
	}

	/**
	 * Called when the scale changes; clamps the position to the new bounds.
	 */
	protected void onScaleChanged() {
		scrollTo(scrollX, scrollY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// onDown returns true, so the detector claims each gesture; super only sees events the
		// detector leaves unhandled.
		return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}

	@Override
	public void computeScroll() {
		// This is false once the fling ends or a touch forces it finished. Each true step calls
		// scrollTo, whose invalidate brings the next step.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
		}
	}
}
