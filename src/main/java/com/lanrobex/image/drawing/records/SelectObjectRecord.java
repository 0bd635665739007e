/*
 * Passes a selection index to the renderer when played; toString prints it in hex, so an EMF stock
 * object's high bit reads plainly, from 0x80000000 upward.
 */
package com.lanrobex.image.drawing.records;

import com.lanrobex.image.common.MetafileRecord;
import com.lanrobex.image.common.Renderer;

/**
 * Selects a pen or brush: EMR_SELECTOBJECT, META_SELECTOBJECT.
 */
public class SelectObjectRecord implements MetafileRecord {

	private final int index;

	public SelectObjectRecord(int index) {
		this.index = index;
	}

	@Override
	public void play(Renderer renderer) {
		renderer.selectObject(index);
	}

	@Override
	public String toString() {
		return "SelectObject 0x" + Integer.toHexString(index);
	}
}
