/*
 * An empty class with no fields or methods of its own.
 */
package com.lanrobex.office.powerpoint.model;

public class AxisSettings {
}
