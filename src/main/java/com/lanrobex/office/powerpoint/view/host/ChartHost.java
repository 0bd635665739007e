package com.lanrobex.office.powerpoint.view.host;

/**
 * What hosts the views of a slide's charts.
 */
public interface ChartHost
{
}
