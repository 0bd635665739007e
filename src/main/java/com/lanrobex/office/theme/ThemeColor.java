/*
 * Lists eighteen theme color slots; ordinal() follows declaration order, with Accent1 as 0.
 */
package com.lanrobex.office.theme;

public enum ThemeColor {
	Accent1,
	Accent2,
	Accent3,
	Accent4,
	Accent5,
	Accent6,
	Text1,
	Text2,
	Background1,
	Background2,
	Light1,
	Light2,
	Dark1,
	Dark2,
	HyperlinkFollowed,
	Hyperlink,
	StyleColor,
	ReferenceColor,
	;
}
