// Stand-in for Bukkit's Material: a handful of the game's materials.
package org.bukkit;

public enum Material {
	AIR, COMPASS, DIAMOND, DIAMOND_BLOCK, EMERALD, GOLD_BLOCK, INK_SACK, NETHER_STAR;

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}
