/*
 * An empty class; ChartLabel's applyTextStyle accepts one but reads nothing from it.
 */
package com.lanrobex.office.powerpoint.property;

public class TextFormat {
}
