package com.lanrobex.office.powerpoint.layout.chart.model;

import com.lanrobex.office.powerpoint.model2.LayoutProperty;
import com.lanrobex.office.powerpoint.property.TextFormat;

import java.util.Map;

/**
 * A chart's legend: where it stands, its manual layout and the text styles of its entries; the
 * layout and styles may be null.
 */
public class Legend {
	public enum Position {
		Right, Top, Bottom, Left, TopRight
	}

	private final Position position;
	private final LayoutProperty manualLayout;
	private final Map<Integer, TextFormat> entryStyles;

	public Legend(Position position, LayoutProperty manualLayout, Map<Integer, TextFormat> entryStyles) {
		this.position = position;
		this.manualLayout = manualLayout;
		this.entryStyles = entryStyles;
	}

	public Position getPosition() {
		return position;
	}

	public LayoutProperty getManualLayout() {
		return manualLayout;
	}

	/**
	 * Null when no styles were given or none is set for this entry.
	 */
	public TextFormat getEntryStyle(int index) {
		return entryStyles != null ? entryStyles.get(index) : null;
	}
}
