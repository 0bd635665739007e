package com.google.math;

public final class SafeMath {
	public static int multiplyChecked(int a, int b) {
		// A product of two ints always fits a long; 65536 * 65536 narrows to 0 and throws.
		long result = (long) a * b;
		checkNoOverflow(result == (int) result);
		return (int) result;
	}

	static void checkNoOverflow(boolean condition) {
		if (!condition) {
			throw new ArithmeticException("overflow");
		}
	}
}
