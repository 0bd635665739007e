/*
 * Checks that NamedValues match by name alone: the same name with different values matches, while
 * a different name, another value type or null does not.
 */
package com.lanrobex.office.powerpoint.model2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Collections;

public class NamedValuesTest {
	@Test
	public void matchesByNameAlone() {
		NamedValues adj = new NamedValues("adj", Collections.singletonMap("adj", 5000.0));
		assertTrue(adj.matches(new NamedValues("adj")));
		assertFalse(adj.matches(new NamedValues("adj2", Collections.singletonMap("adj", 5000.0))));
		assertFalse(adj.matches(new IntegerValue("adj")));
		assertFalse(adj.matches(null));
	}
}
