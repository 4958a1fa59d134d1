// Stand-in for the Bukkit server API: what stands in a block.
package org.bukkit.block;

/**
 * Has none of Bukkit's methods, such as update.
 */
public interface BlockState {
}
