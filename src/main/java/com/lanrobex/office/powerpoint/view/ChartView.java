package com.lanrobex.office.powerpoint.view;

/**
 * The view that shows a chart.
 */
public interface ChartView
{
}
