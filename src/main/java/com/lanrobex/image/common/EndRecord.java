package com.lanrobex.image.common;

/**
 * The end of the record stream: EMR_EOF in EMF, the META_EOF terminator in WMF. Plays nothing.
 */
public class EndRecord implements MetafileRecord {

	/**
	 * Nothing to apply: the end record changes no renderer state.
	 */
	@Override
	public void play(Renderer renderer) {
	}

	@Override
	public String toString() {
		return "EOF";
	}
}
