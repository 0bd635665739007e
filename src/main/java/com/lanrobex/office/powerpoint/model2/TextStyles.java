/*
 * Declares an empty class holding no fields and no methods.
 */
package com.lanrobex.office.powerpoint.model2;

public class TextStyles {
}
