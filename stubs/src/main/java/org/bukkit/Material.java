// Stand-in for the Bukkit server API: a handful of materials with their pre-1.13 numeric ids.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), DIRT(3), BOW(261), DIAMOND(264), IRON_INGOT(265), DIAMOND_SWORD(276), GOLDEN_APPLE(322);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	/**
	 * Only eight materials, so ids Bukkit knows but not listed give null here.
	 */
	public static Material getMaterial(int id) {
		for (Material material : values()) if (material.id == id) return material;
		return null;
	}
}
