/*
 * Holds extracted entities by EntityId in a ConcurrentHashMap shared across components. add and
 * removeEntity change the map while holding the context lock, call notifyAll on that lock so that
 * threads waiting for an entity wake up, and report the change to the one registered listener.
 * Lookups read the map directly without the lock.
 */
package com.lanrobex.office.powerpoint.extractor;

import app.validation.CheckForNull;
import com.lanrobex.office.powerpoint.PPTContext;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 一个跨组件的实体缓冲。
 */
public class EntityStore {
	private Map<EntityId, Entity<?>> entities;
	
	private EntityListener listener;
	private PPTContext context;
	
	public EntityStore(PPTContext context) {
		this.context = context;
		this.entities = new ConcurrentHashMap<EntityId, Entity<?>>();
	}
	
	/**
	 * 添加实体。
	 * @param entity 实体。
	 */
	public void add(Entity<?> entity) {
		// Holding the lock makes the duplicate check and put one step for other writers, and
		// notifyAll needs the monitor, or it throws IllegalMonitorStateException.
		synchronized (context.getLock()) {
			EntityId id = entity.getId();
			// A second entity with the same id is rejected, and the first one stays.
			if (entities.containsKey(id)) {
				throw new IllegalArgumentException("Duplicate add entity : " + id);
			}
			entities.put(id, entity);
			context.getLock().notifyAll();
			
			// The listener runs while the lock is held, so a slow listener delays every other add
			// and remove.
			if (null != listener) {
				listener.onEntityAdded(id);
			}
		}
	}
	
	/**
	 * 判断实体是否是存储在当前的存储中。
	 * @param entity 实体。
	 * @return 如果存储在当前存储中则返回 true。
	 */
	public boolean containsEntity(Entity<?> entity) {
		return hasEntity(entity.getId());
	}
	
	/**
	 * 判断实体是否是存储在当前的存储中。
	 * @param id 实体ID。
	 * @return 如果存储在当前存储中则返回 true。
	 */
	public boolean hasEntity(EntityId id) {
		return entities.containsKey(id);
	}
	
	/**
	 * 得到实体。
	 * @param id 实体ID。
	 * @return 实体。
	 */
	@CheckForNull
	public Entity<?> getEntity(EntityId id) {
		// Returns null when the id is absent.
		return entities.get(id);
	}
	
	/**
	 * 移除实体。
	 * @param id 移除的实体ID。
	 * @return 移除的实体。
	 */
	@CheckForNull
	public Entity<?> removeEntity(EntityId id) {
		Entity<?> entity = null;
		synchronized (context.getLock()) {
			entity = entities.remove(id);
			// Waiters are woken even when nothing was removed, but the listener hears only of real
			// removals.
			context.getLock().notifyAll();
			if (null != entity && null != this.listener) {
				this.listener.onEntityRemoved(id);
			}
		}
		return entity;
	}
	
	/**
	 * 清空实体缓存。
	 */
	public void clear() {
		entities.clear();
	}
	
	public Set<EntityId> getIds() {
		// A keySet view of the live map, so it follows later adds and removes.
		return entities.keySet();
	}
	
	/**
	 * 注册监听器。
	 * @param listener 监听器。
	 */
	public void setListener(EntityListener listener) {
		// Only one listener is kept, and a new one replaces the old one.
		this.listener = listener;
	}
	
	public EntityListener getListener() {
		return this.listener;
	}
	
	/**
	 * 实体更新监听器
	 */
	public interface EntityListener
	{
		public void onEntityAdded(final EntityId entityId);
		public void onEntityRemoved(final EntityId entityId);
		public void onEntityChanged(final EntityId entityId);
	}
}
