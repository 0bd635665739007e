/*
 * Empty marker interface that ColorReference and ThemeColorProvider extend.
 */
package com.lanrobex.office.theme.color;

public interface ColorSource {
}
