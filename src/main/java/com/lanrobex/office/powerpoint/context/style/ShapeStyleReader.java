/*
 * Turns the parsed shape-style records stored under one entity into ShapeProperties maps keyed by
 * numeric property ids. load fetches the ShapeList record from the EntityStore, runs buildShape on
 * each entry and appends the result to shapeStyles, which getShapes exposes. buildShape fills the
 * id, index and background, then turns each table region into an OutlineProperties through
 * buildLineStyle. buildLineStyle maps text settings and cell borders, using buildFill for each
 * border. A fill is either converted right away or kept as a scheme-index reference that a
 * SchemeResolver resolves later. Repeated load calls keep appending, so loading the same id twice
 * duplicates its styles.
 */
package com.lanrobex.office.powerpoint.context.style;

import app.validation.CheckForNull;
import com.lanrobex.office.powerpoint.model2.BooleanProperty;
import com.lanrobex.office.powerpoint.model2.ColorRef;
import com.lanrobex.office.powerpoint.model2.ElementValue;
import com.lanrobex.office.powerpoint.model2.IntegerValue;
import com.lanrobex.office.powerpoint.model2.LayoutProperty;
import com.lanrobex.office.powerpoint.element.OutlineProperties;
import com.lanrobex.office.powerpoint.model2.OutlineProperty;
import com.lanrobex.office.powerpoint.element.PropertyValue;
import com.lanrobex.office.powerpoint.element.ShapeProperties;
import com.lanrobex.office.powerpoint.element.UuidValue;
import com.lanrobex.office.powerpoint.model2.ValueProvider;
import com.lanrobex.office.powerpoint.model2.ValueWrapper;
import com.lanrobex.office.powerpoint.extractor.EntityId;
import com.lanrobex.office.powerpoint.extractor.EntityStore;
import com.lanrobex.office.powerpoint.extractor.RecordHolder;
import com.lanrobex.office.powerpoint.format.pptx.model.ColorIndex;
import com.lanrobex.office.powerpoint.format.pptx.model.FillData;
import com.lanrobex.office.powerpoint.format.pptx.model.LineStyleGroup;
import com.lanrobex.office.powerpoint.format.pptx.model.ShapeData;
import com.lanrobex.office.powerpoint.format.pptx.model.ShapeList;
import com.lanrobex.office.powerpoint.layout.placeholder.SchemeResolver;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ShapeStyleReader {
	/**
	 * Shape styles.
	 */
	private List<ShapeProperties> shapeStyles = new ArrayList<ShapeProperties>();

	/**
	 * 构造样式图形。
	 * 
	 * @param shape
	 *            解析得到的样式。
	 * @return 转换后的样式。
	 */
	public ShapeProperties buildShape(ShapeData shape) {
		ShapeProperties shapeStyle = new ShapeProperties();
		
		// Guid
		shapeStyle.set(2401,
				new UuidValue(UUID.fromString(shape.id.replace('{', ' ').replace('}', ' ').trim())));

		// Idx
		shapeStyle.set(2402, new IntegerValue(shape.idx));

		// Without a background, key 2403 is simply not set.
		if (shape.background != null) {
			// A direct fill wins when both a fill and a fillRef are present.
			if (shape.background.fill != null) {
				shapeStyle.set(
						2403,
						PropertyValue.of(ValueProvider.of(new FillBuilder().build(
								shape.background.fill))));
			} else if (shape.background.fillRef != null) {
				// The index is narrowed to int and captured together with the reference, because
				// the provider below runs later, once a resolver exists.
				int schemeId = (int) shape.background.fillRef.index;
				final ColorIndex colorIndex = shape.background.fillRef;
				
				// The provider stores no resolved value: each resolve asks the resolver for the
				// layout property at the scheme index, which may be null, and getFormat gives the
				// converted color reference.
				shapeStyle.set(
						2403,
						PropertyValue
								.of(new ValueProvider() {
									private static final long serialVersionUID = 1l;

									@Override
									public ElementValue resolve(
											SchemeResolver resolver) {
										return lookup(resolver);
									}

									@CheckForNull
									public LayoutProperty lookup(
											SchemeResolver resolver) {
										return resolver
												.getLayoutProperty(schemeId);
									}

									@CheckForNull
									@Override
									public ColorRef getFormat() {
										return StyleConverter.convertReference(colorIndex);
									}
								}));
			}
		}
		
		// Each table region that is present gets its own key from 2405 to 2417; regions that are
		// missing leave their key unset.
		if (shape.wholeTable != null) {
			shapeStyle.set(2405,
					ValueWrapper.wrap(buildLineStyle(shape.wholeTable)));
		}
		if (shape.band1Horizontal != null) {
			shapeStyle.set(2406,
					ValueWrapper.wrap(buildLineStyle(shape.band1Horizontal)));
		}
		if (shape.band2Horizontal != null) {
			shapeStyle.set(
					2407,
					ValueWrapper.wrap(buildLineStyle(shape.band2Horizontal)));
		}
		if (shape.band1Vertical != null) {
			shapeStyle.set(
					2408,
					ValueWrapper.wrap(buildLineStyle(shape.band1Vertical)));
		}

		if (shape.band2Vertical != null) {
			shapeStyle.set(2409, ValueWrapper.wrap(buildLineStyle(shape.band2Vertical)));
		}
		if (shape.lastColumn != null) {
			shapeStyle.set(
					2410,
					ValueWrapper.wrap(buildLineStyle(shape.lastColumn)));
		}
		if (shape.firstColumn != null) {
			shapeStyle.set(
					2411,
					ValueWrapper.wrap(buildLineStyle(shape.firstColumn)));
		}
		if (shape.lastRow != null) {
			shapeStyle.set(
					2412,
					ValueWrapper.wrap(buildLineStyle(shape.lastRow)));
		}
		if (shape.southEastCell != null) {
			shapeStyle.set(
					2413,
					ValueWrapper.wrap(buildLineStyle(shape.southEastCell)));
		}
		if (shape.southWestCell != null) {
			shapeStyle.set(
					2414,
					ValueWrapper.wrap(buildLineStyle(shape.southWestCell)));
		}
		if (shape.firstRow != null) {
			shapeStyle.set(
					2415,
					ValueWrapper.wrap(buildLineStyle(shape.firstRow)));
		}
		if (shape.northEastCell != null) {
			shapeStyle.set(
					2416,
					ValueWrapper.wrap(buildLineStyle(shape.northEastCell)));
		}
		if (shape.northWestCell != null) {
			shapeStyle.set(
					2417,
					ValueWrapper.wrap(buildLineStyle(shape.northWestCell)));
		}
		return shapeStyle;
	}

	/**
	 * 读取形状样式。
	 * 
	 * @param store
	 *            Entity store.
	 * @param id
	 *            Entity id.
	 */
	public void load(EntityStore store, EntityId id) {
		// An id the store does not hold adds nothing and raises no error.
		if (store.hasEntity(id)) {
			// Assumes the entity under this id holds a ShapeList record; any other record type
			// fails with a ClassCastException on the next line.
			RecordHolder<ShapeList> holder = (RecordHolder<ShapeList>) store.getEntity(id);
			ShapeList shapes = holder.getRecord();
			// An exception from buildShape or its helpers stops the loop, keeping the styles that
			// were already added.
			for (ShapeData shape : shapes.entries) {
				shapeStyles.add(buildShape(shape));
			}
		}
	}

	/**
	 * 构造边框样式。
	 * 
	 * @param lineStyle
	 *            LineStyleGroup。
	 * @return 转换后的边框样式。
	 */
	private OutlineProperties buildLineStyle(LineStyleGroup lineStyle) {
		// Text settings fill keys 2501–2504 and cell settings fill keys 2505–2513; each key stays
		// unset when its source is null.
		OutlineProperties outline = new OutlineProperties();
		if (lineStyle.textStyle != null) {
			// bold and italic arrive as strings, and parseBoolean throws for any text it does not
			// know, which aborts the whole shape.
			if (lineStyle.textStyle.bold != null) {
				outline.set(
						2501,
						BooleanProperty.of(parseBoolean(lineStyle.textStyle.bold)));
			}
			if (lineStyle.textStyle.italic != null) {
				outline.set(
						2502,
						BooleanProperty.of(parseBoolean(lineStyle.textStyle.italic)));
			}
			if (lineStyle.textStyle.font != null) {
				outline.set(2503,
						ElementValue.DEFAULT);
			} else {
				if (lineStyle.textStyle.fontRef != null) {
					outline.set(2503,
							ElementValue.DEFAULT);
				}
			}
			// A null conversion result leaves key 2504 unset.
			if (StyleConverter
					.convertTextStyle(lineStyle.textStyle) != null) {
				outline.set(2504, 
						StyleConverter
						.convertTextStyle(lineStyle.textStyle));
			}
		}
		if (lineStyle.cellStyle != null) {
			if (lineStyle.cellStyle.borders != null) {
				if (lineStyle.cellStyle.borders.left != null) {
					outline.set(
							2505,
							buildFill(lineStyle.cellStyle.borders.left));
				}
				if (lineStyle.cellStyle.borders.right != null) {
					outline.set(
							2507,
							buildFill(lineStyle.cellStyle.borders.right));
				}
				if (lineStyle.cellStyle.borders.top != null) {
					outline.set(
							2506,
							buildFill(lineStyle.cellStyle.borders.top));
				}
				if (lineStyle.cellStyle.borders.bottom != null) {
					outline.set(
							2508,
							buildFill(lineStyle.cellStyle.borders.bottom));
				}
				if (lineStyle.cellStyle.borders.insideHorizontal != null) {
					outline.set(
							2509,
							buildFill(lineStyle.cellStyle.borders.insideHorizontal));
				}
				if (lineStyle.cellStyle.borders.insideVertical != null) {
					outline.set(
							2510,
							buildFill(lineStyle.cellStyle.borders.insideVertical));
				}
				if (lineStyle.cellStyle.borders.topLeftToBottomRight != null) {
					outline.set(
							2511,
							buildFill(lineStyle.cellStyle.borders.topLeftToBottomRight));
				}
				if (lineStyle.cellStyle.borders.topRightToBottomLeft != null) {
					outline.set(
							2512,
							buildFill(lineStyle.cellStyle.borders.topRightToBottomLeft));
				}
			}
			// As with the background, a direct cell fill wins over fillRef.
			if (lineStyle.cellStyle.fill != null) {
				outline.set(
						2513,
						PropertyValue.of(ValueProvider.of(new FillBuilder().build(lineStyle.cellStyle.fill))));
			} else {
				if (lineStyle.cellStyle.fillRef != null) {
					int schemeId = (int) lineStyle.cellStyle.fillRef.index;
					final ColorIndex colorIndex = lineStyle.cellStyle.fillRef;
					outline.set(
							2513,
							PropertyValue
									.of(new ValueProvider() {
										private static final long serialVersionUID = 1l;

										@Override
										public ElementValue resolve(
												SchemeResolver resolver) {
											return lookup(resolver);
										}

										@CheckForNull
										public LayoutProperty lookup(
												SchemeResolver resolver) {
											return resolver
													.getLayoutProperty(schemeId);
										}

										@CheckForNull
										@Override
										public ColorRef getFormat() {
											return StyleConverter
													.convertReference(colorIndex);
										}
									}));
				}
			}
		}
		return outline;
	}

	/**
	 * 构造填充样式。
	 * 
	 * @param fill
	 *            Fill。
	 * @return 转换后的填充样式。
	 */
	private PropertyValue<? extends ElementValue> buildFill(FillData fill) {
		// A direct value is turned into a fill now; a reference is looked up later through
		// getOutlineProperty and not getLayoutProperty; a border with neither throws a
		// RuntimeException without a message.
		if (fill.value != null) {
			return PropertyValue
					.of(ValueProvider.of(ValueWrapper.wrap(FillFactory.create(fill.value))));
		} else if (fill.reference != null) {
			int schemeId = (int) fill.reference.index;
			final ColorIndex colorIndex = fill.reference;
			return PropertyValue
					.of(new ValueProvider() {
						private static final long serialVersionUID = 1l;

						@Override
						public ElementValue resolve(
								SchemeResolver resolver) {
							return lookup(resolver);
						}

						@CheckForNull
						public ValueWrapper<OutlineProperty> lookup(
								SchemeResolver resolver) {
							return ValueWrapper
									.wrap(resolver
											.getOutlineProperty(schemeId));
						}

						@CheckForNull
						@Override
						public ColorRef getFormat() {
							return StyleConverter
									.convertReference(colorIndex);
						}
					});
		}
		else {
			throw new RuntimeException();
		}
	}

	/**
	 * 得到布尔量。
	 * 
	 * @param value
	 *            值。
	 * @return 布尔量。
	 */
	private boolean parseBoolean(String value) {
		// The match is exact and case-sensitive, so "def" and "off" give false, "on" gives true,
		// and a value such as "ON" throws; callers check for null before calling.
		if ("def".equals(value) || "off".equals(value)) {
			return false;
		} else if ("on".equals(value)) {
			return true;
		} else {
			throw new RuntimeException("Illgal type:" + value);
		}
	}

	/**
	 * Returns the internal list itself, so a caller that changes it changes this reader's state.
	 */
	public List<ShapeProperties> getShapes() {
		return shapeStyles;
	}
}
