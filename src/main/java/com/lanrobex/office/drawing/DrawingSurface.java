/*
 * Declares an empty class with no fields or methods.
 */
package com.lanrobex.office.drawing;

public class DrawingSurface {
}
