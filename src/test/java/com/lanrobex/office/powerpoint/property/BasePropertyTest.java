/*
 * Checks that a float property returns its explicit value when one is set and otherwise its
 * default, which starts at 0, and that clearing the explicit value brings the default back.
 */
package com.lanrobex.office.powerpoint.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class BasePropertyTest {
	@Test
	public void fallsBackToTheDefaultWhileNoValueIsSet() {
		FloatProperty property = new FloatProperty(null);
		assertEquals(0f, property.getValue(), 0f);
		assertNull(property.getExplicit());
		property.setDefault(0.5f);
		assertEquals(0.5f, property.getValue(), 0f);
		property.setExplicit(0.25f);
		assertEquals(0.25f, property.getValue(), 0f);
		property.setExplicit(null);
		assertEquals(0.5f, property.getValue(), 0f);
	}
}
