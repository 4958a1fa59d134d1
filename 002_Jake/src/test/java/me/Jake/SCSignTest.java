/*
 * Tests the XP shop listener on the stub server: writing lines into one shared block fires a
 * sign-change event, and clicks at a chosen level fire interact events. The listener is enabled
 * once and stays on the static server for every test, while the player, block and captured output
 * are new for each test. Item shops trade a stack of items for levels. Enchantment shops take a
 * numeric enchantment id and add that enchantment to the held item for a price in levels.
 */
package me.Jake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class SCSignTest {
	/**
	 * The stub prints player messages to standard output, so the messages end up here for the
	 * contains checks.
	 */
	final ByteArrayOutputStream told = new ByteArrayOutputStream();
	Player player = new Player();
	final Block block = new Block();

	@BeforeClass
	public static void enable() {
		new SCSign().onEnable();
	}

	@Before
	public void listen() {
		System.setOut(new PrintStream(told, true));
		// Three nodes are granted; badSignsBreak replaces the player to drop them.
		for (String node : new String[] { "xpshop.create", "xpshop.buy", "xpshop.sell" }) player.addPermission(node);
	}

	Sign write(String... lines) {
		return Server.writeSign(player, block, lines);
	}

	/**
	 * The level is set just before the event, since the purchase or sale reads it at that moment.
	 */
	void click(Action action, int level) {
		player.setLevel(level);
		Bukkit.getServer().getPluginManager().callEvent(new PlayerInteractEvent(player, action, block));
	}

	void hold(Material type, int amount) {
		player.getInventory().setItemInHand(new ItemStack(type, amount));
	}

	@Test
	public void createItemShop() {
		// The header becomes dark gray brackets around a red XPSHOP.
		assertEquals("\u00A78[\u00A7cXPSHOP\u00A78]", write("[XPShop]", "2", "264", "5").getLine(0));
		assertTrue(told.toString().contains("Created XPShop!"));
	}

	@Test
	public void buyByRightClick() {
		write("[XPShop]", "2", "264", "5");
		// Buys 2 diamonds (id 264) for 5 levels: 7 - 5 = 2, and the stack is added to the
		// inventory.
		click(Action.RIGHT_CLICK_BLOCK, 7);
		assertEquals(2, player.getLevel());
		assertEquals("[DIAMOND x2]", player.getInventory().getContents().toString());
	}

	@Test
	public void sellByLeftClick() {
		write("[XPShop]", "2", "264", "5");
		hold(Material.DIAMOND, 3);
		// Sells 2 of the 3 held diamonds for 5 levels: 1 + 5 = 6, and one diamond remains in hand.
		click(Action.LEFT_CLICK_BLOCK, 1);
		assertEquals(6, player.getLevel());
		assertEquals("DIAMOND x1", player.getItemInHand().toString());
		hold(Material.DIAMOND, 2);
		// Holding exactly 2 diamonds, the sale empties the hand, which the stub shows as AIR x0.
		click(Action.LEFT_CLICK_BLOCK, 1);
		assertEquals(6, player.getLevel());
		assertEquals("AIR x0", player.getItemInHand().toString());
	}

	@Test
	public void createEnchantShop() {
		// The enchantment shop header has a lowercase e before XPSHOP, in the same colours.
		assertEquals("\u00A78[\u00A7ceXPSHOP\u00A78]", write("[EXPSHOP]", "5", "16", "3").getLine(0));
	}

	@Test
	public void buyEnchantment() {
		write("[EXPSHOP]", "5", "16", "3");
		hold(Material.DIAMOND_SWORD, 1);
		click(Action.RIGHT_CLICK_BLOCK, 3);
		assertEquals(0, player.getLevel());
		assertEquals("DIAMOND_SWORD x1 {DAMAGE_ALL=5}", player.getItemInHand().toString());
		hold(Material.AIR, 0);
		// With an empty hand nothing is enchanted and the level stays 3.
		click(Action.RIGHT_CLICK_BLOCK, 3);
		assertEquals("nothing in hand", 3, player.getLevel());
	}

	@Test
	public void badSignsBreak() {
		String[][] cases = { { "", "264", "5", "Please specify an amount!" }, { "2", "", "5", "Please specify an item" },
				{ "2", "264", "", "Please specify a price!" }, { "two", "264", "5", "Line 2 must be the item amount!" },
				{ "2", "9999", "5", "Line 3 is an invalid item ID!" }, { "2", "264", "five", "Line 4 must be an number!" }, { "-2", "264", "5", "Line 2 must be the item amount!" } };
		for (String[] lines : cases) {
			write("[XPShop]", lines[0], lines[1], lines[2]);
			assertNull(lines[3], block.getState());
			assertTrue(lines[3], told.toString().contains(lines[3]));
		}
		// Id 99 is not in the stub's enchantment table, so the enchantment sign is broken.
		write("[EXPSHOP]", "5", "99", "3");
		assertNull(block.getState());
		assertTrue(told.toString().contains("Line 3 is an invalid enchantment ID!"));
		// Reassigning the field makes the later writes use a player with no nodes.
		player = new Player(); // without xpshop.create neither sign stands
		write("[XPShop]", "2", "264", "5");
		assertNull(block.getState());
		write("[EXPSHOP]", "5", "16", "3");
		assertNull(block.getState());
		assertTrue(told.toString().contains("You don't have permission to create Emporium Shop signs!"));
	}

	@Test
	public void tooFewLevelsOrItems() {
		write("[XPShop]", "2", "264", "5");
		// 4 levels are short of 5, and then 1 held diamond is short of 2; level, inventory and
		// hand stay unchanged.
		click(Action.RIGHT_CLICK_BLOCK, 4);
		assertTrue(told.toString().contains("Inssuficient EXP LEVELS!"));
		hold(Material.DIAMOND, 1);
		click(Action.LEFT_CLICK_BLOCK, 4);
		assertTrue(told.toString().contains("You don't have enough items!"));
		assertEquals(4, player.getLevel());
		assertEquals("[]", player.getInventory().getContents().toString());
		assertEquals("DIAMOND x1", player.getItemInHand().toString());
	}
}
