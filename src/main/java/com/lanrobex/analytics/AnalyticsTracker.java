package com.lanrobex.analytics;

import android.app.Activity;
import android.content.Context;

import com.google.analytics.tracking.android.GoogleAnalytics;

import java.util.HashMap;

/**
 * Provides means to use {@link GoogleAnalytics} with framework context
 * classes like {@link android.app.Activity}.
 */
public class AnalyticsTracker {

	/**
	 * Built by the first getInstance call and kept for the process.
	 */
	private static AnalyticsTracker instance = null;

	/**
	 * Compile-time constant; false would make trackScreen do nothing.
	 */
	private static final boolean ENABLED = true;

	// object lifecycle
	/**
	 * Singleton factory.
	 * 
	 * @param c
	 *            the context.
	 * @return an instance of this class.
	 */
	public static AnalyticsTracker getInstance(Context c) {
		// Only the first caller's context reaches the constructor; later contexts are ignored
		// here.
		if (instance == null) {
			instance = new AnalyticsTracker(c);
		}
		return instance;
	}

	/**
	 * The context is not stored.
	 */
	private AnalyticsTracker(Context c) {
	}

	// activity
	@Deprecated
	public void startActivityTracking(Activity activity) {
	}

	@Deprecated
	public void stopActivityTracking(Activity activity) {
	}

	// event
	public void trackEvent(Context c, String tag, HashMap<String, String> params) {
	}

	@Deprecated
	public void trackDeprecatedEvent(Context c, String tag) {
	}

	// screens
	@Deprecated
	public void trackDeprecatedPage(Context c, String pageTag) {
	}

	/**
	 * Only this method reaches GoogleAnalytics; the other tracking methods have empty bodies.
	 */
	public void trackScreen(Context c, String screenName) {
		if (ENABLED) {
			// The context given to this call is used, not the one from getInstance.
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(c);
			analytics.getTracker(TRACKING_ID).sendView(screenName);
		}
	}

	// sessions
	@Deprecated
	public void startDeprecatedSession(Context context) {
	}

	@Deprecated
	public void endDeprecatedSession(Context context) {
	}

	private static final String TRACKING_ID = "UA-XXXXXXXX-X";
}
