package com.lanrobex.office.powerpoint.model2;

/**
 * A typed integer value: the type tells how the value is read.
 */
public class Paint2 implements ElementValue {
	private static final long serialVersionUID = 1L;

	private final int type;
	private final int intValue;

	public Paint2(int type, int intValue) {
		this.type = type;
		this.intValue = intValue;
	}

	public int getType() {
		return type;
	}

	public int getIntValue() {
		return intValue;
	}

	@Override
	public boolean matches(ElementValue other) {
		// Type and value must both agree: the same int under another type is a different value.
		return other instanceof Paint2 && ((Paint2) other).type == type && ((Paint2) other).intValue == intValue;
	}
}
