package com.lanrobex.metafile;

import android.graphics.Bitmap;

/**
 * Interface for passing options for the renderer to use
 */
public interface RenderConfig {

	/**
	 * A scaling factor to scale the output
	 */
	 float getScale();

	/**
	 * The bitmap configuration to use
	 */
	Bitmap.Config getBitmapConfig();

	/**
	 * Checks whether rendering needs to stop
	 */
	boolean isFinished();
}
