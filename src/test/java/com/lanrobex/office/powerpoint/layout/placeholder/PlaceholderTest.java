/*
 * Builds layout, text and master placeholders over ShapeTrees of ChartParts and checks three
 * things. findChildById walks nested groups. Styles and parents come from the context's
 * PlaceholderRegistry at the time of each call. ShapeBinaryData keeps the name and byte arrays it
 * is given. Styles serves as a registry entry whose objects can be checked by identity, which
 * shows which entry a placeholder used.
 */
package com.lanrobex.office.powerpoint.layout.placeholder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.layout.ContentSource;
import com.lanrobex.office.powerpoint.layout.ContentSource.Role;
import com.lanrobex.office.powerpoint.layout.shape.ChartPart;
import com.lanrobex.office.powerpoint.layout.shape.GroupShape;
import com.lanrobex.office.powerpoint.layout.shape.PlaceholderShape;
import com.lanrobex.office.powerpoint.layout.shape.ShapeTree;
import com.lanrobex.office.powerpoint.model.PlaceholderProperties;
import com.lanrobex.office.powerpoint.model.StyleProperties;
import com.lanrobex.office.powerpoint.model.attributes.PlaceholderInfo.Type;
import com.lanrobex.office.powerpoint.model2.ColorRef;
import com.lanrobex.office.powerpoint.model2.IntegerValue;
import com.lanrobex.office.powerpoint.model2.PropertySet;
import com.lanrobex.office.powerpoint.record.ChartRecord;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class PlaceholderTest {
	/**
	 * A context with neither a file nor an app; its registry is the one the placeholders below
	 * read from.
	 */
	private final PPTContext context = new PPTContext(null, null);

	/** A style source with its own colour, theme styles and properties. */
	private static class Styles implements PlaceholderNode, BodyStyle {
		/**
		 * The colour that every role resolves to, so each Styles instance can be recognised by one
		 * number.
		 */
		final int color;
		final SchemeResolver outline = new ThemeStyles(null, null, null);
		final StyleProperties fill = new StyleProperties(), line = new StyleProperties(), effect = new StyleProperties();

		Styles(int color) {
			this.color = color;
		}

		public ContentSource getContentSource() {
			// Ignores the role, so any role gives this instance's colour.
			return role -> ColorRef.toColorRef(color);
		}

		public SchemeResolver getOutline() {
			return outline;
		}

		public StyleProperties getFillProperties() {
			return fill;
		}

		public StyleProperties getLineProperties() {
			return line;
		}

		public StyleProperties getEffectProperties() {
			return effect;
		}
	}

	private static ShapeTree tree(ChartPart... parts) {
		// Copied into an ArrayList so that ShapeTree gets a resizable list rather than the
		// fixed-size one from Arrays.asList.
		return new ShapeTree(new ArrayList<ChartPart>(Arrays.asList(parts)));
	}

	/**
	 * Builds a placeholder shape named "p" whose group properties carry the given placeholder
	 * type.
	 */
	private ChartPart placeholder(ChartRecord record, Type type) {
		return new PlaceholderShape.Builder(record, "p").withGroupShape(new PlaceholderProperties(type)).build(context);
	}

	private static void assertStyles(Styles styles, AbstractPlaceholder placeholder) {
		// Accent2 is arbitrary because Styles ignores the role; apply(null) gives back the colour
		// int.
		assertEquals(styles.color, placeholder.getContentSource().resolve(Role.Accent2).apply(null));
		assertSame(styles.outline, placeholder.getOutline());
		assertSame(styles.fill, placeholder.getFillProperties());
		assertSame(styles.line, placeholder.getLineProperties());
		assertSame(styles.effect, placeholder.getEffectProperties());
	}

	@Test
	public void findChildByIdSearchesNestedGroups() {
		// Two levels of groups: outer holds inner, and inner holds deep.
		PlaceholderShape deep = new PlaceholderShape.Builder(new ChartRecord(9, 3), "deep").build(context);
		GroupShape inner = new GroupShape.Builder(new ChartRecord(3, 2), "inner").addChild(deep).buildGroup(context);
		GroupShape outer = new GroupShape.Builder(new ChartRecord(2, 1), "outer").addChild(inner).buildGroup(context);
		LayoutPlaceholder layout = new LayoutPlaceholder(context, tree(outer), new ChartRecord(1, 0));
		// Found two levels down. An id that belongs to a group returns that group.
		assertSame(deep, layout.findChildById(new ChartRecord(9, 3)));
		assertSame(inner, layout.findChildById(new ChartRecord(3, 2)));
		// Only the second number differs from deep's id, and the lookup misses, so both numbers
		// must match.
		assertNull(layout.findChildById(new ChartRecord(9, 4)));
	}

	@Test
	public void placeholdersResolveThroughTheRegistry() {
		PlaceholderRegistry registry = context.getPlaceholderRegistry();
		// These two ids key every registry entry below.
		ChartRecord layoutId = new ChartRecord(10, 0), textId = new ChartRecord(20, 0);
		Styles node = new Styles(0xFF0000FF), body = new Styles(0xFF00FF00);

		ChartPart title = placeholder(new ChartRecord(11, 10), Type.Title);
		PlaceholderShape plain = new PlaceholderShape.Builder(new ChartRecord(12, 10), "plain").build(context);
		ChartPart bodyText = placeholder(new ChartRecord(13, 10), Type.Body);
		// The layout's tree holds a Title placeholder, an untyped shape and a Body placeholder, in
		// that order.
		LayoutPlaceholder layout = new LayoutPlaceholder(context, tree(title, plain, bodyText), layoutId);
		TextPlaceholder text = new TextPlaceholder(context, tree(), textId);
		// The master names textId and layoutId, while orphan has no layout id.
		MasterPlaceholder master = new MasterPlaceholder(context, tree(), textId, layoutId);
		MasterPlaceholder orphan = new MasterPlaceholder(context, tree(), textId, null);

		// The lookups run on every call: registering after the placeholders were made still counts.
		assertNull(master.getParent());
		// node, registered under layoutId, supplies the layout's styles. body, registered under
		// textId, supplies the styles of both the text placeholder and the master.
		registry.addPlaceholderNode(layoutId, node);
		registry.addLayoutPlaceholder(layoutId, layout);
		registry.addTextPlaceholder(textId, text);
		registry.addBodyStyle(textId, body);

		assertStyles(node, layout);
		assertStyles(body, text);
		assertStyles(body, master);
		assertSame(layout, master.getParent());
		// The master reaches the Body-type shape through its parent layout, passing over the title
		// and the untyped shape.
		assertSame(bodyText, master.findBodyText());
		// With no layout id there is no parent to search.
		assertNull(orphan.findBodyText());
	}

	@Test
	public void shapeBinaryDataKeepsItsData() {
		PropertySet properties = new PropertySet();
		// The name is read from property 1701 of the set given to the constructor.
		properties.set(1701, new IntegerValue("blob"));
		ShapeBinaryData data = new ShapeBinaryData(context, properties);
		assertEquals("blob", data.getName());
		// Before any setter runs, the image check is false.
		assertFalse(data.hasImageData());
		byte[] geometry = { 1 }, text = { 2 }, image = { 3 }, extra = { 4 };
		data.setGeometryData(geometry);
		data.setTextData(text);
		data.setImageData(image);
		data.setExtraData(extra);
		// assertArrayEquals compares the inner arrays by content, not by identity.
		assertArrayEquals(new byte[][] { geometry, text, image, extra }, new byte[][] { data.getGeometryData(),
				data.getTextData(), data.getImageData(), data.getExtraData() });
		assertEquals(Arrays.asList(true, true, true, true), Arrays.asList(data.hasGeometryData(), data.hasTextData(),
				data.hasImageData(), data.hasExtraData()));
	}
}
