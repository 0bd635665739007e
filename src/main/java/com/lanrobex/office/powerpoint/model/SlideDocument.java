package com.lanrobex.office.powerpoint.model;

import org.checkerframework.checker.nullness.qual.Nullable;

/**
 * Holds document metadata and one of each related model object; all of these start null and are
 * kept by reference.
 */
public class SlideDocument {
	private String name;
	private @Nullable String title;

	/**
	 * A human-readable character identifier specifying the author associated with the document. 
	 */
	private @Nullable String author;
	/**
	 * A human-readable character identifier specifying the company associated with the document.
	 */
	private @Nullable String company;
	/**
	 * A human-readable character identifier specifying the comments associated with the document.
	 */
	private @Nullable String comments;
	/**
	 * A human-readable character identifier specifying keywords associated with the document. 
	 */
	private @Nullable String keywords;
	/**
	 * A human-readable character identifier specifying a subject of the contents of the document.
	 */
	private @Nullable String subject;
	/**
	 * A human-readable character identifier specifying the category associated with the document.
	 */
	private @Nullable String category;
	/**
	 * A single binding, layout, theme, slide, style and snapshot per document; setting one
	 * replaces the previous without touching the others.
	 */
	private Binding binding;
	private Layout layout;
	private Theme theme;
	private Slide slide;
	private ShapeStyle style;
	private Snapshot snapshot;
	
	/**
	 * Title may be null; the metadata strings are filled only through setters.
	 */
	public SlideDocument(String inName, String inTitle) {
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
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getComments() {
		return comments;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public String getKeywords() {
		return keywords;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public Binding getBinding() {
		return binding;
	}
	public void setBinding(Binding binding) {
		this.binding = binding;
	}
	public Layout getLayout() {
		return layout;
	}
	public void setLayout(Layout layout) {
		this.layout = layout;
	}
	public Theme getTheme() {
		return theme;
	}
	public void setTheme(Theme theme) {
		this.theme = theme;
	}
	public Slide getSlide() {
		return slide;
	}
	public void setSlide(Slide slide) {
		this.slide = slide;
	}
	public ShapeStyle getStyle() {
		return style;
	}
	public void setStyle(ShapeStyle style) {
		this.style = style;
	}
	public Snapshot getSnapshot() {
		return snapshot;
	}
	public void setSnapshot(Snapshot snapshot) {
		this.snapshot = snapshot;
	}
}
