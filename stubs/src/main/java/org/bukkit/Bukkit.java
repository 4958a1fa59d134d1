// Stand-in for the Bukkit server API: the one server of this JVM.
package org.bukkit;

/**
 * Unlike Bukkit, whose server is null until set, here one server exists from class load.
 */
public final class Bukkit {
	private static final Server server = new Server();

	public static Server getServer() {
		return server;
	}
}
