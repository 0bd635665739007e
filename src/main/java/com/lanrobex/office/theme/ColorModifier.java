/*
 * Empty marker interface with no methods.
 */
package com.lanrobex.office.theme;

public interface ColorModifier {
}
