// Stand-in for the Bukkit server API: the item in hand (AIR with amount 0 when empty) and the stacks added.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.bukkit.Material;

public class PlayerInventory {
	private final List<ItemStack> contents = new ArrayList<>();
	private ItemStack hand = new ItemStack(Material.AIR, 0);

	/**
	 * Appends without stacking; Bukkit merges stacks and returns leftovers.
	 */
	public void addItem(ItemStack... items) {
		contents.addAll(Arrays.asList(items));
	}

	public List<ItemStack> getContents() {
		return contents;
	}

	public ItemStack getItemInHand() {
		return hand;
	}

	public void setItemInHand(ItemStack item) {
		hand = item.getType() == Material.AIR ? new ItemStack(Material.AIR, 0) : item;
	}
}
