/*
 * Groups the visual settings of a named style: fill, outline, shadow, text format, gradient and
 * pattern stops, and three boolean properties for geometry, bounds and position. The constructor
 * sets only name and title. Every other field stays null until its setter runs, so readers must
 * handle null for any property not assigned. The getters return the stored references, so changing
 * a returned property object changes this style.
 */
package com.lanrobex.office.powerpoint.model;

import org.checkerframework.checker.nullness.qual.Nullable;
import com.lanrobex.office.powerpoint.model.style.GradientStop;
import com.lanrobex.office.powerpoint.model.style.PatternStop;
import com.lanrobex.office.powerpoint.model2.BooleanProperty;
import com.lanrobex.office.powerpoint.model2.ColorRef;
import com.lanrobex.office.powerpoint.model2.ObjectProperty;
import com.lanrobex.office.powerpoint.model2.Paint2;
import com.lanrobex.office.powerpoint.property.TextFormat;

public class ShapeStyle {
	private String name;
	/**
	 * May be null; the constructor passes inTitle through unchecked.
	 */
	private @Nullable String title;
	
	private Paint2 fill;
	private Paint2 outline;
	private ColorRef shadow;
	private TextFormat textStyle;
	/**
	 * Holds a single ObjectProperty of GradientStop rather than a list, and stays null until
	 * setGradientStops is called.
	 */
	private ObjectProperty<GradientStop> gradientStops;
	private ObjectProperty<PatternStop> patternStops;
	private BooleanProperty geometry;

	/**
	 * Bounds and position, like geometry, are unset until assigned.
	 */
	private BooleanProperty bounds;
	private BooleanProperty position;

	/**
	 * Sets only the identifying fields; all style properties start null.
	 */
	public ShapeStyle(String inName, String inTitle) {
		name = inName;
		title = inTitle;
	}

	public String getName() {
		return name;
	}
	public void setName(String inName) {
		name = inName;
	}
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String inTitle) {
		title = inTitle;
	}
	

	public Paint2 getFill() {
		return fill;
	}

	public void setFill(Paint2 fill) {
		this.fill = fill;
	}

	public Paint2 getOutline() {
		return outline;
	}

	public void setOutline(Paint2 outline) {
		this.outline = outline;
	}

	public ColorRef getShadow() {
		return shadow;
	}

	public void setShadow(ColorRef shadow) {
		this.shadow = shadow;
	}

	public TextFormat getTextStyle() {
		return textStyle;
	}

	public void setTextStyle(TextFormat textStyle) {
		this.textStyle = textStyle;
	}

	public ObjectProperty<GradientStop> getGradientStops() {
		return gradientStops;
	}

	public void setGradientStops(ObjectProperty<GradientStop> gradientStops) {
		this.gradientStops = gradientStops;
	}

	public ObjectProperty<PatternStop> getPatternStops() {
		return patternStops;
	}

	public void setPatternStops(ObjectProperty<PatternStop> patternStops) {
		this.patternStops = patternStops;
	}

	public BooleanProperty getGeometry() {
		return geometry;
	}

	public void setGeometry(BooleanProperty geometry) {
		this.geometry = geometry;
	}

	public BooleanProperty getBounds() {
		return bounds;
	}

	public void setBounds(BooleanProperty bounds) {
		this.bounds = bounds;
	}

	public BooleanProperty getPosition() {
		return position;
	}

	public void setPosition(BooleanProperty position) {
		this.position = position;
	}
	
	
}
