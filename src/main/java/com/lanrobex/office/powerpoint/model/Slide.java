/*
 * Models one named slide with optional text fields, references to a theme, layout, transition and
 * timing, and two growing lists of shapes and connectors. Only the name is set at construction.
 * The lists start empty, and the other references stay null until they are set. The getters return
 * the lists themselves, so callers that add to or clear a returned list change the slide directly.
 */
package com.lanrobex.office.powerpoint.model;

import org.checkerframework.checker.nullness.qual.Nullable;
import java.util.ArrayList;
import java.util.List;

public class Slide {
	private String name;
	private @Nullable String title;
	/**
	 * These optional text fields are null until set.
	 */
	private @Nullable String subtitle;
	private @Nullable String footer;
	private @Nullable String header;
	private @Nullable String date;
	private Theme theme;
	private SlideLayout layout;
	private Transition transition;
	private Timing timing;
	/**
	 * Starts as an empty list so addShape works without any setup; replacing it with null via
	 * setShapes makes later addShape calls throw NullPointerException.
	 */
	private List<Shape> shapes = new ArrayList<>();
	private List<Connector> connectors = new ArrayList<>();

	/**
	 * Theme, layout, transition and timing are left null here.
	 */
	public Slide(String inName) {
		name = inName;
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
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public String getFooter() {
		return footer;
	}
	public void setFooter(String footer) {
		this.footer = footer;
	}
	public String getHeader() {
		return header;
	}
	public void setHeader(String header) {
		this.header = header;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public Theme getTheme() {
		return theme;
	}
	public void setTheme(Theme theme) {
		this.theme = theme;
	}
	public SlideLayout getLayout() {
		return layout;
	}
	public void setLayout(SlideLayout layout) {
		this.layout = layout;
	}
	public Transition getTransition() {
		return transition;
	}
	public void setTransition(Transition transition) {
		this.transition = transition;
	}
	public Timing getTiming() {
		return timing;
	}
	public void setTiming(Timing timing) {
		this.timing = timing;
	}
	/**
	 * Appends in call order and does not reject duplicates or null.
	 */
	public void addShape(Shape shape) {
		this.shapes.add(shape);
	}
	public List<Shape> getShapes() {
		return shapes;
	}
	/**
	 * Replaces the list reference rather than copying it, so later changes to the caller's list
	 * show up here.
	 */
	public void setShapes(List<Shape> shapes) {
		this.shapes = shapes;
	}
	public void addConnector(Connector connector) {
		connectors.add(connector);
	}
	public List<Connector> getConnectors() {
		return connectors;
	}
	public void setConnectors(List<Connector> connectors) {
		this.connectors = connectors;
	}
}
