/*
 * An empty class; it carries no state and defines no methods.
 */
package com.lanrobex.office.powerpoint.model;

public class FormatProperties {
}
