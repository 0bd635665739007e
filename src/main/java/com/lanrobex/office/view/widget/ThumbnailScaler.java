/*
 * Scales a bitmap to the given size: from Froyo on, ThumbnailUtils keeps the aspect ratio and
 * center-crops; otherwise the whole image is stretched with filtering.
 */
package com.lanrobex.office.view.widget;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Build;

public class ThumbnailScaler {
    public static Bitmap extractThumbnail(Bitmap src, int width, int height) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            return ThumbnailUtils.extractThumbnail(src, width, height);
        }
        return Bitmap.createScaledBitmap(src, width, height, true);
    }
}
