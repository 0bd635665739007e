/*
 * Maps a position between 0 and max onto a slice of a 0-1000 scale and passes the mapped value to
 * onProgress. setRange chooses the slice and resets the position without reporting anything.
 * setPosition and increment then report on every call. Until setRange is called, the slice is the
 * whole scale with max 1000, so positions pass through unchanged.
 */
package com.lanrobex.progress;

public abstract class ProgressTracker {

    private int max = 1000;
    private int rangeStart = 0;
    private int position = 0;
    private int rangeSize = 1000;

    /**
     * These helpers let callers pass a null tracker, in which case the call is skipped.
     */
    public static void setPositionIfPresent(final ProgressTracker tracker, final int pos) {
        if (tracker != null) {
            tracker.setPosition(pos);
        }
    }

    public static void incrementIfPresent(final ProgressTracker tracker, final int amount) {
        if (tracker != null) {
            tracker.increment(amount);
        }
    }

    public static void setRangeIfPresent(final ProgressTracker tracker, final int rangeStart, final int rangeEnd, final int max) {
        if (tracker != null) {
            tracker.setRange(rangeStart, rangeEnd, max);
        }
    }

    protected abstract void onProgress(int progress);

    final public void setPosition(final int pos) {
        // The assertion is checked only when assertions are enabled, so callers must keep pos
        // within 0..max themselves. The long product keeps rangeSize times pos from overflowing
        // int when max is large.
        assert (pos >= 0 && pos <= max);
        this.position = pos;
        // Maps the position into the current range: with rangeStart 200, rangeEnd 600 and max 50,
        // position 25 reports 200 + 400 * 25 / 50 = 400. A max of 0 reports the range's start.
        onProgress(rangeStart + (max == 0 ? 0 : (int) ((long) rangeSize * pos / max)));
    }

    final public void increment(final int amount) {
        assert (amount >= 0);
        // Adds to the last position that was set, which setRange resets to 0.
        setPosition(position + amount);
    }

    /**
     * @param rangeStart from 0-1000
     * @param rangeEnd from 0-1000
     */
    final public void setRange(final int rangeStart, final int rangeEnd, final int max) {
        assert (rangeStart >= 0 && rangeStart <= rangeEnd && rangeEnd <= 1000 && max >= 0);
        this.rangeStart = rangeStart;
        this.rangeSize = rangeEnd - rangeStart;
        this.max = max;
        this.position = 0;
    }
}
