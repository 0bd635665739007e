package com.lanrobex.image.common;

import android.graphics.Rect;

import java.util.HashMap;
import java.util.Map;

/**
 * Header values of a metafile: the picture's bounds and the properties its renderer needs.
 */
public class Metadata {

	/**
	 * Property: the size of the object table (WMF NumberOfObjects, EMF nHandles), an Integer.
	 */
	public static final String HANDLES = "handles";

	/**
	 * The caller's Rect is kept and handed out as it is, not copied.
	 */
	private final Rect bounds;
	/**
	 * Returned itself, not a copy, so callers see and may add to the same map.
	 */
	private final Map<String, Object> properties = new HashMap<String, Object>();

	public Metadata(Rect bounds, int handles) {
		this.bounds = bounds;
		// Boxed to an Integer, which CanvasRenderer.setProperties unboxes.
		properties.put(HANDLES, handles);
	}

	/**
	 * The placeable-WMF box or the EMF rclBounds (made exclusive); empty for a non-placeable WMF.
	 */
	public Rect getBounds() {
		return bounds;
	}

	public Map<String, Object> getProperties() {
		return properties;
	}
}
