package com.lanrobex.image.common;

/**
 * A record of a type that is not supported; it is read past and plays nothing.
 */
public class SkippableRecord implements MetafileRecord {

	/**
	 * Kept only so toString shows which record type was skipped.
	 */
	private final int type;

	public SkippableRecord(int type) {
		this.type = type;
	}

	@Override
	public void play(Renderer renderer) {
	}

	@Override
	public String toString() {
		return "Skipped 0x" + Integer.toHexString(type);
	}
}
