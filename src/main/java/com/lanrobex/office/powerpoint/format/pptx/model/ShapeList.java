package com.lanrobex.office.powerpoint.format.pptx.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The table styles of a presentation (a:tblStyleLst), in order.
 */
public class ShapeList {
	/**
	 * Empty when the part is absent or holds no a:tblStyle.
	 */
	public List<ShapeData> entries = new ArrayList<ShapeData>();
}
