package com.lanrobex.office.powerpoint.layout.placeholder;

/**
 * The styles of a text placeholder's body.
 */
public interface BodyStyle extends StyleSource {
}
