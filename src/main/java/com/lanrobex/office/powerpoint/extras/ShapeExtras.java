package com.lanrobex.office.powerpoint.extras;

/**
 * Further data of a shape.
 */
public class ShapeExtras {
}
