package com.lanrobex.image.common;

/**
 * One parsed metafile record; playing it applies it to a renderer.
 */
public interface MetafileRecord {

	/**
	 * All reading is done when the record is built; playing only calls the renderer.
	 */
	void play(Renderer renderer);
}
