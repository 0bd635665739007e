package com.google.math;

/**
 * Precondition checks on arguments and state.
 */
public final class d {
	private d() {
	}

	/**
	 * Throws IllegalArgumentException when the condition is false.
	 */
	public static void a(boolean condition) {
		if (!condition) {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Throws IllegalStateException when the condition is false.
	 */
	public static void b(boolean condition) {
		if (!condition) {
			throw new IllegalStateException();
		}
	}
}
