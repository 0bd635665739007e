package com.lanrobex.office.powerpoint.cache;

import com.lanrobex.office.powerpoint.model2.ElementProperty;

/**
 * Runs of properties over the positions of a text. A run reaches from its start to the start of
 * the next one; the last run reaches to the end of the text. Ends are inclusive.
 */
public interface IndexedCache<T extends ElementProperty> {
	/**
	 * Starts a run with these properties at the position.
	 */
	void setRun(int start, T properties);

	/**
	 * The end of the run before the run at the index; -1 for the first run.
	 */
	int getPreviousEnd(int index);

	/**
	 * The end of the run at the index; negative when the run reaches the end of the text.
	 */
	int getEnd(int index);

	/**
	 * The end of the run at start, at most end.
	 */
	int getEndInRange(int start, int end);

	/**
	 * The properties of the run at the index, or null before the first run.
	 */
	T getProperties(int index);
}
