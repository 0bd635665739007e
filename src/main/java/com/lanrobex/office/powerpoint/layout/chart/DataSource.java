package com.lanrobex.office.powerpoint.layout.chart;

/**
 * Where a chart's data comes from.
 */
public interface DataSource {
}
