// Stand-in for the Bukkit server API: one player with a level, permissions and an inventory.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player {
	private final Set<String> permissions = new HashSet<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private int level;

	public void sendMessage(String message) {
		System.out.println(message);
	}

	public void addPermission(String node) {
		permissions.add(node);
	}

	/**
	 * Only nodes added count; no operator or default permissions.
	 */
	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void updateInventory() {
		// no client to send the inventory to
	}
}
