package com.google.a.a;

import java.util.Objects;

/**
 * Precondition checks.
 */
public final class d {
	private d() {
	}

	/**
	 * Returns ref, or throws NullPointerException when it is null.
	 */
	public static <T> T a(T ref) {
		return Objects.requireNonNull(ref);
	}
}
