/*
 * Marker subtype of ColorLiteral that declares no methods of its own.
 */
package com.lanrobex.office.theme.color;

public interface ThemeColorValue extends ColorLiteral {
}
