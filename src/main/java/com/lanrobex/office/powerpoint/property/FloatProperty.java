package com.lanrobex.office.powerpoint.property;

/**
 * A float value with a default of 0.
 */
public class FloatProperty extends BaseProperty<Float> {
	private static final long serialVersionUID = 1L;

	public FloatProperty(Float value) {
		super(value);
	}

	@Override
	protected Float createDefault() {
		// The default this type supplies to BaseProperty is zero, not null.
		return 0f;
	}
}
