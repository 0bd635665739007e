/*
 * Checks how a property store resolves its transform and geometry against a theme. With no
 * transform stack, each call returns a new default-mode colour property and there is no default
 * format. Once a value provider is set, the transform comes from the provider's resolve and the
 * format from its getFormat. The geometry comes back as it was set, and is null once cleared.
 */
package com.lanrobex.office.powerpoint.layout.shape;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.powerpoint.layout.placeholder.SchemeResolver;
import com.lanrobex.office.powerpoint.layout.placeholder.ThemeStyles;
import com.lanrobex.office.powerpoint.model.GeometryData;
import com.lanrobex.office.powerpoint.model2.ColorRef;
import com.lanrobex.office.powerpoint.model2.LayoutProperty;
import com.lanrobex.office.powerpoint.model2.ValueProvider;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class PropertyStoreTest {
	@Test
	public void resolvesTransformAndGeometryAgainstTheScheme() {
		// The theme's first layout property; the provider below resolves index 1 to it.
		final LayoutProperty themed = new LayoutProperty.ColorScheme(ColorRef.toColorRef(1));
		SchemeResolver theme = new ThemeStyles(Arrays.asList(themed), Collections.<LayoutProperty>emptyList(),
				null);
		PropertyStore store = new PropertyStore(null, false);

		LayoutProperty first = store.getTransformFor(theme);
		assertTrue(first.matches(LayoutProperty.ColorMode.defaultMode()));
		// assertNotSame: without a stack, each call builds a new object, so callers cannot rely on
		// identity.
		assertNotSame(first, store.getTransformFor(theme));
		assertNull(store.getDefaultTransform());
		assertNull(store.getGeometryFor(theme));

		final ColorRef format = ColorRef.toColorRef(2);
		// The provider keeps no layout state and asks the resolver for index 1, so its result
		// depends on the theme passed to getTransformFor.
		store.setTransformStack(new ValueProvider<LayoutProperty>() {
			@Override
			public LayoutProperty resolve(SchemeResolver resolver) {
				return resolver.getLayoutProperty(1);
			}

			@Override
			public ColorRef getFormat() {
				return format;
			}
		});
		assertSame(themed, store.getTransformFor(theme));
		// getDefaultTransform is expected to return the provider's format object itself.
		assertSame(format, store.getDefaultTransform());

		GeometryData geometry = new GeometryData();
		store.setGeometry(geometry);
		assertSame(geometry, store.getGeometryFor(theme));
		// Setting null clears the geometry; it is not ignored.
		store.setGeometry(null);
		assertNull(store.getGeometryFor(theme));
	}
}
