package com.lanrobex.office.theme;

/**
 * A concrete color.
 */
public interface ColorValue {
}
