// A stand-in for the Google Analytics Android SDK (GoogleAnalytics), which no package registry
// serves. It keeps only the members the library calls and sends nothing.
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {
	private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

	public static GoogleAnalytics getInstance(Context context) {
		return INSTANCE;
	}

	/**
	 * The id is ignored here; the SDK sends the tracker's hits to that property.
	 */
	public Tracker getTracker(String trackingId) {
		return new Tracker();
	}
}
