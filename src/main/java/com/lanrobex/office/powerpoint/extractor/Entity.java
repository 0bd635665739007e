package com.lanrobex.office.powerpoint.extractor;

/**
 * One extracted record or part, kept in the {@link EntityStore} under its id.
 */
public abstract class Entity<T> {
	/**
	 * Fixed at creation, so an entity cannot move to another id.
	 */
	private final EntityId id;

	protected Entity(EntityId id) {
		this.id = id;
	}

	public EntityId getId() {
		return id;
	}
}
