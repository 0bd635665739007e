/*
 * Decodes an image into a bitmap of a requested frame size and reports the image's bounds.
 */
package com.lanrobex.image;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.lanrobex.metafile.RenderConfig;

public interface ImageDecoder {

	public Bitmap decode(final int frameWidth, final int frameHeight, final RenderConfig options);

	public Rect getBounds();
}
