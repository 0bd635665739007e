/*
 * Holds only the Type enum of fifteen placeholder kinds a shape may have.
 */
package com.lanrobex.office.powerpoint.model.attributes;

public class PlaceholderInfo {
	public enum Type {
		Title, Body, CenteredTitle, Subtitle, Date, SlideNumber, Footer, Header, Object, Chart, Table, ClipArt, Diagram, Media, Picture
	}
}
