package com.lanrobex.office.powerpoint.layout.placeholder;

/**
 * The styles of a layout placeholder.
 */
public interface PlaceholderNode extends StyleSource {
}
