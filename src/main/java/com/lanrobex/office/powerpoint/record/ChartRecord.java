/*
 * Identifies a shape by a shape id and a parent id; records are equal only when both ids are, and
 * toString prints parent:shape.
 */
package com.lanrobex.office.powerpoint.record;

import java.io.Serializable;

/**
 * Identifies a shape: its id and the id of its parent.
 */
public class ChartRecord implements Serializable {
	private static final long serialVersionUID = 1L;

	private final int shapeId;
	private final int parentId;

	public ChartRecord(int shapeId, int parentId) {
		this.shapeId = shapeId;
		this.parentId = parentId;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ChartRecord)) {
			return false;
		}
		ChartRecord other = (ChartRecord) o;
		return shapeId == other.shapeId && parentId == other.parentId;
	}

	@Override
	public int hashCode() {
		// For shapeId 2 and parentId 5 the hash is 31*2+5 = 67.
		return 31 * shapeId + parentId;
	}

	@Override
	public String toString() {
		return parentId + ":" + shapeId;
	}
}
