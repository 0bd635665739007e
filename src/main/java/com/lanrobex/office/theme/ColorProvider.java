/*
 * Exposes one method that supplies a ColorValue.
 */
package com.lanrobex.office.theme;

public interface ColorProvider {

	ColorValue getColor();

}
