package com.lanrobex.office.powerpoint.extractor;

/**
 * An entity that carries a parsed record.
 */
public class RecordHolder<T> extends Entity<T> {
	/**
	 * A null record is treated by conversion like a missing entity.
	 */
	private final T record;

	public RecordHolder(EntityId id, T record) {
		super(id);
		this.record = record;
	}

	public T getRecord() {
		return record;
	}
}
