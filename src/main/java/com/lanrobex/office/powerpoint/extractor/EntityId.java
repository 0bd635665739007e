package com.lanrobex.office.powerpoint.extractor;

/**
 * Names an entity in the {@link EntityStore}. Extractors and converters build ids the same way,
 * from a kind (or a part name) and, for numbered entities, an index.
 */
public final class EntityId {
	/**
	 * The document properties; one {@link PropertiesRecord}.
	 */
	public static final String PROPERTIES = "properties";
	/**
	 * A slide, numbered from 0 in presentation order; one {@link SlideRecord} each.
	 */
	public static final String SLIDE = "slide";
	/**
	 * The table styles of a .pptx, named by their part.
	 */
	public static final String TABLE_STYLES = "ppt/tableStyles.xml";

	private final String name;
	private final int index;

	public EntityId(String name) {
		// An unnumbered id uses index -1, which toString leaves out.
		this(name, -1);
	}

	public EntityId(String name, int index) {
		this.name = name;
		this.index = index;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof EntityId)) {
			return false;
		}
		EntityId other = (EntityId) o;
		return index == other.index && name.equals(other.name);
	}

	@Override
	public int hashCode() {
		// Equal ids give equal hashes, as both use name and index; a null name throws here and in
		// equals.
		return name.hashCode() * 31 + index;
	}

	@Override
	public String toString() {
		return index < 0 ? name : name + "#" + index;
	}
}
