package com.lanrobex.image.drawing.records;

import com.lanrobex.image.common.MetafileRecord;
import com.lanrobex.image.common.Renderer;

/**
 * Restores a saved drawing state: EMR_RESTOREDC, META_RESTOREDC.
 */
public class RestoreStateRecord implements MetafileRecord {

	/**
	 * Passed on unchecked; the renderer ignores values naming no saved state, zero included.
	 */
	private final int saved;

	/**
	 * @param saved negative: how many states back; positive: which saved state.
	 */
	public RestoreStateRecord(int saved) {
		this.saved = saved;
	}

	@Override
	public void play(Renderer renderer) {
		renderer.restoreState(saved);
	}

	@Override
	public String toString() {
		return "RestoreDC " + saved;
	}
}
