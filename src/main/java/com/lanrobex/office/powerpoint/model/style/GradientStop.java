/*
 * A Serializable class holding no fields beyond its serial version id.
 */
package com.lanrobex.office.powerpoint.model.style;

import java.io.Serializable;

public class GradientStop implements Serializable {
	private static final long serialVersionUID = 1L;
}
