/*
 * Wraps an int of bit flags; getValue tests bit SET, and matching compares all flags, not just
 * SET.
 */
package com.lanrobex.office.powerpoint.model2;

/**
 * A boolean value kept as flags.
 */
public class BooleanProperty implements ElementValue {
	private static final long serialVersionUID = 1L;

	public static final int SET = 1;

	private final int flags;

	public BooleanProperty(int flags) {
		this.flags = flags;
	}

	public static BooleanProperty of(boolean value) {
		return new BooleanProperty(value ? SET : 0);
	}

	public boolean getValue() {
		return check(SET);
	}

	public boolean check(int flag) {
		// Every bit of flag must be set: flags 3 passes check(1) and check(3); check(0) always
		// passes.
		return (flags & flag) == flag;
	}

	@Override
	public boolean matches(ElementValue other) {
		return other instanceof BooleanProperty && ((BooleanProperty) other).flags == flags;
	}
}
