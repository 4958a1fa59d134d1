/*
 * Turns signs into shops that trade in experience levels. Two sign-change handlers check the text
 * a creator types and replace the typed first line with a colored header. Two interact handlers
 * recognise signs by that exact header and trade using the amount, item or enchantment, and price
 * lines stored on the sign. Item signs sell items for levels on right-click and buy the held stack
 * for levels on left-click, while enchantment signs spend levels to enchant the held item. Both
 * interact handlers receive every block interaction, so the header comparison is what routes a
 * click to one of them.
 */
package me.Jake;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin is its own listener, so onEnable registers this instance with itself as owner.
 */
public class SCSign extends JavaPlugin implements Listener
{
	/**
	 * Holds the same text that msg builds inline; the sell messages prepend it directly.
	 */
	String prefix = ChatColor.GOLD + "[" + ChatColor.RED + "SC" + ChatColor.GRAY + "Works" + ChatColor.GOLD + "] " + ChatColor.AQUA;
	public void onEnable() {
		// Without this registration none of the handlers below run.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}
	
	public void msg(Player p, String msg) {
		p.sendMessage(ChatColor.GOLD + "[" + ChatColor.RED + "SC" + ChatColor.GRAY + "Works" + ChatColor.GOLD + "] " + ChatColor.AQUA + msg);
	}
	
	@EventHandler
	public void onSignChange(SignChangeEvent e) {
    	Player p = e.getPlayer();
        
		// The match ignores case, so "[scxp]" also starts a shop, and any other first line leaves
		// the sign untouched.
		if (!e.getLine(0).equalsIgnoreCase("[SCXP]")) return;
		// Each rejection breaks the sign so it drops as an item and no half-made shop is left
		// behind.
		if (!p.hasPermission("scxp.create")) { e.getBlock().breakNaturally(); msg(p, "You don't have permission to create SCWorks Shop signs!"); return; }
		if (e.getLine(1).equals("")) { e.getBlock().breakNaturally(); msg(p, "Please specify an amount!"); return; }
		if (e.getLine(2).equals("")) { e.getBlock().breakNaturally(); msg(p, "Please specify an item"); return; }
		if (e.getLine(3).equals("")) { e.getBlock().breakNaturally(); msg(p, "Please specify a price!"); return; }
		
		
		// This only checks that the line parses; the value is parsed again when the sign is
		// clicked.
		try { Integer.parseInt(e.getLine(1)); } catch (Exception ex) { e.getBlock().breakNaturally(); msg(p, "Line 2 must be the item amount!"); return; }
		
		// getMaterial returns null for unknown ids instead of throwing
		try { if (Material.getMaterial(Integer.parseInt(e.getLine(2))) == null) throw new IllegalArgumentException(); } catch (Exception ex) { e.getBlock().breakNaturally(); msg(p, "Line 3 is an invalid item ID!"); return; }
		
		// The price is a number of experience levels.
		try { Integer.parseInt(e.getLine(3)); } catch (Exception ex) { e.getBlock().breakNaturally(); msg(p, "Line 4 must be an number!"); return; }

			
			// The stored header differs from the typed "[SCXP]", and the interact handler compares
			// against this exact colored string.
			e.setLine(0, ChatColor.GOLD + "[" + ChatColor.RED + "SC" + ChatColor.GREEN + "EXP" + ChatColor.GOLD + "]");
			msg(p, "Created XPShop!");
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
	final Player p = e.getPlayer();
	
		// Right-click buys from the sign and left-click sells to it.
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
		if (!(e.getClickedBlock().getState() instanceof Sign)) return;
		Sign s = (Sign)e.getClickedBlock().getState();
		if (!s.getLine(0).equals(ChatColor.GOLD + "[" + ChatColor.RED + "SC" + ChatColor.GREEN + "EXP" + ChatColor.GOLD + "]")) return;
		if (!e.getPlayer().hasPermission("scxp.use")) { msg(p, "You don't have permission to buy on Shop signs!"); return; }
		
		final int amnt = Integer.parseInt(s.getLine(1));
		final Material item = Material.getMaterial(Integer.parseInt(s.getLine(2)));
		final int xp = Integer.parseInt(s.getLine(3));
		
		
		final int playerxp = p.getLevel();
		
		// An equal level is enough: at level 30 with price 10 the player drops to 20, while at
		// level 9 the purchase is refused.
		if (playerxp == xp || playerxp > xp) {
			int newxp = playerxp - xp;
			p.setLevel(newxp);
			p.getInventory().addItem(new ItemStack(item, amnt));
			p.updateInventory();
			msg(p, "You bought " + amnt + " " + item.toString().toLowerCase() + " for " + xp + " XP Levels!");
			
	} else {
		msg(p, "Inssuficient EXP LEVELS!");
	}
	
	} else if (e.getAction() == Action.LEFT_CLICK_BLOCK) {
		if (!(e.getClickedBlock().getState() instanceof Sign)) return;
		Sign s = (Sign)e.getClickedBlock().getState();
		if (!s.getLine(0).equals(ChatColor.GOLD + "[" + ChatColor.RED + "SC" + ChatColor.GREEN + "EXP" + ChatColor.GOLD + "]")) return;
		if (!e.getPlayer().hasPermission("scxp.sell")) { msg(p, "You don't have permission to sell on Shop signs!"); return; }
		
		final int amnt = Integer.parseInt(s.getLine(1));
		// The count of the whole held stack decides which branch runs.
		final int itmamt = p.getItemInHand().getAmount();
		final int xp = Integer.parseInt(s.getLine(3));
		
		final int playerxp = p.getLevel();
		final int newxp = playerxp + xp;
		// When the held stack holds exactly the sign amount, it is replaced with air, which
		// empties the hand.
		if (p.getItemInHand().getType() == Material.getMaterial(Integer.parseInt(s.getLine(2))) && itmamt == amnt) {
			p.setLevel(newxp);
			p.sendMessage(prefix + "You sold " + amnt + " " + p.getItemInHand().getType() + " for " + xp);
			p.getInventory().setItemInHand(new ItemStack(Material.AIR));
		} else if (p.getItemInHand().getType() == Material.getMaterial(Integer.parseInt(s.getLine(2))) && itmamt > amnt) {
			final int amt = p.getItemInHand().getAmount() - amnt;
			p.setLevel(newxp);
			p.getInventory().getItemInHand().setAmount(amt);
			p.sendMessage(prefix + "You sold " + p.getItemInHand().getType() + "!");
		} else if (itmamt < amnt) {
			p.sendMessage(prefix + "You don't have enough items!");
		}
	}
	}
	@EventHandler
	public void onEnchantSignChange(SignChangeEvent e) {
	final Player p = e.getPlayer();
    
    // A separate marker keeps enchantment shops apart from item shops.
    if (!e.getLine(0).equalsIgnoreCase("[ESCXP]")) return;
    if (!p.hasPermission("scxp.create")) { e.getBlock().breakNaturally(); msg(p, "You don't have permission to create SCWorks Shop signs!"); return; }
    if (e.getLine(1).equals("")) { e.getBlock().breakNaturally(); msg(p, "Please specify an amount!"); return; }
    if (e.getLine(2).equals("")) { e.getBlock().breakNaturally(); msg(p, "Please specify an enchantment"); return; }
    if (e.getLine(3).equals("")) { e.getBlock().breakNaturally(); msg(p, "Please specify a price!"); return; }
    
    	 // Short names are rewritten to Bukkit enchantment constant names so Enchantment.getByName
    	 // can resolve them on purchase. The comparisons are case-sensitive, and names not listed
    	 // are stored as typed.
    	 if (e.getLine(2).equals("POWER")) e.setLine(2, "ARROW_DAMAGE");
    else if (e.getLine(2).equals("FLAME")) e.setLine(2, "ARROW_FIRE");
    else if (e.getLine(2).equals("INFINITY")) e.setLine(2, "ARROW_INFINITE");
    
    else if (e.getLine(2).equals("SHARPNESS")) e.setLine(2, "DAMAGE_ALL");
    else if (e.getLine(2).equals("BANE")) e.setLine(2, "DAMAGE_ARTHROPODS");
    else if (e.getLine(2).equals("SMITE")) e.setLine(2, "DAMAGE_UNDEAD");
    
    else if (e.getLine(2).equals("PROTECTION")) e.setLine(2, "PROTECTION_ENVIRONMENTAL");
    else if (e.getLine(2).equals("BPROTECTION")) e.setLine(2, "PROTECTION_EXPLOSIONS");
    else if (e.getLine(2).equals("FPROTECTION")) e.setLine(2, "PROTECTION_FIRE");
    else if (e.getLine(2).equals("PPROTECTION")) e.setLine(2, "PROTECTION_PROJECTILE");
    else if (e.getLine(2).equals("JPROTECTION")) e.setLine(2, "PROTECTION_FALL");
    
    else if (e.getLine(2).equals("322:1")) e.setLine(2, "GOLDEN_APPLE:1");
    
    // The "EEXP" header is what onEnchantSignInteract matches, and it keeps these signs out of
    // onPlayerInteract.
    e.setLine(0, ChatColor.GOLD + "[" + ChatColor.RED + "SC" + ChatColor.GREEN + "EEXP" + ChatColor.GOLD + "]");
	msg(p, "Created XPShop!");
	}
	@EventHandler
	public void onEnchantSignInteract(PlayerInteractEvent e) {
	final Player p = e.getPlayer();
	
	// Only right-click does anything on enchantment signs.
	if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
	if (!(e.getClickedBlock().getState() instanceof Sign)) return;
	Sign s = (Sign)e.getClickedBlock().getState();
	if (!s.getLine(0).equals(ChatColor.GOLD + "[" + ChatColor.RED + "SC" + ChatColor.GREEN + "EEXP" + ChatColor.GOLD + "]")) return;
	// This uses the scxp.buy node, while item shops check scxp.use.
	if (!e.getPlayer().hasPermission("scxp.buy")) { msg(p, "You don't have permission to use SCWorks Shop signs!"); return; }
	
	if (s.getLine(1).equals("")) { msg(p, "Please specify enchantment level!"); }
	final int lvl = Integer.parseInt(s.getLine(1));
	if (s.getLine(2).equalsIgnoreCase("")) { msg(p,  "Please specify an enchantment!"); }
	// getByName gives null for a name it does not know, and that null is tested before any
	// enchanting.
	final Enchantment enchantment = Enchantment.getByName(s.getLine(2));
	if (s.getLine(3).equals("")) { msg(p, "Please specify price level!"); }
	final int xp = Integer.parseInt(s.getLine(3));
	
	final int playerxp = e.getPlayer().getLevel();
	
	// A purchase needs a known enchantment, a non-empty hand and a level at least the price;
	// otherwise nothing happens and no message is sent.
	if (enchantment != null && e.getPlayer().getItemInHand().getType() != Material.AIR && (playerxp == xp || playerxp > xp)) {
		int newxp = playerxp - xp;
		e.getPlayer().setLevel(newxp);
		// The unsafe variant accepts any level and item type, so the level from the sign's second
		// line is applied as written.
		e.getPlayer().getInventory().getItemInHand().addUnsafeEnchantment(enchantment, lvl);
	}
	
	}
	}
}
