// Stand-in for the Bukkit server API: a block holds a sign, or nothing once broken.
package org.bukkit.block;

public class Block {
	private BlockState state;

	public BlockState getState() {
		return state;
	}

	public void setState(BlockState state) {
		this.state = state;
	}

	/**
	 * Drops nothing, and afterwards getState gives null, which Bukkit's never does.
	 */
	public void breakNaturally() {
		state = null;
	}
}
