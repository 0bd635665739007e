/*
 * A horizontally scrolling adapter view that creates item views only for the visible stretch and
 * recycles views that scroll off either edge. Touch goes through a GestureDetector: drags change
 * scrollX directly, while flings and programmatic scrolls drive a Scroller, and each change
 * requests a layout. onLayout clamps scrollX, takes the shift dx from lastScrollX, drops children
 * that left the screen, fills gaps at both edges from the adapter, then places children starting
 * at layoutOffset. Adapter changes arrive through the data set observer and either rebuild at the
 * current scroll or reset everything.
 */
package com.lanrobex.office.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A view that shows items in a horizontally scrolling list. The items come from
 * the ListAdapter associated with this view.
 */
public class HorizontalListView extends AdapterView {

	protected ListAdapter listAdapter;

	/**
	 * Requested scroll position in pixels; onLayout clamps it to the range 0 to maxScrollX before
	 * applying it.
	 */
	protected int scrollX;

	/**
	 * Scroll position applied by the previous layout; onLayout subtracts scrollX from it to get
	 * how far the children must move.
	 */
	protected int lastScrollX;

	protected Scroller scroller;

	private GestureDetector gestureDetector;

	private OnItemSelectedListener onItemSelectedListener;
	private OnItemClickListener onItemClickListener;
	private OnItemLongClickListener onItemLongClickListener;

	public boolean enabled = true;

	/**
	 * Exclusive bounds: the children show adapter positions firstIndex+1 through endIndex-1, so -1
	 * and 0 mean no children.
	 */
	private int firstIndex = -1;
	private int endIndex = 0;
	/**
	 * Stays at MAX_VALUE, which leaves scrolling unbounded to the right, until fillRight adds the
	 * adapter's last item.
	 */
	private int maxScrollX = Integer.MAX_VALUE;
	/**
	 * Left x of the first child; it grows by the width of each child dropped on the left and
	 * shrinks by the width of each child added there.
	 */
	private int layoutOffset = 0;

	/**
	 * Views removed at either edge, handed back to the adapter as convertView.
	 */
	private Queue<View> recycledViews = new LinkedList<View>();

	private boolean dataChanged = false;

	private int selectedPosition = 0;

	private DataSetObserver dataSetObserver = new DataSetObserver() {

		@Override
		public void onChanged() {
			// Locks on the view itself, which is the same lock the synchronized onLayout holds.
			synchronized (HorizontalListView.this) {
				dataChanged = true;
			}
			invalidate();
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			// Drops all children and scroll state instead of keeping the scroll position.
			resetLayout();
			invalidate();
			requestLayout();
		}
	};

	private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			return HorizontalListView.this.handleDown(e);
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return HorizontalListView.this.handleFling(e1, e2, velocityX, velocityY);
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			synchronized (HorizontalListView.this) {
				// distanceX is positive while the finger moves left, so scrollX grows and the
				// content moves left.
				scrollX += (int) distanceX;
			}
			requestLayout();
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (isViewTouched(e, child)) {
					if (onItemClickListener != null) {
						// Child i maps to adapter position firstIndex+1+i; with firstIndex 4, the
						// third child (i 2) is position 7.
						onItemClickListener.onItemClick(HorizontalListView.this, child, firstIndex + 1 + i,
								listAdapter.getItemId(firstIndex + 1 + i));
					}
					if (onItemSelectedListener != null) {
						onItemSelectedListener.onItemSelected(HorizontalListView.this, child, firstIndex + 1 + i,
								listAdapter.getItemId(firstIndex + 1 + i));
					}
					break;
				}

			}
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			int childCount = getChildCount();
			for (int i = 0; i < childCount; i++) {
				View child = getChildAt(i);
				if (isViewTouched(e, child)) {
					if (onItemLongClickListener != null) {
						onItemLongClickListener.onItemLongClick(HorizontalListView.this, child, firstIndex + 1 + i,
								listAdapter.getItemId(i + (firstIndex + 1)));
					}
					break;
				}
			}
		}

		// Compares screen coordinates on both sides: the child's on-screen location against the
		// event's raw x and y.
		private boolean isViewTouched(MotionEvent e, View view) {
			Rect childRect = new Rect();
			int left, top, right, bottom;
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			left = location[0];
			right = left + view.getWidth();
			top = location[1];
			bottom = top + view.getHeight();
			childRect.set(left, top, right, bottom);
			return childRect.contains((int) e.getRawX(), (int) e.getRawY());
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Builds the Scroller and GestureDetector, which must exist before any touch event or
		// layout uses them.
		resetState();
	}

	@Override
	public Adapter getAdapter() {
		return getListAdapter();
	}

	@Override
	public void setAdapter(Adapter adapter) {

		// Only a ListAdapter works here; any other adapter throws ClassCastException at this cast.
		setListAdapter((ListAdapter) adapter);
	}

	/**
	 * Resets indexes and scroll only; the caller must remove the children itself.
	 */
	private synchronized void resetState() {
		firstIndex = -1;
		endIndex = 0;
		layoutOffset = 0;
		lastScrollX = 0;
		scrollX = 0;
		maxScrollX = Integer.MAX_VALUE;
		scroller = new Scroller(getContext());
		gestureDetector = new GestureDetector(getContext(), gestureListener);
	}

	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		onItemSelectedListener = listener;
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	@Override
	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		onItemLongClickListener = listener;
	}

	@Override
	public int getFirstVisiblePosition() {
		return this.firstIndex + 1;
	}

	@Override
	public int getLastVisiblePosition() {
		return this.endIndex - 1;
	}

	/**
	 * @return the selectedPosition
	 */
	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * @param position
	 *            the selectedPosition to set
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	/**
	 * @return the listAdapter
	 */
	public ListAdapter getListAdapter() {
		return listAdapter;
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	/**
	 * @param adapter
	 *            the listAdapter to set
	 */
	public void setListAdapter(ListAdapter adapter) {
		if (this.listAdapter != null) {
			// Detaches the old adapter so its later changes no longer trigger a layout of this
			// view.
			this.listAdapter.unregisterDataSetObserver(dataSetObserver);
		}

		this.listAdapter = adapter;
		this.listAdapter.registerDataSetObserver(dataSetObserver);

		resetLayout();
	}

	private synchronized void resetLayout() {
		resetState();
		removeAllViewsInLayout();
		requestLayout();
	}

	@Override
	public void setSelection(int position) {
		boolean seeking = false;

		if (this.getChildCount() > 0) {
			View firstChild = this.getChildAt(0);
			View lastChild = this.getChildAt(this.getChildCount() - 1);
			int firstChildWidth = firstChild.getMeasuredWidth();
			int lastChildWidth = lastChild.getMeasuredWidth();
			int viewWidth = this.getWidth();
			int newX = -1;
			// Past the right edge, newX treats the last child's width as the width of every item
			// and puts the target item's right edge at the view's right edge; e.g. position 10,
			// width 100, view 480, 5 children, padding 8: 1100-480+30 = 650.
			if (position >= getLastVisiblePosition()) {

				newX = (int) ((position + 1) * lastChildWidth - viewWidth + this.getChildCount()
						* lastChild.getPaddingLeft() * 0.75F);
			} else if (position <= getFirstVisiblePosition()) {
				// At or before the first visible item, newX aligns the item to the left edge,
				// assuming every item has the first child's width.
				newX = firstChildWidth * position;
			}
			// When the target is visible, scrollX is nudged one child width in the direction the
			// selection moved.
			if (getFirstVisiblePosition() <= position && position <= getLastVisiblePosition()) {
				if (position > this.selectedPosition) {
					scrollX += lastChildWidth;
				} else if (position < this.selectedPosition) {
					scrollX -= firstChildWidth;
				}
			}
			this.selectedPosition = position;

			if ((position >= getLastVisiblePosition() || position <= getFirstVisiblePosition()) && newX >= 0) {
				seeking = true;
				smoothScrollTo(newX);

			}
		}

		// When a smooth scroll starts, highlighting is left to the layouts that the scroll
		// triggers.
		if (!seeking) {
			highlightSelected();
		}
	}

	private void highlightSelected() {
		for (int i = 0; i != getChildCount(); i++) {
			// Child index is selectedPosition minus the first visible position; if the selection
			// is off-screen no child matches and all are cleared.
			if (i == selectedPosition - getFirstVisiblePosition()) {
				getChildAt(i).setBackgroundColor(Color.rgb(0xff, 0xb3, 0x66));
			} else {
				getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
			}
		}
	}

	/**
	 * Index -1 appends and 0 prepends. Measuring right away with AT_MOST the list's size makes
	 * getMeasuredWidth valid for the fill and position math.
	 */
	private void addChild(View child, int index) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, index, params, true);

		child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		if (listAdapter == null) {
			return;
		}

		// Rebuilds the children from position 0 but keeps the old scroll: resetState zeroes
		// lastScrollX, so dx becomes -previousScrollX and the new children are shifted left by the
		// old scroll in one pass.
		if (dataChanged) {
			int previousScrollX = lastScrollX;
			resetState();
			removeAllViewsInLayout();
			scrollX = previousScrollX;
			dataChanged = false;
		}

		// While a fling or smooth scroll is running, the Scroller sets the position.
		if (scroller.computeScrollOffset()) {
			scrollX = scroller.getCurrX();
		}

		if (scrollX <= 0) {
			scrollX = 0;
			scroller.forceFinished(true);
		}

		if (scrollX >= maxScrollX) {
			scrollX = maxScrollX;
			scroller.forceFinished(true);
		}

		// Positive dx moves the children right (scrolling toward the start); lastScrollX 300 and
		// scrollX 250 give dx 50.
		int dx = lastScrollX - scrollX;

		// Removing first fills the recycle queue before new views are requested. The fills test
		// edges from before the shift plus dx, and positionChildren then applies dx.
		removeOffscreen(dx);
		fillEdges(dx);
		positionChildren(dx);

		lastScrollX = scrollX;
		highlightSelected();
		// Each posted layout advances the Scroller again through computeScrollOffset, which keeps
		// the animation going until it finishes.
		if (!scroller.isFinished()) {
			post(new Runnable() {
				@Override
				public void run() {
					requestLayout();
				}
			});
		}
	}

	private void fillEdges(int dx) {
		View rightChild = getChildAt(getChildCount() - 1);
		// With no children both edges are 0, so filling starts at x 0.
		int rightChildEdge = (rightChild != null ? rightChild.getRight() : 0);
		fillRight(rightChildEdge, dx);

		View leftChild = getChildAt(0);
		int leftChildEdge = (leftChild != null ? leftChild.getLeft() : 0);
		fillLeft(leftChildEdge, dx);
	}

	private void fillRight(int rightEdge, int dx) {
		// Adds items until the shifted right edge reaches the view's width or the adapter runs
		// out.
		while (rightEdge + dx < getWidth() && endIndex < listAdapter.getCount()) {
			View child = listAdapter.getView(endIndex, recycledViews.poll(), this);
			addChild(child, -1);
			rightEdge += child.getMeasuredWidth();

			if (endIndex == listAdapter.getCount() - 1) {
				// Absolute right end of the content minus the view width; lastScrollX 200,
				// rightEdge 900, width 480 give 620.
				maxScrollX = lastScrollX + rightEdge - getWidth();
			}

			// Content narrower than the view cannot scroll at all.
			if (maxScrollX < 0) {
				maxScrollX = 0;
			}

			endIndex++;
		}
	}

	private void fillLeft(int leftEdge, int dx) {
		while (leftEdge + dx > 0 && firstIndex >= 0) {
			View child = listAdapter.getView(firstIndex, recycledViews.poll(), this);
			addChild(child, 0);
			leftEdge -= child.getMeasuredWidth();
			firstIndex--;
			// Moves the layout start left by the new child's width so the child sits before the
			// old first child.
			layoutOffset -= child.getMeasuredWidth();
		}
	}

	private void removeOffscreen(int dx) {
		View child = getChildAt(0);
		while (child != null && child.getRight() + dx <= 0) {
			// Advances the layout start by the removed width so the remaining children keep their
			// place.
			layoutOffset += child.getMeasuredWidth();
			recycledViews.offer(child);
			removeViewInLayout(child);
			firstIndex++;

			child = getChildAt(0);
		}

		child = getChildAt(getChildCount() - 1);
		while (child != null && child.getLeft() + dx >= getWidth()) {
			recycledViews.offer(child);
			removeViewInLayout(child);
			endIndex--;

			child = getChildAt(getChildCount() - 1);
		}
	}

	private void positionChildren(int dx) {
		int childCount = getChildCount();
		if (childCount > 0) {
			layoutOffset += dx;
			int left = layoutOffset;
			for (int i = 0; i < childCount; i++) {
				View child = getChildAt(i);
				int childWidth = child.getMeasuredWidth();
				child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
				// Each child's right padding is added again as a gap before the next child;
				// children are top-aligned at 0.
				left += childWidth + child.getPaddingRight();
			}
		}
	}

	public synchronized void smoothScrollTo(int x) {
		// Only sets up the animation; onLayout reads the Scroller's position on every pass.
		scroller.startScroll(scrollX, 0, x - scrollX, 0);
		requestLayout();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		// The gesture detector sees every event even when a child handled it, so dragging over a
		// child still scrolls the list.
		handled |= gestureDetector.onTouchEvent(ev);
		return handled;
	}

	protected boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		synchronized (HorizontalListView.this) {
			// Velocity is negated because a finger moving right scrolls toward the start; the
			// fling stays within 0 to maxScrollX.
			scroller.fling(scrollX, 0, (int) -velocityX, 0, 0, maxScrollX, 0, 0);
		}
		requestLayout();

		return true;
	}

	protected boolean handleDown(MotionEvent e) {
		// A touch-down stops any running fling so the list can be grabbed mid-scroll.
		scroller.forceFinished(true);
		return true;
	}
}
