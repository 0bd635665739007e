/*
 * Marker subtype of ColorSource that declares no methods of its own.
 */
package com.lanrobex.office.theme.color;

public interface ThemeColorProvider extends ColorSource {

}
