/*
 * Wraps Android's ScaleGestureDetector behind a version check and forwards its begin, scale and
 * end events to a ScaleGestureCallback, which receives this helper instead of the detector.
 * Callers feed touch events through onTouchEvent and read the scale factor and focus point from
 * the helper inside those callbacks. Below Froyo no detector is created: onTouchEvent returns
 * false and every getter returns 0.
 */
package com.lanrobex.office.view.widget;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ScaleGestureHelper {
    private ScaleGestureDetector detector;

    public interface ScaleGestureCallback {
        boolean onScaleBegin2(ScaleGestureHelper scaleGestureHelper);

        boolean onScale2(ScaleGestureHelper scaleGestureHelper);

        void onScaleEnd2(ScaleGestureHelper scaleGestureHelper);
    }

    public ScaleGestureHelper(Context context, final ScaleGestureCallback callback) {
        // detector stays null below Froyo, and every other method repeats this version check
        // before touching it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
            detector = new ScaleGestureDetector(context,
                    new ScaleGestureDetector.OnScaleGestureListener() {

                        @Override
                        public void onScaleEnd(ScaleGestureDetector detector) {
                            callback.onScaleEnd2(ScaleGestureHelper.this);
                        }

                        @Override
                        public boolean onScaleBegin(ScaleGestureDetector detector) {
                            // If the callback returns false, the detector drops this gesture and
                            // sends no scale events for it.
                            return callback.onScaleBegin2(ScaleGestureHelper.this);
                        }

                        @Override
                        public boolean onScale(ScaleGestureDetector detector) {
                            // Returning true marks the event as handled; returning false makes the
                            // detector keep accumulating movement until an event is handled.
                            return callback.onScale2(ScaleGestureHelper.this);
                        }
                    });
    }

    public boolean onTouchEvent(MotionEvent event) {
        // && short-circuits, so detector is never read on versions where it is null.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO && detector.onTouchEvent(event);
    }

    public float getScaleFactor() {
        // The detector reports the ratio between the previous and the current scale event, so read
        // it inside onScale2.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO ? 0.0f : detector.getScaleFactor();
    }

    public float getFocusX() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO ? 0.0f : detector.getFocusX();
    }

    public float getFocusY() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO ? 0.0f : detector.getFocusY();
    }
}
