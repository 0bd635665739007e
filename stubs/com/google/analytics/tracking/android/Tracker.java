// A stand-in for the Tracker of the Google Analytics Android SDK, which no package registry
// serves. It keeps only the member the library calls and records nothing.
package com.google.analytics.tracking.android;

public class Tracker {
	/** Would send a screen view; does nothing here. */
	public void sendView(String screenName) {
	}
}
