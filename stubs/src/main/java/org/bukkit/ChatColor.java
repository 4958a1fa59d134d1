// Stand-in for the Bukkit server API: chat colours, written as the section sign and the colour's code.
package org.bukkit;

/**
 * Only six of Bukkit's colours and none of its formats.
 */
public enum ChatColor {
	AQUA('b'), DARK_GRAY('8'), GOLD('6'), GRAY('7'), GREEN('a'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
