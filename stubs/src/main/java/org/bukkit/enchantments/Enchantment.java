// Stand-in for the Bukkit server API: enchantments with their pre-1.13 numeric ids.
package org.bukkit.enchantments;

/**
 * Bukkit knows more enchantments; any other id or name gives null here.
 */
public enum Enchantment {
	PROTECTION_ENVIRONMENTAL(0), PROTECTION_FIRE(1), PROTECTION_FALL(2), PROTECTION_EXPLOSIONS(3), PROTECTION_PROJECTILE(4),
	DAMAGE_ALL(16), DAMAGE_UNDEAD(17), DAMAGE_ARTHROPODS(18), ARROW_DAMAGE(48), ARROW_FIRE(50), ARROW_INFINITE(51);

	private final int id;

	Enchantment(int id) {
		this.id = id;
	}

	public static Enchantment getById(int id) {
		for (Enchantment enchantment : values()) if (enchantment.id == id) return enchantment;
		return null;
	}

	public static Enchantment getByName(String name) {
		for (Enchantment enchantment : values()) if (enchantment.name().equals(name)) return enchantment;
		return null;
	}
}
