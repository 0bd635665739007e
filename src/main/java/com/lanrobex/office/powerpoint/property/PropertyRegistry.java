package com.lanrobex.office.powerpoint.property;

import com.lanrobex.office.powerpoint.model2.ObjectProperty;
import com.lanrobex.office.powerpoint.property.chart.LayoutMode;

import java.util.HashMap;
import java.util.Map;

/**
 * Property values by id, such as a chart's style sheet.
 */
public class PropertyRegistry {
	/**
	 * The default manual layout of a chart part: target, x, y, width and height modes, width and
	 * height.
	 */
	public static final PropertyRegistry defaults = new PropertyRegistry();

	static {
		// Ids 3001 to 3005 are the target and the x, y, width and height modes. 3006 and 3007 are
		// absent, so get returns null for them.
		defaults.put(3001, new ObjectProperty<String>("inner"));
		defaults.put(3002, new ObjectProperty<LayoutMode>(LayoutMode.Factor));
		defaults.put(3003, new ObjectProperty<LayoutMode>(LayoutMode.Factor));
		defaults.put(3004, new ObjectProperty<LayoutMode>(LayoutMode.Factor));
		defaults.put(3005, new ObjectProperty<LayoutMode>(LayoutMode.Factor));
		// Width and height of 0.8, read with the Factor modes set above.
		defaults.put(3008, new FloatProperty(0.8f));
		defaults.put(3009, new FloatProperty(0.8f));
	}

	/**
	 * Values are Object, unlike PropertySet, because the defaults mix ObjectProperty and
	 * FloatProperty.
	 */
	private final Map<Integer, Object> values = new HashMap<Integer, Object>();

	/**
	 * Null when the id is absent.
	 */
	public Object get(int id) {
		return values.get(id);
	}

	public void put(int id, Object value) {
		// defaults is a shared static instance, so a put on it changes what every later reader
		// sees.
		values.put(id, value);
	}
}
