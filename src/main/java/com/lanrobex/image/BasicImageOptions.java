/*
 * Fixed render settings: a scale given at construction, ARGB_4444 bitmaps, and no cancellation,
 * since isFinished always reports false.
 */
package com.lanrobex.image;

import android.graphics.Bitmap;

import com.lanrobex.metafile.RenderConfig;

public class BasicImageOptions implements RenderConfig {

	private float scale;

	public BasicImageOptions(float scale) {
		this.scale = scale;
	}

	@Override
	public float getScale() {
		return scale;
	}

	@Override
	public Bitmap.Config getBitmapConfig() {
		return Bitmap.Config.ARGB_4444;
	}

	@Override
	public boolean isFinished() {
		return false;
	}
}
