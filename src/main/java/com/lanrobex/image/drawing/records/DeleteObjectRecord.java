/*
 * Carries an object table index from a parsed record to the renderer; CanvasRenderer clears that
 * slot and ignores indices outside its table.
 */
package com.lanrobex.image.drawing.records;

import com.lanrobex.image.common.MetafileRecord;
import com.lanrobex.image.common.Renderer;

/**
 * Deletes an object: EMR_DELETEOBJECT, META_DELETEOBJECT.
 */
public class DeleteObjectRecord implements MetafileRecord {

	private final int index;

	public DeleteObjectRecord(int index) {
		this.index = index;
	}

	@Override
	public void play(Renderer renderer) {
		renderer.deleteObject(index);
	}

	@Override
	public String toString() {
		return "DeleteObject " + index;
	}
}
