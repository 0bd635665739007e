package com.lanrobex.office.theme.color;

/**
 * A color literal is a concrete color value.
 */
public interface ColorLiteral {
}
