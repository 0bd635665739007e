/*
 * Declares an empty class; it carries no state and no behaviour.
 */
package com.lanrobex.office.powerpoint.layout.chart.model;

public class PlotArea {
}
