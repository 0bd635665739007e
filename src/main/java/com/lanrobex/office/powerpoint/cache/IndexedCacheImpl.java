/*
 * Keeps runs in a TreeMap keyed by start. floorKey finds the run covering an index. higherKey
 * finds the next run, whose start minus one ends the current run.
 */
package com.lanrobex.office.powerpoint.cache;

import com.lanrobex.office.powerpoint.model2.ElementProperty;

import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps the runs by their start.
 */
public class IndexedCacheImpl<T extends ElementProperty> implements IndexedCache<T> {
	private final TreeMap<Integer, T> runs = new TreeMap<Integer, T>();

	@Override
	public void setRun(int start, T properties) {
		runs.put(start, properties);
	}

	@Override
	public int getPreviousEnd(int index) {
		Integer start = runs.floorKey(index);
		return start == null ? -1 : start - 1;
	}

	@Override
	public int getEnd(int index) {
		Integer next = runs.higherKey(index);
		return next == null ? -1 : next - 1;
	}

	@Override
	public int getEndInRange(int start, int end) {
		int runEnd = getEnd(start);
		// With runs at 0 and 5, getEndInRange(2, 3) gets runEnd 4, which is above 3, so it returns
		// 3. From start 5 runEnd is -1, so end is returned.
		return runEnd < 0 || runEnd > end ? end : runEnd;
	}

	@Override
	public T getProperties(int index) {
		Map.Entry<Integer, T> run = runs.floorEntry(index);
		return run == null ? null : run.getValue();
	}
}
