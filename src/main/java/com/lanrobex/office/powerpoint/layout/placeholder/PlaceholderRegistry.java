/*
 * Keeps four separate maps from a shape record to its placeholder node, text placeholder, layout
 * placeholder and body style. Each add writes one map and each find reads the matching one, so a
 * record added only as a text placeholder is not found as a layout placeholder. ConcurrentHashMap
 * lets several threads add and look up at once, and a second add for the same record replaces the
 * first.
 */
package com.lanrobex.office.powerpoint.layout.placeholder;

import com.lanrobex.office.powerpoint.record.ChartRecord;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The placeholders of a document and their styles, by shape record. Each lookup returns null for
 * an unknown record.
 */
public class PlaceholderRegistry {
	private final Map<ChartRecord, PlaceholderNode> nodes = new ConcurrentHashMap<ChartRecord, PlaceholderNode>();
	private final Map<ChartRecord, TextPlaceholder> texts = new ConcurrentHashMap<ChartRecord, TextPlaceholder>();
	private final Map<ChartRecord, LayoutPlaceholder> layouts = new ConcurrentHashMap<ChartRecord, LayoutPlaceholder>();
	private final Map<ChartRecord, BodyStyle> bodies = new ConcurrentHashMap<ChartRecord, BodyStyle>();

	/**
	 * ConcurrentHashMap rejects null keys and values, so this add and the others throw
	 * NullPointerException when given either.
	 */
	public void addPlaceholderNode(ChartRecord record, PlaceholderNode node) {
		nodes.put(record, node);
	}

	public void addTextPlaceholder(ChartRecord record, TextPlaceholder placeholder) {
		texts.put(record, placeholder);
	}

	public void addLayoutPlaceholder(ChartRecord record, LayoutPlaceholder placeholder) {
		layouts.put(record, placeholder);
	}

	public void addBodyStyle(ChartRecord record, BodyStyle style) {
		bodies.put(record, style);
	}

	public PlaceholderNode findPlaceholderNode(ChartRecord record) {
		return nodes.get(record);
	}

	public TextPlaceholder findTextPlaceholder(ChartRecord record) {
		return texts.get(record);
	}

	public LayoutPlaceholder findLayoutPlaceholder(ChartRecord record) {
		return layouts.get(record);
	}

	public BodyStyle findBodyStyle(ChartRecord record) {
		return bodies.get(record);
	}
}
