/*
 * Indexes snapshots by their ChartRecord key in a HashMap, rejecting a second snapshot with an
 * equal key.
 */
package com.lanrobex.office.powerpoint.model;

import org.checkerframework.checker.nullness.qual.Nullable;
import com.lanrobex.office.powerpoint.record.ChartRecord;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SnapshotIndex {
	private List<ShapeStyle> styles;
	private List<Binding> bindings;
	private List<Element> elements;
	private List<SlideDocument> documents;
	private List<Theme> themes;

	/**
	 * Lookups depend on ChartRecord's equals and hashCode.
	 */
	private Map<ChartRecord, Snapshot> snapshotsByKey = new HashMap<>();

	public void addSnapshot(Snapshot inSnapshot) {
		ChartRecord key = inSnapshot.getKey();
		// A duplicate key throws and leaves the first snapshot in place.
		if (snapshotsByKey.containsKey(key)) {
			throw new RuntimeException("Already exists timpstamp.");
		}
		snapshotsByKey.put(key, inSnapshot);
	}

	/**
	 * Returns null for an unknown key.
	 */
	@Nullable
	public Snapshot getSnapshot(ChartRecord key) {
		return snapshotsByKey.get(key);
	}
}
