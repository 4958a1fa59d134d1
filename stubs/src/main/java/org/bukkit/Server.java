// Stand-in for the Bukkit server: loads plug-in jars, then plays one player's actions read from standard input,
// in a world of one block in front of the player.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Properties;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class Server {
	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** The player places a sign in the block and writes its lines; the sign keeps the lines the event leaves, if it still stands. */
	public static Sign writeSign(Player player, Block block, String... lines) {
		Sign sign = new Sign(lines);
		block.setState(sign);
		// Unlike Bukkit, the event holds the sign's own line array, so each setLine changes the
		// sign at once, and the event cannot be cancelled.
		Bukkit.getServer().getPluginManager().callEvent(new SignChangeEvent(block, player, sign.getLines()));
		return sign;
	}

	public static void main(String[] args) throws Exception {
		for (String path : args) {
			// Unlike Bukkit, plugin.yml is read as Java properties, so only flat key: value lines
			// are understood.
			URLClassLoader loader = new URLClassLoader(new URL[] { new File(path).toURI().toURL() }, Server.class.getClassLoader());
			Properties description = new Properties(); // plugin.yml's "key: value" lines read as properties
			try (InputStream in = loader.findResource("plugin.yml").openStream()) {
				description.load(in);
			}
			Plugin plugin = (Plugin) loader.loadClass(description.getProperty("main")).getDeclaredConstructor().newInstance();
			plugin.onEnable();
			System.out.println("Enabled " + description.getProperty("name") + " from " + path);
		}
		PluginManager events = Bukkit.getServer().getPluginManager();
		Player player = new Player();
		Block block = new Block();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] action = line.trim().split(" ", 2);
			try {
				switch (action[0]) {
				case "perm" -> player.addPermission(action[1]);
				case "level" -> player.setLevel(Integer.parseInt(action[1]));
				case "hold" -> {
					String[] item = action[1].split(" ");
					player.getInventory().setItemInHand(new ItemStack(Material.getMaterial(Integer.parseInt(item[0])), Integer.parseInt(item[1])));
				}
				case "sign" -> writeSign(player, block, action[1].split("\\|", -1));
				case "right" -> events.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
				case "left" -> events.callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK, block));
				default -> throw new IllegalArgumentException();
				}
			} catch (RuntimeException ex) {
				System.out.println("Actions: perm NODE | level N | hold ID AMOUNT | sign L1|L2|L3|L4 | right | left");
				continue;
			}
			BlockState state = block.getState();
			System.out.println((state instanceof Sign ? "sign " + String.join(" / ", ((Sign) state).getLines()) : "no sign")
					+ "; level " + player.getLevel() + "; hand " + player.getItemInHand() + "; inventory " + player.getInventory().getContents());
		}
	}
}
