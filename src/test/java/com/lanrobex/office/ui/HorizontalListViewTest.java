/*
 * Lays out a horizontal list in an activity under Robolectric, using an adapter of six 100 by 50
 * text views inside a parent 300 pixels wide. It checks that three children are laid out left to
 * right and that a tap on the third reports position 2 to the click listener. It also checks that
 * after setSelection only the selected child has the highlight background.
 */
package com.lanrobex.office.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HorizontalListViewTest {
	@Test
	public void showsItemsSideBySideReportsTapsAndHighlightsSelection() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		HorizontalListView list = new HorizontalListView(activity, null);
		list.setAdapter(new BaseAdapter() {
			public int getCount() {
				// Six items, more than the 300-pixel width can show at 100 pixels each.
				return 6;
			}

			public Object getItem(int position) {
				return position;
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				TextView item = new TextView(parent.getContext());
				item.setText("item " + position);
				item.setWidth(100);
				item.setHeight(50);
				return item;
			}
		});
		// A fixed size of 300 by 50 fits exactly three items.
		activity.setContentView(list, new ViewGroup.LayoutParams(300, 50));
		// Runs pending main-looper work so layout is finished before the children are read.
		shadowOf(Looper.getMainLooper()).idle();

		// Items 0 to 2 fill the 300 pixels, each right of the one before.
		assertEquals(3, list.getChildCount());
		for (int i = 0; i < 3; i++) {
			assertEquals(i * 100, list.getChildAt(i).getLeft());
			assertEquals(i * 100 + 100, list.getChildAt(i).getRight());
		}

		List<Integer> clicked = new ArrayList<Integer>();
		list.setOnItemClickListener((parent, view, position, id) -> clicked.add(position));
		int[] at = new int[2];
		// Screen coordinates of item 2, since the events are sent to the decor view rather than to
		// the list.
		list.getChildAt(2).getLocationOnScreen(at);
		View root = activity.getWindow().getDecorView();
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// The tap lands at the centre of item 2, 50 and 25 pixels into its 100 by 50 box.
			MotionEvent e = MotionEvent.obtain(now, now, action, at[0] + 50, at[1] + 25, 0);
			root.dispatchTouchEvent(e);
			e.recycle();
		}
		// Runs main-looper work posted up to one second ahead, so a click delivered after the
		// events is still counted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(List.of(2), clicked);

		list.setSelection(1);
		for (int i = 0; i < list.getChildCount(); i++) {
			// Child 1 should carry the highlight colour and every other child a transparent
			// ColorDrawable; the cast expects each background to be a ColorDrawable.
			int expected = i == 1 ? Color.rgb(0xff, 0xb3, 0x66) : Color.TRANSPARENT;
			assertEquals(expected, ((ColorDrawable) list.getChildAt(i).getBackground()).getColor());
		}
	}
}
