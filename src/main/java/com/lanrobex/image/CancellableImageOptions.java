/*
 * Render settings that report finished once the wrapped BitmapFactory.Options has been cancelled,
 * read from its mCancel flag.
 */
package com.lanrobex.image;

import android.graphics.BitmapFactory;

public class CancellableImageOptions extends BasicImageOptions {

	private BitmapFactory.Options options;

	public CancellableImageOptions(BitmapFactory.Options options, float scale) {
		super(scale);
		this.options = options;
	}

	@Override
	public boolean isFinished() {
			return options.mCancel;
	}
}
