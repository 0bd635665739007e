/*
 * Serializable base for a value tied to a ChartRecord key, with subclasses supplying its time as
 * millis and as a Date.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.record.ChartRecord;
import java.io.Serializable;
import java.util.Date;

public abstract class Snapshot implements Serializable {

	private static final long serialVersionUID = -3769841494394163133L;

	/**
	 * Assigned once in the constructor, with no setter; getKey is final.
	 */
	private ChartRecord key;

	public abstract long getMillis();

	public abstract Date getDate();

	public Snapshot(ChartRecord inKey) {
		key = inKey;
	}

	public final ChartRecord getKey() {
		return key;
	}
}
