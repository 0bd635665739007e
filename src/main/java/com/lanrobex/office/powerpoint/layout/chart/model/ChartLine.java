/*
 * Declares a class with no fields, constructors of its own or methods.
 */
package com.lanrobex.office.powerpoint.layout.chart.model;

public class ChartLine {
}
