package com.lanrobex.office;

import android.util.Log;

/**
 * This class focus on the convert between the units used by "Open Office XML (OOXML)" and the
 * density-independent pixel unit used by Android.
 * 
 */
public final class Units {
    /**
     * EMUs (English Metric Unit) per CM.
     */
    public static final int EMU_PER_CM = 360000;

    /**
     * EMUs (English Metric Unit) per INCH.
     */
    public static final int EMU_PER_INCH = 914400;

    /**
     * Character Units per INCH.
     */
    public static final int CHARACTER_UNIT_SCALE = 127;

    /**
     * Hundredth Points per INCH.
     */
    public static final int HUNDREDTH_POINTS_PER_INCH = 7200;

    /**
     * Maximum alpha value.
     */
    public static final int MAX_ALPHA = 255;

    /**
     * Used with DEFAULT_DPI; both are 96, so a pixel is 1/96 inch and one inch is 914400 EMU,
     * giving 9525 EMU per pixel.
     */
    public static final int DPI = 96;

    public static final int DEFAULT_WIDTH_UNITS = 576;

    /**
     * Default DPI.
     */
    public static final int DEFAULT_DPI = 96;

    /**
     * Per-mille value ( 1 = 1/1000 ).
     */
    public static final int PERMILLE_SCALE = 1000;

    public static final float PERMILLE_SCALE_FLOAT = 1000f;

    /**
     * Percentage value ( 1 = 1/100,000 ).
     */
    public static final int PERCENT_SCALE = 100000;

    public static final float PERCENT_SCALE_FLOAT = 100000f;

    /**
     * Degree multiplier ( 1 = 1/60,000 Degree ).
     */
    public static final int ANGLE_UNITS_PER_DEGREE = 60000;

    public static final float ANGLE_UNITS_PER_DEGREE_FLOAT = 60000f;

    /**
     * Percent.
     */
    public static final int PERCENT = 100;

    public static final float PERCENT_FLOAT = 100f;

    /**
     * Convert EMU into inches.
     */
    public static final float scaleEmuToInches(final int length, final float scale) {
        // Computed in float, so large EMU lengths lose precision rather than overflow; 914400 EMU
        // at scale 96 gives 96.
        return (scale * (float) length) / (float) EMU_PER_INCH;
    }

    /**
     * Convert EMU into inches as long.
     */
    public static final float scaleEmuToInchesLong(final long length, final float scale) {
        return (scale * (float) length) / (float) EMU_PER_INCH;
    }

    /**
     * Convert a length scaled by {@code scale} to EMUs.
     */
    public static final int ratioToEmu(float length, float scale) {
        // The inverse of scaleEmuToInches: a length of 96 at scale 96 gives 914400 EMU. The cast
        // truncates toward zero.
        return (int) (EMU_PER_INCH * length / scale);
    }

    /**
     * Convert from emu to character units.
     */
    public static final int emuToCharacterUnits(int length) {
        // Integer division truncates, so round-tripping through characterUnitsToEmu can lose up to
        // 126 EMU.
        return length / CHARACTER_UNIT_SCALE;
    }

    /**
     * Convert from character units to emu.
     */
    public static final int characterUnitsToEmu(int length) {
        // Can overflow int for very large lengths.
        return CHARACTER_UNIT_SCALE * length;
    }

    /**
     * Convert from hundredth points to inches.
     */
    public static final float scaleHundredthPointsToInches(int length, float scale) {
        return (scale * (float) length) / (float) HUNDREDTH_POINTS_PER_INCH;
    }

    /**
     * Convert a length scaled by {@code scale} to hundredth points.
     */
    public static final int ratioToHundredthPoints(float length, float scale) {
        return (int) (HUNDREDTH_POINTS_PER_INCH * length / scale);
    }

    /**
     * Scale to points.
     */
    public static final float scaleToPoints(int length, float scale) {
        // Divides by 160, so a length of 160 at scale 1 gives 1.0.
        return scale * (float) length / 160;
    }

    /**
     * Convert an alpha value in [0, 1] to [0, 255], clamping values out of range.
     */
    public static final int clampAlphaToByte(float alpha) {
        // Values outside [0, 1] are logged and then clamped instead of being rejected.
        if (alpha < 0f) {
            Log.w("Lanrobex", "Alpha value : " + alpha);
            alpha = 0f;
        } else if (alpha > 1f) {
            Log.w("Lanrobex", "Alpha value : " + alpha);
            alpha = 1f;
        }
        // Truncates, so 0.5 maps to 127 and only exactly 1.0 reaches 255.
        return (int) (MAX_ALPHA * alpha);
    }

    private Units() {
        // Prevent instantiating this class.
    }
}
