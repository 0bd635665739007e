package com.lanrobex.office.bytes;

import android.util.Log;

/**
 * Usage metering: notes when a tagged use begins and logs how long it took.
 */
public class UsageTracker {
	private static final UsageTracker instance = new UsageTracker();

	private String tag;
	private long start;

	private UsageTracker() {}

	public static UsageTracker getInstance() {
		return instance;
	}

	/**
	 * A second begin replaces the running tag and restarts the clock.
	 */
	public synchronized void begin(String tag) {
		this.tag = tag;
		start = System.currentTimeMillis();
	}

	/**
	 * Logs nothing before any begin and after release; the tag stays set here.
	 */
	public synchronized void end() {
		if (tag != null) {
			Log.i("Lanrobex", "Usage " + tag + " : " + (System.currentTimeMillis() - start) + " ms");
		}
	}

	public synchronized void release() {
		tag = null;
		start = 0;
	}
}
