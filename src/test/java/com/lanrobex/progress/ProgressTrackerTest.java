/*
 * Checks that ProgressTracker maps step positions into its current output range, by collecting
 * every onProgress value and comparing the sequence.
 */
package com.lanrobex.progress;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ProgressTrackerTest {
	@Test
	public void mapsPositionsIntoTheCurrentRange() {
		final List<Integer> reported = new ArrayList<Integer>();
		ProgressTracker tracker = new ProgressTracker() {
			@Override
			protected void onProgress(int progress) {
				reported.add(progress);
			}
		};
		tracker.setPosition(500);
		ProgressTracker.setRangeIfPresent(tracker, 200, 600, 50);
		ProgressTracker.setPositionIfPresent(tracker, 25);
		ProgressTracker.incrementIfPresent(tracker, 25);
		tracker.setRange(600, 1000, 4);
		tracker.increment(1);
		tracker.setRange(700, 800, 0);
		tracker.setPosition(0);
		ProgressTracker.setPositionIfPresent(null, 1);
		// For example, 25 of 50 steps over 200 to 600 gives 400, and a null tracker adds nothing.
		assertEquals(List.of(500, 400, 600, 700, 700), reported);
	}
}
